/*
 * Builds and drives the status cover laid over a video player: a loading spinner, an error panel
 * with a retry or continue button, a lock hint, a timed bottom tip and a slot at the bottom right
 * for one follow view. The player calls the IPlayerCoverView callbacks (open start, buffering,
 * open success or failure, network change, controller show or hide, configuration change). Most of
 * them either clear every overlay through setAllViewGone and then show their own, or toggle only
 * the groups they own. Shared fields link the callbacks: the flow flag swaps the status button for
 * a separate back panel, the isLand and controllerShow flags pick tip margins, and the animation
 * field tracks the running spinner. The constructor must inflate the views before any callback
 * runs; onDestroy drops pending hide timers and, through a static counter, recycles a background
 * bitmap held by a static field shared by every instance.
 */
package com.evrirex.parentsmeeting.module.play.ui.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.evrirex.common.pad.PadAdaptionPage;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.play.entity.NetConstant;
import com.evrirex.parentsmeeting.module.player.R;
import com.evrirex.parentsmeeting.module.videoplayer.config.AvformatOpenInputError;
import com.evrirex.parentsmeeting.module.videoplayer.ps.MediaErrorInfo;

/**
 * 视频基本状态的展示页面
 */

public class PlayerCoverStatusPager implements IPlayerCoverView, CtLiteracyClassDetailLifecycleObserver {
    public static final String TAG = "PlayerCoverStatusPager";
    private Context mContext;
    View mView;
    private ImageView ivPlaying;
    private TextView tvPlayingDescription;
    private TextView tvErrorDescription;
    private TextView tvErrorStatus;
    private TextView tvReplay;
    private BasePlayVideoView basePlayVideoView;
    private Group playerConstraints;
    private ErrorGroup errorConstraints;
    private ImageView ivBackground;
    private Group replayGroup;
    private TextView tvBottomTips;
    private FrameLayout fl_ct_mediacontroller_tips;
    private int[] bottomLand;
    /**
     * Bottom margins in pixels for the tip views: index 0 applies while the controller is hidden,
     * index 1 while it is shown; bottomPort holds 16dp and 44dp, bottomLand 28dp and 74dp.
     */
    private int[] bottomPort;
    /**
     * Landscape flag used for margins and for the back arrow; on a supported pad it holds the pad
     * full-screen state instead of the orientation.
     */
    private boolean isLand;
    /**
     * Extra left inset added to the bottom tip only in landscape, set by setLeftMargin and
     * onConfigurationChanged.
     */
    private int gap;
    private Logger logger = LoggerFactory.getLogger(TAG);
    private TextView lockTips;
    private RelativeLayout rlFlowErrBack;
    private TextView tvFlowErrDesc;
    /**
     * When true, the error panel shows rlFlowErrBack instead of the status button; setFlow and the
     * pre-layout hook both read it.
     */
    private boolean flow;
    /**
     * Static, so one bitmap is held for all instances; onDestroy recycles it only when count is
     * zero.
     */
    private static Bitmap bitBackground;
    private static int count;
    private int errorVisibility = View.GONE;
    /**
     * Created lazily and then reused, so removeCallbacks always matches the same Runnable object
     * that was posted.
     */
    private Runnable lockRun, tipsRunnable;
    /**
     * Non-null only while the spinner rotates; callers test it for null before starting a new one,
     * and every cancel path resets it to null.
     */
    private Animation animation;
    /**
     * Becomes true after the first buffering start, letting uiOpenStart restart the spinner on
     * later loads.
     */
    private boolean startLoad = false;
    private ImageView ivBack;
    private boolean showBack;
    /**
     * Tracks the controller bar; setTips uses it to lift a new tip, and the show animation stops
     * moving the follow view once it turns false.
     */
    private boolean controllerShow = false;
    /**
     * Guards the count decrement in onDestroy, so an instance only lowers the shared counter when
     * this flag is true.
     */
    private boolean setBack = false;

