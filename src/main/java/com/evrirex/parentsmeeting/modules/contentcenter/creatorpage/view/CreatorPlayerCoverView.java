/*
 * Drives a cover layer over a video player that shows a spinner while loading, an error panel with
 * a retry button, mobile-network prompts, a timed lock-screen tip, a timed bottom tip and a
 * bottom-right container for one extra view. The constructor inflates the layout and looks up
 * every view. The player then calls the ui* callbacks and netChange to move between states, and
 * most of these first call setAllViewGone and then show the group they need. Several fields are
 * shared across calls: the animation spinner, the flow flag that swaps the retry button for a back
 * layout, and controllerShow and isLand, which choose the bottom margins animated in
 * onControllerShow and onControllerhide. onDestroy cancels pending hide tasks and may free a
 * background bitmap shared by all instances.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.view;

import android.animation.ValueAnimator;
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

import com.evrirex.lib.frameutils.network.XesNetworkUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.thread.XesMainHandlerUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.play.entity.NetConstant;
import com.evrirex.parentsmeeting.module.play.ui.widget.BasePlayVideoView;
import com.evrirex.parentsmeeting.module.play.ui.widget.CtLiteracyClassDetailLifecycleObserver;
import com.evrirex.parentsmeeting.module.play.ui.widget.ErrorGroup;
import com.evrirex.parentsmeeting.module.play.ui.widget.GroupUpdatePreLayout;
import com.evrirex.parentsmeeting.module.play.ui.widget.GroupVisibility;
import com.evrirex.parentsmeeting.module.play.ui.widget.IPlayerCoverView;
import com.evrirex.parentsmeeting.module.play.ui.widget.NetVideoView;
import com.evrirex.parentsmeeting.module.player.R;
import com.evrirex.parentsmeeting.module.videoplayer.config.AvformatOpenInputError;
import com.evrirex.parentsmeeting.module.videoplayer.ps.MediaErrorInfo;

/**
 * Only onDestroy of the lifecycle callbacks does work here; onCreate and onResume are empty.
 */
public class CreatorPlayerCoverView implements IPlayerCoverView, CtLiteracyClassDetailLifecycleObserver {
    public static final String TAG = "PlayerCoverStatusPager";
    View mView;

    /**
     * Static, so one bitmap is shared by all instances; onDestroy frees it only when the static
     * count is zero.
     */
    private static Bitmap bitBackground;
    private Context mContext;
    private BasePlayVideoView basePlayVideoView;

    private ErrorGroup errorConstraints;
    private ImageView ivBackground;
    private ImageView ivBack;
    private ImageView ivPlaying;
    private Animation animation;
    private TextView tvPlayingDescription;
    private TextView tvErrorDescription;
    private TextView tvErrorStatus;
    private Group replayGroup;
    private TextView tvReplay;
    private Group playerConstraints;
    private TextView tvBottomTips;
    /**
     * Holds at most one child, added through addRightBottomFollow; its bottom margin follows the
     * controller bar in onControllerShow and onControllerhide.
     */
    private FrameLayout fl_ct_mediacontroller_tips;
    private Logger logger = LoggerFactory.getLogger(TAG);
    private TextView lockTips;
    private RelativeLayout rlFlowErrBack;
    private TextView tvFlowErrDesc;

    /**
     * inflateView runs inside the constructor, so the view fields are set before any interface
     * callback can use them.
     */
    public CreatorPlayerCoverView(Context mContext, BasePlayVideoView basePlayVideoView) {
        this.mContext = mContext;
        this.basePlayVideoView = basePlayVideoView;
        logger.setLogMethod(false);
        logger.d("PlayerCoverStatusPager");
        inflateView();
    }

    private int errorVisibility = View.GONE;

