/*
 * Runs the literacy course detail page: a video area at the top of an AppBarLayout and a comment
 * RecyclerView whose header views (title, course outline, optional recommendations, comment menu
 * with tabs) are built from the first load's data. Launch parameters come from the intent, either
 * as a parcelable or as a JSON string, and are copied into static fields of CtCommonConfigEntity
 * that the analytics calls read later. Playback state switches the app bar between pinned and
 * collapsible, and spacer footer views pad the list so it can scroll far enough. EventBus messages
 * drive playback, the comment tab reset after posting, and network checks that pause playback and
 * show dialogs.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.common.widget.WrapperLinearLayoutManager;
import com.evrirex.contentcommon.comment.dialog.BoardCommentDialog;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.UIData;
import com.evrirex.lib.framework.utils.KeyboardUtils;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.base.vmode.CtMVVMPageViewModel;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtBuryUtil;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtContextUtil;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtGsonUtil;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageError;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtLiteracyActivityDetailBinding;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.adapter.CtLiteracyDetailCommentAdapter;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.base.CtMVVMLoadActivity;
import com.evrirex.contentcommon.comment.dialog.entity.CommentInfo;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CommentListReturnData;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CommentSubTitle;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CommentTitle;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtCommonConfigEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyChapterDetailEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyDetailHeadReturnData;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyDetailReturnData;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyJsonParam;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.TabEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.helper.PlayHelper;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.helper.PlayerControlHelper;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.store.CtLiteracyCardDeal;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.store.CtLiteracyDetailDataStore;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.view.CtLiteracyCoursePresentationView;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.view.CtLiteracyRecommendView;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.view.CtLiteracyShowAllCourseView;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.view.CtLiteracyTitleHeadView;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.vmode.CtLiteracyClassDetailViewModel;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * className: CtLiteracyClassDetailActivity
 */
