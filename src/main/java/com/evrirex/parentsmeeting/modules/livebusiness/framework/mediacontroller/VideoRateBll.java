/*
 * Switches live video between standard and smooth modes. A popup choice list and a stuck-network
 * tip both call changeMode, which stores the mode in LiveGetInfo, updates the label, colors and
 * net-check tip, then requests a play server and replays. The instance registers itself in
 * ProxUtil under its context so the static changeMode can reach it. A player listener, registered
 * on the first switch, clears the in-progress flag on open success or failure. Stuck callbacks
 * from LiveNetCheckTip show the tip in standard mode and hide it again after 5 s; onDestroy
 * dismisses the popup and removes the added views.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.log.LiveRoomLog;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveVideoStateListener;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.video.LiveVideoBll;
import com.evrirex.parentsmeeting.modules.livevideo.video.SampleLiveVPlayerListener;
import com.evrirex.parentsmeeting.modules.livevideo.videochat.business.VPlayerListenerReg;
import com.evrirex.parentsmeeting.widget.LiveNetCheckTip;

public class VideoRateBll {
    public static final int STANDARD_MODE = 1;
    public static final int SMOOTH_MODE = 2;

    private View mTipView;
    private View mChoiceView;
    private Context mContext;
    private LiveViewAction mVideoAction;
    private LiveNetCheckTip mLiveNetCheckTip;

    private ILiveControlBottom mLiveMediaControllerBottom;
    private TextView mTvSwift;
    private Runnable mTipDelayDismissRunnable;
    private LiveGetInfo mGetInfo;
    private PopupWindow mPopupWindowTip;

    private VPlayerListenerReg vPlayerListenerReg;
    private LiveVideoBll mLiveVideoBll;
    /**
     * Starts as standard; showModeChoice colors the popup from this value.
     */
    private int currentMode = STANDARD_MODE;
    private LiveVideoStateListener mLiveVideoAction;
    private TextView tvStandard;
    private TextView tvSmooth;
    /**
     * Set when a switch starts (only while filter is on). It is cleared by the player's open
     * success or failure callback, or at once when offline or without a player listener registry,
     * and blocks new switches until then.
     */
    private boolean startChangeMode;
    /**
     * When false, changeMode neither checks nor sets startChangeMode, so switches are never
     * blocked.
     */
    private boolean filter = true;
    private LinearLayout llSwiftFlow;
    private OnModeChangeListener modeChangeListener;

    public VideoRateBll(Context context, LiveGetInfo liveGetInfo,
                        LiveViewAction liveViewAction, LiveVideoBll liveVideoBll, LiveVideoStateListener liveAction, ILiveControlBottom liveMediaControllerBottom) {
        mContext = context;
        mVideoAction = liveViewAction;
        mGetInfo = liveGetInfo;
        mLiveVideoBll = liveVideoBll;
        mLiveVideoAction = liveAction;
        mLiveMediaControllerBottom = liveMediaControllerBottom;
        // Lets the static changeMode(Context, int) find this instance through the same context.
        ProxUtil.getProxUtil().put(context, VideoRateBll.class, this);
    }

    public void setSwiftTextView(TextView tvSwift) {
        mTvSwift = tvSwift;
    }

    private View initModeChoiceView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_business_vedio_rate_layout, null);
        tvStandard = (TextView) view.findViewById(R.id.tv_vedio_rate_standard);
        tvStandard.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The popup is dismissed even when changeMode rejects the switch.
                changeMode(STANDARD_MODE);
                hideModeChoice();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvSmooth = (TextView) view.findViewById(R.id.tv_vedio_rate_smooth);
        tvSmooth.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                changeMode(SMOOTH_MODE);
                hideModeChoice();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }

    private View initTipsView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_business_vedio_rate_tip_layout, null);
        TextView tvSwiftFlowChange = (TextView) view.findViewById(R.id.tv_swift_flow_tip_change);
        tvSwiftFlowChange.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                hideTips();
                // The tip's action always requests smooth mode.
                changeMode(SMOOTH_MODE);
                LiveAndBackDebug liveAndBackDebug = ProxUtil.getProxUtil().get(mContext, LiveAndBackDebug.class);
                LiveRoomLog.applyModePopup(liveAndBackDebug);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_swift_flow_tip_close);
        llSwiftFlow = (LinearLayout) view.findViewById(R.id.ll_swift_flow);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                hideTips();
                LiveAndBackDebug liveAndBackDebug = ProxUtil.getProxUtil().get(mContext, LiveAndBackDebug.class);
                LiveRoomLog.closeModePopup(liveAndBackDebug);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        if (mLiveMediaControllerBottom != null) {
            // This bottom-bar listener is set only once, when the tip view is first built.
            mLiveMediaControllerBottom.setOnShowListener(new OnControlBottomListener() {
                @Override
                public void onShow(boolean show) {
                    // Moves the tip to 62 dp above the bottom while the bottom controls are shown
                    // and 16 dp otherwise, but only while the tip is visible.
                    if (mTipView != null && mTipView.getVisibility() == View.VISIBLE) {
                        if (show) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llSwiftFlow.getLayoutParams();
                            layoutParams.bottomMargin = SizeUtils.Dp2Px(mContext, 62);
                            llSwiftFlow.setLayoutParams(layoutParams);
                        }else {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llSwiftFlow.getLayoutParams();
                            layoutParams.bottomMargin = SizeUtils.Dp2Px(mContext, 16);
                            llSwiftFlow.setLayoutParams(layoutParams);
                        }
                    }
                }
            });
        }
        return view;
    }

    public void setModeChangeListener(OnModeChangeListener listener) {
        modeChangeListener = listener;
    }

    public void showModeChoice() {
        // The popup is built once, 320 dp wide and full height, and reused afterwards.
        if (mChoiceView == null) {
            mChoiceView = initModeChoiceView();
            mPopupWindowTip = new PopupWindow(mChoiceView, SizeUtils.Dp2Px(mContext, 320), ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindowTip.setFocusable(true);
        }
        // Recolors before each show, since the mode may have changed while the popup was closed.
        changeChoiceView(currentMode);
        // Without mTvSwift the popup is not shown, but the log below is still written.
        if (mPopupWindowTip != null && mTvSwift != null) {
            mPopupWindowTip.showAtLocation(mTvSwift.getRootView(), Gravity.END, 0, 0);
        }
        LiveAndBackDebug liveAndBackDebug = ProxUtil.getProxUtil().get(mContext, LiveAndBackDebug.class);
        LiveRoomLog.changeMode(liveAndBackDebug);
    }

    public void hideModeChoice() {
        if (mPopupWindowTip != null) {
            mPopupWindowTip.dismiss();
        }
    }

    public void showTips() {
        // The tip is added once, aligned to the bottom of the action's layout; later calls only
        // make it visible again.
        if (mTipView == null) {
            mTipView = initTipsView();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                    .WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mVideoAction.addView(mTipView, layoutParams);
        }
        if (mTipView != null && mTipView.getVisibility() != View.VISIBLE) {
            mTipView.setVisibility(View.VISIBLE);
        }
    }

    private void hideTips() {
        if (mTipView != null) {
            if (mTipView.getVisibility() != View.GONE) {
                mTipView.setVisibility(View.GONE);
            }
        }
        // Cancels any pending auto-hide so it does not fire after a manual hide.
        if (mTipDelayDismissRunnable != null) {
            LiveMainHandler.getMainHandler().removeCallbacks(mTipDelayDismissRunnable);
            mTipDelayDismissRunnable = null;
        }
    }

    public static void changeMode(Context context, int mode) {
        // Does nothing if no instance was registered for this context.
        VideoRateBll videoRateBll = ProxUtil.getProxUtil().get(context, VideoRateBll.class);
        if (videoRateBll != null) {
            videoRateBll.changeMode(mode);
        }
    }

    public void setFilter(boolean filterMode) {
        filter = filterMode;
    }

    public void changeMode(int mode) {
        // Rejects the request while an earlier switch has not yet been confirmed by the player.
        if (startChangeMode && filter) {
            BigLiveToast.showToast("正在切换模式中", true);
            return;
        }
        // Requesting the current mode is a no-op: no replay, no log and no listener call.
        if (currentMode != mode) {
            currentMode = mode;
            if (filter) {
                startChangeMode = true;
            }
            // The mode is written into mGetInfo before replay() is triggered.
            mGetInfo.setSmoothMode(currentMode == SMOOTH_MODE);
            changeModeUi(currentMode);
            replay();
            if (currentMode == SMOOTH_MODE) {
                LiveAndBackDebug liveAndBackDebug = ProxUtil.getProxUtil().get(mContext, LiveAndBackDebug.class);
                LiveRoomLog.fluentMode(liveAndBackDebug);
            } else {
                LiveAndBackDebug liveAndBackDebug = ProxUtil.getProxUtil().get(mContext, LiveAndBackDebug.class);
                LiveRoomLog.standardMode(liveAndBackDebug);
            }
            addSwiftListener();
            // With no player listener registry nothing would ever clear the flag, so it is cleared
            // here.
            if (vPlayerListenerReg == null) {
                startChangeMode = false;
            }
            // The listener gets the requested mode even when replay() returned early for lack of a
            // network.
            if (modeChangeListener != null) {
                modeChangeListener.onModeChange(mode);
            }
        }
    }

    private void changeModeUi(int mode) {
        if (mTvSwift != null) {
            if (mode == SMOOTH_MODE) {
                mTvSwift.setText("流畅");
            } else {
                mTvSwift.setText("标准");
            }
        }
        // Smooth mode opens the net-check tip and hides the stuck tip; standard mode closes the
        // net-check tip.
        if (mode == SMOOTH_MODE) {
            if (mLiveNetCheckTip != null) {
                mLiveNetCheckTip.setmOpen(true);
            }
            hideTips();
        } else {
            if (mLiveNetCheckTip != null) {
                mLiveNetCheckTip.setmOpen(false);
            }
        }
        changeChoiceView(mode);
    }

    private void changeChoiceView(int mode) {
        // Until the popup is first built only the label and tips change; its colors are set on the
        // next showModeChoice.
        if (mChoiceView != null) {
            if (mode == SMOOTH_MODE) {
                tvSmooth.setTextColor(mContext.getResources().getColor(R.color.COLOR_EB002A));
                tvStandard.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                tvSmooth.setTextColor(mContext.getResources().getColor(R.color.white));
                tvStandard.setTextColor(mContext.getResources().getColor(R.color.COLOR_EB002A));
            }
        }
    }

    private void addSwiftListener() {
        // The registry is looked up only until found; if absent, the lookup is retried on the next
        // switch.
        if (vPlayerListenerReg == null) {
            vPlayerListenerReg = ProxUtil.getProxUtil().get(mContext, VPlayerListenerReg.class);
            if (vPlayerListenerReg != null) {
                vPlayerListenerReg.addVPlayerListener(new SampleLiveVPlayerListener() {

                    @Override
                    public void onOpenSuccess() {
                        // A success toast appears only for a pending switch; other reopens are
                        // ignored.
                        if (startChangeMode) {
                            startChangeMode = false;
                            BigLiveToast.showToast(currentMode == SMOOTH_MODE ? "切换流畅模式成功" : "切换标准模式成功", true);
                        }
                    }

                    @Override
                    public void onOpenFailed(int what, int errorMsg) {
                        // A failed open just clears the flag, without a toast.
                        if (startChangeMode) {
                            startChangeMode = false;
                        }
                    }

                    @Override
                    public void onBufferTimeOutRun() {

                    }

                    @Override
                    public void onPlaybackComplete() {

                    }

                    @Override
                    public void onBufferStart() {
                        super.onBufferStart();
                    }

                    @Override
                    public void onBufferComplete() {
                        super.onBufferComplete();
                    }
                });
            }
        }
    }

    public void showModeChange() {
        if (mLiveNetCheckTip != null) {
            mLiveNetCheckTip.setmOpen(false);
        }
    }

    private void replay() {
        int networkState = NetWorkHelper.getNetWorkState(mContext);
        // 0 表示无网络
        if (networkState == 0) {
            // No replay is started, so no player callback would clear the flag; it is cleared
            // here.
            startChangeMode = false;
            XESToastUtils.showToast("网络未链接，请检查网络");
            return;
        }
        // The play server request is skipped when the info or topic is missing, but the replay
        // still runs.
        if (mGetInfo != null && mGetInfo.getLiveTopic() != null) {
            mLiveVideoBll.liveGetPlayServer(mGetInfo.getLiveTopic().getMode(), false);
        }
        mLiveVideoAction.rePlay(false);
    }

    public void setmLiveNetCheckTip(LiveNetCheckTip liveNetCheckTip) {
        mLiveNetCheckTip = liveNetCheckTip;
        // liveNetCheckTip must not be null, because it is dereferenced at once.
        mLiveNetCheckTip.setmOnStuckListen(new LiveNetCheckTip.onStuckListen() {
            @Override
            public void onStuckListen() {
                // Stuck events are ignored in smooth mode.
                if (currentMode != SMOOTH_MODE) {
                    showTips();
                    if (mTipDelayDismissRunnable == null) {
                        mTipDelayDismissRunnable = new Runnable() {
                            @Override
                            public void run() {
                                hideTips();
                            }
                        };
                    }
                    // Each stuck event restarts the 5000 ms timer. Events at 0 s and 3 s hide the
                    // tip at 8 s.
                    LiveMainHandler.getMainHandler().removeCallbacks(mTipDelayDismissRunnable);
                    LiveMainHandler.getMainHandler().postDelayed(mTipDelayDismissRunnable, 5000);
                    LiveAndBackDebug liveAndBackDebug = ProxUtil.getProxUtil().get(mContext, LiveAndBackDebug.class);
                    LiveRoomLog.modePopup(liveAndBackDebug);
                }
            }
        });
    }

    /**
     * Detaches the added views, dismisses the mode popup and cancels the pending tip dismissal.
     */
    public void onDestroy() {
        hideModeChoice();
        if (mVideoAction != null) {
            if (mTipView != null) {
                mVideoAction.removeView(mTipView);
            }
            if (mChoiceView != null) {
                mVideoAction.removeView(mChoiceView);
            }
        }
        if (mTipDelayDismissRunnable != null) {
            LiveMainHandler.getMainHandler().removeCallbacks(mTipDelayDismissRunnable);
            mTipDelayDismissRunnable = null;
        }
    }

    /**
     * Notified after a mode switch is accepted, with the mode passed to changeMode.
     */
    public interface OnModeChangeListener {
        void onModeChange(int mode);
    }
}
