/*
 * Runs the follow controls and the comment-area share button on the video detail screen owned by
 * CtVideoDetailActivity. A main-looper Handler is the hub: follow results, LiveData observers and
 * timers post message codes to it, and its handleMessage hides or shows the creator avatar
 * container flVerticalVideoAttention, removes the player's right-bottom follow badge, or switches
 * the share icon between WeChat and common style. A follow click builds a FollowInfoRequestObj and
 * hands it to the activity's view model; the result comes back through updateAttentionView, which
 * flips the cached follow flag, posts a FollowEvent and moves the icons through loading, success,
 * cancel and reset states. Callers construct it, call init to register the observers, and call
 * onDestroy to stop animators and drop queued messages.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.share.ShareFragment;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.entity.XesShareEntity;
import com.evrirex.lib.share.listener.XesShareClickListener;
import com.evrirex.lib.share.listener.XesShareListener;
import com.evrirex.lib.share.listener.XesShareShow;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtVideoActivityDetailBinding;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyCreatorInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyJsonParam;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyShareEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.FollowInfo;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.FollowInfoRequestObj;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.PlayerControlHelper;
import com.evrirex.parentsmeeting.modules.creative.videodetail.store.CtLiteracyShare;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.activity.CtVideoDetailActivity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view.CreatorIconView;
import com.evrirex.parentsmeeting.modules.creative.videodetail.util.CtVideoUtils;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtDetailLog;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoClassDetailViewModel;
import com.evrirex.parentsmeeting.share.business.follow.FollowEvent;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AttentionFun {
    /**
     * This code equals android.R.attr.theme, and the handler's last branch tests that same value
     * directly. updateAttentionView posts it once the follow result counts as followed, and the
     * handler then hides the avatar through setVideoAttentShow(false).
     */
    public static final int MSG_HAS_ATEENT_HIDE_ATTENTION = android.R.attr.theme; //已关注后隐藏关注按钮
    /**
     * Sent with a delay by startHeadAttentionFadeOut and by the full-screen observer, and at once
     * by the horizontal-scroll observer and the success fade. The handler hides the avatar only
     * while matchHideAttention holds.
     */
    public static final int MSG_HIDE_ATTENTION = 0x01000001;  //隐藏右边关注按钮
    public static final int MSG_SHOW_BOTTOM_SHARE_ICON_WX = 0x01000011;  //显示评论区域的微信分享icon
    public static final int MSG_HIDE_VER_ATTENTION = 0x01000010;  //隐藏讲师关注按钮
    public static final int MSG_TEACHERINFO_SHOW_TO_HIDE_VIDEO_ATTENTION = 0x01000101; //直播大咖 -> 讲师信息翻转面显示 自动隐藏关注
    public static final int MSG_HIDE_BOTTOM_SHARE_ICON_WX = 0x01000100; //隐藏评论区域的微信分享icon
    public static final int MSG_VIDEO_ATTENTION_HIDE_TO_SHOW_TEACHERINFO = 0x01001000; //直播大咖 -> 视频关注闪烁自动隐藏 -> 先显示关注按钮

    /**
     * Shared by the avatar and the player badge. Each state change cancels it before drawing the
     * new state, so at most one loading spin runs at a time.
     */
    private ObjectAnimator mRotationAnimator;
    private Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());

    /**
     * 右侧关注讲师头像显示隐藏    该按钮在玩家控件范围内
     */
    private boolean mHeadAttentionVisible = false;
    /**
     * Built on the first getAttentionView call and reused after that. fillView is the
     * CreatorIconView that inflated it, and later calls only pass it a new entity.
     */
    private View rightBottomView;
    private CreatorIconView fillView = null;

    private PlayerControlHelper playerControlHelper;
    private CtLiteracyJsonParam jsonParam;
    private ShareFragment shareFragment;
    /**
     * Created on the first WeChat-style switch and reused for every later pulse, so the cancel in
     * cancelBottomShareBottomAnimator does nothing until that first switch.
     */
    private ObjectAnimator bottomShareScaleAnimator;
    /**
     * 是否显示条详情关注按钮
     */
    private boolean isHasDetailHead = false;
    /**
     * Decides whether updateAttentionView styles the top avatar (true) or the player badge
     * (false), and is also required by matchHideAttention.
     */
    private boolean isVerticalVideo = false;//当前页面是否是竖屏视频
    private CtVideoActivityDetailBinding mBinding;
    private CtVideoDetailActivity activity;
    /**
     * Only stores references; no observer is registered until init runs.
     */
    public AttentionFun(CtVideoDetailActivity activity, CtVideoActivityDetailBinding binding, CtLiteracyJsonParam jsonParam, PlayerControlHelper playerControlHelper) {
        this.activity = activity;
        this.jsonParam = jsonParam;
        this.mBinding = binding;
        this.playerControlHelper = playerControlHelper;
    }

    public void init() {
        observe();
    }

    /**
     * 讲师信息显示隐藏
     *
     * @param isShow
     */
    private void setVideoAttentShow(boolean isShow) {
        // Follow state is read from the activity's return data, so a followed creator keeps the
        // avatar hidden even when isShow is true.
        boolean isFollow = CtVideoUtils.isFollowed(activity.getReturnData());
        int childCount = mBinding.flVerticalVideoAttention.getChildCount();
        if (AppConfig.DEBUG) {
            logger.i("setVideoAttentShow:isShow=" + isShow + ",isFollow=" + isFollow + ",c=" + childCount);
        }
        mBinding.flVerticalVideoAttention.setVisibility(isShow && !isFollow ? View.VISIBLE : View.GONE);
        // Kept equal to the visibility just set, because updateAttentionView restyles icons only
        // while this flag is true.
        mHeadAttentionVisible = !isFollow && isShow;
    }


    /**
     * True only for a vertical video that is scrolled to a horizontal one or shown full screen. A
     * LiveData that holds null counts as false, so vertical with both values null gives false and
     * the avatar stays.
     */
    private boolean matchHideAttention() {

        CtVideoClassDetailViewModel viewModel = CtVideoClassDetailViewModel.getInstance(activity);

        return isVerticalVideo
                &&
                ((viewModel.isScrollToHorizeVideo.getValue() != null && viewModel.isScrollToHorizeVideo.getValue())
                        || (viewModel.isVerticalVideoFullScreen.getValue() != null && viewModel.isVerticalVideoFullScreen.getValue()));
    }
    /**
     * Bound to the main looper, so delayed timers and animator callbacks that post here touch
     * views on the UI thread. Each branch handles one message code.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_HIDE_ATTENTION) {
                if (matchHideAttention()) {
                    mBinding.flVerticalVideoAttention.setVisibility(View.GONE);
                    mHeadAttentionVisible = false;
                }
            } else if (msg.what == MSG_HIDE_VER_ATTENTION) {
                // Removes the right-bottom follow badge from the top-window player and marks the
                // head control as not visible.
                mBinding.vvTopWindowVideoViewPlayer.removeRightBottomFollow(null);
                mHeadAttentionVisible = false;
            } else if (msg.what == MSG_SHOW_BOTTOM_SHARE_ICON_WX) {  //显示评论区微信分享icon
                // Puts the WeChat icon on the comment-area share button and starts its pulse.
                showBottomShareButtonForWX(mBinding.includeCtVideoCourseDetailComment.ivCreateShare);

            }else if(msg.what==MSG_HIDE_BOTTOM_SHARE_ICON_WX){//显示评论区普通分享icon
                // Puts back the common share icon and its click handler.
                showBottomShareButtonCommonStyle(mBinding.includeCtVideoCourseDetailComment.ivCreateShare);
            }

            //竖视频从创作者简介返回视频页面，videoAttention:不包含普通视频
            else if (msg.what == MSG_TEACHERINFO_SHOW_TO_HIDE_VIDEO_ATTENTION) {
                setVideoAttentShow(false);
            }
            //竖视频详情(包含小题卡片)视频关注闪动消失->延时显示 个人创作者的关注按钮
            else if (msg.what == MSG_VIDEO_ATTENTION_HIDE_TO_SHOW_TEACHERINFO) {
                // When the follow LiveData is null, nothing is shown. Otherwise the avatar is
                // shown again only when isAttentation reports the creator as not followed.
                if (activity.getmViewModel().getLdFollow() != null) {
                    boolean isShowAttention = !CtVideoUtils.isAttentation(activity.getmViewModel().getLdFollow().getValue());
                    if (isShowAttention) {
                        setVideoAttentShow(true);
                    }
                }
            }
            else if( msg.what==android.R.attr.theme){
                setVideoAttentShow(false);
            }

        }
    };
    /**
     * 分享回调
     */
    private XesShareListener shareListener = new XesShareListener() {
        @Override
        public void onSuccess(int type) {
            if (type == 3) {
                XesToastUtils.showToast(activity.getResources().getString(R.string.ct_literacy_share_copy));
            } else {
                XesToastUtils.showToast(activity.getResources().getString(R.string.ct_literacy_share_success));
                try {
                    CtLiteracyShare viewModelProvider = ViewModelProviders.of(activity).get(CtLiteracyShare.class);
                    viewModelProvider.onShareSuccess(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailed(int type) {
            XesToastUtils.showToast(activity.getResources().getString(R.string.ct_literacy_share_fail));
        }

        @Override
        public void onCancel(int type) {
            XesToastUtils.showToast(activity.getResources().getString(R.string.ct_literacy_share_cancel));
        }
    };

    /**
     * 评论区域微信分享按钮展示切换
     */
    private void showBottomShareButtonCommonStyle(ImageView ivCreateShare) {
        // The pulse is stopped first so the icon goes back to scale 1.0 before its drawable is
        // replaced.
        cancelBottomShareBottomAnimator();
        CtLiteracyShareEntity ctLiteracyShareEntity = CtVideoClassDetailViewModel.getInstance(activity).getCtLiteracyShareEntity();
        // With a share entity the enabled icon opens the full share sheet. Without one the
        // disabled icon gets no click handler, yet singleVideoTime is still set to true.
        if (ctLiteracyShareEntity != null) {
            ImageLoader.with(activity).placeHolder(R.drawable.create_iv_write_share_enable).into(ivCreateShare);
            mBinding.includeCtVideoCourseDetailComment.ivCreateShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CtDetailLog ctDetailLog = CtDetailLog.getInstance(activity);
                    ctDetailLog.click_12_03_017();//将埋点message 收回
                    // Drops a queued switch to WeChat style, so the icon is not swapped while the
                    // share sheet is opening.
                    if (handler.hasMessages(MSG_SHOW_BOTTOM_SHARE_ICON_WX)) {
                        handler.removeMessages(MSG_SHOW_BOTTOM_SHARE_ICON_WX);
                    }
                    activity.getSingleVideoTime().set(true);
                    //课文点评详情点击分享
                    handleClickShare(ctDetailLog.getItemId(), ctLiteracyShareEntity);
                }
            });
        } else {
            ImageLoader.with(activity).placeHolder(R.drawable.create_iv_write_share_disable).into(ivCreateShare);
            activity.getSingleVideoTime().set(true);
            mBinding.includeCtVideoCourseDetailComment.ivCreateShare.setOnClickListener(null);
        }
    }

    /**
     * 取消动画
     */
    private void cancelBottomShareBottomAnimator() {
        if (bottomShareScaleAnimator != null) {
            bottomShareScaleAnimator.cancel();
            mBinding.includeCtVideoCourseDetailComment.ivCreateShare.setScaleX(1.0f);
            mBinding.includeCtVideoCourseDetailComment.ivCreateShare.setScaleY(1.0f);
        }
    }

    /**
     * 评论区域微信分享按钮动画
     */
    private void showBottomShareButtonForWX(ImageView ivCreateShare) {
        // The WeChat icon and its click handler are set every time. Only the pulse is skipped when
        // the player is full screen or in landscape.
        ImageLoader.with(activity).placeHolder(R.drawable.ic_share_wechat).into(ivCreateShare);
        CtDetailLog ctDetailLog = CtDetailLog.getInstance(activity);
        ctDetailLog.show_12_03_025();
        ivCreateShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap shares with type 1 and then queues the common style, so the WeChat icon
                // goes back to the normal share button after one use.
                AttentionFun.this.shareToType(1);
                resendShowBottomShareIconCommonStyle();
                CtDetailLog.getInstance(activity).click_12_03_025();
            }
        });

        if (playerControlHelper.isVideoFull() || playerControlHelper.isLand()) {
            return;
        }
        if (bottomShareScaleAnimator == null) {
            bottomShareScaleAnimator = createWxShareIconScale(ivCreateShare);
        }
        // Prevents restarting a pulse that is still running, which would reset it to its first
        // frame.
        if (bottomShareScaleAnimator.isRunning()) {
            return;
        }
        bottomShareScaleAnimator.start();
    }

    /**
     * 评论区微信icon闪动
     * @param shareIcon
     * @return
     */
    private ObjectAnimator createWxShareIconScale(ImageView shareIcon) {

        // Each cycle scales 1.0 to 1.2 and back to 1.0. A repeat count of 5 with 1000 ms per cycle
        // gives six cycles, about 6 seconds.
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.2f, 1.0f);
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.2f, 1.0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(shareIcon, pvhScaleX, pvhScaleY);
        objectAnimator.setRepeatCount(5); // 设置动画重复次数
        objectAnimator.setDuration(1000);
        return objectAnimator;
    }

    /**
     * 指定类型分享
     *
     * @param type
     */
    private void shareToType(int type) {
        // Does nothing when the view model has no share entity. Otherwise it builds a ShareEntity
        // with no preview and share type 1 and passes the requested type along with 1 to
        // CtLiteracyShare.share.
        CtLiteracyShareEntity ctLiteracyShareEntity = CtVideoClassDetailViewModel.getInstance(activity).getCtLiteracyShareEntity();
        if (ctLiteracyShareEntity != null) {
            CtLiteracyShare viewModelProvider = ViewModelProviders.of(activity).get(CtLiteracyShare.class);
            ShareEntity shareEntity = new ShareEntity();
            shareEntity.setTitle(ctLiteracyShareEntity.getTitle());
            shareEntity.setDescription(ctLiteracyShareEntity.getDescription());
            shareEntity.setTip(ctLiteracyShareEntity.getTip());
            shareEntity.setUrl(ctLiteracyShareEntity.getUrl());
            shareEntity.setIsNeedPreView(0);
            shareEntity.setShareType(1);
            viewModelProvider.share(activity, shareEntity,type,1);
        }
    }

    public void setVerticalVideo(boolean verticalVideo) {
        isVerticalVideo = verticalVideo;
    }

    /**
     * Lets the activity override the flag that gates icon restyling in updateAttentionView.
     */
    public void setmHeadAttentionVisible(boolean mHeadAttentionVisible) {
        this.mHeadAttentionVisible = mHeadAttentionVisible;
    }

    public boolean isHeadAttentionVisible() {
        return mHeadAttentionVisible;
    }

    /**
     * Removes any queued WeChat-style message and then sends a new one at once, so two calls in a
     * row do not switch the icon twice later.
     */
    public void resendShowBottomShareIconWX() {
        if(handler.hasMessages(MSG_SHOW_BOTTOM_SHARE_ICON_WX)){
            handler.removeMessages(MSG_SHOW_BOTTOM_SHARE_ICON_WX);
        }
        handler.sendEmptyMessage(MSG_SHOW_BOTTOM_SHARE_ICON_WX);

    }
    /**
     * Clears a queued WeChat-style message before sending the common-style one, so an earlier
     * WeChat request cannot override this change.
     */
    private void resendShowBottomShareIconCommonStyle(){
        if(handler.hasMessages(MSG_SHOW_BOTTOM_SHARE_ICON_WX)){
            handler.removeMessages(MSG_SHOW_BOTTOM_SHARE_ICON_WX);
        }
        handler.sendEmptyMessage(MSG_HIDE_BOTTOM_SHARE_ICON_WX);
    }

    /**
     * 更新评论区微信图标
     */
    public void updateBottomShareButton() {
        // Resets the comment-area share button to common style, with the enabled or disabled look
        // chosen from the current share entity.
        resendShowBottomShareIconCommonStyle();
    }
    /**
     * 课文点评详情分享
     */
    protected void handleClickShare(String itemID, CtLiteracyShareEntity ctLiteracyShareEntity) {
        // Returns with no sheet when the entity is null.
        if (ctLiteracyShareEntity == null) {
            return;
        }
        ShareEntity shareEntity = new ShareEntity();
        //传入精品互动课分享场景值
        shareEntity.setShareScene(31);
        shareEntity.setTitle(ctLiteracyShareEntity.getTitle());
        shareEntity.setDescription(ctLiteracyShareEntity.getDescription());
        shareEntity.setTip(ctLiteracyShareEntity.getTip());
        shareEntity.setUrl(ctLiteracyShareEntity.getUrl());
        shareEntity.setIsNeedPreView(0);
        shareEntity.setShareType(1);
        shareEntity.setIconUrl(ctLiteracyShareEntity.getImageUrl());//增加icon
        shareEntity.setExternalId(itemID);
        WeakReference<FragmentActivity> wrA = new WeakReference<>(activity);
        if (wrA.get() == null) {
            return;
        }
        // The opened fragment is kept so onActivityResult can forward the platform result to it.
        shareFragment = ShareFragment.openXesShare(wrA.get(), shareEntity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId(),
                shareListener);
        CtDetailLog ctDetailLog = CtDetailLog.getInstance(activity);
        shareFragment.setXesShareClickListener(new XesShareClickListener() {

            @Override
            public void onItemClick(int position, XesShareEntity listItem) {
                // Converts the sheet item type into the logged index: 4 becomes 3, 5 becomes 4, 3
                // becomes 5, and any other type is logged as is. For example, an item of type 5 is
                // logged as "4".
                int type = listItem.getType();
                int shareIndex = type;
                if (4 == type) {
                    shareIndex = 3;
                } else if (5 == type) {
                    shareIndex = 4;
                } else if (3 == type) {
                    shareIndex = 5;
                }
                ctDetailLog.click_12_03_018(shareIndex + "");
            }

            @Override
            public void onCancel() {
                // Closing the sheet is logged with index "6", which no item type maps to.
                ctDetailLog.click_12_03_018("6");
            }
        });
        shareFragment.setXesShareShow(new XesShareShow() {
            @Override
            public void onViewAttachedToWindow(View v) {
                CtDetailLog.getInstance(activity).show_07_01_008("1");
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
    }

    /**
     * 关注状态更新
     *
     * @param data
     */
    public void updateAttentionView(FollowInfo data) {

        // Only stat 1 with a non-empty creator list changes the cache. The first creator whose id
        // matches has its flag flipped (1 becomes 0, any other value becomes 1) and a FollowEvent
        // is posted. For example, 0 becomes 1 and FollowEvent(true, id) goes out.
        if (data.getStat() == 1
                && activity.getReturnData().getCreatorInfo() != null
                && activity.getReturnData().getCreatorInfo().getLists() != null
                && activity.getReturnData().getCreatorInfo().getLists().size() > 0) {
            List<CtLiteracyCreatorInfoEntity.ListsBean> lists = activity.getReturnData().getCreatorInfo().getLists();
            for (int i = 0; i < lists.size(); i++) {
                CtLiteracyCreatorInfoEntity.ListsBean tempData = lists.get(i);
                if (tempData.getCreatorId() == data.getSubObj().getCreatorId()) {
                    int isFollowed = tempData.getIsFollowed() == 1 ? 0 : 1;
                    tempData.setIsFollowed(isFollowed);
                    EventBus.getDefault().post(new FollowEvent(isFollowed == 1, String.valueOf(tempData.getCreatorId())));
                    break;
                }

            }
        }
        // The activity gets the follow result whatever stat is, even when no cached creator
        // matched.
        activity.setFollowStatue(data);
        //竖屏视频
        if (isVerticalVideo && (mHeadAttentionVisible)) {
            setHeadAttentionStateStyle(data.getExoFollowState(), data.getSubObj().getCreatorId());
        }
        //横屏视频
        if (!isVerticalVideo && (mHeadAttentionVisible)) {
            updateAttentionViewState(data.getExoFollowState(), data.getSubObj().getCreatorId());
        }
        // A followed result queues the avatar hide, so swiping to the next short video and back
        // does not show the follow button for this creator again.
        if (CtVideoUtils.isAttentation(data)) {
            handler.sendEmptyMessage( android.R.attr.theme);//竖视频 -> 关注-> 切换到下一条短视频 + 保留本条数据,不能显示老师的关注

        }
    }

    /**
     * 添加左上角关注讲师头像关注按钮
     */
    public void addHeadImageAttention() {
        // Only the first creator in the list is used. If it is already followed the avatar
        // container is hidden and no view is built.
        CtLiteracyCreatorInfoEntity creatorInfo = activity.getReturnData().getCreatorInfo();
        if (creatorInfo == null || creatorInfo.getLists() == null || creatorInfo.getLists().size() < 1) {
            return;
        }
        List<CtLiteracyCreatorInfoEntity.ListsBean> lists = creatorInfo.getLists();
        if (lists != null && lists.size() > 0) {
            CtLiteracyCreatorInfoEntity.ListsBean listsBean = lists.get(0);
            if (listsBean.getIsFollowed() == 0) {  //讲师信息是否关注
                CreatorIconView creatorIconView = new CreatorIconView();
                creatorIconView.setCreatorClick(new CreatorIconView.CreatorClick() {
                    @Override
                    public void clickAttention(CtLiteracyCreatorInfoEntity.ListsBean fillEntity) {
                        // The follow button sends a request only for an unfollowed creator.
                        if (fillEntity.getIsFollowed() == 0) {
                            clickTempVideoHeaderIconFollow(fillEntity);
                            boolean isFull = playerControlHelper.isVideoFull();
                            CtDetailLog.getInstance(activity).click_12_03_001(fillEntity.getCreatorId() + "", isFull ? "2" : "1",fillEntity.getCreatorId()+"");
                        }
                    }

                    @Override
                    public void jumpTo(CtLiteracyCreatorInfoEntity.ListsBean fillEntity) {
                        if (fillEntity != null) {
                            // Tapping the avatar also sends a follow request, without the
                            // isFollowed check that clickAttention has.
                            clickTempVideoHeaderIconFollow(fillEntity);
                            boolean isFull = playerControlHelper.isVideoFull();
                            CtDetailLog.getInstance(activity).click_12_03_001(fillEntity.getCreatorId() + "", isFull ? "2" : "1",fillEntity.getCreatorId()+"");
                        }
                    }
                });
                if (listsBean == null) return;
                View rightTopIcon = creatorIconView.init(activity, 0, listsBean);
                //延时1秒显示讲师信息
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //关闭详情，再显示头像
                        int visibility = isHasDetailHead?View.GONE:View.VISIBLE;
                        mBinding.flVerticalVideoAttention.setVisibility(visibility);
                    }
                },1000);
                // The container is cleared so it holds at most one avatar, because
                // setHeadAttentionStateStyle reads child 0.
                int childCount = mBinding.flVerticalVideoAttention.getChildCount();
                if (childCount > 0) {
                    mBinding.flVerticalVideoAttention.removeAllViews();
                }
                mBinding.flVerticalVideoAttention.addView(rightTopIcon);
                // Marked visible at once, before the delayed runnable shows the container, so
                // follow updates in that second already restyle it.
                mHeadAttentionVisible = true;
                // These values only feed the show log together with the current full-screen state.
                String isMoreTeacuser = CtVideoUtils.isMoreTeacher(lists);
                String cooperativeId = CtVideoUtils.getCooperativeId(lists);
                String isFull = playerControlHelper.isVideoFull() ? "2" : "1";
                String creatorId = listsBean.getCreatorId() + "";
                CtDetailLog.getInstance(activity).show_12_03_002(isFull, creatorId, cooperativeId, isMoreTeacuser);
            } else {
                mBinding.flVerticalVideoAttention.setVisibility(View.GONE);
            }
        } else {
            mBinding.flVerticalVideoAttention.setVisibility(View.GONE);
        }
        // Set on every call and replaces the earlier listener; it only logs removed children.
        mBinding.flVerticalVideoAttention.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
            }


            @Override
            public void onChildViewRemoved(View parent, View child) {
                logger.d("onChildViewRemoved:child="+child);
            }
        });
    }

    /**
     * 展示老师关注状态点击状态
     *
     * @param fillEntity
     */
    public void clickTempVideoHeaderIconFollow(CtLiteracyCreatorInfoEntity.ListsBean fillEntity) {
        // The loading style is drawn first and the request is sent after it. Type 1 with follow
        // channel "4" goes to the activity's view model.
        int creatorId = fillEntity.getCreatorId();
        setHeadAttentionStateStyle(2, creatorId);
        FollowInfoRequestObj followInfo = new FollowInfoRequestObj();
        followInfo.setCreatorId(creatorId);
        followInfo.setType(1);
        followInfo.setFollowChannel("4");
        activity.getmViewModel().setAttentionStatus(followInfo);
    }
    /**
     * 获取角标视图，如果有直接返回直接使用
     *
     * @return
     */
    public View getAttentionView() {
        //获得已经关注的老师
        CtLiteracyCreatorInfoEntity.ListsBean beanEntity = CtVideoUtils.getCurrentVideoUser(activity.getReturnData());
        if (rightBottomView == null) {
            fillView = new CreatorIconView();
            fillView.setCreatorClick(new CreatorIconView.CreatorClick() {
                @Override
                public void clickAttention(CtLiteracyCreatorInfoEntity.ListsBean fillEntity) {
                    if (fillEntity != null) {
                        if (fillEntity.getIsFollowed() == 0) {
                            clickTempVideoHeaderFollow(fillEntity);
                            CtDetailLog.getInstance(activity).click_07_01_018(String.valueOf(fillEntity.getCreatorId()), String.valueOf(fillEntity.getCreatorId()));
                        }
                    }
                }

                @Override
                public void jumpTo(CtLiteracyCreatorInfoEntity.ListsBean fillEntity) {
                    if (fillEntity != null) {
                        if (fillEntity.getIsFollowed() == 0) {
                            clickTempVideoHeaderFollow(fillEntity);
                            CtDetailLog.getInstance(activity).click_07_01_018(String.valueOf(fillEntity.getCreatorId()), String.valueOf(fillEntity.getCreatorId()));
                        }
                    }
                }
            });
            rightBottomView = fillView.init(activity, 0, beanEntity);
        } else {
            if (fillView != null) {
                fillView.setFillEntity(beanEntity);
            }
        }
        ImageView imageView = (ImageView) rightBottomView.findViewById(R.id.iv_icon_attention);
        //根据创作者关注状态展示图标
        if (CtVideoUtils.isFollowed(activity.getReturnData())) {
            imageView.setImageResource(R.drawable.icon_creator_attention_true);
        } else {
            imageView.setImageResource(R.drawable.icon_creator_attention_false);
        }
        imageView.setAlpha(1.0f);
        return rightBottomView;
    }



    /**
     * 关注后接口更新后处理状态展示
     *
     */
    public void clickTempVideoHeaderFollow(CtLiteracyCreatorInfoEntity.ListsBean fillEntity) {
        // Same request as clickTempVideoHeaderIconFollow, but sent before the badge switches to
        // loading, and it styles the badge instead of the avatar.
        int creatorId = fillEntity.getCreatorId();
        FollowInfoRequestObj followInfo = new FollowInfoRequestObj();
        followInfo.setCreatorId(creatorId);
        followInfo.setType(1);
        followInfo.setFollowChannel("4");
        activity.getmViewModel().setAttentionStatus(followInfo);
        updateAttentionViewState(2, creatorId);
    }
    /**
     * 给关注讲师视图设置状态样式
     *
     * @param statue
     */
    public void setHeadAttentionStateStyle(final int statue, final int creatorId) {
        // Returns early when the container is empty, the list is empty, or creatorId is not the
        // first creator's id. getCreatorInfo is used without a null check, so it must not be null
        // here.
        if (mBinding.flVerticalVideoAttention.getChildCount() < 1) return;
        CtLiteracyCreatorInfoEntity creatorInfo = activity.getReturnData().getCreatorInfo();
        if (creatorInfo.getLists() == null || creatorInfo.getLists().size() < 1) return;
        //creatorId,无cooperativeCreatorList，直接判断info的第一个，有则按找查询返回
        if (creatorId != creatorInfo.getLists().get(0).getCreatorId()) return;

        if (mRotationAnimator != null) {
            mRotationAnimator.cancel();
        }
        // Relies on the CreatorIconView layout: child 0 of the container is a RelativeLayout whose
        // child 1 is the follow icon.
        RelativeLayout rellTempRoot = (RelativeLayout) mBinding.flVerticalVideoAttention.getChildAt(0);
        final ImageView tmpImage = (ImageView) rellTempRoot.getChildAt(1);
        tmpImage.setVisibility(View.VISIBLE);

        if (statue == 1) {//成功
            // On success the auto-hide timer is cancelled, the check icon fades from 1.0 to 0.1
            // over 500 ms, and the hide message follows. That message still hides the avatar only
            // when matchHideAttention holds.
            startHeadAttentionFadeOut(false);
            tmpImage.setImageResource(R.drawable.icon_creator_attention_true);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(tmpImage, "alpha", 1.0f, 0.1f);
            alpha.setDuration(500);
            alpha.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    //通知回调隐藏关注视图
                    handler.sendEmptyMessage(MSG_HIDE_ATTENTION);
                }
            });
            alpha.start();
        } else if (statue == 0) {//取消关注
            // After an unfollow the icon stays and the 5-second auto-hide is armed again.
            startHeadAttentionFadeOut(true);
            tmpImage.setImageResource(R.drawable.icon_creator_attention_false);
        } else if (statue == 3) {//重置
            startHeadAttentionFadeOut(true);
            //此处处理多个创作人 点了一个老师，没关注取消，会看到第一个老师关注按钮显示取消，第二互动老师必须已经是关注状态
            if (creatorInfo.getLists().get(0).getIsFollowed() == 0) {
                tmpImage.setImageResource(R.drawable.icon_creator_attention_false);
            } else {
                tmpImage.setVisibility(View.GONE);
            }
        } else if (statue == 2) {//进行中
            startHeadAttentionFadeOut(false);
            tmpImage.setImageResource(R.drawable.icon_creator_attention_loading);
            // A repeat count of 2 at 2000 ms gives three turns, about 6 seconds, before the reset
            // state runs.
            mRotationAnimator = ObjectAnimator.ofFloat(tmpImage, "rotation", 0f, 360.0f);
            mRotationAnimator.setDuration(2000);
            mRotationAnimator.setRepeatCount(2);
            mRotationAnimator.start();
            mRotationAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                // Android's Animator.cancel calls onAnimationEnd after onAnimationCancel, so the
                // reset path also runs when a later state change cancels this spin.
                @Override
                public void onAnimationEnd(Animator animation) {
                    //加载结束后重置状态
                    setHeadAttentionStateStyle(3, creatorId);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // On cancel the icon rotates back to 0 degrees over 60 ms so it is not left
                    // tilted.
                    tmpImage.animate().rotation(0f).setDuration(60).start();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
    }
    /**
     * 更新角标创作者显示状态
     *
     * @param statue
     */
    private void updateAttentionViewState(final int statue, final int creatorId) {
        // Returns unless the player currently shows its right-bottom follow badge. The same list,
        // id and current-user checks as for the avatar follow.
        if (!mBinding.vvTopWindowVideoViewPlayer.isRightBottomFollowShow()) {
            return;
        }
        CtLiteracyCreatorInfoEntity creatorInfo = activity.getReturnData().getCreatorInfo();
        List<CtLiteracyCreatorInfoEntity.ListsBean> listsBeanList = creatorInfo.getLists();
        if (XesEmptyUtils.isEmpty(listsBeanList)) {//列表被接口返回为空
            return;
        }
        //creatorId, 没有cooperativeCreatorList，直接判断info的第一个，有则按找查询返回
        if (creatorId != listsBeanList.get(0).getCreatorId()) {//请求的id和数据的id 不一致
            return;
        }
        CtLiteracyCreatorInfoEntity.ListsBean beanEntity = CtVideoUtils.getCurrentVideoUser(activity.getReturnData());
        if (beanEntity == null) return;

        if (mRotationAnimator != null) {
            mRotationAnimator.cancel();
        }
        // The badge view is reused, and its icon is reset to the cached follow look and full alpha
        // before the new state is drawn.
        View view = getAttentionView();
        final ImageView tmpImage = (ImageView) view.findViewById(R.id.iv_icon_attention);
        tmpImage.setVisibility(View.VISIBLE);

        if (statue == 1) {//成功 正中 视频->老师状态
            // On success any queued badge removal is cancelled and the icon fades to 0.1 over 1500
            // ms. Removal is then queued 600 ms later.
            startVerHeadAttentionFadeOut(false,0);
            tmpImage.setImageResource(R.drawable.icon_creator_attention_true);
            tmpImage.animate()
                    .alpha(0.1f)
                    .setDuration(1500)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            //视频详情->自动隐藏，再自动显示讲师信息
                            startVerHeadAttentionFadeOut(true,600);
                        }
                    }).start();
        } else if (statue == 0) {//取消关注 正中 老师->视频状态
            //关注态，5秒后充值原来的态势
            startVerHeadAttentionFadeOut(true,5000);
            tmpImage.setImageResource(R.drawable.icon_creator_attention_false);
        } else if (statue == 3) {//重置 正中 视频->视频状态
            startVerHeadAttentionFadeOut(false,0);
            //此处处理多个创作人 点了一个老师，没关注取消，会看到第一个老师关注按钮显示取消，第二互动老师必须已经是关注状态
            if (creatorInfo.getLists().get(0).getIsFollowed() == 0) {
                // Same reset rule as the avatar: the follow icon only while the first creator is
                // unfollowed.
                tmpImage.setImageResource(R.drawable.icon_creator_attention_false);
            } else {
                tmpImage.setVisibility(View.GONE);
            }
        } else if (statue == 2) {//loading,右上角老师状态->加载
            startVerHeadAttentionFadeOut(false,0);
            tmpImage.setImageResource(R.drawable.icon_creator_attention_loading);
            // Three turns of 2000 ms each, about 6 seconds, then reset state 3 for the same
            // creator. Cancel also runs that reset, through onAnimationEnd.
            mRotationAnimator = ObjectAnimator.ofFloat(tmpImage, View.ROTATION, 0f, 360.0f);
            mRotationAnimator.setDuration(2000);
            mRotationAnimator.setRepeatCount(2);
            mRotationAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    updateAttentionViewState(3, creatorId);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    tmpImage.animate().rotation(0f).setDuration(60).start();
                }
            });
            mRotationAnimator.start();
        }
    }
    /**
     * 开始角标延迟自动隐藏老师信息
     */
    private void startVerHeadAttentionFadeOut(Boolean isStart, int delay) {
        if (handler != null) {
            // Any queued removal is cleared first, so each call restarts the timer, and false only
            // cancels it.
            handler.removeMessages(MSG_HIDE_VER_ATTENTION);
            if (isStart) {
                handler.sendEmptyMessageDelayed(MSG_HIDE_VER_ATTENTION, delay);
            }
        }
    }

    /**
     * 开启关闭自动隐藏 默认5秒
     *
     * @param isStart
     */
    public void startHeadAttentionFadeOut(boolean isStart) {
        // Uses the 5000 ms default delay.
        this.startHeadAttentionFadeOut(isStart,5000);
    }
    /**
     * 开始左上头像延迟自动隐藏
     */
    private void startHeadAttentionFadeOut(Boolean isStart, int delay) {
        if (handler != null) {
            // Same restart rule as the badge timer, applied to MSG_HIDE_ATTENTION.
            handler.removeMessages(MSG_HIDE_ATTENTION);
            if (isStart) {
                handler.sendEmptyMessageDelayed(MSG_HIDE_ATTENTION, delay);
            }
        }
    }
    /**
     * 竖视频中设置详情需要隐藏左上角关注按钮 网络加载时取消自动消失
     */
    public void hideVideoAttentionBtn(boolean isHide) {
        // The flag is also read by the delayed runnable in addHeadImageAttention. true hides the
        // avatar now; false shows it again, but only if the creator is still unfollowed.
        isHasDetailHead = isHide;
        if (handler != null) {
            handler.sendEmptyMessage(isHide?MSG_TEACHERINFO_SHOW_TO_HIDE_VIDEO_ATTENTION:MSG_VIDEO_ATTENTION_HIDE_TO_SHOW_TEACHERINFO);
        }
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards one platform result and then drops the fragment, so later results go nowhere
        // until another share sheet is opened.
        if (shareFragment != null) {
            shareFragment.onActivityResult(requestCode, resultCode, data);
            shareFragment = null;
        }
    }

    public void observe() {
        CtVideoClassDetailViewModel viewModel = CtVideoClassDetailViewModel.getInstance(activity);
        // Both observers follow the activity lifecycle, and calling init twice registers them
        // twice. Full screen hides the comment detail and queues the avatar hide 5 seconds later.
        viewModel.isVerticalVideoFullScreen.observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean
            ) {
                if (aBoolean != null && aBoolean) {
                    mBinding.rlVideoCommentDetail.setVisibility(View.GONE);
                    handler.sendEmptyMessageDelayed(MSG_HIDE_ATTENTION, 5000);
                }
            }
        });
        viewModel.isScrollToHorizeVideo.observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean != null && aBoolean) {
                    // Scrolling to a horizontal video queues the hide at once, still subject to
                    // matchHideAttention.
                    handler.sendEmptyMessage(MSG_HIDE_ATTENTION);
                }
            }
        });
    }


    public void onDestroy() {
        // cancel comes before removeAllListeners, so the rotation's cancel and end callbacks still
        // run once during teardown.
        if (mRotationAnimator != null) {
            mRotationAnimator.cancel();
            mRotationAnimator.removeAllListeners();
            mRotationAnimator = null;
        }
        cancelBottomShareBottomAnimator();
        if (handler != null) {
            // A null token clears every queued message and posted runnable, including the
            // one-second avatar reveal.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