public class CtLiteracyClassDetailActivity extends CtMVVMLoadActivity<
        CommentInfo, CtLiteracyDetailReturnData, CtLiteracyDetailDataStore, CtLiteracyActivityDetailBinding, CtLiteracyClassDetailViewModel>
        implements
        CtLiteracyCardDeal.CtCardDealListener {

    /**
     * Intent extra holding a parcelable CtLiteracyJsonParam. When it is absent, a JSON string
     * under "extrakey_jsonparam" is parsed instead.
     */
    public final static String EXTRAS_LITERACY_JSON_PARAM = "ct_literacy_json_param";

    /**
     * Used both as the list's layout manager and to locate the laid-out last header or scroll to
     * it.
     */
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Layout params of the video container inside the app bar. Changing their scroll flags and
     * reapplying them pins or releases the video.
     */
    private AppBarLayout.LayoutParams mAppBarlayoutParams;
    /**
     * Absolute app bar offset in pixels, kept current by the offset listener and used to size the
     * all-course panel.
     */
    private int mAppBarScroll = 0;
    private int mAppBarTotalScrollRange = 0;
    private CtLiteracyDetailCommentAdapter mLiteracyListAdapter;
    /**
     * The two spacer footers are created lazily, at most once each, and then reused. The scroll
     * spacer makes the list long enough to collapse the app bar. The comment spacer fills the
     * space below the comment menu.
     */
    private View mScrollPlaceHolderView = null;
    private View mCommentPlaceHolderView = null;
    /**
     * Built in initWriteCommentPop on each header load and shown by showWriteCommentPop.
     */
    private DialogFragment mWriteCommentDialogFragment;
    private CommonTabLayout mCommonTabLayout;
    private PlayerControlHelper playerControlHelper;
    private TextView commentMenuSubTitleView;
    /**
     * Comment tabs from the first load. A tab's position indexes this list, and each entry's value
     * is parsed as the int request type for reloading comments.
     */
    private List<CommentSubTitle> subTitleList;
    private RecyclerView commentRecyclerView;
    private CtLiteracyCoursePresentationView coursePresentationView;
    /**
     * Head data from the create load, kept so refreshAdapterData can reread the chapter info.
     */
    private CtLiteracyDetailHeadReturnData returnData;
    /**
     * Headers in display order: title, outline, recommendations when present, and the comment menu
     * when the load has comment data. The title click scrolls to the last entry.
     */
    private List<View> headerViewList;
    private CtLiteracyCardDeal cardDeal;
    /**
     * Millisecond time of the last dialog show, used by the debounce in showWriteCommentPop.
     */
    private long lastShowTime = 0;

    private CtLiteracyTitleHeadView titleHeadView;
    private CtLiteracyJsonParam jsonParam;

    /**
     * Clears the shared static config first so values from an earlier page cannot leak into this
     * one's analytics. Both event registrations made here are undone in onDestroy.
     */
    @Override
    protected void initParamsByBase() {
        // Runs before any field is copied from jsonParam below.
        CtCommonConfigEntity.resetData();
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        jsonParam = intent.getParcelableExtra(EXTRAS_LITERACY_JSON_PARAM);
        if (jsonParam == null) {
            // Fallback for callers that pass the parameters as a JSON string rather than a
            // parcelable.
            jsonParam = getJsonParam(intent.getStringExtra("extrakey_jsonparam"));
        }
        // getJsonParam never returns null, so this branch runs whenever the fallback ran, even if
        // every field is an empty string or 0.
        if (jsonParam != null) {
            CtCommonConfigEntity.courseId = jsonParam.getCourseId();
            CtCommonConfigEntity.courseType = jsonParam.getCourseType();
            CtCommonConfigEntity.planId = jsonParam.getPlanId();
            Loger.d("*****>", "传过来的场次" + jsonParam.getPlanId() + " stuId = "
                    + UserBll.getInstance().getMyUserInfoEntity().getStuId()
                    + ";couseId = " + jsonParam.getCourseId());
        }
        AppBll.getInstance().registerAppEvent(this);
    }

    /**
     * optString gives "" and optInt gives 0 for missing keys, so partial JSON still yields an
     * object. Empty input returns a fresh object with nothing set. Malformed JSON fails in the
     * JSONObject constructor before any setter runs, and the stack trace is printed.
     */
    private CtLiteracyJsonParam getJsonParam(String jsonStr) {
        CtLiteracyJsonParam jsonParam = new CtLiteracyJsonParam();
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                jsonParam.setStuCouId(jsonObject.optString("stuCouId"));
                jsonParam.setCourseId(jsonObject.optString("courseId"));
                jsonParam.setPlanId(jsonObject.optString("planId"));
                jsonParam.setPlanName(jsonObject.optString("planName"));
                jsonParam.setCourseName(jsonObject.optString("courseName"));
                jsonParam.setSourceType(jsonObject.optString("sourceType"));
                jsonParam.setCourseType(jsonObject.optInt("courseType"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonParam;
    }

    @Override
    protected boolean enableLoadMore() {
        return true;
    }

    @Override
    protected boolean enableRefresh() {
        return false;
    }

    @Override
    protected void initViewByBase(View view) {
        super.initViewByBase(view);
        initVideo();
        initAppBarLayout();
        initRecyclerView();
        intAllCourseView();
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        // The view model receives the parsed launch parameters.
        mViewModel.initParams(jsonParam);
    }

    @Override
    protected int getPageStateLayoutId() {
        return R.id.pageStateLayout;
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getCommentUiChangeLiveData().commentPageStateObservable.observe(this, params -> {
            if (params == null || mLiteracyListAdapter == null) {
                return;
            }
            Object objState = params.get(CtMVVMPageViewModel.PageViewModelParameterField.STATE);
            Object objError = params.get(CtMVVMPageViewModel.PageViewModelParameterField.ERROR);
            Object objLoadStyle = params.get(CtMVVMPageViewModel.PageViewModelParameterField.LOADSTYLE);
            Object objLoadType = params.get(CtMVVMPageViewModel.PageViewModelParameterField.LOADTYPE);
            int state = 0;
            if (objState instanceof Integer) {
                state = ((int) objState);
            }
            switch (state) {
                // 显示正常内容页
                case 1: {
                    mLiteracyListAdapter.showContent();
                    // Content removes the comment spacer that was added during loading.
                    removeEmptyFooterView(mCommentPlaceHolderView);
                    break;
                }
                // 数据加载中...
                case 2: {
                    // Loading style and type default to 1 when the params omit them or hold
                    // non-Integer values.
                    int loadStyle = 1;
                    if (objLoadStyle instanceof Integer) {
                        loadStyle = ((int) objLoadStyle);
                    }
                    int loadType = 1;
                    if (objLoadType instanceof Integer) {
                        loadType = ((int) objLoadType);
                    }
                    mLiteracyListAdapter.showLoading(loadStyle, loadType);
                    // Padding is added while loading so the comment menu can still be scrolled to
                    // the top over a short or empty list.
                    addCommentEmptyFooterView();
                    break;
                }
                // 数据为空...
                case 3: {
                    mLiteracyListAdapter.showEmpty();
                    break;
                }
                // 显示错误页面
                case 4: {
                    // An error without a CtPageError payload leaves the adapter's state unchanged.
                    if (objError instanceof CtPageError) {
                        mLiteracyListAdapter.showError((CtPageError) objError);
                    }
                    break;
                }
                default:
                    break;
            }
        });

        // Wired after the comment observer, so player observers attach in the same setup pass.
        playerControlHelper.initViewModel();
    }


    @Override
    protected int getRefreshLayoutId() {
        return R.id.pull_refresh;
    }

    @Override
    protected boolean isContentEmpty() {
        // A missing adapter counts as empty content.
        return mLiteracyListAdapter == null || mLiteracyListAdapter.isEmpty();
    }

    @Override
    protected void handContentUiByReturnData(CtLiteracyDetailReturnData entity, boolean isCreateLoad) {
        List<CommentInfo> todayObject = entity.getDataList();
        if (entity.isCreateLoad()) {
            returnData = (CtLiteracyDetailHeadReturnData) entity;
            if (returnData.getCommonParams() != null){
                // The origin is stored before initWriteComment, which builds the dialog from
                // mViewModel.getOrigin().
                mViewModel.setOrigin(returnData.getCommonParams().getOrigin());
            }
            initHeaders(returnData);
            initWriteComment();
        } else {
            // Later pages only refresh the comment count text and the shared count.
            initHeaderCommentCount((CommentListReturnData) entity);
        }
        if (isCreateLoad) {
            // A first load with no comments shows the empty state. A null or empty list still
            // refreshes the headers above.
            if (todayObject == null || todayObject.isEmpty()) {
                mLiteracyListAdapter.showEmpty();
            } else {
                mLiteracyListAdapter.showContent();
                mLiteracyListAdapter.setData(todayObject);
            }
        } else {
            // Further pages are appended to the existing comments.
            mLiteracyListAdapter.addDatas(todayObject);
        }
    }

    @Override
    protected boolean needAutoPvBury() {
        return false;
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        mBinding.rvComment.setItemAnimator(null);
        commentRecyclerView = mBinding.rvComment;
        // Reports item exposure analytics by adapter position. Positions 1 to 3 send different
        // payloads from the shared static config, and position 0 and any other position report
        // nothing. Failures are only logged, so analytics errors never reach the list.
        mLiteracyListAdapter = new CtLiteracyDetailCommentAdapter(this) {
            @Override
            public void itemBuryShow(int itemPosition) {
                if (mContext == null) {
                    return;
                }
                switch (itemPosition) {
                    case 0:
                        break;
                    case 1:
                        try {
                            CtBuryUtil.showBury(mContext.getString(R.string.find_show_03_31_003), CtCommonConfigEntity.courseId,
                                    CtCommonConfigEntity.courseType, CtCommonConfigEntity.planId);
                        } catch (Exception e) {
                            Loger.e(CtLiteracyDetailCommentAdapter.class.getSimpleName() + ",error:" + e.getMessage());
                        }
                        break;
                    case 2:
                        try {
                            CtBuryUtil.showBury(mContext.getString(R.string.find_show_03_31_004), CtCommonConfigEntity.courseId,
                                    CtCommonConfigEntity.courseType, CtCommonConfigEntity.planId,
                                    CtCommonConfigEntity.recommendId, CtCommonConfigEntity.recommendIndex);
                        } catch (Exception e) {
                            Loger.e(CtLiteracyDetailCommentAdapter.class.getSimpleName() + ",error:" + e.getMessage());
                        }
                        break;
                    case 3:
                        try {
                            CtBuryUtil.showBury(mContext.getString(R.string.find_show_03_31_005), CtCommonConfigEntity.courseId,
                                    CtCommonConfigEntity.courseType, CtCommonConfigEntity.planId, CtCommonConfigEntity.commentCount);
                        } catch (Exception e) {
                            Loger.e(CtLiteracyDetailCommentAdapter.class.getSimpleName() + ",error:" + e.getMessage());
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        mLinearLayoutManager = new WrapperLinearLayoutManager(this);
        commentRecyclerView.setLayoutManager(mLinearLayoutManager);
        commentRecyclerView.setAdapter(mLiteracyListAdapter);
        // Retry on a comment error reloads the tab currently selected in the comment menu.
        mLiteracyListAdapter.setHandCommentErrorRetryListener(() ->
                changeCommentType(mCommonTabLayout.getCurrentTab()));
    }

    private void intAllCourseView() {
        // Closing the panel hides it first, because stopVideoStatus does nothing while the panel
        // is shown. Picking an item moves the outline header's playing index to match.
        // coursePresentationView is read when the callback fires, after the headers exist.
        mBinding.ctLiteracyShowAllView.setCourseShowAllListener(new CtLiteracyShowAllCourseView.CourseShowAllListener() {
            @Override
            public void onCloseListener() {
                mBinding.ctLiteracyShowAllView.hideView();
                closeCourseView();
            }

            @Override
            public void onItemListener(CtLiteracyChapterDetailEntity itemEntity, int playIndex) {
                // 选中 播放条目 修改前览界面的播放条目
                coursePresentationView.upDataPlayingIndex(playIndex);
            }

        });
        mBinding.ctLiteracyShowAllView.setPlayerControlHelper(playerControlHelper);
        // The course type int is passed on as a string, for example 3 becomes "3".
        mBinding.ctLiteracyShowAllView.setCourseIdAndType(jsonParam.getCourseId(), jsonParam.getCourseType() + "");
    }

    /**
     * 初始化列表头
     */
    private void initHeaders(CtLiteracyDetailHeadReturnData headReturnData) {
        if (headReturnData == null) {
            return;
        }
        if (headerViewList == null) {
            headerViewList = new ArrayList<>();
        } else {
            headerViewList.clear();
        }

        // The card controller is created before any header view on every rebuild.
        initCardDeal(headReturnData);
        initHeaderTitleView(headReturnData);
        initHeaderCoursePresentation(headReturnData);
        initHeaderRecommend(headReturnData);
        initHeaderCommentMenu(headReturnData);
        mLiteracyListAdapter.setHeaderViews(headerViewList);

        // Read when headers are built and used as the height of the scroll spacer footer. That
        // spacer is created once and keeps its first height, so later changes to this value do not
        // resize a spacer already made. 44dp is subtracted from the pixel height.
        mAppBarTotalScrollRange = mBinding.flVideoPorContainer.getLayoutParams().height - XesDensityUtils.dp2px(44.0F);
    }

    /**
     * 初始化 卡片控制器
     */
    private void initCardDeal(CtLiteracyDetailHeadReturnData headReturnData) {
        // The activity registers as the controller's listener and receives refreshAdapterData,
        // switchNext and showPopWindow.
        cardDeal = new CtLiteracyCardDeal(CtLiteracyClassDetailActivity.this, playerControlHelper, headReturnData);
        cardDeal.setCardDealListener(CtLiteracyClassDetailActivity.this);
        cardDeal.setCourseIdAndType(jsonParam.getCourseId(), jsonParam.getCourseType() + "", jsonParam.getStuCouId());
    }

    /**
     * 初始卡片 标题
     */
    private void initHeaderTitleView(CtLiteracyDetailHeadReturnData headReturnData) {
        // Built anew on every header rebuild, replacing the reference used by onResume, onPause
        // and the comment count update.
        titleHeadView = new CtLiteracyTitleHeadView(this, playerControlHelper);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        titleHeadView.setLayoutParams(layoutParams);
        titleHeadView.fileData(headReturnData, jsonParam);
        titleHeadView.setClickListener(() -> {
            // Scrolls the last header, the comment menu, to the top and collapses the app bar
            // without animation. With four headers this targets position 3.
            mLinearLayoutManager.scrollToPositionWithOffset(headerViewList.size() - 1, 0);
            mBinding.ablTitle.setExpanded(false, false);
        });
        headerViewList.add(titleHeadView);
    }

    /**
     * 初始化课程大纲
     */
    private void initHeaderCoursePresentation(CtLiteracyDetailHeadReturnData headReturnData) {
        if (headReturnData == null){
            XrsCrashReport.d("CtLiteracyClassDetailActivity","initHeaderCoursePresentation");
            return;
        }
        // Kept in a field because the progress, next-chapter and card callbacks all read its
        // playing index and chapter list.
        coursePresentationView = new CtLiteracyCoursePresentationView(this);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        coursePresentationView.setLayoutParams(layoutParams);
        coursePresentationView.setPlayerControlHelper(playerControlHelper);
        coursePresentationView.fileData(jsonParam.getPlanId(), headReturnData);
        coursePresentationView.setCourseIdAndType(jsonParam.getCourseId(), jsonParam.getCourseType() + "");
        coursePresentationView.setCoursePresentationListener(() -> {
            // Before opening the panel, its height is set from the current app bar scroll so it
            // fills the area below the visible app bar. It then shows the chapters starting at the
            // current playing index.
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mBinding.ctLiteracyShowAllView.getLayoutParams();
            layoutParams1.height = getPopupWindowHeight(mAppBarScroll);
            mBinding.ctLiteracyShowAllView.setLayoutParams(layoutParams1);
            mBinding.ctLiteracyShowAllView.showView(headReturnData.getChapterInfo(), coursePresentationView.getPlayingIndex());
        });
        headerViewList.add(coursePresentationView);
    }

    /**
     * 初始化 推荐课程
     */
    private void initHeaderRecommend(CtLiteracyDetailHeadReturnData headReturnData) {
        // The recommendation header is skipped unless the load has at least one item, which leaves
        // three headers.
        if (headReturnData == null || headReturnData.getCourseRecommend() == null
                || headReturnData.getCourseRecommend().getList() == null
                || headReturnData.getCourseRecommend().getList().getItemList() == null
                || headReturnData.getCourseRecommend().getList().getItemList().size() == 0) {
            return;
        }
        CtLiteracyRecommendView recommendView = new CtLiteracyRecommendView(this, playerControlHelper);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        recommendView.setLayoutParams(layoutParams);
        recommendView.setCourseIdAndType(jsonParam.getCourseId(), jsonParam.getCourseType() + "");
        recommendView.fileData(headReturnData);
        headerViewList.add(recommendView);
    }

    /**
     * 初始化评论菜单
     */
    private void initHeaderCommentMenu(CtLiteracyDetailHeadReturnData headReturnData) {
        if (headReturnData == null) {
            return;
        }
        CommentListReturnData commentListReturnData = headReturnData.getCommentListReturnData();
        if (commentListReturnData == null) {
            return;
        }
        View commentMenuView = LayoutInflater.from(CtLiteracyClassDetailActivity.this)
                .inflate(R.layout.ct_literacy_comment_header_menu, commentRecyclerView, false);
        CommentTitle commentTitle = commentListReturnData.getTitle();
        if (commentTitle != null) {
            TextView commentMenuTitleView = commentMenuView.findViewById(R.id.tv_comment_menu_title);
            commentMenuSubTitleView = commentMenuView.findViewById(R.id.tv_comment_menu_subtitle);
            mCommonTabLayout = commentMenuView.findViewById(R.id.tabLayout);
            commentMenuTitleView.setText(commentTitle.getMainTitle());
            commentMenuSubTitleView.setText(commentTitle.getAssistTitle());
            try {
                // The assist title doubles as the comment count for analytics. Non-numeric text
                // leaves the previous static count in place.
                CtCommonConfigEntity.commentCount = Integer.parseInt(commentTitle.getAssistTitle());
            } catch (Exception e) {
                Loger.e("CtCommonConfigEntity.commentCount error");
            }
            subTitleList = commentTitle.getSubTitle();
            if (subTitleList != null && !subTitleList.isEmpty()) {
                mCommonTabLayout.setVisibility(View.VISIBLE);
                ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
                // Each subtitle becomes one tab labelled with its title, in list order, so tab
                // index equals list index.
                int len = subTitleList.size();
                for (int i = 0; i < len; i++) {
                    CommentSubTitle item = subTitleList.get(i);
                    mTabEntities.add(new TabEntity(item.getTitle(), 0, 0));
                }
                mCommonTabLayout.setTabData(mTabEntities);
                mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                        changeCommentType(position);
                    }

                    @Override
                    public void onTabReselect(int position) {

                    }
                });
            } else {
                // With no subtitles the tab bar is hidden, and changeCommentType returns early
                // because subTitleList is null or empty.
                mCommonTabLayout.setVisibility(View.GONE);
            }
        }
        headerViewList.add(commentMenuView);
    }

    /**
     * 列表刷新期间更新评论数
     */
    private void initHeaderCommentCount(CommentListReturnData headReturnData) {
        if (headReturnData == null) {
            return;
        }
        String commentCount = headReturnData.getMsgCount();
        if (commentMenuSubTitleView != null) {
            if (!TextUtils.isEmpty(commentCount)) {
                commentMenuSubTitleView.setText(commentCount);
                if (titleHeadView != null) {
                    titleHeadView.setCommentCount(commentCount);
                }
            }
        }
        try {
            CtCommonConfigEntity.commentCount = Integer.parseInt(commentCount);
        } catch (Exception e) {
            Loger.e("CtCommonConfigEntity.commentCount error");
        }
    }

    private void changeCommentType(int position) {
        // No extra payload is passed for plain tab selection or retry.
        changeCommentType(position, null);
    }

    private void changeCommentType(int position, Object objExt) {
        // Out-of-range positions do nothing. For a tab value of "2", request becomes 2 and the
        // view model reloads that tab with 1 as the second argument. An unparsable or non-positive
        // value skips the reload, but the click analytics still sends it, for example -1.
        if (subTitleList == null) {
            return;
        }
        if (position >= 0 && position < subTitleList.size()) {
            CommentSubTitle subTitle = subTitleList.get(position);
            int request = -1;
            try {
                request = Integer.parseInt(subTitle.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (request > 0) {
                // objExt is passed through untouched, for example the CommentInfo that event 102
                // decodes after posting.
                mViewModel.changeCommentTab(getDefaultPageLoadingStyle(), 1, request, objExt);
            }

            CtBuryUtil.clickBury(CtContextUtil.getContext().getString(R.string.find_click_03_50_014),
                    CtCommonConfigEntity.courseId, CtCommonConfigEntity.courseType, CtCommonConfigEntity.planId, request);
        }
    }

    /**
     * 初始化视频 View
     */
    private void initVideo() {
        // Every other view setup step and lifecycle callback here goes through this helper.
        playerControlHelper = new PlayerControlHelper(this);
        playerControlHelper.init();
    }

    /**
     * 初始化评论输入框
     */
    private void initWriteComment() {
        // Runs on each create load after the origin is stored. Clicks are throttled to one per 500
        // ms, opening the dialog also raises the soft keyboard, and the click is reported with the
        // player's current plan id.
        mBinding.rlWriteComment.setVisibility(View.VISIBLE);
        initWriteCommentPop();
        RxView.clicks(mBinding.tvWriteComment)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    showWriteCommentPop();
                    KeyboardUtils.showSoftInput(mBinding.tvWriteComment);
                    CtBuryUtil.clickBury(getString(R.string.find_click_03_50_016),
                            jsonParam.getCourseId(), jsonParam.getCourseType(), playerControlHelper.getCurPlanId());
                });
        // The adapter gets the same origin the dialog was built with, when the load carries common
        // params.
        if (returnData.getCommonParams() != null){
            mLiteracyListAdapter.setOrigin(returnData.getCommonParams().getOrigin());
        }
        mLiteracyListAdapter.setCourseId(jsonParam.getCourseId());
    }

    private void initWriteCommentPop() {
        // Reads the origin that handContentUiByReturnData stored in the view model just before.
        mWriteCommentDialogFragment = BoardCommentDialog.newInstance(jsonParam.getCourseId(),
                mViewModel.getOrigin());
    }

    private void showWriteCommentPop() {
        // Adds its own 810 ms gap on top of the click throttle. If the last show was at 10000 and
        // now is 10500, the gap is 500, so the show is skipped and logged.
        if (mWriteCommentDialogFragment != null) {
            Calendar calendar = Calendar.getInstance();
            long nowTime = calendar.getTimeInMillis();
            if (nowTime - lastShowTime > 810) {
                lastShowTime = nowTime;
                mWriteCommentDialogFragment.show(getSupportFragmentManager(), this.getClass().getSimpleName());
                // Locks orientation while the dialog is open. Event 201 calls
                // resetCanChangeOrientation.
                playerControlHelper.banCanChangeOrientation();
            } else {
                XrsCrashReport.d("CtLiteracyClassDetailActivity", "showWriteCommentPop");
            }
        }
    }

    /**
     * 初始化 AppbarLayout
     */
    private void initAppBarLayout() {
        // The page starts in the stopped, collapsible state.
        mAppBarlayoutParams = (AppBarLayout.LayoutParams) mBinding.flVideoPorContainer.getLayoutParams();
        stopVideoStatus(false);
        mBinding.ablTitle.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // In portrait the video container moves with the offset in real time. Landscape
                // skips that work.
                mAppBarScroll = Math.abs(verticalOffset);
                PlayHelper playHelper = playerControlHelper.getPlayHelper();
                if (playHelper == null) {
                    return;
                }
                if (!playerControlHelper.isLand()) {
                    // 实时更新
                    playHelper.translationVideoContainerY(verticalOffset);
                    RelativeLayout rlTitle = playHelper.getTitleLayout();
                    int scrollRange = appBarLayout.getTotalScrollRange();
                    // Full collapse means the offset magnitude equals a non-zero range, for
                    // example -600 with range 600. Then the player title shows and both spacers
                    // go, because the list no longer needs padding. Any other offset hides the
                    // title.
                    if (scrollRange != 0 && (Math.abs(verticalOffset) == Math.abs(scrollRange))) {
                        if (rlTitle.getVisibility() != View.VISIBLE) {
                            rlTitle.setVisibility(View.VISIBLE);
                        }
                        removeEmptyFooterView(mScrollPlaceHolderView);
                        removeEmptyFooterView(mCommentPlaceHolderView);
                    } else if (rlTitle.getVisibility() != View.GONE) {
                        rlTitle.setVisibility(View.GONE);
                    }
                }
            }
        });

        RxView.clicks(mBinding.rlStayTitleContainer)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // Tapping the stay title hides it, expands the app bar at once and pins the
                    // video. Scrolling is stopped only when the list cannot scroll further down,
                    // and then playback starts.
                    mBinding.rlStayTitle.setVisibility(View.GONE);
                    mBinding.ablTitle.setExpanded(true, false);
                    playVideoStatus(!mBinding.rvComment.canScrollVertically(1));
                    playerControlHelper.startPlan();
                });

        RxView.clicks(mBinding.ivRlStayBack)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> onBackPressed());
    }

    private int getPopupWindowHeight(int mAppBarScroll) {
        // The panel fills the area below the visible part of the app bar. For example, 2000 - 800
        // + 300 = 1500 px when the app bar is collapsed by 300.
        return mBinding.rlParent.getHeight() - mBinding.ablTitle.getHeight() + mAppBarScroll;
    }

    public void playVideoStatus(boolean move) {
        // Clearing the scroll flags pins the video. The flags only take effect once the params are
        // set again below.
        mAppBarlayoutParams.setScrollFlags(0);
        if (move) {
            mBinding.rvComment.stopScroll();
        }
        Loger.d("----->", "playVideoStatus "+move +",playerControlHelper.isLand()="+playerControlHelper.isLand());
        mBinding.flVideoPorContainer.setLayoutParams(mAppBarlayoutParams);
        // An open panel in portrait is resized for an unscrolled app bar.
        if (mBinding.ctLiteracyShowAllView.isShow() && !playerControlHelper.isLand()){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.ctLiteracyShowAllView.getLayoutParams();
            layoutParams.height = getPopupWindowHeight(0);
            mBinding.ctLiteracyShowAllView.setLayoutParams(layoutParams);
        }
        // While pinned, the list no longer needs the extra length for collapsing.
        removeEmptyFooterView(mScrollPlaceHolderView);
    }

    public void stopVideoStatus(boolean move) {
        // Doing nothing while the panel is open keeps the video pinned under it. closeCourseView
        // hides the panel before calling back here.
        if (mBinding.ctLiteracyShowAllView.isShow()){
            // 全部课程面板显示时不处理
            return;
        }
        // Scroll with exit-until-collapsed lets the video scroll up until the app bar reaches its
        // collapsed height.
        mAppBarlayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        if (move) {
            mBinding.rvComment.stopScroll();
        }
        mBinding.flVideoPorContainer.setLayoutParams(mAppBarlayoutParams);
        addScrollEmptyFooterView();
    }

    private void addScrollEmptyFooterView() {
        if (mLiteracyListAdapter == null) {
            return;
        }
        // The spacer's height is fixed at creation from mAppBarTotalScrollRange.
        if (mScrollPlaceHolderView == null) {
            mScrollPlaceHolderView = new View(this);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, mAppBarTotalScrollRange);
            mScrollPlaceHolderView.setLayoutParams(params);
        }
        int placeHolderViewIndex = mLiteracyListAdapter.checkFooterViewIndex(mScrollPlaceHolderView);
        // A negative index means the spacer is not a footer yet, so it is never added twice.
        if (placeHolderViewIndex < 0) {
            mLiteracyListAdapter.addFooter(mScrollPlaceHolderView);
        }
    }

    private void addCommentEmptyFooterView() {
        // The height is recomputed on each call. Only the first creation fixes the view's own
        // layout height. Later calls hand the new height to the adapter and refresh that footer in
        // place.
        if (mLiteracyListAdapter == null) {
            return;
        }
        View lastView = mLinearLayoutManager.findViewByPosition(mLiteracyListAdapter.getHeaderSize() - 1);
        int placeHolderViewHeight = 0;
        if (lastView != null) {
            // Free space below the last header, the comment menu that the title click
            // scrolls to. It is the parent height minus the list's top, that item's bottom, the
            // write-comment bar and 180dp. Example: 2000 - 300 - (800 + 200) - 150 - 540 (180dp at
            // density 3) = 10, giving a 10px spacer. If the item is not laid out, the height stays
            // 0 and the spacer is removed.
            placeHolderViewHeight = mBinding.rlParent.getHeight() - mBinding.pullRefresh.getTop()
                    - lastView.getTop() - lastView.getHeight()
                    - mBinding.rlWriteComment.getHeight() - XesDensityUtils.dp2px(180.0F);
        }
        if (placeHolderViewHeight > 0) {
            if (mCommentPlaceHolderView == null) {
                mCommentPlaceHolderView = new View(this);
                // The tag marks this view as the comment spacer.
                mCommentPlaceHolderView.setTag(R.id.tag_literacy_detail_recyclerView_foot_comment_place, true);
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, placeHolderViewHeight);
                mCommentPlaceHolderView.setLayoutParams(params);
            }
            int placeHolderViewIndex = mLiteracyListAdapter.checkFooterViewIndex(mCommentPlaceHolderView);
            if (placeHolderViewIndex < 0) {
                mLiteracyListAdapter.setCommentPlaceHolderHeight(placeHolderViewHeight);
                mLiteracyListAdapter.addFooter(mCommentPlaceHolderView);
            } else {
                mLiteracyListAdapter.setCommentPlaceHolderHeight(placeHolderViewHeight);
                mLiteracyListAdapter.notifyFooterByIndex(placeHolderViewIndex);
            }
        } else {
            // When there is no positive free space, or the header is not laid out, the spacer is
            // removed.
            removeEmptyFooterView(mCommentPlaceHolderView);
        }
    }

    private void removeEmptyFooterView(View placeHolderView) {
        // Shared by both spacers. It does nothing before the adapter exists.
        if (mLiteracyListAdapter == null) {
            return;
        }
        mLiteracyListAdapter.removeFooter(placeHolderView);
    }

    private void closeCourseView() {
        // While playing, the video stays pinned after the panel closes.
        if (playerControlHelper.isPlaying()){
            return;
        }
        stopVideoStatus(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message message) {
        switch (message.what) {
            // 发表评论后切回第一个评论标签
            case 102: {
                if (mCommonTabLayout != null) {
                    Bundle bundle = message.getData();
                    // A missing bundle or key gives "" or null. Gson returns null for either, so
                    // changeCommentType may get a null payload.
                    String commentJson = bundle != null ? bundle.getString("send_comment") : "";
                    CommentInfo commentInfo = CtGsonUtil.getGson().fromJson(commentJson, CommentInfo.class);
                    // Selecting tab 0 in code does not trigger the reload, so changeCommentType is
                    // called directly.
                    mCommonTabLayout.setCurrentTab(0);
                    changeCommentType(0, commentInfo);
                }
                break;
            }
            case 201:
                playerControlHelper.resetCanChangeOrientation();
                break;
            case 4871:
                // Playback pins the video without stopping a scroll in progress.
                playVideoStatus(false);
                Loger.d("*****>", "收到Event EVENT_MSG_VIDEO_PLAY");
                if (message.arg1 > 0) {
                    CtBuryUtil.clickBury(getString(R.string.find_click_03_50_001), jsonParam.getCourseId(),
                            jsonParam.getCourseType(), playerControlHelper.getCurPlanId());
                }
                break;
            case 4872:
                // Pause makes the app bar collapsible again and stops list scrolling.
                stopVideoStatus(true);
                Loger.d("*****>", "收到Event EVENT_MSG_VIDEO_PAUSE");
                if (message.arg1 > 0) {
                    CtBuryUtil.clickBury(getString(R.string.find_click_03_50_002), jsonParam.getCourseId(),
                            jsonParam.getCourseType(), playerControlHelper.getCurPlanId());
                }
                break;
            case 4873:
                // The player helper moves to the next section itself. 4874 goes through
                // goToNextChapter so a failed move resets the layout.
                playerControlHelper.goToNextSection();
                break;
            case 4874:
                goToNextChapter();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getActivityLayoutId() {
        return R.layout.ct_literacy_activity_detail;
    }

    @Override
    public Class<CtLiteracyClassDetailViewModel> getViewModelClass() {
        return CtLiteracyClassDetailViewModel.class;
    }

    @Override
    protected UIData initUIData() {
        // This page supplies no UIData.
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // On a supported pad, the configuration passed on is forced to portrait, so this class and
        // the player keep the portrait layout.
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad((Activity) mContext)) {
            newConfig = getResources().getConfiguration();
            newConfig.orientation = Configuration.ORIENTATION_PORTRAIT;
        }
        super.onConfigurationChanged(newConfig);
        playerControlHelper.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Loger.d("----->","CtLiteracyClassDetailActivity onResume");
        // Resumes the player, refreshes like counts when the title exists and opens the page-view
        // analytics with the shared static values.
        playerControlHelper.onPagerResume();
        if (titleHeadView != null) {
            titleHeadView.requestUpdateLikeFlower();

        }
        CtBuryUtil.pageStartBury(getResources().getString(R.string.pv_03_31), CtCommonConfigEntity.courseId,
                CtCommonConfigEntity.courseType, CtCommonConfigEntity.planId, CtCommonConfigEntity.playCount,
                CtCommonConfigEntity.starCount,
                CtCommonConfigEntity.praiseCount,
                CtCommonConfigEntity.recommendId, CtCommonConfigEntity.commentCount,
                CtCommonConfigEntity.recommendIndex, UserBll.getInstance().getMyUserInfoEntity().getStuId());
    }

    @Override
    protected void onPause() {
        super.onPause();
        Loger.d("----->","CtLiteracyClassDetailActivity onPause");
        // When sharing is open, pausing moves to onStop, so playback continues while the share UI
        // covers the page.
        if (titleHeadView != null && !titleHeadView.isOpenShare()) {
            playerControlHelper.onPagerPause();
        }
        // The page-end analytics uses the same static values as onResume.
        CtBuryUtil.pageEndBury(getResources().getString(R.string.pv_03_31), CtCommonConfigEntity.courseId,
                CtCommonConfigEntity.courseType, CtCommonConfigEntity.planId, CtCommonConfigEntity.playCount,
                CtCommonConfigEntity.starCount,
                CtCommonConfigEntity.praiseCount,
                CtCommonConfigEntity.recommendId, CtCommonConfigEntity.commentCount,
                CtCommonConfigEntity.recommendIndex, UserBll.getInstance().getMyUserInfoEntity().getStuId());
    }

    @Override
    protected void onStop() {
        super.onStop();
        Loger.d("*****>","CtLiteracyClassDetailActivity onStop");
        // Completes the pause that onPause skipped for the sharing case.
        if (titleHeadView != null && titleHeadView.isOpenShare()) {
            playerControlHelper.onPagerPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Both event registrations from initParamsByBase are removed before the base teardown.
        AppBll.getInstance().unRegisterAppEvent(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        Loger.d("*****>","CtLiteracyClassDetailActivity onDestroy");
        // The player helper, card controller, outline and panel are each destroyed after
        // super.onDestroy.
        playerControlHelper.onPagerDestroy();
        if (cardDeal != null) {
            cardDeal.destroy();
        }
        if (coursePresentationView != null) {
            coursePresentationView.destroy();
        }
        if (mBinding.ctLiteracyShowAllView != null) {
            mBinding.ctLiteracyShowAllView.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // The player helper handles back first, and the activity closes only when it returns
        // false.
        if (!playerControlHelper.onBackPressed()) {
            super.onBackPressed();
        }
    }

    public PlayerControlHelper getPlayerControlHelper() {
        return playerControlHelper;
    }

    public static void start(Context context) {
        // No extras are set, so parameters come from getJsonParam(null), an object with no fields
        // set.
        context.startActivity(new Intent(context, CtLiteracyClassDetailActivity.class));
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftInput() {
        // The focused view's token is used when one exists, otherwise the decor view's. The
        // comment dialog is dismissed only if it is showing.
        InputMethodManager manager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        if (manager != null) {
            if (getWindow().getCurrentFocus() != null) {
                manager.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            } else {
                manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        }
        if (mWriteCommentDialogFragment != null) {
            if (mWriteCommentDialogFragment.getDialog() != null && mWriteCommentDialogFragment.getDialog().isShowing()) {
                mWriteCommentDialogFragment.dismiss();
            }
        }
    }

    /**
     * @return 是否真正进入下一章
     */
    public boolean goToNextChapter() {
        // Returns false when no card controller exists or it declines to move. In that case the
        // app bar becomes collapsible again.
        boolean realGoToNext = false;
        Loger.d("----->", "goToNextChapter");
        if (cardDeal != null) {
            // The controller decides using the outline header's current index and chapter list.
            realGoToNext = cardDeal.nextChapter(coursePresentationView.getPlayingIndex(), coursePresentationView.getEntityList());
        }
        if (!realGoToNext){
            stopVideoStatus(true);
        }
        return realGoToNext;
    }

    boolean report = false;
    /**
     * Progress is dropped until the outline header exists. Otherwise it goes to the card
     * controller with the current chapter.
     */
    public void videoProgress(long currentPosition, long duration) {
        Loger.d("CtLiteracyCardDeal", "videoProgress: ");
        if (coursePresentationView == null) {
            if (!report) {
                report = true;
            }
            return;
        }
        CtLiteracyChapterDetailEntity entity = coursePresentationView.getCurChapterEntity();
        if (cardDeal != null) {
            cardDeal.progressDeal(currentPosition, duration, entity);
        }
    }

    @Override
    public void refreshAdapterData() {

        // The outline header and the all-course panel are both refreshed from the same chapter
        // info.
        coursePresentationView.refreshData(returnData.getChapterInfo());
        mBinding.ctLiteracyShowAllView.refreshData(returnData.getChapterInfo());
    }

    @Override
    public void switchNext(boolean graduate, boolean haveNextWhileGraduate, boolean inFront) {
        // The same switch is applied to both chapter views so they stay in step.
        coursePresentationView.switchNext(graduate, haveNextWhileGraduate, inFront);
        mBinding.ctLiteracyShowAllView.switchNext(graduate, haveNextWhileGraduate, inFront);
    }

    @Override
    public void showPopWindow(int position) {
        // The outline view is told whether the all-course panel is open.
        coursePresentationView.showPopWindow(mBinding.ctLiteracyShowAllView.isShow(), position);
    }

    // 网络 状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppEvent event) {
        // Only network type 2 is checked here. The wifi-only setting takes precedence over the
        // hint setting.
        if (event.netWorkType == 2) {
            if (judgeOnlyUseInWifiButInMobileNet()) {
                handOnlyUseInWifi();
            } else if (judgeCanUseInMobileNetButNeedHint()) {
                handHintUseInMobileNet();
            }
        }
    }

    public boolean judgeOnlyUseInWifiButInMobileNet() {
        // Reads the app-wide setting that allows playback only on wifi.
        return AppBll.getInstance().getAppInfoEntity().isNotificationOnlyWIFI();
    }


    public boolean judgeCanUseInMobileNetButNeedHint() {
        // Reads the app-wide setting that asks before playing on a non-wifi network.
        return AppBll.getInstance().getAppInfoEntity().isNotificationMobileAlert();
    }

    /**
     * Both flags last for this activity instance. Once the user accepts, checkCanPlayDirect stops
     * checking state 2.
     */
    private boolean hasShowedUseInMobileNetHint = false;
    private boolean hasUserAcceptUseInMobileNet = false;

    public boolean checkCanPlayDirect() {
        // Returns false after pausing and showing a dialog. For state 2 with no acceptance and
        // wifi-only on, the wifi dialog shows and false is returned. Any state other than 0 and 2
        // plays directly.
        int netWorkState = NetWorkHelper.getNetWorkState(this);
        if (netWorkState == 0) {
            handNoNetWork();
            return false;
        }
        if (netWorkState == 2 && !hasUserAcceptUseInMobileNet){
            if (judgeOnlyUseInWifiButInMobileNet()) {
                // 仅wifi视频播放
                handOnlyUseInWifi();
                return false;
            } else if (judgeCanUseInMobileNetButNeedHint()) {
                // 非wifi播放提示
                handHintUseInMobileNet();
                return false;
            }
        }
        return true;
    }

    /**
     * 无网络 提示
     *
     * @return Handed true/false
     */
    private boolean handNoNetWork() {

        // 暂停
        playerControlHelper.pausePlayer();

        // The no-network dialog has no button listeners set, and this path always returns true.
        VerifyCancelAlertDialog verifyCancelAlertDialog1 = new VerifyCancelAlertDialog(CtLiteracyClassDetailActivity.this, getApplication(), false, 3);
        verifyCancelAlertDialog1.initInfo("无网络连接").showDialog();
        return true;
    }

    /**
     * 处理 仅wifi播放模式
     *
     * @return Handed true/false
     */
    private boolean handOnlyUseInWifi() {
        // 暂停
        playerControlHelper.pausePlayer();

        // It pauses every time it is called, unlike the mobile hint, which shows only once.
        VerifyCancelAlertDialog verifyCancelAlertDialog = new VerifyCancelAlertDialog(CtLiteracyClassDetailActivity.this, getApplication(), false, 3);
        verifyCancelAlertDialog.initInfo("当前没有可用的Wi-Fi,请检查网络").showDialog();
        return true;
    }

    /**
     * 非wifi环境播放提示
     *
     * @return Handed true/false
     */
    private boolean handHintUseInMobileNet() {

        // Shown at most once per activity. Later calls return false and do not pause again.
        if (hasShowedUseInMobileNetHint) {
            return false;
        }
        // 已经显示过提示
        hasShowedUseInMobileNetHint = true;
        // 暂停
        playerControlHelper.pausePlayer();

        VerifyCancelAlertDialog verifyCancelAlertDialog = new VerifyCancelAlertDialog(CtLiteracyClassDetailActivity.this, getApplication(), false, 1);
        // Cancel keeps playback paused. Continue records acceptance and starts the plan.
        verifyCancelAlertDialog.setCancelBtnListener(v -> playerControlHelper.pausePlayer());
        verifyCancelAlertDialog.setVerifyBtnListener(v -> {
            hasUserAcceptUseInMobileNet = true;
            playerControlHelper.startPlan();
        });
        verifyCancelAlertDialog.setCancelShowText("取消").setVerifyShowText("继续观看").
                initInfo("您当前使用的是3G/4G网络，是否继续观看？", 200).showDialog();
        return true;
    }

    public void handChangeOritationClickBluy() {
        // Reports an orientation-change click with the current plan id.
        CtBuryUtil.clickBury(getString(R.string.find_click_03_50_003),
                jsonParam.getCourseId(), jsonParam.getCourseType(), playerControlHelper.getCurPlanId());
    }

}
