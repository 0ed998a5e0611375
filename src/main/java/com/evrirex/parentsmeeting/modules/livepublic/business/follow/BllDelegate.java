/*
 * Builds a creator card with a follow button over a live or playback video, and keeps that card,
 * an optional detail popup and the cached creator data in step. A host calls onCreate, which has
 * the subclass run requestCreatorInfo; the reply arrives through onCreatorInfoInit and fills the
 * card. onVideoSizeChange creates the card once and moves it to the right parent for the current
 * orientation. Follow taps call requestFollow, and the reply reaches onFollowStateInit, which
 * flips the cached followed flag, moves the fan count and updates both the card and the popup. The
 * isLight flag selects colors, button states and the landscape container, and the event bus
 * registration made in the constructor is undone only by onDestroy.
 */
package com.evrirex.parentsmeeting.modules.livepublic.business.follow;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.module.videoplayer.media.MediaController2;
import com.evrirex.parentsmeeting.modules.livepublic.R;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livepublic.entity.CreatorInfoEntity;
import com.evrirex.parentsmeeting.modules.livepublic.entity.FollowInfoLight;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livepublic.miracast.LetouLivePlaybackMediaController;
import com.evrirex.parentsmeeting.modules.livevideo.utils.LivePublicBuryLog;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livepublic.widget.CreatorPopupWindow;
import com.evrirex.parentsmeeting.modules.livepublic.widget.CreatorView;
import com.evrirex.parentsmeeting.modules.livepublic.widget.FollowButton;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BllDelegate {

    /**
     * Follow request type codes that the subclasses pass to setFollow: 1 asks to follow and 2 asks
     * to cancel.
     */
    public static final int TYPE_FOLLOW = 1;
    public static final int TYPE_FOLLOW_CANCEL = 2;

    public Context mContext;
    /**
     * Held weakly so the delegate does not keep the activity alive; it is set only when the
     * context is an Activity, and it supplies the popup's anchor.
     */
    private WeakReference<Activity> mActivityRef;
    /**
     * Set on each video size change; until the first one, getLiveViewAction and findViewById
     * throw.
     */
    private LiveViewAction mLiveViewAction;
    private IFollowAction mViewAction;
    private LiveGetInfo mLiveGetInfo;
    public String sourceId;

    /**
     * Landscape scaffold, inflated once and reused; in non-light mode the card sits inside its
     * chat area.
     */
    private ViewGroup mScaffoldLayout;
    private CreatorView mCreatorView;
    private CreatorPopupWindow mCreatorPopup;
    /**
     * Cached creator data. Its followed flag and fan count are what the tap handlers and
     * onFollowStateInit read and rewrite.
     */
    private CreatorInfoEntity.DataBean mCreatorInfo;
    /**
     * Read by newCreatorView when the card is first built, so it must be set before the first size
     * change to take effect on colors.
     */
    private boolean isLight;

    public BllDelegate(Context context, IFollowAction action, String sourceId) {
        mContext = context;
        this.mViewAction = action;
        this.sourceId = sourceId;
        if (context instanceof Activity) {
            mActivityRef = new WeakReference<>((Activity) context);
        }
        // Lets onControllerResult receive ControllerEvent on the main thread; it stays registered
        // until onDestroy.
        EventBusUtil.register(this);
    }

    /**
     * Clears this context's LiveVideoPoint state, dismisses any popup, drops the event bus
     * registration and removes the playback controller entry kept for this context.
     */
    public void onDestroy() {
        LiveVideoPoint.getInstance().clear(mContext);
        if (mCreatorPopup != null) {
            mCreatorPopup.dismiss();
        }
        EventBusUtil.unregister(this);
        ProxUtil.getProxUtil().remove(mContext, LetouLivePlaybackMediaController.class);
    }

    /**
     * Stores the info so getCreatorId can read it, then starts the subclass fetch; the result
     * comes back through onCreatorInfoInit.
     */
    public void onCreate(LiveGetInfo getInfo) {
        this.mLiveGetInfo = getInfo;
        requestCreatorInfo(mViewAction);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onControllerResult(ControllerEvent event) {
        MediaController2 controller = event.getController();
        if (controller != null) {
            controller.addOnVisibleChangeListener(new MediaController2.onVisibleChanedListener() {
                @Override
                public void onShow() {
                    if (!isLight) {
                        return;
                    }
                    mCreatorView.setVisibility(View.GONE);
                }

                @Override
                public void onHide() {
                    if (!isLight) {
                        return;
                    }
                    if (mCreatorInfo == null) {
                        mCreatorView.setVisibility(View.GONE);
                        return;
                    }
                    mCreatorView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * The card is created once and reused. Each call first detaches it from every parent it may
     * have, the portrait content area, the follow level or the scaffold chat area, so re-adding it
     * does not fail with a view that already has a parent.
     */
    public void onVideoSizeChange(LiveVideoPoint liveVideoPoint, LiveViewAction viewAction) {
        this.mLiveViewAction = viewAction;
        // Any open popup is dismissed on every size or orientation change.
        if (mCreatorPopup != null) {
            mCreatorPopup.dismiss();
        }
        if (mCreatorView == null) {
            mCreatorView = newCreatorView();
            // Creator info may arrive before the card exists; applying it here keeps the new card
            // from staying blank.
            if (mCreatorInfo != null) {
                applyCreatorInfo();
            }
        }
        RelativeLayout rlContentArea = (RelativeLayout) findViewById(R.id.rl_livepublic_course_video_contentview);
        LiveViewAction liveViewAction = getLiveViewAction();
        if (mScaffoldLayout == null) {
            mScaffoldLayout = (ViewGroup) liveViewAction.inflateView(R.layout.livepublic_video_position);
        }
        if (rlContentArea != null) {
            rlContentArea.removeView(mCreatorView);
        }
        clearFollowViewLand(liveViewAction);
        if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            configLandCreatorView(mCreatorView);
            addFollowViewLand(mCreatorView, liveViewAction);
        } else {
            if (rlContentArea != null) {
                configPortCreatorView(mCreatorView);
                mCreatorView.setLayoutParams(newPortLayoutParams(liveVideoPoint));
                // Inserted before the last existing child, but never below index 1; with 4
                // children the card goes at index 3.
                rlContentArea.addView(mCreatorView, Math.max(rlContentArea.getChildCount() - 1, 1));
            }
        }
    }

    private CreatorView newCreatorView() {
        CreatorView creatorView = new CreatorView(mContext);
        // White text in light mode, dark text otherwise.
        creatorView.setTextColor(isLight ? R.color.COLOR_FFFFFF : R.color.COLOR_212831);
        // Starts hidden when no positive creator id is known; applyCreatorInfo shows it once data
        // arrives.
        creatorView.setVisibility(getCreatorId() > 0 ? View.VISIBLE : View.GONE);
        int dp12 = SizeUtils.Dp2Px(mContext, 12);
        int dp8 = SizeUtils.Dp2Px(mContext, 8);
        creatorView.setPadding(dp8, dp12, dp8, dp12);
        FollowButton followButton = creatorView.getFollowButton();
        followButton.setFollowedBackgroundResource(R.drawable.lightlive_shape_follow_float_bg);
        // Transparent background in light mode, a fixed light color otherwise.
        creatorView.setBackgroundColor(Color.parseColor(isLight ? "#00000000" : "#F3F3F4"));
        return creatorView;
    }

    /**
     * Light mode puts the card straight on the follow level, 180dp wide at the top end. Other
     * modes add it full width to the scaffold's chat area and add the whole scaffold to fill the
     * view.
     */
    private void addFollowViewLand(View followView, LiveViewAction liveViewAction) {
        if (isLight) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = SizeUtils.Dp2Px(mContext, 6);
            layoutParams.width = SizeUtils.Dp2Px(mContext, 180);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.rightMargin = SizeUtils.Dp2Px(mContext, 8);
            followView.setLayoutParams(layoutParams);
            liveViewAction.addView(LiveVideoLevel.LEVEL_FOLLOW, followView);
        } else {
            FrameLayout chatArea = (FrameLayout) mScaffoldLayout.findViewById(R.id.live_public_chat_area);
            chatArea.addView(followView, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            liveViewAction.addView(mScaffoldLayout, layoutParams);
        }
    }

    /**
     * Mirrors addFollowViewLand for the current mode. It expects mScaffoldLayout to be inflated
     * already, which onVideoSizeChange does before calling it.
     */
    private void clearFollowViewLand(LiveViewAction liveViewAction) {
        if (isLight) {
            liveViewAction.removeView(mCreatorView);
        } else {
            liveViewAction.removeView(mScaffoldLayout);
            FrameLayout chatArea = (FrameLayout) mScaffoldLayout.findViewById(R.id.live_public_chat_area);
            chatArea.removeView(mCreatorView);
        }
    }

    /**
     * Portrait card: 160dp wide, pinned to the top end with a 16dp top margin and an 8dp end
     * margin.
     */
    private RelativeLayout.LayoutParams newPortLayoutParams(LiveVideoPoint liveVideoPoint) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        layoutParams.topMargin = SizeUtils.Dp2Px(mContext, 16);
        layoutParams.rightMargin = SizeUtils.Dp2Px(mContext, 8);
        layoutParams.width = SizeUtils.Dp2Px(mContext, 160);
        return layoutParams;
    }

    /**
     * Caches the data part and renders it; a null data part hides the card.
     */
    public void onCreatorInfoInit(CreatorInfoEntity creatorInfo) {
        mCreatorInfo = creatorInfo.getData();
        applyCreatorInfo();
    }

    /**
     * With no card yet, the data stays cached and onVideoSizeChange applies it later. A followed
     * creator gets the success state in light mode and the followed state otherwise.
     */
    private void applyCreatorInfo() {
        if (mCreatorInfo == null) {
            if (mCreatorView != null) {
                mCreatorView.setVisibility(View.GONE);
            }
            return;
        }
        if (mCreatorView != null) {
            mCreatorView.setVisibility(View.VISIBLE);
            if (isLight) {
                if (mCreatorInfo.isIsFollowed()) {
                    mCreatorView.getFollowButton().setSuccessState();
                } else {
                    mCreatorView.getFollowButton().resetFollowState();
                }
            } else {
                if (mCreatorInfo.isIsFollowed()) {
                    mCreatorView.getFollowButton().setFollowedState();
                } else {
                    mCreatorView.getFollowButton().resetFollowState();
                }
            }
            loadImage(mCreatorInfo.getCreatorAvatar(), mCreatorView.getHeaderImageView());
            mCreatorView.setName(mCreatorInfo.getCreatorName());
            mCreatorView.setFansNum(mCreatorInfo.getFansNum());
            mCreatorView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    showCreatorPopupWindow();
                    LivePublicBuryLog.getDefault(mContext).click_08_11_002(sourceId);
                    LivePublicBuryLog.getDefault(mContext).show_08_10_006(mCreatorInfo.getCreatorId(), sourceId);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            mCreatorView.setOnFollowClickListener(new FollowButton.OnFollowClickListener() {
                @Override
                public void onClick(FollowButton view) {
                    // Logged-out users are sent to login instead. The cached flag is not flipped
                    // here, only when onFollowStateInit sees a successful reply.
                    if (AppBll.getAppBillInstance().isAlreadyLogin()) {
                        boolean isFollowed = mCreatorInfo.isIsFollowed();
                        // Asks for the opposite of the cached state: a followed creator gets a
                        // cancel request (type 2) and an unfollowed one a follow request (type 1).
                        requestFollow(!isFollowed, mViewAction);
                        LivePublicBuryLog.getDefault(mContext).click_08_11_001(mCreatorInfo.getCreatorId() + "", sourceId);
                    } else {
                        LoginEnter.openLogin(mContext, false, new Bundle());
                    }
                }
            });
            LivePublicBuryLog.getDefault(mContext).show_08_10_007(mCreatorInfo.getCreatorId(), sourceId);
        }
    }

    /**
     * Handles the reply to requestFollow. A null reply, or a stat other than 1, resets the buttons
     * and shows a toast, using the server message when it is non-empty. On success the flag flips
     * and the count moves by one: "12" becomes "13" after a follow, and "0" stays "0" after an
     * unfollow.
     */
    public void onFollowStateInit(FollowInfoLight result) {
        if (result == null) {
            resetFollowState();
            XESToastUtils.showToast("关注失败，请重试");
            return;
        }
        if (result.getStat() != 1) {
            resetFollowState();
            XESToastUtils.showToast(result.getMsg().isEmpty() ? "出了点错误，请稍后再试" : result.getMsg());
            return;
        }
        boolean isFollowed = mCreatorInfo.isIsFollowed();
        if (isFollowed) {
            resetFollowState();
            mCreatorInfo.setFansNum(parseFansNum(mCreatorInfo.getFansNum(), false));
        } else {
            setFollowSuccess();
            mCreatorInfo.setFansNum(parseFansNum(mCreatorInfo.getFansNum(), true));
        }
        mCreatorInfo.setIsFollowed(!isFollowed);
        setFansNum();
    }

    /**
     * The popup is built and filled only once and then reshown. Later fan counts and button states
     * reach it through setFansNum, resetFollowState and setFollowSuccess.
     */
    private void showCreatorPopupWindow() {
        if (mCreatorInfo == null) {
            return;
        }
        if (mCreatorPopup == null) {
            mCreatorPopup = new CreatorPopupWindow(mContext);
            loadImage(mCreatorInfo.getCreatorAvatar(), mCreatorPopup.getAvatarImageView());
            mCreatorPopup.setName(mCreatorInfo.getCreatorName());
            mCreatorPopup.setIntroduce(mCreatorInfo.getCreatorIntroduction());
            mCreatorPopup.setFansNum(mCreatorInfo.getFansNum());
            mCreatorPopup.setOutsideTouchable(true);
            FollowButton followButton = mCreatorPopup.getFollowButton();
            followButton.setFollowedTextColor(R.color.COLOR_63878E9A);
            if (mCreatorInfo.isIsFollowed()) {
                followButton.setFollowedState();
            }
            followButton.setFollowedBackgroundResource(R.drawable.lightlive_shape_follow_float_bg);
            mCreatorPopup.setOnFollowClickListener(new FollowButton.OnFollowClickListener() {
                @Override
                public void onClick(FollowButton view) {
                    if (AppBll.getAppBillInstance().isAlreadyLogin()) {
                        boolean isFollowed = mCreatorInfo.isIsFollowed();
                        requestFollow(!isFollowed, mViewAction);
                        // The popup's own follow tap puts both the popup button and the card into
                        // loading until the reply arrives.
                        view.setLoadingState();
                        mCreatorView.setLoadingState();
                        LivePublicBuryLog.getDefault(mContext).click_08_12_001(mCreatorInfo.getCreatorId() + "", isFollowed ? "2" : "1", sourceId);
                    } else {
                        LoginEnter.openLogin(mContext, false, new Bundle());
                    }
                }
            });
        }
        // Centered on the activity's decor view.
        mCreatorPopup.showAtLocation(getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Returns the card and popup buttons to the unfollowed look; used both for failures and after
     * a successful unfollow.
     */
    private void resetFollowState() {
        if (mCreatorView != null) {
            mCreatorView.resetFollowState();
        }
        if (mCreatorPopup != null) {
            mCreatorPopup.getFollowButton().resetFollowState();
        }
    }

    /**
     * Light mode gives the card its success state, while the popup always uses the followed state.
     */
    private void setFollowSuccess() {
        if (mCreatorView != null) {
            if (isLight) {
                mCreatorView.setSuccessState();
            } else {
                mCreatorView.setFollowedState();
            }
        }
        if (mCreatorPopup != null) {
            mCreatorPopup.getFollowButton().setFollowedState();
        }
    }

    private void setFansNum() {
        if (mCreatorInfo == null) {
            return;
        }
        if (mCreatorView != null) {
            mCreatorView.setFansNum(mCreatorInfo.getFansNum());
        }
        if (mCreatorPopup != null) {
            mCreatorPopup.setFansNum(mCreatorInfo.getFansNum());
        }
    }

    /**
     * Circular avatar that uses the default teacher drawable both while loading and on error.
     */
    private void loadImage(String url, ImageView imageView) {
        ImageLoader.with(mContext)
                .load(url)
                .asCircle()
                .placeHolder(R.drawable.lightlive_icon_teacher_default)
                .error(R.drawable.lightlive_icon_teacher_default)
                .into(imageView);
    }

    /**
     * Subclass hook run just before the card is placed in landscape; empty by default.
     */
    protected void configLandCreatorView(CreatorView creatorView) {

    }

    /**
     * Subclass hook run just before the card is placed in portrait; empty by default.
     */
    protected void configPortCreatorView(CreatorView creatorView) {

    }

    /**
     * Returns 0 until onCreate supplies info, which also keeps a freshly built card hidden.
     */
    protected int getCreatorId() {
        return mLiveGetInfo == null ? 0 : mLiveGetInfo.getCreatorId();
    }

    /**
     * Subclasses start the fetch; the reply is expected back through onCreatorInfoInit.
     */
    abstract void requestCreatorInfo(IFollowAction viewAction);

    /**
     * isFollowed is the wanted new state: true asks to follow and false asks to cancel.
     */
    abstract void requestFollow(boolean isFollowed, IFollowAction viewAction);

    private int getOrientation() {
        return mContext.getResources().getConfiguration().orientation;
    }

    private <T extends View> T findViewById(@IdRes int id) {
        return getLiveViewAction().findViewById(id);
    }

    private LiveViewAction getLiveViewAction() {
        if (mLiveViewAction == null) {
            // The field is set only in onVideoSizeChange, so any view lookup before the first size
            // change ends here.
            throw new NullPointerException("Please invoke onCreate method.");
        }
        return mLiveViewAction;
    }

    /**
     * Needs an Activity context that is still alive, because the weak reference is read directly.
     */
    private View getDecorView() {
        return mActivityRef.get().getWindow().getDecorView();
    }

    /**
     * Read when the card is built and on every follow state update; set it before the first
     * onVideoSizeChange.
     */
    protected void setIsLight(boolean isLight) {
        this.isLight = isLight;
    }

    /**
     * Text that does not parse is returned unchanged. A decrement never goes below zero: "1" and
     * "0" both give "0".
     */
    private String parseFansNum(String fansNum, boolean isAdd) {
        int result = safeParseInt(fansNum);
        if (result == -1) {
            return fansNum;
        }
        if (isAdd) {
            int fansNumI = result;
            fansNumI++;
            return String.valueOf(fansNumI);
        } else {
            int fansNumI = result;
            fansNumI--;
            return String.valueOf(Math.max(0, fansNumI));
        }
    }

    /**
     * Returns -1 for null or unparseable text, so a real "-1" count also counts as unparseable and
     * is left as it is.
     */
    private int safeParseInt(String text) {
        int result = -1;
        try {
            result = Integer.parseInt(text);
        } catch (Exception e) {
        }
        return result;
    }
}
