/*
 * Shows one red-packet view at a time in a live or playback room and turns the user's claim into a
 * request through the injected RedHttp. A driver builds it, then calls setRedHttp and init before
 * showRed, because showRed uses the view action and the claim callback uses redHttp. Each showRed
 * replaces the current view, picks a view class from mGetInfo, wires close and claim callbacks and
 * starts a three-minute timer. runHashMap links each view to its timer, so every removal path also
 * cancels that timer. Each claim outcome is mapped onto ReceiveGold.OnRedPackageSend and logged
 * with its round-trip time.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.bll;

import android.app.Activity;
import android.os.Handler;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.lib.framework.utils.KeyboardUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.config.RedPackageConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.http.RedHttp;
import com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.log.RedPackageLog;
import com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.mvp.IRedPackageView;
import com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.pager.RedPackagePrimaryView;
import com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.pager.RedPackageView;
import com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.pager.VerticalRedPackageView;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.business.ContextLiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;
import com.evrirex.base.live.framework.utils.LiveMainHandler;

import java.util.HashMap;

/**
 * @description 直播间红包
 */
public class RedPackageBll {
    private LiveViewAction liveViewAction;
    /**
     * Timers and closeRed are posted to this handler, and a MissRun can only be cancelled by
     * removing it from this same handler.
     */
    private Handler mHandler = LiveMainHandler.getMainHandler();
    private IRedPackageView redPackageView;
    /**
     * Maps each shown view to its pending auto-dismiss timer, so any code that removes a view can
     * also cancel its timer; entries are removed when a view is replaced, closed or dropped after
     * a claim error.
     */
    private HashMap<IRedPackageView, MissRun> runHashMap = new HashMap<>();
    private Activity activity;
    /**
     * True for a live room and false for playback; it is passed to the views and logs, and it
     * gates the playback-only already-claimed log.
     */
    private boolean isLive;
    /**
     * Must be set before the user can claim, because the claim callback calls it directly.
     */
    private RedHttp redHttp;
    /** 用于日志打印 */
    private LiveAndBackDebug liveAndBackDebug;
    /**
     * 互动id，用于记录上一次互动id
     */
    private String interactionId;

    /**
     * 基本信息
     */
    LiveGetInfo mGetInfo;

    /**
     * Only stores its arguments; the view action and the request object arrive later through init
     * and setRedHttp, and a null mGetInfo makes showRed fall back to the standard view.
     */
    public RedPackageBll(Activity activity, boolean isLive, LiveGetInfo mGetInfo) {
        this.activity = activity;
        this.isLive = isLive;
        liveAndBackDebug = new ContextLiveAndBackDebug(activity);
        this.mGetInfo = mGetInfo;
    }

    public void setRedHttp(RedHttp redHttp) {
        this.redHttp = redHttp;
    }

    public void init(LiveViewAction liveViewAction) {
        this.liveViewAction = liveViewAction;
    }

