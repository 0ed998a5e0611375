/*
 * Binds community notification items (likes, comments, replies and reviews on the user's works)
 * into list rows and routes taps to the matching community page. convert fills each recycled row,
 * resetting every view it may have changed before, and attaches click handlers that go through
 * jumpToUserDetail or jump. Both of those end in jumpToCommunity, which packs a Bundle and starts
 * a module through the router. One adapter-wide flag, canClickItem, blocks a second tap until the
 * current navigation has been started. For comment-detail targets that start waits for an async
 * work-detail lookup.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.community.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.business.MsgStackBll;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.community.entity.CommunityWorkDetailEntity;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.community.entity.MsgCommunityListEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List adapter over the MsgCommunityEntity data, with one layout for every row.
 */
public class MsgCommunityAdapter extends BaseQuickAdapter<MsgCommunityListEntity.MsgCommunityEntity, BaseViewHolder> {
    /**
     * Used for image loading, for router navigation, and as an Activity when opening a user home
     * page URL. It must therefore be an Activity for that path to work.
     */
    private Context context;
    /**
     * Shared by every row rather than kept per item. It is cleared on the first tap and set back
     * only once navigation has been issued, which in the async case means inside the lookup
     * callback.
     */
    private boolean canClickItem = true;
    /**
     * Created once per adapter from the same context. It is used only to fetch work details before
     * opening the comment-detail page.
     */
    private MsgStackBll stackBll;

    public MsgCommunityAdapter(Context context, List<MsgCommunityListEntity.MsgCommunityEntity> data) {
        super(R.layout.item_msg_community, data);
        this.context = context;
        stackBll = new MsgStackBll(context);
    }


    /**
     * 获取 position
     *
     * @param viewHolder viewHolder
     * @return position
     */
    private int getPosition(BaseViewHolder viewHolder) {
        // Turns the holder's adapter position into an index in the data list by removing the
        // header rows. For example, with one header, adapter position 3 maps to data index 2.
        return viewHolder.getAdapterPosition() - getHeaderLayoutCount();
    }

