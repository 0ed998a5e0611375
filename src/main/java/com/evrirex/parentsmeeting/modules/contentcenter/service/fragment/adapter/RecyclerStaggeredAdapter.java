/*
 * Feeds a staggered-grid RecyclerView from a CommWorkEntity list, where each WorkEntity's own view
 * type picks a holder: a work card, a full-span footer, a full-span empty state, or a hot-topic
 * banner with a horizontal carousel. Work cards size their cover from reported dimensions, show
 * either a comment tag or a hot-rank tag, and send an exposure event on each bind. Their click and
 * like listeners send click events, then navigate through JumpBll or call ServicePersenter. The
 * host shares state through setters: the parent switch status gates clicks, tab, filter and sort
 * values feed the reports, and adapterItemInterface is called without a null check on clicks and
 * on load-more, so it must be set before those happen.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.community.utils.CommentUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.activity.CommunityTopicAggActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.controller.AdapterItemInterface;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.workentity.CommWorkEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.workentity.ThemeTopicInfoEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.workentity.WorkEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.interf.StarLikeListener;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.presenter.ServicePersenter;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.utils.CommUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.view.carousel.CarouselLayoutManager;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.view.carousel.CarouselZoomPostLayoutListener;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.view.carousel.CenterScrollListener;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.ContextUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RecyclerStaggeredAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes that WorkEntity.getViewType returns and onCreateViewHolder matches;
     * ERROR_DATA has no branch of its own there, so it gets the default work-card layout.
     */
    public static int NORMAL_DATA = 0;
    public static int ERROR_DATA = 1;
    public static int EMPTY_DATA = 2;
    public static int FOOTER_DATA = 3;
    public static int HOT_TOPIC_DATA = 4;


    /**
     * Used for drawables and navigation, and checked with instanceof CommunityTopicAggActivity to
     * choose between topic-page and home-page event ids.
     */
    Activity mActivity;
    /**
     * getItemCount treats a null entity or a null inner list as zero items.
     */
    CommWorkEntity dataList = new CommWorkEntity();
    /**
     * Each constructor builds this from the application context; only the like click uses it.
     */
    private ServicePersenter persenter;

    public void setParentSwitchStatus(int parentSwitchStatus) {
        this.parentSwitchStatus = parentSwitchStatus;
    }

    /**
     * A value of 1 makes work-card and hot-topic clicks show a toast and stop. It is read when the
     * click happens, so a new value takes effect without rebinding.
     */
    private int parentSwitchStatus;

    AdapterItemInterface adapterItemInterface;//调用点击方法
    /**
     * -100 means no tab, and the tabType key is then left out of reports.
     */
    private int tabId = -100;
    /**
     * -100 means no filter; it is reported as tabSecondaryType only when showClassUI is also true.
     */
    private int filterClass = -100;
    /**
     * Added to reports only when non-empty.
     */
    private String sortType;//排序方式

    public boolean isShowClassUI() {
        return showClassUI;
    }

    public void setShowClassUI(boolean showClassUI) {
        this.showClassUI = showClassUI;
    }

    private boolean showClassUI;
    public RecyclerStaggeredAdapter(Activity mActivity) {
        this.mActivity = mActivity;
        persenter = new ServicePersenter(ContextManager.getContext());
    }

    public RecyclerStaggeredAdapter(Activity mActivity, CommWorkEntity dataList) {
        this.mActivity = mActivity;
        this.dataList = dataList;
        persenter = new ServicePersenter(ContextManager.getContext());
    }
    public RecyclerStaggeredAdapter(Activity mActivity, CommWorkEntity dataList, int tabId, boolean isShowUI, int filterClass, String sortType, int status) {
        this.mActivity = mActivity;
        this.dataList = dataList;
        this.tabId = tabId;
        this.filterClass = filterClass;
        this.sortType = sortType;
        this.showClassUI = isShowUI;
        this.parentSwitchStatus = status;
        persenter = new ServicePersenter(ContextManager.getContext());
    }

    /**
     * Only swaps the reference; the caller has to notify the adapter so RecyclerView picks up the
     * new size and contents.
     */
    public void setDataList(CommWorkEntity dataList) {
        this.dataList = dataList;
    }

    public CommWorkEntity getDataList() {
        return dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Unknown codes, ERROR_DATA among them, fall through to the else branch and inflate the
        // same work-card layout as NORMAL_DATA.
        if (viewType == NORMAL_DATA) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comm_work_detail, parent, false);
            return new MyHolder(view);
        } else if (viewType == FOOTER_DATA) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comm_work_detail_footer, parent, false);
            return new FooterHolder(view);
        } else if (viewType == EMPTY_DATA) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comm_work_detail_empty, parent, false);
            return new EmptyHolder(view);
        } else if (viewType == HOT_TOPIC_DATA) {
            // 热门专题
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_topic_layout, parent, false);
            return new HotTopicHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comm_work_detail, parent, false);
            return new MyHolder(view);
        }
    }



    @Override
    public int getItemViewType(int position) {
        // The type comes from the entity at that index, so the list must hold every position that
        // getItemCount reports.
        WorkEntity workEntity = dataList.getList().get(position);
        return workEntity.getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHolder) {
            // A new map is made on each bind and captured by both click listeners below; keys the
            // like click writes stay in it and go out with later item-click reports from the same
            // bind.
            Map<String, Object> hashMap = new HashMap<>();
            MyHolder myHolder = (MyHolder)holder;
            // Holders are reused, so the content block is forced visible and the inline footer
            // text hidden on each bind.
            myHolder.cslContent.setVisibility(View.VISIBLE);
            myHolder.tvFooter.setVisibility(View.GONE);

            WorkEntity workEntity = dataList.getList().get(position);
            myHolder.tvTitle.setText(workEntity.getTitle());

            ImageLoader.with(myHolder.ivHead.getContext())
                    .load(workEntity.getPortrait())
                    .error(R.drawable.personal_default_head_img)
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .asCircle()
                    .into(myHolder.ivHead);

            myHolder.tvName.setText(workEntity.getAuthorName());

            // A negative count is clamped in the entity itself, so the displayed value and later
            // like toggles start from 0.
            if (workEntity.getStarCount() < 0) {
                workEntity.setStarCount(0);
            }
            myHolder.tvStar.setVisibility(View.VISIBLE);
            myHolder.tvStar.setText(CommentUtil.setPraiseFormat(workEntity.getStarCount(), 0));

            ConstraintLayout.LayoutParams imgParams = (ConstraintLayout.LayoutParams)myHolder.ivMainImg.getLayoutParams();
            String radio = "";
            String temp = "";
            // temp keeps the cover's width:height only when the ratio lies between 0.5625 and
            // about 1.7778; e.g. 1080x1920 gives 0.5625 and becomes "1080:1920", while 100x300
            // gives 0.333 and is rejected.
            if (workEntity.getCoverHeight() > 0 && workEntity.getCoverWeight() > 0){
                if(workEntity.getCoverWeight() / (double)workEntity.getCoverHeight() < 0.5625 || workEntity.getCoverWeight() / (double)workEntity.getCoverHeight() >1.7777777777777777){
                    //宽高比的异常值
                    temp = "";
                }else {
                    temp = workEntity.getCoverWeight() + ":" + workEntity.getCoverHeight();
                }
            }
            // Media 1 or 3 shows the play icon and uses the cover dimensions; other media use the
            // url dimensions and fall back to temp, the cover ratio, when those are missing.
            if (workEntity.getMedia() == 1 || workEntity.getMedia() == 3){
                if (workEntity.getCoverHeight() > 0 && workEntity.getCoverWeight() > 0){
                    if(workEntity.getCoverWeight() / (double)workEntity.getCoverHeight() < 0.5625 || workEntity.getCoverWeight() / (double)workEntity.getCoverHeight() >1.7777777777777777){
                        //宽高比的异常值
                    }else {
                        radio =  workEntity.getCoverWeight() + ":" + workEntity.getCoverHeight();
                    }
                }else {
                    radio = temp;
                }
                myHolder.ivPlay.setVisibility(View.VISIBLE);//视频
                // An empty ratio falls back to 3:4 for this branch.
                imgParams.dimensionRatio = TextUtils.isEmpty(radio) ? "3:4" : radio;
            }else {
                // Example: url dimensions 0x0 with a 900x1200 cover skip to the else branch, and
                // radio becomes temp = "900:1200", since 0.75 is in range.
                if (workEntity.getUrlHeight() > 0 && workEntity.getUrlWeight() > 0){
                    if(workEntity.getUrlWeight() / (double)workEntity.getUrlHeight() < 0.5625 || workEntity.getUrlWeight() / (double)workEntity.getUrlHeight() >1.7777777777777777){
                        //宽高比的异常值
                    }else {
                        radio = workEntity.getUrlWeight() + ":" + workEntity.getUrlHeight();
                    }
                }else {
                    radio = temp;
                }
                myHolder.ivPlay.setVisibility(View.GONE);//图片
                // An empty ratio falls back to 3:2 here; url dimensions that are present but out
                // of range also end up here, because temp is not used in that case.
                imgParams.dimensionRatio = TextUtils.isEmpty(radio) ? "3:2" : radio;
            }
            // Reassigning the params makes ConstraintLayout apply the new dimensionRatio on the
            // next layout pass.
            myHolder.ivMainImg.setLayoutParams(imgParams);

            Log.e("homeList", "onBindViewHolder: radio  " + radio);

            // The placeholder and the error fallback share one drawable, so a failed load keeps
            // the grey card shape.
            ImageLoader.with(myHolder.ivMainImg.getContext())
                    .placeHolder(R.drawable.shape_content_cors_16_e7e7eb)
                    .error(R.drawable.shape_content_cors_16_e7e7eb)
                    .load(workEntity.getCover())
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .into(myHolder.ivMainImg);

            // 0 means not starred; any other value shows the starred icon.
            if (workEntity.getIsStar() == 0) {
                myHolder.ivLike.setImageResource(R.drawable.work_item_not_star_icon);
            } else {
                myHolder.ivLike.setImageResource(R.drawable.work_item_has_star_icon);
            }
            // tagType goes into the report only when a tag is shown: 1 for a comment, 2 for a
            // hot-rank tag.
            int tagType = 0; //1代表导师点评,2代表点赞量

            // A comment with non-empty text takes priority; the tag list is used only when there
            // is no such comment.
            if ((workEntity.getCommentInfo() != null && !TextUtils.isEmpty(workEntity.getCommentInfo().getComment()) || (workEntity.getTagList() != null && workEntity.getTagList().size() > 0))) {//点赞或者导师点评
                if (workEntity.getCommentInfo() != null && !TextUtils.isEmpty(workEntity.getCommentInfo().getComment())) { // 导师点评
                    myHolder.cslHotComm.setVisibility(View.GONE);
                    myHolder.cslHotRank.setVisibility(View.GONE);
                    myHolder.llTag.setVisibility(View.VISIBLE);
                    myHolder.cslCommentTop.setVisibility(View.VISIBLE);
                    myHolder.tvCommentDesc.setVisibility(View.VISIBLE);
                    // Comment type 1, type 2 and every other type each get their own label,
                    // colors, icon and backgrounds, and are reported as tagName 1, 2 and 3.
                    if (workEntity.getCommentInfo().getType() == 1) {
                        myHolder.tvCommentTitle.setText("专家点评");
                        myHolder.tvCommentTitle.setTextColor(Color.parseColor("#FFF5EB"));
                        myHolder.ivCommentIcon.setImageResource(R.drawable.work_item_export_icon);
                        myHolder.cslCommentTopBg.setBackground(mActivity.getDrawable(R.drawable.shape_view_export_bg_work));
                        myHolder.tvCommentDesc.setBackground(mActivity.getDrawable(R.drawable.shape_export_low_color_desc_bg));
                        hashMap.put("tagName",1);
                    } else if (workEntity.getCommentInfo().getType() == 2) {
                        myHolder.tvCommentTitle.setText("主讲点评");
                        myHolder.tvCommentTitle.setTextColor(Color.parseColor("#FEF8E7"));
                        myHolder.ivCommentIcon.setImageResource(R.drawable.work_item_lecture_icon);
                        myHolder.cslCommentTopBg.setBackground(mActivity.getDrawable(R.drawable.shape_view_lecture_bg_work));
                        myHolder.tvCommentDesc.setBackground(mActivity.getDrawable(R.drawable.shape_lecture_low_color_desc_bg));
                        hashMap.put("tagName",2);
                    } else {
                        myHolder.tvCommentTitle.setText("班主任点评");
                        myHolder.tvCommentTitle.setTextColor(Color.parseColor("#EEF6FF"));
                        myHolder.ivCommentIcon.setImageResource(R.drawable.work_item_teacher_icon);
                        myHolder.cslCommentTopBg.setBackground(mActivity.getDrawable(R.drawable.shape_view_teacher_bg_work));
                        myHolder.tvCommentDesc.setBackground(mActivity.getDrawable(R.drawable.shape_teacher_low_color_desc_bg));
                        hashMap.put("tagName",3);
                    }
                    myHolder.tvCommentDesc.setText(workEntity.getCommentInfo().getComment());
                    tagType = 1;
                }
                else { // 热点榜点赞，显示最后一个标签
                    // The tag list is non-empty on this path; the last entry's text is shown and
                    // its type is reported as tagName.
                    myHolder.llTag.setVisibility(View.VISIBLE);
                    myHolder.cslCommentTop.setVisibility(View.GONE);
                    myHolder.cslHotComm.setVisibility(View.GONE);
                    myHolder.cslHotRank.setVisibility(View.VISIBLE);
                    myHolder.tvHotRank.setText(workEntity.getTagList().get(workEntity.getTagList().size()-1).getTag());
                    hashMap.put("tagName",workEntity.getTagList().get(workEntity.getTagList().size()-1).getType());
                    tagType = 2;
                }
            } else{ //没有点赞排行
                // Hiding the parent row covers any child visibility left over from an earlier bind
                // of this holder.
                myHolder.llTag.setVisibility(View.GONE);
            }

            //数据上报部分
            hashMap.put("index",position);
            // index is the bind position, captured at bind time together with the other fields.
            hashMap.put("objectId",workEntity.getId());
            hashMap.put("worksType",workEntity.getMedia());
            hashMap.put("likeState",workEntity.getIsStar());
            // Both conditions are needed; filterClass alone is not reported when the class UI is
            // hidden.
            if ((showClassUI && filterClass != -100)){
                hashMap.put("tabSecondaryType",filterClass);
            }
            if (tabId != -100){
                hashMap.put("tabType",tabId);
            }
            if (tagType != 0){
                hashMap.put("tagType",tagType);
            }
            if (!TextUtils.isEmpty(sortType)){
                hashMap.put("sortType",sortType);
            }

            // The exposure event id depends on whether the host is the topic aggregation page or
            // another screen.
            if (mActivity instanceof CommunityTopicAggActivity){//话题详情页
                XrsBury.showBury4id("show_XDRrmktN", JsonUtil.toJson(hashMap));
            } else {
                //首页曝光
                XrsBury.showBury4id("show_YP7QAJtb", JsonUtil.toJson(hashMap));
            }
            //点击事件
            holder.itemView.setOnClickListener(new OnUnDoubleClickListener() {
                // OnUnDoubleClickListener delivers the click through onUnDoubleClick.
                @Override
                public void onUnDoubleClick(View v) {
                    // The blocked path returns before itemClick, the report and navigation.
                    if (parentSwitchStatus == 1 ) {
                        // 权限已关闭提示
                        XesToastUtils.showToast("权限已关闭，请联系家长解禁");
                        return;
                    }
                    // The host is told first, then the click event is reported, then navigation
                    // starts.
                    adapterItemInterface.itemClick(workEntity.getId(),position);
                    if (mActivity instanceof CommunityTopicAggActivity){
                        XrsBury.clickBury4id("click_E0ajKnn4",JsonUtil.toJson(hashMap));
                    }else {
                        XrsBury.clickBury4id("click_c0pCIakd",JsonUtil.toJson(hashMap));
                    }
                    //页面跳转
                    JSONObject object = new JSONObject();
                    // A JSONException is swallowed; the extra then goes out as an empty JSON
                    // object.
                    try {
                        if( mActivity instanceof CommunityTopicAggActivity){
                            object.put("from","topic");
                        }else {
                            object.put("from","home");
                        }
                    } catch (Exception e){}
                    // The work's jumpUrl is parsed into a Uri and handed to JumpBll along with the
                    // "from" extra.
                    JumpBll.getInstance(mActivity).startMoudle(Uri.parse(workEntity.getJumpUrl()), object.toString());
                }
            });


            //点赞逻辑
            myHolder.llStarArea.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    // A user who is not logged in gets the login screen and no request is sent,
                    // but the report after this block still runs.
                    if (!AppBll.getInstance().isAlreadyLogin()) {
                        LoginEnter.openLogin(ContextUtil.getContext(), false, new Bundle());
                    } else {
                        // Sends the current state, 1 when starred and 0 otherwise, together with
                        // the publish time converted by CommUtils.getTimeStamp; onFailure does
                        // nothing, so the item stays unchanged.
                        persenter.requestLikeStar(workEntity.getId(), (workEntity.getIsStar() == 1 ? 1 : 0),
                                CommUtils.getTimeStamp(workEntity.getPublishTime()), new StarLikeListener() {
                                    @Override
                                    public void onSuccess(String responseStr) {
                                        // Flips the state locally after success: isStar 0 with
                                        // count 9 becomes isStar 1 with count 10, and the reverse
                                        // subtracts 1.
                                        int tempStar = workEntity.getIsStar() == 1 ? -1 : 1;
                                        workEntity.setIsStar(workEntity.getIsStar() == 1 ? 0 : 1);
                                        workEntity.setStarCount(workEntity.getStarCount() + tempStar);
                                        // The holder may have been recycled for another item
                                        // while the request was pending.
                                        int boundPos = holder.getAdapterPosition();
                                        // The entity is updated before this check, so a recycled
                                        // holder still shows the new state the next time the item
                                        // binds; the last condition compares object references.
                                        if (boundPos == RecyclerView.NO_POSITION || dataList == null || dataList.getList() == null
                                                || boundPos >= dataList.getList().size() || dataList.getList().get(boundPos) != workEntity) {
                                            return;
                                        }
                                        ((MyHolder) holder).tvStar.setVisibility(View.VISIBLE);
                                        ((MyHolder) holder).tvStar.setText(CommentUtil.setPraiseFormat(workEntity.getStarCount(), 0));

                                        //点赞动画
                                        if (workEntity.getIsStar() == 1) {
                                            // Only a new star plays the Lottie file and reports a
                                            // screen point; removing a star swaps back to the
                                            // static icon.
                                            int[] location = new int[2];
                                            ((MyHolder) holder).ivLike.getLocationOnScreen(location);
                                            int xTemp = location[0];
                                            int yTemp = location[1];
                                            Log.e("starXY", "onSuccess: x : " + xTemp + " y : " + yTemp);

                                            ((MyHolder) holder).ivLike.setAnimation("star/btn_like.json");
                                            ((MyHolder) holder).ivLike.playAnimation();
                                            // Adds half of 13dp to the icon's top-left screen
                                            // position; e.g. at density 3, 13dp is 39px and 39/2
                                            // is 19, so (100, 200) becomes (119, 219).
                                            int x = xTemp + XesDensityUtils.dp2px(13) / 2;
                                            int y = yTemp + XesDensityUtils.dp2px(13) / 2;
                                            // The host receives the screen point, which it can use
                                            // for an effect outside this item.
                                            adapterItemInterface.itemStarClick(x, y);
                                        } else {
                                            ((MyHolder) holder).ivLike.setImageResource(R.drawable.work_item_not_star_icon);
                                        }

                                    }

                                    @Override
                                    public void onFailure(String errorStr) {

                                    }
                                });
                    }
                    // This runs right after the request is sent, before onSuccess flips isStar, so
                    // it reports the requested state; an unstarred item reports 1.
                    hashMap.put("likeState", workEntity.getIsStar() == 0 ? 1 : 0);
                    // subjectId is reported under the "type" key.
                    hashMap.put("type",workEntity.subjectId);
                    if(mActivity != null && mActivity instanceof CommunityTopicAggActivity){
                        XrsBury.clickBury4id("click_MeMz7UZX", JsonUtil.toJson(hashMap));
                    }else {
                        XrsBury.clickBury4id("click_A8xXbdlZ", JsonUtil.toJson(hashMap));
                    }
                }
            });

            // Prefetch: with 20 items, binding index 14 calls loadMore. hasLoad is set after the
            // check, so scrolling back to that item does not call it again, and lists shorter than
            // six items never match here.
            if (position == dataList.getList().size()-6 && !workEntity.isHasLoad()) {
                adapterItemInterface.loadMore(); // 提前请求作品列表
            }
            workEntity.setHasLoad(true);
        } else if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).tvFooter.setText("\uFE63 我有止境，学无止境 \uFE63");
            // Full span stretches the footer across every column, with a wrap-content height.
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setFullSpan(true);
            holder.itemView.setLayoutParams(params);
        } else if (holder instanceof EmptyHolder) {
            // The empty state spans every column and fills the parent's height.
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setFullSpan(true);
            holder.itemView.setLayoutParams(params);
        } else if (holder instanceof HotTopicHolder) {
            // The hot-topic exposure goes out on each bind with an empty payload.
            XrsBury.showBury4id("show_UEnCij9x", "");
            WorkEntity workEntity = dataList.getList().get(position);
            holder.itemView.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    if (parentSwitchStatus == 1 ) {
                        // 权限已关闭提示
                        XesToastUtils.showToast("权限已关闭，请联系家长解禁");
                        return;
                    }
                    // The topic info is read when the click happens; with no info or no detail URL
                    // the click does nothing after the permission check.
                    ThemeTopicInfoEntity themeTopicInfo = workEntity.themeTopicInfo;
                    if (themeTopicInfo != null) {
                        if (themeTopicInfo.getDetailUrl() != null){
                            XrsBury.clickBury4id("click_Ya7AFrB9", "");
                            // The host receives the topic id rather than a work id, and navigation
                            // passes tagType 5 as its extra.
                            adapterItemInterface.itemClick(themeTopicInfo.getTopicId(), position);
                            JSONObject object = new JSONObject();
                            try {
                                object.put("tagType",5);
                            } catch (Exception e){}
                            JumpBll.getInstance(mActivity).startMoudle(Uri.parse(themeTopicInfo.getDetailUrl()),object.toString());
                        }
                    }
                }
            });
            ((HotTopicHolder) holder).bind(workEntity);
        }
    }

    public int getFilterClass() {
        return filterClass;
    }

    public void setFilterClass(int filterClass) {
        this.filterClass = filterClass;
    }

    @Override
    public int getItemCount() {
        // Every other method indexes dataList.getList() directly, so this count is what keeps
        // their positions in range.
        return dataList != null && dataList.getList() != null ? dataList.getList().size() : 0;
    }

    public AdapterItemInterface getAdapterItemInterface() {
        return adapterItemInterface;
    }

    public void setAdapterItemInterface(AdapterItemInterface adapterItemInterface) {
        this.adapterItemInterface = adapterItemInterface;
    }

    /**
     * The empty layout needs no view lookups; onBindViewHolder only sets its span params.
     */
    class EmptyHolder extends RecyclerView.ViewHolder{

        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder{
        TextView tvFooter;
        public FooterHolder(@NonNull View itemView) {
            super(itemView);
            tvFooter = itemView.findViewById(R.id.work_detail_footer);
        }
    }

    /**
     * Caches the card's views once per inflation and sets the text-area padding by device type.
     */
    class MyHolder extends RecyclerView.ViewHolder{
        TextView tvTitle;
        TextView tvName;
        TextView tvStar;
        ShapeableImageView ivMainImg;//封面图
        ImageView ivPlay;//播放按钮
        ImageView ivHead;
        LottieAnimationView ivLike;
        LinearLayout llTag; // 点赞，运营活动tag的父布局
        ConstraintLayout llStarArea;
        TextView tvCommentTitle;//运营活动点评 名字
        TextView tvCommentDesc;//运营活动点评 文案
        TextView tvHotRank;//点赞榜
        TextView tvHotComm;//运营活动评论
        LinearLayout cslCommentTop;//运营活动
        LinearLayout cslHotRank;
        ConstraintLayout cslHotComm;//评论点赞
        ConstraintLayout cslContent;
        TextView tvFooter;
        ConstraintLayout cslTextContent;
        ConstraintLayout cslCommentTopBg;
        ImageView ivCommentIcon;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.work_item_title_tv);
            tvName = itemView.findViewById(R.id.work_item_name_tv);
            tvStar = itemView.findViewById(R.id.work_item_star_num_tv);
            ivMainImg = itemView.findViewById(R.id.work_item_img);
            ivPlay = itemView.findViewById(R.id.work_item_video_play_img);
            ivHead = itemView.findViewById(R.id.work_item_head_iv);
            ivLike = itemView.findViewById(R.id.work_item_like_iv);
            llTag = itemView.findViewById(R.id.ll_work_item_tag_type);
            llStarArea = itemView.findViewById(R.id.ll_work_item_star_num_icon);
            tvCommentTitle = itemView.findViewById(R.id.work_item_export_tv);
            tvCommentDesc = itemView.findViewById(R.id.work_item_export_desc);
            tvHotRank = itemView.findViewById(R.id.csl_work_item_tag_hot_tv);
            tvHotComm = itemView.findViewById(R.id.csl_work_item_tag_hot_comm_tv);
            cslCommentTop = itemView.findViewById(R.id.csl_work_item_tag_export_all);
            cslHotRank = itemView.findViewById(R.id.csl_work_item_tag_hot);
            cslHotComm = itemView.findViewById(R.id.csl_work_item_tag_hot_comm);
            cslContent = itemView.findViewById(R.id.csl_content);
            tvFooter = itemView.findViewById(R.id.content_end_tv);
            cslTextContent = itemView.findViewById(R.id.csl_text_content);
            cslCommentTopBg = itemView.findViewById(R.id.csl_work_item_tag_export);
            ivCommentIcon = itemView.findViewById(R.id.work_item_export_iv);

            // Tablets get 16dp on every side; phones get 12dp vertically and 8dp horizontally.
            int padVer;
            if (XesDeviceInfoUtils.isPad(ContextUtil.getContext())){
                padVer = XesDensityUtils.dp2px(16);
            }else {
                padVer =  XesDensityUtils.dp2px(12);
            }
            int padHor = XesDensityUtils.dp2px(XesDeviceInfoUtils.isPad(ContextUtil.getContext()) ? 16 : 8);
            cslTextContent.setPadding(padHor, padVer, padHor, padVer);
        }
    }

    /**
     * Each holder creates its carousel adapter once; later binds only replace the data through
     * setNewData.
     */
    static class HotTopicHolder extends RecyclerView.ViewHolder {
        private final HotTopicHeadPortraitAdapter hotTopicHeadPortraitAdapter;
        private final ConstraintLayout hotTopicContentCl;

        private final TextView topicNameText; // 专题名称
        private final TextView workNumberText; // 作品数量
        private final ImageView bgHotTopicIv; // 专题背景图
        private final ImageView hotTopicTitleIv; // 专题标题图
        public HotTopicHolder(@NonNull View itemView) {
            super(itemView);
            topicNameText = itemView.findViewById(R.id.topicNameText);
            workNumberText = itemView.findViewById(R.id.numberText);
            bgHotTopicIv = itemView.findViewById(R.id.bg_hot_topic_iv);
            hotTopicTitleIv = itemView.findViewById(R.id.hotTopicTitleIv);

            RecyclerView headerRecyclerView = itemView.findViewById(R.id.headerRv);
            CarouselLayoutManager carouselLayoutManager = getCarouselLayoutManager(headerRecyclerView);

            hotTopicHeadPortraitAdapter = new HotTopicHeadPortraitAdapter();
            headerRecyclerView.setLayoutManager(carouselLayoutManager);
            headerRecyclerView.setHasFixedSize(true);
            headerRecyclerView.addOnScrollListener(new CenterScrollListener());
            headerRecyclerView.setAdapter(hotTopicHeadPortraitAdapter);

            hotTopicContentCl = itemView.findViewById(R.id.hotTopicContentCl);
            // 16dp padding on tablets, 12dp on phones, applied equally to all four sides.
            int marginSize = XesDeviceInfoUtils.isPad(ContextUtil.getContext()) ? XesDensityUtils.dp2px(16F) : XesDensityUtils.dp2px(12F);
            hotTopicContentCl.setPadding(marginSize, marginSize, marginSize, marginSize);
        }

        /**
         * Builds a horizontal carousel with zoom post-layout and one maximum visible item. When an
         * item starts scrolling, the list smooth-scrolls to it, but only while the RecyclerView is
         * attached to a window.
         */
        private static CarouselLayoutManager getCarouselLayoutManager(RecyclerView headPortraitRv) {
            // 0: 横向
            CarouselLayoutManager carouselLayoutManager = new CarouselLayoutManager(0, true);
            carouselLayoutManager.setPostLayoutListener(new CarouselZoomPostLayoutListener());
            carouselLayoutManager.setMaxVisibleItems(1);
            carouselLayoutManager.setOnItemStartScrollListener(position -> {
                if (headPortraitRv.isAttachedToWindow()) {
                    headPortraitRv.smoothScrollToPosition(position);
                }
            });
            return carouselLayoutManager;
        }

        /**
         * Loads the background and title images, each with its own drawable as placeholder and
         * error fallback, then sets the text and carousel data; nothing here runs when
         * themeTopicInfo is null.
         */
        public void bind(WorkEntity workEntity) {
            ThemeTopicInfoEntity themeTopicInfo = workEntity.themeTopicInfo;
            if (themeTopicInfo != null) {
                ImageLoader.with(bgHotTopicIv.getContext())
                        .placeHolder(R.drawable.bg_hot_topic)
                        .error(R.drawable.bg_hot_topic)
                        .load(themeTopicInfo.getHeadDiagram())
                        .scaleType(ImageView.ScaleType.CENTER_CROP)
                        .into(bgHotTopicIv);

                ImageLoader.with(hotTopicTitleIv.getContext())
                        .placeHolder(R.drawable.ic_hot_topic_title)
                        .error(R.drawable.ic_hot_topic_title)
                        .load(themeTopicInfo.getAttachedDiagram())
                        .scaleType(ImageView.ScaleType.CENTER_CROP)
                        .into(hotTopicTitleIv);

                String topicName = themeTopicInfo.getTopicName();
                // An empty name leaves the text view as it was. The span indents only the first
                // line by 18dp, and later lines get no margin.
                if (!TextUtils.isEmpty(topicName)) {
                    SpannableString content = new SpannableString(topicName);
                    content.setSpan(new LeadingMarginSpan.Standard(XesDensityUtils.dp2px(18F), 0), 0, content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    topicNameText.setText(content);
                }
                workNumberText.setText(themeTopicInfo.getWorkNum());
                List<String> topicRelationWorkUserList = themeTopicInfo.getTopicRelationWorkUserList();
                // The topic's user list is handed to the carousel adapter in the order given.
                hotTopicHeadPortraitAdapter.setNewData(topicRelationWorkUserList);
            }
        }
    }
}