    /**
     * Shows the red packet for interactionId unless it is the id already recorded; the soft
     * keyboard is hidden even when the call is ignored.
     */
    public void showRed(final String interactionId) {
        KeyboardUtils.hideSoftInput(activity);
        // Prefixing with an empty string turns a null field into the text "null", so the first
        // call compares without throwing; a repeated id returns here and does not restart the
        // timer.
        if (("" + this.interactionId).equals(interactionId)) {
            return;
        }
        // The id is recorded before the view is built and is never reset, so the same id arriving
        // later is ignored even after its view has closed.
        this.interactionId = interactionId;
        // The previous view is torn down and its timer cancelled first; otherwise that timer would
        // later call onDismiss on a view that has already been removed.
        if (redPackageView != null) {
            liveViewAction.removeView(redPackageView.getRootView());
            MissRun missRun = runHashMap.remove(redPackageView);
            if (missRun != null) {
                mHandler.removeCallbacks(missRun);
            }
        }
        // With no room info the standard view is used with the private flag off, and that case is
        // logged.
        if (mGetInfo == null) {
            redPackageView = new RedPackageView(activity, liveViewAction, interactionId, isLive, false);
            RedPackageLog.snoDebug(isLive, liveAndBackDebug, interactionId, "mGetInfo==null");
        } else {
            // The private flag is set only for a half-body big live whose mode is "in-class".
            boolean isPrivate = mGetInfo.isBigliveHalfBodyLive() && mGetInfo.getMode().equals("in-class");
            // Order matters: primary school wins only in non-vertical rooms, every vertical room
            // gets the vertical view (which takes no private flag), and every other room gets the
            // standard view; for example, a vertical primary-school room shows
            // VerticalRedPackageView.
            if (mGetInfo.isBigLivePrimarySchool() && !mGetInfo.isVerticalLive()) {
                redPackageView = new RedPackagePrimaryView(activity, liveViewAction, interactionId, isLive, isPrivate);
            } else if (mGetInfo.isVerticalLive()) {
                redPackageView = new VerticalRedPackageView(activity, liveViewAction, interactionId, isLive);
            } else {
                redPackageView = new RedPackageView(activity, liveViewAction, interactionId, isLive, isPrivate);
            }
        }
        liveViewAction.addView(new LiveVideoLevel(12), redPackageView.getRootView());
        redPackageView.setOnPagerClose(new LiveBasePager.OnPagerClose() {
            @Override
            public void onClose(LiveBasePager basePager) {
                // Only the view that is still current is torn down, so a close from a view already
                // replaced by a newer showRed cannot remove or null out the newer one.
                if (redPackageView == basePager) {
                    liveViewAction.removeView(basePager.getRootView());
                    MissRun missRun = runHashMap.remove(redPackageView);
                    if (missRun != null) {
                        mHandler.removeCallbacks(missRun);
                    }
                    redPackageView = null;
                }
            }
        });
        redPackageView.setReceiveGold(new ReceiveGold() {
            @Override
            public void sendReceiveGold(final String operateId, final OnRedPackageSend onRedPackageSend) {
                // Taken before the request so that every outcome can log the elapsed milliseconds.
                final long requestTime = System.currentTimeMillis();
                redHttp.sendReceiveGold(operateId, new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objects) {
                        // The first result is cast to int, so the RedHttp must deliver the gold as
                        // an Integer; the drivers pass the parsed amount, or 0 when the playback
                        // address is missing.
                        int gold = (int) objects[0];
                        onRedPackageSend.onReceiveGold(gold);
                        RedPackageLog.sno4_1(isLive, liveAndBackDebug, interactionId, true,
                                "" + (System.currentTimeMillis() - requestTime));
                    }

                    // On a transport failure the user sees a generic retry toast (the black style
                    // in vertical rooms) and onReceiveFail is reported; this path does not remove
                    // the view.
                    @Override
                    public void onDataFail(int errStatus, String failMsg) {
                        if (mGetInfo.isVerticalLive()) {
                            BigLiveToast.showBlackToast("红包领取失败，请重试");
                        } else {
                            BigLiveToast.showToast("红包领取失败，请重试", mGetInfo.isBigLivePrimarySchool());
                        }
                        onRedPackageSend.onReceiveFail();
                        RedPackageLog.sno4_1(isLive, liveAndBackDebug, interactionId, false,
                                "" + (System.currentTimeMillis() - requestTime));
                    }

                    // For a server error with a business code, 60411 shows the server message and
                    // reports onReceiveError, and 60410 reports the gold as already claimed
                    // without a toast. Any other code shows the message and removes the view and
                    // its timer; for example, code 0 from a missing live address takes this last
                    // branch.
                    @Override
                    public void onDataFail(int errStatus, String failMsg, int businessCode) {
                        super.onDataFail(errStatus, failMsg, businessCode);
                        if (RedPackageConfig.CODE_60411 == businessCode) {
                            if (mGetInfo.isVerticalLive()) {
                                BigLiveToast.showBlackToast("" + failMsg);
                            } else {
                                BigLiveToast.showToast("" + failMsg, mGetInfo.isBigLivePrimarySchool());
                            }
                            onRedPackageSend.onReceiveError(errStatus, failMsg, businessCode);
                        } else if (RedPackageConfig.CODE_60410 == businessCode) {
                            onRedPackageSend.onHaveReceiveGold();
                            if (!isLive) {
                                RedPackageLog.sno3_2(liveAndBackDebug, interactionId);
                            }
                        } else {
                            if (mGetInfo.isVerticalLive()) {
                                BigLiveToast.showBlackToast("" + failMsg);
                            } else {
                                BigLiveToast.showToast("" + failMsg, mGetInfo.isBigLivePrimarySchool());
                            }
                            if (redPackageView != null) {
                                liveViewAction.removeView(redPackageView.getRootView());
                                MissRun missRun = runHashMap.remove(redPackageView);
                                if (missRun != null) {
                                    mHandler.removeCallbacks(missRun);
                                }
                                redPackageView = null;
                            }
                        }
                        // All three branches log the claim as failed, including the
                        // already-claimed one.
                        RedPackageLog.sno4_1(isLive, liveAndBackDebug, interactionId, false,
                                "" + (System.currentTimeMillis() - requestTime));
                    }
                });
            }
        });
        //三分钟去掉红包View
        MissRun missRun = new MissRun(redPackageView);
        // The timer is stored under its view so that a later removal can cancel it; 3 * 60 * 1000
        // = 180000 ms, after which the view dismisses itself.
        runHashMap.put(redPackageView, missRun);
        mHandler.postDelayed(missRun, 3 * 60 * 1000);
    }

    /**
     * Posts onDismiss for the current view to the handler instead of removing the view here; the
     * field is read again when the runnable runs.
     */
    public void closeRed() {
        if(redPackageView != null){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    redPackageView.onDismiss();
                }
            });
        }
    }

    /**
     * Dismisses the view it was built with rather than whatever view is current when it fires, so
     * a timer for a replaced view never closes the new one.
     */
    private class MissRun implements Runnable {
        IRedPackageView redPackageView;

        private MissRun(IRedPackageView redPackageView) {
            this.redPackageView = redPackageView;
        }

        @Override
        public void run() {
            redPackageView.onDismiss();
        }
    }
}