    /**
     * Rows are recycled, so every branch below sets visibility, text, color and line limits
     * explicitly. Otherwise a row would keep the state of the item it showed before.
     */
    @Override
    protected void convert(BaseViewHolder helper, MsgCommunityListEntity.MsgCommunityEntity item) {
        RelativeLayout rlParent = helper.getView(R.id.rl_parent);
        ImageView ivPortrait = helper.getView(R.id.iv_portrait);
        ImageView ivIconPortrait = helper.getView(R.id.iv_icon_portrait);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvIdentity = helper.getView(R.id.tv_identity);
        TextView tvSubtitle = helper.getView(R.id.tv_subtitle);
        TextView tvTime = helper.getView(R.id.tv_time);
        ImageView ivWork = helper.getView(R.id.iv_work);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvSubContent = helper.getView(R.id.tv_sub_content);

        // 用户信息为空时补一个空名字的实体，避免后面取值出错
        if (item.getUserInfo() == null) {
            MsgCommunityListEntity.MsgCommunityEntity.UserInfoEntity entity = new MsgCommunityListEntity.MsgCommunityEntity.UserInfoEntity();
            entity.setUserName("");
            item.setUserInfo(entity);
        }
        // Same placeholder for the reply target. storageUserName below reads
        // getToUserInfo().getUserName() without a null check. Because the item itself is changed,
        // later clicks see these entities too.
        if (item.getToUserInfo() == null) {
            MsgCommunityListEntity.MsgCommunityEntity.UserInfoEntity entity = new MsgCommunityListEntity.MsgCommunityEntity.UserInfoEntity();
            entity.setUserName("");
            item.setToUserInfo(entity);
        }

        // The avatar and the name share one handler, so both take the same user-detail path under
        // the same click guard.
        ivPortrait.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                jumpToUserDetail(item);
            }
        });
        tvName.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                jumpToUserDetail(item);
            }
        });

        MsgCommunityListEntity.MsgCommunityEntity.UserInfoEntity userInfo = item.getUserInfo();

        ImageLoader.with(context)
                .load(userInfo.getUserAvatar())
                .placeHolder(R.drawable.personal_default_head_img)
                .error(R.drawable.personal_default_head_img)
                .asCircle()
                .into(ivPortrait);
        tvName.setText(userInfo.getUserName());
        // User types 1 to 3 get a staff or expert label in one shared amber style. Otherwise, if
        // the sender's id equals the work owner's id, an author tag is shown. Every other case
        // hides the label.
        if (userInfo.getUserType() == 1 || userInfo.getUserType() == 2 || userInfo.getUserType() == 3) {
            tvIdentity.setVisibility(View.VISIBLE);

            switch (userInfo.getUserType()) {
                case 1:
                    tvIdentity.setText("班主任老师");
                    break;
                case 2:
                    tvIdentity.setText("主讲老师");
                    break;
                case 3:
                    tvIdentity.setText("专家");
                    break;
                default:
                    break;
            }
            tvIdentity.setTextColor(Color.parseColor("#C07D3C"));
            tvIdentity.setBackgroundResource(R.drawable.bg_corners_4_1aff8800);
        } else if (item.getObjectUserInfo() != null
                && userInfo.getUserId() == item.getObjectUserInfo().getUserId()) {
            // Reached only when the sender is not type 1 to 3 and a work owner exists whose userId
            // matches the sender's.
            tvIdentity.setVisibility(View.VISIBLE);

            tvIdentity.setText("作者");
            tvIdentity.setTextColor(Color.parseColor("#F93834"));
            tvIdentity.setBackgroundResource(R.drawable.bg_corners_4_1af93834);
        } else {
            tvIdentity.setVisibility(View.GONE);
        }
        tvTime.setText(item.getCreateTime());


        // All three views start hidden. Each switch branch then shows only what its message type
        // needs.
        ivIconPortrait.setVisibility(View.GONE);
        tvSubContent.setVisibility(View.GONE);
        tvContent.setVisibility(View.GONE);


        // The cover shows with 8-pixel rounded corners. A white rounded shape serves as both
        // placeholder and error image.
        ImageLoader.with(context)
                .load(item.getObjectCover())
                .placeHolder(R.drawable.bg_corners_4_ffffff)
                .error(R.drawable.bg_corners_4_ffffff)
                .rectRoundCorner(8)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .into(ivWork);


        // Prefix naming the person being replied to, with a full-width colon. For example, a
        // toUser named "Amy" gives "Amy：" before the content. It stays empty when the name is
        // empty, so no bare colon appears.
        String storageUserName = "";
        if (!TextUtils.isEmpty(item.getToUserInfo().getUserName())) {
            storageUserName = item.getToUserInfo().getUserName() + "：";
        }

        // The type picks subtitle, icon and content. Types 5, 6 and 7 show a gray deleted-comment
        // notice instead of content. Any type not listed falls to the default branch.
        switch (item.getType()) {
            case 1:
                //点赞了你的作品
                tvSubtitle.setText("赞了你的作品");
                ivIconPortrait.setVisibility(View.VISIBLE);
                ivIconPortrait.setImageResource(R.drawable.icon_community_like);
                tvContent.setVisibility(View.GONE);
                tvSubContent.setVisibility(View.GONE);
                break;
            case 3:
                //评论了你的作品
                tvSubtitle.setText("评论了你的作品");
                ivIconPortrait.setVisibility(View.VISIBLE);
                ivIconPortrait.setImageResource(R.drawable.icon_community_comment);
                tvContent.setVisibility(View.VISIBLE);
                // The line limit is reset here because a recycled row may still carry the 2-line
                // cap from types 2 or 8.
                tvContent.setMaxLines(Integer.MAX_VALUE);
                tvContent.setText(item.getCommentContent());
                tvContent.setTextColor(Color.parseColor("#333333"));
                tvSubContent.setVisibility(View.GONE);
                break;
            case 5:
                //评论了你的作品，但该评论已删除
                tvSubtitle.setText("评论了你的作品");
                ivIconPortrait.setVisibility(View.VISIBLE);
                ivIconPortrait.setImageResource(R.drawable.icon_community_comment);
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText("评论已删除");
                tvContent.setTextColor(Color.parseColor("#999999"));
                tvSubContent.setVisibility(View.GONE);
                break;
            case 6:
                //回复了你的评论，但该评论已删除
                tvSubtitle.setText("回复了你的评论");
                ivIconPortrait.setVisibility(View.VISIBLE);
                ivIconPortrait.setImageResource(R.drawable.icon_community_comment);
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText("评论已删除");
                tvContent.setTextColor(Color.parseColor("#999999"));
                tvSubContent.setVisibility(View.GONE);
                break;
            case 7:
                //点赞了你的评论，但该评论已删除
                tvSubtitle.setText("赞了你的评论");
                ivIconPortrait.setVisibility(View.VISIBLE);
                ivIconPortrait.setImageResource(R.drawable.icon_community_like);
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText("评论已删除");
                tvContent.setTextColor(Color.parseColor("#999999"));
                tvSubContent.setVisibility(View.GONE);
                break;
            case 2:
            case 8:
                //点赞了你的评论
                tvSubtitle.setText("赞了你的评论");
                ivIconPortrait.setVisibility(View.VISIBLE);
                ivIconPortrait.setImageResource(R.drawable.icon_community_like);
                tvContent.setVisibility(View.VISIBLE);
                // Liked comments are capped at two lines and shown with the reply-target prefix.
                tvContent.setMaxLines(2);
                tvContent.setText(storageUserName + item.getCommentContent());
                tvContent.setTextColor(Color.parseColor("#333333"));
                tvSubContent.setVisibility(View.GONE);
                break;
            case 4:
                //回复了你的评论
                tvSubtitle.setText("回复了你的评论");
                ivIconPortrait.setVisibility(View.VISIBLE);
                ivIconPortrait.setImageResource(R.drawable.icon_community_comment);
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setMaxLines(Integer.MAX_VALUE);
                tvContent.setText(item.getCommentContent());
                tvContent.setTextColor(Color.parseColor("#333333"));
                tvSubContent.setVisibility(View.VISIBLE);
                // For replies, the main line holds the reply and the gray sub-line holds the
                // prefixed comment that was replied to.
                tvSubContent.setText(storageUserName + item.getGrayCommentContent());
                break;
            case 9:
                //点评了你的作品
                tvSubtitle.setText("点评了你的作品");
                ivIconPortrait.setVisibility(View.VISIBLE);
                ivIconPortrait.setImageResource(R.drawable.icon_community_comment);
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setMaxLines(Integer.MAX_VALUE);
                // An empty comment content on a review is taken to mean the review was deleted.
                // jump and jumpToUserDetail test the same condition.
                if (TextUtils.isEmpty(item.getCommentContent())) {
                    tvContent.setText("点评已删除");
                    tvContent.setTextColor(Color.parseColor("#999999"));
                } else {
                    tvContent.setText(item.getCommentContent());
                    tvContent.setTextColor(Color.parseColor("#333333"));
                }
                tvSubContent.setVisibility(View.GONE);

                break;
            default:
                // Cleared before the checks below. If the gray content is empty, the view is
                // hidden with no stale text left in it.
                tvSubContent.setText("");

                ivIconPortrait.setVisibility(View.GONE);
                if (TextUtils.isEmpty(item.getCommentContent())) {
                    tvContent.setVisibility(View.GONE);
                } else {
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    tvContent.setText(item.getCommentContent());
                    tvContent.setTextColor(Color.parseColor("#333333"));
                }
                if (TextUtils.isEmpty(item.getGrayCommentContent())) {
                    tvSubContent.setVisibility(View.GONE);
                } else {
                    tvSubContent.setVisibility(View.VISIBLE);
                    tvSubContent.setText(item.getGrayCommentContent());
                }
                break;
        }

        // Tapping the whole row runs the guarded navigation. Only one tap is accepted until jump
        // sets canClickItem back to true.
        rlParent.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (!canClickItem) {
                    return;
                }
                canClickItem = false;

                jump(item);

                // The analytics click event carries the message type, so taps can be split by
                // notification kind.
                Map<String, Object> bEvent = new HashMap<>();
                bEvent.put("type", item.getType());

                XrsBury.clickBury4id("click_HU50xv3M", bEvent);
            }
        });

    }

    /**
     * 跳转
     *
     * @param item 消息条目
     */
    private void jump(MsgCommunityListEntity.MsgCommunityEntity item) {
        // Works out the target page and anchor from the type. Types 2 and 3 open the work page
        // anchored to the comment id at position 1. Types 4 and 8 aim at comment detail. Type 9
        // uses anchor 2 only while its review content exists. Every other type opens the work page
        // at anchor 0.
        int anchorPosition = 0;
        String anchorCommentId = "";
        // The default target. Only types 4 and 8 change it.
        String startPath = "/contentcenter/communityVideoDetail/xrsmodule";
        switch (item.getType()) {
            case 2:
            case 3:
                //定位到对应评论
                anchorCommentId = String.valueOf(item.getCommentId());
                anchorPosition = 1;
                break;
            case 4:
            case 8:
                //进评论详情
                anchorPosition = 0;
                startPath = "/contentcenter/communityCommentDetail/xrsmodule";
                break;
            case 9:
                if (!TextUtils.isEmpty(item.getCommentContent())) {
                    anchorPosition = 2;
                }
                break;
            default:
                break;
        }
        // The comment-detail target is not opened directly. The work's detail is fetched first,
        // and the callback decides where to go.
        if (TextUtils.equals(startPath, "/contentcenter/communityCommentDetail/xrsmodule")) {
            stackBll.getCommunityDetail(item.getObjectId(), new AbstractBusinessDataCallBack() {

                @Override
                public void onDataSucess(Object... objData) {
                    // The result is read as a CommunityWorkDetailEntity at index 0. A canComment
                    // of 2 sends the user to the work page with no anchor. Any other value opens
                    // comment detail at anchor 1 for this item's comment id.
                    CommunityWorkDetailEntity entity = (CommunityWorkDetailEntity) objData[0];
                    //canComment 为 2 时进作品详情，否则进评论详情
                    if (entity.getCanComment() == 2) {
                        jumpToCommunity(item.getObjectId(), 0,
                                "/contentcenter/communityVideoDetail/xrsmodule",
                                "",
                                0,
                                0,
                                false);
                    } else {
                        //评论详情
                        jumpToCommunity(item.getObjectId(), 1,
                                "/contentcenter/communityCommentDetail/xrsmodule",
                                String.valueOf(item.getCommentId())
                                , 0, 0,
                                false);
                    }

                    // The guard is released only after navigation has started inside the callback.
                    // Until the lookup answers, every tap on any row is ignored.
                    canClickItem = true;
                }

                @Override
                public void onDataFail(int errStatus, String failMsg, int code) {
                    super.onDataFail(errStatus, failMsg, code);
                    // On failure, navigation falls back to the plain work page rather than doing
                    // nothing. Both failure overloads do the same, so whichever one the callback
                    // calls, the guard is released.
                    jumpToCommunity(item.getObjectId(), 0,
                            "/contentcenter/communityVideoDetail/xrsmodule",
                            "",
                            0,
                            0,
                            false);
                    canClickItem = true;
                }

                @Override
                public void onDataFail(int errStatus, String failMsg) {
                    super.onDataFail(errStatus, failMsg);
                    jumpToCommunity(item.getObjectId(), 0,
                            "/contentcenter/communityVideoDetail/xrsmodule",
                            "",
                            0,
                            0,
                            false);
                    canClickItem = true;
                }
            });
        } else {

            // The direct path passes the sender's id and type along with the computed anchor. It
            // releases the guard right away because navigation is synchronous here.
            jumpToCommunity(item.getObjectId(), anchorPosition, startPath, anchorCommentId
                    , item.getUserInfo().getUserId(), item.getUserInfo().getUserType(),
                    false);
            canClickItem = true;

        }


    }

    /**
     * Shared exit for all community navigation. The "from" value is always "inMail", and the other
     * values are passed through unchanged under fixed bundle keys.
     */
    private void jumpToCommunity(String objectId, int anchorPosition, String startPath,
                                 String anchorCommentId, int userId, int userType,
                                 boolean needShowDetail) {
        Bundle bundle = new Bundle();
        bundle.putString("objectId", objectId);
        bundle.putString("from", "inMail");
        bundle.putInt("anchorPosition", anchorPosition);
        bundle.putString("anchorCommentId", anchorCommentId);
        bundle.putInt("userId", userId);
        bundle.putInt("userType", userType);
        bundle.putBoolean("needShowDetail", needShowDetail);
        // The route path chooses the destination module, either the work page or comment detail,
        // and the bundle goes to it.
        EvriRexRouter.startModule(context, startPath, bundle);
    }

    /**
     * 跳转用户主页
     *
     * @param item 消息条目
     */
    private void jumpToUserDetail(MsgCommunityListEntity.MsgCommunityEntity item) {
        // Uses the same shared guard as the row tap, so an avatar tap and a row tap cannot both
        // start navigation.
        if (!canClickItem) {
            return;
        }
        canClickItem = false;

        // For reviews, avatar and name taps go to the work page instead of a profile. If the
        // review still exists, they anchor at position 2, pass the reviewer's id and type, and ask
        // for the detail to be shown. If it was deleted, they open the plain page.
        if (item.getType() == 9) {
            //点评数据，判断评论是否被删除
            if (TextUtils.isEmpty(item.getCommentContent())) {
                jumpToCommunity(item.getObjectId(), 0,
                        "/contentcenter/communityVideoDetail/xrsmodule",
                        "",
                        0,
                        0,
                        false);
            } else {
                jumpToCommunity(item.getObjectId(), 2,
                        "/contentcenter/communityVideoDetail/xrsmodule",
                        "",
                        item.getUserInfo().getUserId(),
                        item.getUserInfo().getUserType(),
                        true);
            }
            canClickItem = true;
        } else {
            // A non-empty home page URL is opened through StartPath. This casts the context to
            // Activity, and any other context type would throw a ClassCastException.
            if (!TextUtils.isEmpty(item.getUserInfo().getUserHomePageUrl())) {
                StartPath.start((Activity) context, item.getUserInfo().getUserHomePageUrl());
                canClickItem = true;
            } else {
                // Without a home page URL, the tap is treated like a row tap. The guard is already
                // cleared here, and jump sets it back itself, possibly only after the async
                // lookup.
                jump(item);
            }
        }

        // This click event fires for every accepted avatar or name tap, whichever branch ran, but
        // not when the guard rejected the tap.
        XrsBury.click("click_ydJa0GgK");


    }

}