    /**
     * 初始化组件
     */
    public void inflateView() {
        // Inflated with no parent, so the root has no layout params until the host attaches the
        // view returned by getView.
        mView = View.inflate(mContext, R.layout.ct_mediacontroller_player_viewstub, null);
        ivPlaying = mView.findViewById(R.id.iv_ct_mediacontroller_player_playing);
        tvPlayingDescription = mView.findViewById(R.id.tv_ct_mediacontroller_player_playing_description);
        tvErrorDescription = mView.findViewById(R.id.tv_ct_mediacontroller_player_error_description);
        tvErrorStatus = mView.findViewById(R.id.tv_ct_mediacontroller_player_error_status);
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
        // The back arrow stops playback on the player view given to the constructor; it does not
        // close the screen itself.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                basePlayVideoView.stop();
            }
        });

        // Runs before the error group is laid out. In flow mode the status button is always
        // hidden. Otherwise, while the group is visible, the button is shown only if the string
        // form of its text is not empty, so text cleared with setText("") keeps it hidden.
        errorConstraints.setGroupUpdatePreLayout(new GroupUpdatePreLayout() {
            @Override
            public void updatePreLayout(ConstraintLayout container) {
                if (flow) {
                    tvErrorStatus.setVisibility(View.GONE);
                } else {
                    if (errorConstraints.getVisibility() == View.VISIBLE) {
                        if ("" .equals("" + tvErrorStatus.getText())) {
                            tvErrorStatus.setVisibility(View.GONE);
                        } else {
                            tvErrorStatus.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        // A change in the error group's visibility re-applies the last value passed to showBack,
        // so the back arrow keeps that choice.
        errorConstraints.setGroupVisibility(new GroupVisibility() {
            @Override
            public void onVisibilityChanged(View changedView, int visibility) {
                logger.d("onVisibilityChanged:visibility=" + visibility + ",changedView=" + changedView);
                ivBack.setVisibility(showBack ? View.VISIBLE : View.GONE);
            }
        });
        // Index 0 is the bottom margin used while the controller bar is hidden and index 1 while
        // it is shown. This gives 16 and 44 dp in portrait and 28 and 74 dp in landscape,
        // converted to pixels once here.
        bottomPort = new int[]{XesDensityUtils.dp2px(16), XesDensityUtils.dp2px(44)};
        bottomLand = new int[]{XesDensityUtils.dp2px(28), XesDensityUtils.dp2px(74)};
        // This is only the starting orientation; onConfigurationChanged updates isLand later.
        isLand = mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private int[] bottomPort;
    private int[] bottomLand;
    private boolean isLand;

    @Override
    public void setVerticalVideo() {
    }

    /**
     * In landscape the tip's left margin becomes gap plus 20 dp, for example gap 30 px at density
     * 3 gives 30 + 60 = 90 px. Params are set again only when the value changes, to avoid a
     * needless layout pass. Portrait is left alone here; onConfigurationChanged sets 20 dp there.
     */
    @Override
    public void setLeftMargin(int gap) {
        this.gap = gap;
        if (isLand) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvBottomTips.getLayoutParams();
            int leftMargin = this.gap + XesDensityUtils.dp2px(20);
            if (leftMargin != layoutParams.leftMargin) {
                layoutParams.leftMargin = leftMargin;
                tvBottomTips.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Hides only the error panel; the loading group and the background keep their state.
     */
    @Override
    public void onPlayNewVideo() {
        errorConstraints.setVisibility(View.GONE);
    }

    /**
     * Resets the cover to the loading state: background plus loading group with the "loading"
     * text. setAllViewGone has just hidden the loading group, so the inner branch runs whenever
     * the group exists. The spinner starts here only after uiBuffering has once seen a buffer
     * start and when no animation is already running.
     */
    @Override
    public void uiOpenStart() {
        logger.i(" uiOpenStart");
        setAllViewGone();
        if (ivBackground != null && ivBackground.getVisibility() != View.VISIBLE) {
            ivBackground.setVisibility(View.VISIBLE);
        }
        if (playerConstraints != null && playerConstraints.getVisibility() != View.VISIBLE) {
            playerConstraints.setVisibility(View.VISIBLE);
            tvPlayingDescription.setText("加载中...");
            if (startLoad && animation == null) {
                startPlayAnimation();
            }
        }
    }

    /**
     * Set to true by uiBuffering on the first buffer start and left true afterwards, so later
     * uiOpenStart calls also start the spinner.
     */
    private boolean startLoad = false;

    /**
     * No-net and Wi-Fi are matched exactly; any other status is read as bit flags. With the mobile
     * bit set, START is checked before MIDDLE and MIDDLE before NOWIFI, so a status with both
     * START and MIDDLE goes to handleUseMobile. A mobile status with none of the three flags
     * changes nothing.
     */
    @Override
    public void netChange(int status, final IPlayerCoverView.ClickListener clickListener) {
        if (status == NetConstant.VIDEO_PLAYER_NET_NO_NET) {
            handleNoNet(clickListener);
        } else if (status == (NetConstant.VIDEO_PLAYER_NET_WIFI)) {
            handleWifi(clickListener);
        } else if ((status & NetConstant.VIDEO_PLAYER_NET_MOBILE) != 0) {
            //非wifi播放第一次提示
            if ((status & NetConstant.VIDEO_PLAYER_NET_START) != 0) {
                handleUseMobile(clickListener);
            } else if ((status & NetConstant.VIDEO_PLAYER_NET_MIDDLE) != 0) {
                handleStartUseMobile(clickListener);
            } else if ((status & NetConstant.VIDEO_PLAYER_NET_NOWIFI) != 0) {
                handleOnlyWifi(clickListener);
            }
        }
    }

    /**
     * 播放中切换到移动网络，仅第一次时toast提示
     */
    private void handleStartUseMobile(final IPlayerCoverView.ClickListener clickListener) {
        // 显示背景图,如果显示则不重新设置tvErrorStatus
        if (ivBackground.getVisibility() != View.VISIBLE) {
            // Clears the status button's click handler only when no background-backed panel is
            // showing, so a prompt already on screen keeps its handler.
            tvErrorStatus.setOnClickListener(null);
        }
        // The static flag on NetVideoView is shared with other player views; once it is true, this
        // method shows no further toast.
        if (NetVideoView.hasShowNetWorkToastTip) {
            return;
        }
        NetVideoView.hasShowNetWorkToastTip = true;
        XesToastUtils.showToastCenterWithDuration("正在使用非WI-FI网络，播放将消耗流量", R.drawable.player_shape_mid_toast_bg, Toast.LENGTH_SHORT);
    }


    /**
     * A switch to Wi-Fi needs no change to the cover here.
     */
    private void handleWifi(final IPlayerCoverView.ClickListener clickListener) {

    }

    /**
     * 仅允许Wi-Fi播放时提示没有可用的Wi-Fi
     */
    private void handleOnlyWifi(final IPlayerCoverView.ClickListener clickListener) {
        // Blocking panel for Wi-Fi-only mode. The flow handling comes first and the click-listener
        // branch after it, so the listener branch makes the final choice about the status button:
        // "retry" and visible when a listener is given, otherwise empty and hidden.
        setAllViewGone();
        if (ivBackground != null && ivBackground.getVisibility() != View.VISIBLE) {
            ivBackground.setVisibility(View.VISIBLE);
        }
        if (errorConstraints != null && errorConstraints.getVisibility() != View.VISIBLE) {
            errorConstraints.setVisibility(View.VISIBLE);
        }
        if (flow) {
            setFlow(true);
        } else {
            if (!TextUtils.isEmpty(tvErrorStatus.getText())) {
                tvErrorStatus.setVisibility(View.VISIBLE);
            }
        }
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
        setErrorText("当前没有可用的Wi-Fi,请检查网络");
    }

    /**
     * Writes the same message to the normal description and the flow-mode description, so the text
     * is right whichever layout setFlow shows.
     */
    private void setErrorText(String s) {
        tvErrorDescription.setText(s);
        tvFlowErrDesc.setText(s);
    }

    /**
     * 使用移动网络提示继续播放
     */
    protected void handleUseMobile(final IPlayerCoverView.ClickListener clickListener) {
        // Offers "continue playing" on mobile data. A click hides the error panel before it
        // forwards to the listener, so the panel does not stay over the resumed video. The
        // button's visibility is not set here; the pre-layout callback shows it because its text
        // is not empty.
        setAllViewGone();
        if (ivBackground != null && ivBackground.getVisibility() != View.VISIBLE) {
            ivBackground.setVisibility(View.VISIBLE);
        }
        if (errorConstraints != null && errorConstraints.getVisibility() != View.VISIBLE) {
            errorConstraints.setVisibility(View.VISIBLE);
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

    /**
     * @return 错误视图当前的可见性
     */
    @Override
    public int getErrorVisibility() {
        // setFlow reads this to decide whether the flow back layout or the status button should
        // appear.
        return errorConstraints.getVisibility();
    }

    /**
     * Remembered so the error group's visibility callback can re-apply it.
     */
    private boolean showBack;

    @Override
    public void showBack(boolean showBack) {
        logger.d("showBack:showBack=" + showBack);
        this.showBack = showBack;
        ivBack.setVisibility(showBack ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示网络异常提示
     */
    protected void handleNoNet(final IPlayerCoverView.ClickListener clickListener) {
        // No-network panel. The retry button is shown unless flow mode is on. A click hides the
        // panel and then calls the listener, so the next state callback starts from a clear cover.
        setAllViewGone();
        if (ivBackground != null && ivBackground.getVisibility() != View.VISIBLE) {
            ivBackground.setVisibility(View.VISIBLE);
        }
        if (errorConstraints != null && errorConstraints.getVisibility() != View.VISIBLE) {
            errorConstraints.setVisibility(View.VISIBLE);
        }
        if (flow) {
            setFlow(true);
        } else {
            tvErrorStatus.setVisibility(View.VISIBLE);
        }
        if (tvErrorDescription != null) {
            setErrorText("网络异常，请重试");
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

    @Override
    public void uiPlayComplete(final IPlayerCoverView.ClickListener clickListener) {
        // Brings the background back when playback ends; the loading and error groups are not
        // touched here.
        if (ivBackground != null && ivBackground.getVisibility() != View.VISIBLE) {
            logger.i("uiPlayComplete:VISIBLE");
            ivBackground.setVisibility(View.VISIBLE);
        }
        if (tvReplay != null && clickListener != null) {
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

    @Override
    public void uiOpenSuccess() {
        // Clears every overlay, background included, and stops the spinner. The animation is
        // detached from the image before it is cancelled and dropped, so the next
        // startPlayAnimation builds a new one.
        setAllViewGone();
        logger.d("uiOpenSuccess:a=" + (animation == null) + ",back=" + ivBackground.getVisibility());
        if (animation != null) {
            ivPlaying.setAnimation(null);
            animation.cancel();
            animation = null;
        }

    }

    private boolean flow;

    @Override
    public void uiOpenFailed(MediaErrorInfo errorInfo, int type, int arg1, final IPlayerCoverView.ClickListener clickListener) {
        if (playerConstraints != null && playerConstraints.getVisibility() != View.GONE) {
            playerConstraints.setVisibility(View.GONE);
        }
        if (ivBackground != null && ivBackground.getVisibility() != View.VISIBLE) {
            ivBackground.setVisibility(View.VISIBLE);
        }
        if (errorConstraints != null && errorConstraints.getVisibility() != View.VISIBLE) {
            errorConstraints.setVisibility(View.VISIBLE);
        }
        if (flow) {
            setFlow(true);
        } else {
            tvErrorStatus.setVisibility(View.VISIBLE);
        }
        if (tvErrorDescription != null) {
            if (XesNetworkUtils.getNetWorkState(mContext) == 0) {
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
        if (animation != null) {
            ivPlaying.setAnimation(null);
            animation.cancel();
            animation = null;
        }
        logger.e("视频加载失败");
    }

    /**
     * Builds a message from the error code, with a -102 failure text as the default. -103 gives an
     * auth failure text. -100 gives "video not generated" when the player code maps to
     * HTTP_NOT_FOUND; otherwise it inserts the raw player code, so player code -5 gives "视频播放失败[-5
     * ],请重试". A null errorInfo gives "错误码" followed by arg2.
     */
    private String getErrorTip(MediaErrorInfo errorInfo, int type, int arg2) {
        String string = "视频播放失败[-102],请点击重试";
        if (errorInfo != null) {
            switch (errorInfo.mErrorCode) {
                case -103:
                    string = "鉴权失败[-102],请点击重试";
                    break;
                case -100:
                    if (AvformatOpenInputError.getError(errorInfo.mPlayerErrorCode) == AvformatOpenInputError.HTTP_NOT_FOUND) {
                        string = "视频未生成";
                    } else {
                        string = "视频播放失败[" + errorInfo.mPlayerErrorCode + " ],请重试";
                    }
                    break;
                case -102:
                    string = "视频播放失败[-102],请点击重试";
                    break;
                default:
                    break;
            }
        } else {
            string = "错误码" + arg2;
        }
        return string;
    }

    @Override
    public void uiBuffering(int status) {
        logger.d("uiBuffering:status=" + status + ",animation=" + animation);
        if (status == NetConstant.VIDEO_PLAYER_BUFFER_START) {
            if (playerConstraints != null && playerConstraints.getVisibility() != View.VISIBLE) {
                playerConstraints.setVisibility(View.VISIBLE);
                ivPlaying.setImageResource(R.drawable.ct_full_screen_video_loading_logo);
                int padding = XesDensityUtils.dp2px(8.5f);

                ivPlaying.setPadding(0, padding, 0, padding);
                if (animation == null) {
                    startPlayAnimation();
                }
                startLoad = true;
            }
        } else if (status == NetConstant.VIDEO_PLAYER_BUFFER_END) {
            if (playerConstraints != null && playerConstraints.getVisibility() != View.GONE) {
                playerConstraints.setVisibility(View.GONE);
                if (animation != null) {
                    ivPlaying.setAnimation(null);
                    animation.cancel();
                    animation = null;
                }
            }
        }
    }

    /**
     * 开始播放动画
     */
    private void startPlayAnimation() {
        // One full turn around the image centre every 1000 ms, repeated forever. It is kept in the
        // field so the success, failure and buffer-end paths can cancel it.
        animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(1000);
        animation.setRepeatMode(Animation.RESTART);
        ivPlaying.startAnimation(animation);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    /**
     * @return 根布局
     */
    @Override
    public View getView() {
        // The host adds this root to its own hierarchy; this class never attaches it.
        return mView;
    }

    @Override
    public void release() {
        // Hides the overlays only. Pending hide tasks for the tips are cancelled in onDestroy, not
        // here.
        setAllViewGone();
    }

    private Runnable lockRun;

    @Override
    public void showLockTips(boolean lock) {
        if (lockTips != null) {
            if (lock) {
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
     * Hides the loading group, error group, background, replay group, bottom tip and lock tip. The
     * back arrow, the flow back layout and the right-bottom container are left as they are.
     */
    void setAllViewGone() {
        if (playerConstraints != null && playerConstraints.getVisibility() != View.GONE) {
            playerConstraints.setVisibility(View.GONE);
        }
        if (errorConstraints != null && errorConstraints.getVisibility() != View.GONE) {
            errorConstraints.setVisibility(View.GONE);
        }
        if (ivBackground != null && ivBackground.getVisibility() != View.GONE) {
            ivBackground.setVisibility(View.GONE);
        }
        if (replayGroup != null && replayGroup.getVisibility() != View.GONE) {
            replayGroup.setVisibility(View.GONE);
        }
        if (tvBottomTips != null && tvBottomTips.getVisibility() != View.GONE) {
            tvBottomTips.setVisibility(View.GONE);
        }
        if (lockTips != null && lockTips.getVisibility() != View.GONE) {
            lockTips.setVisibility(View.GONE);
        }
    }

    /**
     * Extra left offset in pixels, added to the tip's 20 dp left margin only in landscape.
     */
    private int gap;

    @Override
    public void onConfigurationChanged(boolean isLand, int gap) {
        this.gap = gap;
        this.isLand = isLand;
        if (tvBottomTips.getVisibility() != View.VISIBLE) {
            int bottomMargin;
            if (isLand) {
                bottomMargin = bottomLand[0];
            } else {
                bottomMargin = bottomPort[0];
            }
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvBottomTips.getLayoutParams();
            if (layoutParams.bottomMargin != bottomMargin) {
                layoutParams.bottomMargin = bottomMargin;
                tvBottomTips.setLayoutParams(layoutParams);
            }
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvBottomTips.getLayoutParams();

        int leftMargin;
        if (isLand) {
            leftMargin = this.gap + XesDensityUtils.dp2px(20);
        } else {
            leftMargin = XesDensityUtils.dp2px(20);
        }
        if (leftMargin != layoutParams.leftMargin) {
            layoutParams.leftMargin = leftMargin;
            tvBottomTips.setLayoutParams(layoutParams);
        }
    }

    private boolean controllerShow = false;
    private boolean setBack = false;

    /**
     * Moves tips down to the hidden-controller margin, for example portrait goes from 44 dp to 16
     * dp. A visible tip animates over 300 ms. The container's margin is first set straight to the
     * end value so it is correct even with no animation, and then, if the container is visible
     * with a child, it animates from the start value.
     */
    @Override
    public void onControllerhide(boolean isLand) {
        controllerShow = false;
        int startMargin;
        int endMargin;
        if (isLand) {
            startMargin = bottomLand[1];
            endMargin = bottomLand[0];
        } else {
            startMargin = bottomPort[1];
            endMargin = bottomPort[0];
        }
        if (tvBottomTips.getVisibility() == View.VISIBLE) {
            // Each frame writes the animated value as the bottom margin and skips setLayoutParams
            // when it is unchanged.
            ValueAnimator oa = ValueAnimator.ofInt(startMargin, endMargin);
            oa.setDuration(300);
            oa.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int currentValue = (Integer) animation.getAnimatedValue();
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvBottomTips.getLayoutParams();
                    if (layoutParams.bottomMargin != currentValue) {
                        layoutParams.bottomMargin = currentValue;
                        tvBottomTips.setLayoutParams(layoutParams);
                    }
                }
            });
            oa.start();
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) fl_ct_mediacontroller_tips.getLayoutParams();
        if (layoutParams.bottomMargin != endMargin) {
            layoutParams.bottomMargin = endMargin;
            fl_ct_mediacontroller_tips.setLayoutParams(layoutParams);
        }
        if (fl_ct_mediacontroller_tips.getVisibility() == View.VISIBLE && fl_ct_mediacontroller_tips.getChildCount() > 0) {
            ValueAnimator oa = ValueAnimator.ofInt(startMargin, endMargin);
            oa.setDuration(300);
            oa.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int currentValue = (Integer) animation.getAnimatedValue();
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) fl_ct_mediacontroller_tips.getLayoutParams();
                    if (layoutParams.bottomMargin != currentValue) {
                        layoutParams.bottomMargin = currentValue;
                        fl_ct_mediacontroller_tips.setLayoutParams(layoutParams);
                    }
                }
            });
            oa.start();
        }
    }

    @Override
    public void onControllerShow(boolean isLand) {
        // Mirror of onControllerhide that lifts tips to the shown-controller margin, for example
        // landscape goes from 28 dp to 74 dp.
        controllerShow = true;
        int startMargin;
        int endMargin;
        if (isLand) {
            startMargin = bottomLand[0];
            endMargin = bottomLand[1];
        } else {
            startMargin = bottomPort[0];
            endMargin = bottomPort[1];
        }
        if (tvBottomTips.getVisibility() == View.VISIBLE) {
            ValueAnimator oa = ValueAnimator.ofInt(startMargin, endMargin);
            oa.setDuration(300);
            oa.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int currentValue = (Integer) animation.getAnimatedValue();
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvBottomTips.getLayoutParams();
                    if (layoutParams.bottomMargin != currentValue) {
                        layoutParams.bottomMargin = currentValue;
                        tvBottomTips.setLayoutParams(layoutParams);
                    }
                }
            });
            oa.start();
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) fl_ct_mediacontroller_tips.getLayoutParams();
        if (layoutParams.bottomMargin != endMargin) {
            layoutParams.bottomMargin = endMargin;
            fl_ct_mediacontroller_tips.setLayoutParams(layoutParams);
        }
        if (fl_ct_mediacontroller_tips.getVisibility() == View.VISIBLE && fl_ct_mediacontroller_tips.getChildCount() > 0) {
            ValueAnimator oa = ValueAnimator.ofInt(startMargin, endMargin);
            oa.setDuration(300);
            oa.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int currentValue = (Integer) animation.getAnimatedValue();
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) fl_ct_mediacontroller_tips.getLayoutParams();
                    if (layoutParams.bottomMargin != currentValue) {
                        // The container frame is applied only while controllerShow is still true,
                        // so a hide that arrives during these 300 ms stops this animation from
                        // moving the container back up.
                        layoutParams.bottomMargin = controllerShow ? currentValue : layoutParams.bottomMargin;
                        fl_ct_mediacontroller_tips.setLayoutParams(layoutParams);
                    }
                }
            });
            oa.start();
        }
    }

    @Override
    public void addRightBottomFollow(View bt) {
        // A view is added only when the container is empty; later calls are ignored while a child
        // is present.
        if (fl_ct_mediacontroller_tips.getChildCount() < 1) {
            fl_ct_mediacontroller_tips.addView(bt);
        }
    }

    @Override
    public boolean isRightBottomFollowShow() {
        return fl_ct_mediacontroller_tips != null && fl_ct_mediacontroller_tips.getChildCount() > 0;
    }

    @Override
    public void removeRightBottomFollow(View bt) {
        // Null clears every child; a non-null view is removed only if the container has children.
        if (bt == null) {
            fl_ct_mediacontroller_tips.removeAllViews();
        } else {
            if (fl_ct_mediacontroller_tips.getChildCount() > 0) {
                fl_ct_mediacontroller_tips.removeView(bt);
            }
        }

    }

    /**
     * Created once on first use and reused, so removeCallbacks and the early run in setTips refer
     * to the same task.
     */
    private Runnable tipsRunnable;

    @Override
    public void setTips(int type, String tips) {
        if (tvBottomTips != null) {
            if (type == 1) {
                if (tipsRunnable != null) {
                    tipsRunnable.run();
                    tvBottomTips.removeCallbacks(tipsRunnable);
                }
            } else {
                //控制栏显示时抬高提示
                if (controllerShow) {
                    int startMargin;
                    if (isLand) {
                        startMargin = bottomLand[1];
                    } else {
                        startMargin = bottomPort[1];
                    }
                    logger.d("setTips:bottom=" + startMargin);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvBottomTips.getLayoutParams();
                    if (layoutParams.bottomMargin != startMargin) {
                        layoutParams.bottomMargin = startMargin;
                        tvBottomTips.setLayoutParams(layoutParams);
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
                tvBottomTips.removeCallbacks(tipsRunnable);
                tvBottomTips.postDelayed(tipsRunnable, 5000);
            }
        }
    }

    /**
     * Static count shared by all instances; onDestroy uses it to decide whether the shared bitmap
     * can be freed.
     */
    private static int count;

    @Override
    public void onDestroy() {
        logger.d("onDestroy:count=" + count);
        if (tvBottomTips != null) {
            tvBottomTips.removeCallbacks(tipsRunnable);
        }
        if (lockTips != null && lockRun != null) {
            lockTips.removeCallbacks(lockRun);
        }
        if (ivBackground != null) {
            ivBackground.setBackground(null);
            if (setBack) {
                count--;
            }
            if (count == 0) {
                if (bitBackground != null) {
                    XesMainHandlerUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            logger.d("onDestroy:recycle:count=" + count);
                            if (count == 0 && bitBackground != null) {
                                bitBackground.recycle();
                                bitBackground = null;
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
            tvErrorStatus.setVisibility(View.GONE);
            if (getErrorVisibility() == View.VISIBLE) {
                rlFlowErrBack.setVisibility(View.VISIBLE);
            } else {
                rlFlowErrBack.setVisibility(View.GONE);
            }
        } else {
            if (getErrorVisibility() == View.VISIBLE) {
                tvErrorStatus.setVisibility(View.VISIBLE);
            }
            rlFlowErrBack.setVisibility(View.GONE);
        }
    }

}