    /**
     * The context is later cast to Activity and, on pads, to PadAdaptionPage, so it must be both
     * where pad support applies.
     */
    public PlayerCoverStatusPager(Context context, BasePlayVideoView basePlayVideoView) {
        mContext = context;
        this.basePlayVideoView = basePlayVideoView;
        logger.setLogMethod(false);
        logger.d(TAG);
        // If inflation throws, the exception is only printed and any view fields not yet assigned
        // stay null.
        try {
            inflateView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void inflateView() {

        // On a supported pad, full-screen state replaces orientation, and the context must also be
        // a PadAdaptionPage.
        boolean isLand = mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The local flag picks the layout resource only; the field is recomputed the same way at
        // the end of this method.
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad((Activity) mContext)) {
            isLand = ((PadAdaptionPage) mContext).isPadFullScreen();
        }
        int resId = R.layout.ct_mediacontroller_player_viewstub;

        if (isLand) {
            resId = R.layout.ct_mediacontroller_player_viewstub_land;
        }
        mView = View.inflate(mContext, resId, null);
        this.ivPlaying = mView.findViewById(R.id.iv_ct_mediacontroller_player_playing);
        this.tvPlayingDescription = mView.findViewById(R.id.tv_ct_mediacontroller_player_playing_description);
        this.tvErrorDescription = mView.findViewById(R.id.tv_ct_mediacontroller_player_error_description);
        this.tvErrorStatus = mView.findViewById(R.id.tv_ct_mediacontroller_player_error_status);
        playerConstraints = mView.findViewById(R.id.constraints_ct_mediacontroller_player_playing);
        errorConstraints = mView.findViewById(R.id.constraints_ct_mediacontroller_player_error);
        ivBackground = mView.findViewById(R.id.iv_ct_mediacontroller_player_background);
        replayGroup = mView.findViewById(R.id.group_ct_mediacontroller_player_replay);
        tvBottomTips = mView.findViewById(R.id.tv_ct_mediacontroller_tips);
        fl_ct_mediacontroller_tips = mView.findViewById(R.id.fl_ct_mediacontroller_tips);
        lockTips = mView.findViewById(R.id.tv_ct_mediacontroller_player_lock_description);
        rlFlowErrBack = mView.findViewById(R.id.rl_iv_video_flow_err_back);
        tvFlowErrDesc = mView.findViewById(R.id.tv_iv_video_flow_err_desc);
        ivBack = mView.findViewById(R.id.iv_layout_video_resfresh_back);
        // The back arrow shown over the error panel stops playback through the player view.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                basePlayVideoView.stop();
            }
        });
        // Runs before the error group is laid out: in flow mode the status button is always
        // hidden; otherwise, while the group is visible, the button is shown only if it has text,
        // so an empty label never leaves a blank button.
        errorConstraints.setGroupUpdatePreLayout(new GroupUpdatePreLayout() {
            @Override
            public void updatePreLayout(ConstraintLayout container) {
                if (flow) {
                    tvErrorStatus.setVisibility(View.GONE);
                } else {
                    if (errorConstraints.getVisibility() == View.VISIBLE) {
                        if ("".equals("" + tvErrorStatus.getText())) {
                            tvErrorStatus.setVisibility(View.GONE);
                        } else {
                            tvErrorStatus.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        // When the error group becomes visible in landscape the back arrow is forced on; in every
        // other case it follows the last showBack value.
        errorConstraints.setGroupVisibility(new GroupVisibility() {
            @Override
            public void onVisibilityChanged(View changedView, int visibility) {
                logger.d("onVisibilityChanged:visibility=" + visibility + ",changedView=" + changedView);
                if (visibility == View.VISIBLE && PlayerCoverStatusPager.this.isLand) {
                    ivBack.setVisibility(View.VISIBLE);
                } else {
                    ivBack.setVisibility(showBack ? View.VISIBLE : View.GONE);
                }
            }
        });
        bottomPort = new int[]{XesDensityUtils.dp2px(16), XesDensityUtils.dp2px(44)};
        bottomLand = new int[]{XesDensityUtils.dp2px(28), XesDensityUtils.dp2px(74)};

        // Stored for later margin and back-arrow decisions; onConfigurationChanged overwrites it
        // afterwards.
        this.isLand = mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad((Activity) mContext)) {
            this.isLand = ((PadAdaptionPage) mContext).isPadFullScreen();
        }
    }

    @Override
    public void setLeftMargin(int leftMargin) {
        gap = leftMargin;
        if (isLand) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tvBottomTips.getLayoutParams();
            int lftMargin = XesDensityUtils.dp2px(20) + leftMargin;
            if (lftMargin != lp.leftMargin) {
                lp.leftMargin = lftMargin;
                tvBottomTips.setLayoutParams(lp);
            }
        }
    }

    @Override
    public void setVerticalVideo() {

    }

    @Override
    public void onCreate() {

    }

    /**
     * Only the error panel is cleared; the loading group and background are left for uiOpenStart
     * to handle.
     */
    @Override
    public void onPlayNewVideo() {
        if (errorConstraints != null) {
            errorConstraints.setVisibility(View.GONE);
        }
    }

    @Override
    public void uiOpenStart() {
        logger.i(" uiOpenStart");
        setAllViewGone();
        if (ivBackground != null) {
            if (ivBackground.getVisibility() != View.VISIBLE) {
                ivBackground.setVisibility(View.VISIBLE);
            }
        }
        if (playerConstraints != null) {
            if (playerConstraints.getVisibility() != View.VISIBLE) {
                playerConstraints.setVisibility(View.VISIBLE);
                tvPlayingDescription.setText("加载中...");
                if (startLoad) {
                    if (animation == null) {
                        startPlayAnimation();
                    }
                }
            }
        }


    }

    @Override
    public void netChange(int netMode, final ClickListener clickListener) {
        if (netMode == NetConstant.VIDEO_PLAYER_NET_NO_NET) {
            handleNoNet(clickListener);
        } else if (netMode == NetConstant.VIDEO_PLAYER_NET_WIFI) {
            handleWifi(clickListener);
        } else if ((NetConstant.VIDEO_PLAYER_NET_MOBILE & netMode) != 0) {
            if ((NetConstant.VIDEO_PLAYER_NET_START & netMode) != 0) {
                handleUseMobile(clickListener);
            } else if ((NetConstant.VIDEO_PLAYER_NET_MIDDLE & netMode) != 0) {
                handleStartUseMobile(clickListener);
            } else if ((netMode & NetConstant.VIDEO_PLAYER_NET_NOWIFI) != 0) {
                handleOnlyWifi(clickListener);
            }
        }
    }

    /**
     * Shows the metered-network toast at most once while the shared NetVideoView flag stays true.
     * When no cover background is showing, the status button's old listener is dropped first, so a
     * stale retry action cannot fire.
     */
    private void handleStartUseMobile(final ClickListener clickListener) {
        if (ivBackground.getVisibility() != View.VISIBLE) {
            tvErrorStatus.setOnClickListener(null);
        }
        if (NetVideoView.hasShowNetWorkToastTip) {
            return;
        }
        NetVideoView.hasShowNetWorkToastTip = true;
        XesToastUtils.showToastCenterWithDuration("正在使用非WI-FI网络，播放将消耗流量", R.drawable.player_shape_mid_toast_bg, Toast.LENGTH_SHORT);

    }

    /**
     * Shows the error panel over the background for a Wi-Fi-only restriction.
     */
    private void handleOnlyWifi(final ClickListener clickListener) {
        setAllViewGone();
        if (ivBackground != null) {
            if (ivBackground.getVisibility() != View.VISIBLE) {
                ivBackground.setVisibility(View.VISIBLE);
            }
        }
        if (errorConstraints != null) {
            if (errorConstraints.getVisibility() != View.VISIBLE) {
                errorConstraints.setVisibility(View.VISIBLE);
            }
        }
        if (flow) {
            setFlow(true);
        } else {
            if (!TextUtils.isEmpty(tvErrorStatus.getText())) {
                tvErrorStatus.setVisibility(View.VISIBLE);
            }
        }
        {
            if (clickListener != null) {
                tvErrorStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.click(v);
                    }
                });
                tvErrorStatus.setText("重试");
                tvErrorStatus.setVisibility(View.VISIBLE);
            } else {
                tvErrorStatus.setOnClickListener(null);
                tvErrorStatus.setText("");
                tvErrorStatus.setVisibility(View.GONE);
            }
        }
        setErrorText("当前没有可用的Wi-Fi,请检查网络");
    }


    /**
     * Both descriptions get the same message, so the normal panel and the flow-mode panel stay in
     * step whichever one is showing.
     */
    private void setErrorText(String errorText) {
        tvErrorDescription.setText(errorText);
        tvFlowErrDesc.setText(errorText);
    }

    /**
     * On Wi-Fi no overlay is forced; an error panel that is already showing only has its button
     * state refreshed. Clicking the button hides the panel before forwarding the click.
     */
    private void handleWifi(final ClickListener clickListener) {
        if (flow) {
            setFlow(true);
        } else {
            if (errorConstraints.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(tvErrorStatus.getText())) {
                    tvErrorStatus.setVisibility(View.VISIBLE);
                }
            }
        }
        tvErrorStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorConstraints.setVisibility(View.GONE);
                clickListener.click(v);
            }
        });
    }

    /**
     * Offers to continue on a metered network: the button reads continue-play, and a click hides
     * the panel before the listener runs. A null listener adds no click handling.
     */
    protected void handleUseMobile(final ClickListener clickListener) {
        setAllViewGone();
        if (ivBackground != null) {
            if (ivBackground.getVisibility() != View.VISIBLE) {
                ivBackground.setVisibility(View.VISIBLE);
            }
        }
        if (errorConstraints != null) {
            if (errorConstraints.getVisibility() != View.VISIBLE) {
                errorConstraints.setVisibility(View.VISIBLE);
            }
        }
        tvErrorStatus.setText("继续播放");
        setErrorText("正在使用非WI-FI网络，播放将消耗流量");
        if (clickListener != null) {
            tvErrorStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorConstraints.setVisibility(View.GONE);
                    clickListener.click(v);
                }
            });
        }
    }

    @Override
    public int getErrorVisibility() {
        return errorConstraints != null ? errorConstraints.getVisibility() : View.GONE;
    }

    @Override
    public void showBack(boolean showBack) {
        logger.d("showBack:showBack=" + showBack);
        this.showBack = showBack;
        if (ivBack != null) {
            ivBack.setVisibility(showBack ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The description carries a numeric code, and the button is shown before its retry label is
     * set. With a null listener, whatever listener the button already had is left in place.
     */
    protected void handleNoNet(final ClickListener clickListener) {
        setAllViewGone();
        if (ivBackground != null) {
            if (ivBackground.getVisibility() != View.VISIBLE) {
                ivBackground.setVisibility(View.VISIBLE);
            }
        }
        if (errorConstraints != null) {
            if (errorConstraints.getVisibility() != View.VISIBLE) {
                errorConstraints.setVisibility(View.VISIBLE);
            }
        }
        if (flow) {
            setFlow(true);
        } else {
            tvErrorStatus.setVisibility(View.VISIBLE);
        }
        {
            if (tvErrorDescription != null) {
                setErrorText("网络未连接，请检查网络设置\n(10010)");
            }
            tvErrorStatus.setText("重试");
            if (clickListener != null) {
                tvErrorStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            errorConstraints.setVisibility(View.GONE);
                            clickListener.click(v);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void uiPlayComplete(final ClickListener clickListener) {

        if (ivBackground != null) {
            if (ivBackground.getVisibility() != View.VISIBLE) {
                logger.i("uiPlayComplete:VISIBLE");
            }
        }
        if (tvReplay != null) {
            if (clickListener != null) {
                tvReplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.click(v);
                        }
                    }
                });
            }
        }

    }

    @Override
    public void uiOpenFailed(MediaErrorInfo errorInfo, int arg1, int arg2, final ClickListener clickListener) {
        if (playerConstraints != null) {
            if (playerConstraints.getVisibility() != View.GONE) {
                playerConstraints.setVisibility(View.GONE);
            }
        }

        if (ivBackground != null) {
            if (ivBackground.getVisibility() != View.VISIBLE) {
                ivBackground.setVisibility(View.VISIBLE);
            }
        }
        if (errorConstraints != null) {
            if (errorConstraints.getVisibility() != View.VISIBLE) {
                errorConstraints.setVisibility(View.VISIBLE);
            }
        }
        if (flow) {
            setFlow(true);
        } else {
            tvErrorStatus.setVisibility(View.VISIBLE);
        }

        {
            if (tvErrorDescription != null) {
                boolean available = NetWorkHelper.getNetWorkState(mContext) != 0;
                if (!available) {
                    setErrorText("网络未连接，请检查网络设置\n(10010)");
                } else {
                    setErrorText("出了点错误，请重试");
                }
            }
            if (tvErrorStatus != null) {
                tvErrorStatus.setText("重试");
                if (clickListener != null) {
                    tvErrorStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickListener != null) {
                                clickListener.click(v);
                            }
                        }
                    });
                }
            }
        }

        // Detaching the animation from the view and then cancelling it stops the spinner;
        // resetting the field lets the next load start a fresh one.
        if (animation != null) {
            ivPlaying.setAnimation(null);
            animation.cancel();
            animation = null;
        }
        logger.e("视频加载失败");
    }

    /**
     * Maps a player error to a tip string: code -103 gives an auth-failure text and -100 is
     * resolved through AvformatOpenInputError, where HTTP_NOT_FOUND means the video was not
     * generated and any other code is embedded in the text, e.g. a player code of 5 yields a
     * message with [5 ]. Any other code keeps the default -102 text, and a null errorInfo gives a
     * text ending in arg2.
     */
    private String getErrorTip(MediaErrorInfo errorInfo, int arg1, int arg2) {
        String tip = "视频播放失败[-102],请点击重试";
        if (errorInfo != null) {
            switch (errorInfo.mErrorCode) {
                case -102:
                    tip = "视频播放失败[-102],请点击重试";
                    break;
                case -103:
                    tip = "鉴权失败[-102],请点击重试";
                    break;
                case -100:
                    AvformatOpenInputError error = AvformatOpenInputError.getError(errorInfo.mPlayerErrorCode);
                    if (error == AvformatOpenInputError.HTTP_NOT_FOUND) {
                        tip = "视频未生成";
                    } else {
                        tip = "视频播放失败[" + errorInfo.mPlayerErrorCode + " ],请重试";
                    }
                    break;
                default:
                    break;
            }
        } else {
            tip = "错误码" + arg2;
        }
        return tip;
    }

    @Override
    public void uiBuffering(int status) {
        logger.d("uiBuffering:status=" + status + ",animation=" + animation);
        if (status == NetConstant.VIDEO_PLAYER_BUFFER_START) {
            if (playerConstraints != null) {
                if (playerConstraints.getVisibility() != View.VISIBLE) {
                    playerConstraints.setVisibility(View.VISIBLE);
                    ivPlaying.setImageResource(R.drawable.ct_full_screen_video_loading_logo);
                    int dp8_5 = XesDensityUtils.dp2px(8.5f);
                    ivPlaying.setPadding(0, dp8_5, 0, dp8_5);
                    if (animation == null) {
                        startPlayAnimation();
                    }
                    startLoad = true;
                }
            }
        } else if (status == NetConstant.VIDEO_PLAYER_BUFFER_END) {
            if (playerConstraints != null) {
                if (playerConstraints.getVisibility() != View.GONE) {
                    playerConstraints.setVisibility(View.GONE);
                    if (animation != null) {
                        ivPlaying.setAnimation(null);
                        animation.cancel();
                        animation = null;
                    }
                }
            }
        }
    }

    @Override
    public void uiOpenSuccess() {
        setAllViewGone();
        logger.d("uiOpenSuccess:a=" + (animation == null) + ",back=" + (ivBackground != null ? ivBackground.getVisibility() : null));
        if (animation != null) {
            ivPlaying.setAnimation(null);
            animation.cancel();
            animation = null;
        }
    }

    private void startPlayAnimation() {
        //旋转动画
        animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // With 1000 ms per turn the icon makes one full turn per second around its own centre.
        animation.setRepeatCount(Animation.INFINITE);//动画的重复次数
        animation.setDuration(1000);//设置动画的过度时间
        animation.setRepeatMode(Animation.RESTART);
        //使用ImageView的startAnimation方法执行动画
        ivPlaying.startAnimation(animation);
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public void release() {
        setAllViewGone();
    }

    @Override
    public void showLockTips(boolean isLock) {
        if (lockTips != null) {
            if (isLock) {
                lockTips.setText("已锁屏");
                if (lockTips.getVisibility() != View.VISIBLE) {
                    lockTips.setVisibility(View.VISIBLE);
                    if (lockRun == null) {
                        lockRun = new Runnable() {
                            @Override
                            public void run() {
                                if (lockTips != null && lockTips.getVisibility() != View.GONE) {
                                    lockTips.setVisibility(View.GONE);
                                }
                            }
                        };
                    }
                    lockTips.removeCallbacks(lockRun);
                    lockTips.postDelayed(lockRun, 3000);
                }
            } else {
                if (lockTips.getVisibility() != View.GONE) {
                    lockTips.setVisibility(View.GONE);
                    if (lockRun != null) {
                        lockTips.removeCallbacks(lockRun);
                    }
                }
            }
        }
    }

    /**
     * Each view is set to GONE only if it is not GONE already; the rotate animation and the
     * follow-view slot are not touched.
     */
    void setAllViewGone() {
        if (playerConstraints != null) {
            if (playerConstraints.getVisibility() != View.GONE) {
                playerConstraints.setVisibility(View.GONE);
            }
        }
        if (errorConstraints != null) {
            if (errorConstraints.getVisibility() != View.GONE) {
                errorConstraints.setVisibility(View.GONE);
            }
        }
        if (ivBackground != null) {
            if (ivBackground.getVisibility() != View.GONE) {
                ivBackground.setVisibility(View.GONE);
            }
        }
        if (replayGroup != null) {
            if (replayGroup.getVisibility() != View.GONE) {
                replayGroup.setVisibility(View.GONE);
            }
        }
        if (tvBottomTips != null) {
            if (tvBottomTips.getVisibility() != View.GONE) {
                tvBottomTips.setVisibility(View.GONE);
            }
        }
        if (lockTips != null) {
            if (lockTips.getVisibility() != View.GONE) {
                lockTips.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onConfigurationChanged(boolean isLand, int gap) {
        this.gap = gap;
        this.isLand = isLand;
        if (tvBottomTips.getVisibility() != View.VISIBLE) {
            int bottom;
            if (isLand) {
                bottom = bottomLand[0];
            } else {
                bottom = bottomPort[0];
            }
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tvBottomTips.getLayoutParams();
            if (lp.bottomMargin != bottom) {
                lp.bottomMargin = bottom;
                tvBottomTips.setLayoutParams(lp);
            }
        }

        {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tvBottomTips.getLayoutParams();
            int lftMargin;
            if (isLand) {
                lftMargin = XesDensityUtils.dp2px(20) + gap;
            } else {
                lftMargin = XesDensityUtils.dp2px(20);
            }
            if (lftMargin != lp.leftMargin) {
                lp.leftMargin = lftMargin;
                tvBottomTips.setLayoutParams(lp);
            }
        }
    }

    @Override
    public void onControllerhide(boolean isLand) {
        controllerShow = false;
        int from, to;
        if (isLand) {
            from = bottomLand[1];
            to = bottomLand[0];
        } else {
            from = bottomPort[1];
            to = bottomPort[0];
        }
        if (tvBottomTips.getVisibility() == View.VISIBLE) {
            ValueAnimator va = ValueAnimator.ofInt(from, to);
            va.setDuration(300);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int intValue = (int) animation.getAnimatedValue();
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tvBottomTips.getLayoutParams();
                    if (lp.bottomMargin != intValue) {
                        lp.bottomMargin = intValue;
                        tvBottomTips.setLayoutParams(lp);
                    }
                }
            });
            va.start();
        }

        {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) fl_ct_mediacontroller_tips.getLayoutParams();
            if (lp.bottomMargin != to) {
                lp.bottomMargin = to;
                fl_ct_mediacontroller_tips.setLayoutParams(lp);
            }
            if (fl_ct_mediacontroller_tips.getVisibility() == View.VISIBLE && fl_ct_mediacontroller_tips.getChildCount() > 0) {
                ValueAnimator va = ValueAnimator.ofInt(from, to);
                va.setDuration(300);
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int intValue = (int) animation.getAnimatedValue();
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) fl_ct_mediacontroller_tips
                                .getLayoutParams();
                        if (lp.bottomMargin != intValue) {
                            lp.bottomMargin = intValue;
                            fl_ct_mediacontroller_tips.setLayoutParams(lp);
                        }
                    }
                });
                va.start();
            }
        }
    }

    @Override
    public void onControllerShow(boolean isLand) {
        controllerShow = true;
        int from, to;
        if (isLand) {
            from = bottomLand[0];
            to = bottomLand[1];
        } else {
            from = bottomPort[0];
            to = bottomPort[1];
        }
        if (tvBottomTips.getVisibility() == View.VISIBLE) {
            ValueAnimator va = ValueAnimator.ofInt(from, to);
            va.setDuration(300);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int intValue = (int) animation.getAnimatedValue();
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tvBottomTips.getLayoutParams();
                    if (lp.bottomMargin != intValue) {
                        lp.bottomMargin = intValue;
                        tvBottomTips.setLayoutParams(lp);
                    }
                }
            });
            va.start();
        }

        {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) fl_ct_mediacontroller_tips.getLayoutParams();
            if (lp.bottomMargin != to) {
                lp.bottomMargin = to;
                fl_ct_mediacontroller_tips.setLayoutParams(lp);
            }
            if (fl_ct_mediacontroller_tips.getVisibility() == View.VISIBLE && fl_ct_mediacontroller_tips.getChildCount() > 0) {
                ValueAnimator va = ValueAnimator.ofInt(from, to);
                va.setDuration(300);
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int intValue = (int) animation.getAnimatedValue();
                        ViewGroup.MarginLayoutParams lp =
                                (ViewGroup.MarginLayoutParams) fl_ct_mediacontroller_tips.getLayoutParams();
                        if (lp.bottomMargin != intValue) {
                            // If the controller is hidden again during this 300 ms run, later
                            // frames keep the current margin, so the margin that onControllerhide
                            // has just set is not overwritten.
                            lp.bottomMargin = controllerShow ? intValue : lp.bottomMargin;
                            fl_ct_mediacontroller_tips.setLayoutParams(lp);
                        }
                    }
                });
                va.start();
            }
        }

    }

    @Override
    public void addRightBottomFollow(View followView) {
        if (fl_ct_mediacontroller_tips.getChildCount() < 1) {
            fl_ct_mediacontroller_tips.addView(followView);
        }
    }

    @Override
    public boolean isRightBottomFollowShow() {
        return fl_ct_mediacontroller_tips != null && fl_ct_mediacontroller_tips.getChildCount() > 0;
    }

    @Override
    public void removeRightBottomFollow(View followView) {
        if (followView == null) {
            fl_ct_mediacontroller_tips.removeAllViews();
        } else {
            if (fl_ct_mediacontroller_tips.getChildCount() > 0) {
                fl_ct_mediacontroller_tips.removeView(followView);
            }
        }
    }

    @Override
    public void setTips(int type, String tips) {
        if (tvBottomTips != null) {
            if (type == 1) {
                if (tipsRunnable != null) {
                    tipsRunnable.run();
                    tvBottomTips.removeCallbacks(tipsRunnable);
                }
            } else {
                if (controllerShow) {
                    int bottom = 0;
                    if (isLand) {
                        bottom = bottomLand[1];
                    } else {
                        bottom = bottomPort[1];
                    }
                    logger.d("setTips:bottom=" + bottom);
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tvBottomTips.getLayoutParams();
                    if (lp.bottomMargin != bottom) {
                        lp.bottomMargin = bottom;
                        tvBottomTips.setLayoutParams(lp);
                    }
                } else {
                    logger.d("setTips:controllerShow=false");
                }
                tvBottomTips.setVisibility(View.VISIBLE);
                tvBottomTips.setText(tips);
                if (tipsRunnable == null) {
                    tipsRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (tvBottomTips != null) {
                                tvBottomTips.setVisibility(View.GONE);
                            }
                        }
                    };
                }
                // Removing the pending hide before posting restarts the 5000 ms timer, so each new
                // tip stays up for the full time.
                tvBottomTips.removeCallbacks(tipsRunnable);
                tvBottomTips.postDelayed(tipsRunnable, 5000);
            }
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        logger.d("onDestroy:count=" + count);
        if (tvBottomTips != null) {
            tvBottomTips.removeCallbacks(tipsRunnable);
        }
        if (lockTips != null) {
            if (lockRun != null) {
                lockTips.removeCallbacks(lockRun);
            }
        }
        if (ivBackground != null) {
            ivBackground.setBackground(null);
            if (setBack) {
                count--;
            }
            if (count == 0) {
                if (bitBackground != null) {
                    AppMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            logger.d("onDestroy:recycle:count=" + count);
                            if (count == 0) {
                                if (bitBackground != null) {
                                    bitBackground.recycle();
                                    bitBackground = null;
                                }
                            }
                        }
                    }, 100);
                }
            }
        }
    }


    @Override
    public void setFlow(boolean flow) {
        this.flow = flow;
        if (flow) {
            if (tvErrorStatus != null) {
                tvErrorStatus.setVisibility(View.GONE);
            }
            if (rlFlowErrBack != null) {
                if (getErrorVisibility() == View.VISIBLE) {
                    rlFlowErrBack.setVisibility(View.VISIBLE);
                } else {
                    rlFlowErrBack.setVisibility(View.GONE);
                }
            }
        } else {
            if (tvErrorStatus != null) {
                if (getErrorVisibility() == View.VISIBLE) {
                    tvErrorStatus.setVisibility(View.VISIBLE);
                }
            }
            if (rlFlowErrBack != null) {
                rlFlowErrBack.setVisibility(View.GONE);
            }
        }
    }
}
