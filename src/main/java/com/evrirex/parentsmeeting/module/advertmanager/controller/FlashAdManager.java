/*
 * Runs the splash-ad countdown and decides where the app goes next. loadFlashAdV2 takes a valid
 * advert from FlashAdDataManager, builds a FlashAdDialog with click and skip callbacks, sets the
 * countdown from the advert and posts CountDownRunnable on the main handler once a second.
 * showDialog records the intent(s) to open afterwards and shows the dialog that already exists, so
 * it must follow loadFlashAdV2. The countdown reaching zero, a skip or an ad click each lead out
 * through gotoNextActivity or clickAdView, and then close finishes the activity. The isSkiped flag
 * is shared between the callbacks and the runnable and stops a queued tick from navigating a
 * second time.
 */
package com.evrirex.parentsmeeting.module.advertmanager.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.launchTask.LaunchTimer;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.advertmanager.Dialog.FlashAdDialog;
import com.evrirex.parentsmeeting.module.advertmanager.FlashAdActivity;
import com.evrirex.parentsmeeting.module.advertmanager.business.AdvertUmsManager;
import com.evrirex.parentsmeeting.share.business.advert.AdvertSourceUtils;

public class FlashAdManager {
    private Activity mContext;
    private FlashAdDialog flashAdDialog;
    /**
     * Seconds left on the countdown; it is 3 unless the advert supplies a positive count_down.
     */
    private long launchTime = 3;
    private TextView skipView;
    private final Handler mainHandler;
    private final ShareDataManager mShareDataManager;
    /**
     * Set by a skip or a click; once it is true, a queued tick returns without decrementing or
     * navigating.
     */
    private boolean isSkiped = false;
    private CountDownRunnable countDownRunnable;
    /**
     * Target for a finished countdown or a skip; it is also the click target when secondIntent is
     * null.
     */
    private Intent nextIntent;
    /**
     * When it is non-null, it replaces nextIntent as the intent handed to FlashAdActivity on an ad
     * click.
     */
    private Intent secondIntent;

    private static final Logger logger = LoggerFactory.getLogger("FlashAdManager");

    public FlashAdManager(Activity context) {
        this.mContext = context;
        this.mShareDataManager = ShareDataManager.getInstance();
        this.mainHandler = AppMainHandler.getMainHandler();
        this.countDownRunnable = new CountDownRunnable();
    }

    /**
     * Each tick lowers launchTime by one, clamps it at zero and refreshes the label while it is
     * above zero, then either navigates at zero or reposts itself. Example: launchTime 3 shows
     * "2s" after 1 s and "1s" after 2 s, then navigates after 3 s.
     */
    public class CountDownRunnable implements Runnable {
        @Override
        public void run() {
            if (isSkiped) {
                return;
            }
            launchTime--;
            if (launchTime < 0) {
                launchTime = 0;
            }
            if (launchTime > 0) {
                if (skipView != null) {
                    skipView.setText(launchTime + "s 跳过广告");
                }
            }
            if (launchTime == 0) {
                //跳转下一个界面
                gotoNextActivity();
            } else {
                mainHandler.postDelayed(countDownRunnable, 1000);
            }
        }
    }

    public void loadFlashAdV2(final IFlashAdVisibleListener iFlashAdListener) {
        LaunchTimer.endRecord("LaunchActivity initData hasAppStartAd 7-0");
        final FlashAdDataManager.AdvertDetailTempBean bean = FlashAdDataManager.getInstance().getValidAdvertDetail();
        LaunchTimer.endRecord("LaunchActivity initData hasAppStartAd 7");
        if (bean != null) {
            logger.d("has flash ad data");
            flashAdDialog = new FlashAdDialog(mContext, bean.advertDetailEntity, bean.advertUmsEntity, new IAdListener() {
                @Override
                public void onViewClick() {
                    logger.d("onViewClick");
                    clickAdView(bean);
                }

                @Override
                public void onSkip() {
                    isSkiped = true;
                    // Removes the queued tick so the countdown cannot also call gotoNextActivity.
                    mainHandler.removeCallbacks(countDownRunnable);
                    gotoNextActivity();
                }
            });
            // Success is reported as soon as the dialog is built, before it is shown.
            if (iFlashAdListener != null) {
                iFlashAdListener.onSuccessReceiveAd();
            }
            if (bean.advertDetailEntity != null) {
                int count_down = bean.advertDetailEntity.getCount_down();
                // A zero or negative count_down keeps the current launchTime.
                if (count_down > 0) {
                    this.launchTime = count_down;
                }
            }
            logger.d("count_down = " + launchTime);
            skipView = flashAdDialog.getSkipView();
            if (skipView != null) {
                skipView.setText(launchTime + "s 跳过广告");
            }
            // The first tick is scheduled here, so the countdown runs from load time, not from
            // showDialog.
            mainHandler.postDelayed(countDownRunnable, 1000);
        } else {
            // With no valid advert there is no dialog and no countdown, and later showDialog calls
            // do nothing.
            if (iFlashAdListener != null) {
                iFlashAdListener.onFailedToReceiveAd();
            }
        }
    }

    /**
     * 点击广告跳转页面
     *
     * @param bean
     */
    private void clickAdView(FlashAdDataManager.AdvertDetailTempBean bean) {
        String actionUrl = bean.advertDetailEntity.getActionUrl();
        // A click with an empty action URL is ignored, and the countdown keeps running.
        if (TextUtils.isEmpty(actionUrl)) {
            return;
        }
        AdvertSourceUtils instance = AdvertSourceUtils.getInstance();
        instance.setAdvertid(bean.advertDetailEntity.getId());
        instance.setSourceid(actionUrl);
        // Set before navigating; the queued tick is left on the handler, but it exits early on
        // this flag.
        isSkiped = true;
        if (secondIntent != null) {
            FlashAdActivity.start(mContext, secondIntent, actionUrl);
        } else {
            FlashAdActivity.start(mContext, nextIntent, actionUrl);
        }
        AdvertUmsManager.umsAgent(mContext, "click", bean.advertUmsEntity);
        close();
    }

    public void showDialog(Intent nextIntent) {
        this.nextIntent = nextIntent;
        if (flashAdDialog != null) {
            flashAdDialog.showDialog();
        }
    }

    public void showDialog(Intent nextIntent, Intent second) {
        this.nextIntent = nextIntent;
        this.secondIntent = second;
        if (flashAdDialog != null) {
            flashAdDialog.showDialog();
        }
    }

    private void gotoNextActivity() {
        try {
            // If no intent was recorded, nothing is started, but close still finishes the
            // activity.
            if (nextIntent != null && mContext != null) {
                // setFlags replaces any flags the caller put on the intent with
                // FLAG_ACTIVITY_NEW_TASK alone.
                nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(nextIntent);
            }
        } catch (Exception e) {
        }
        // Runs even when startActivity threw, because the exception is caught above.
        close();
    }

    private void close() {
        // The dialog stays up for one more second after navigation; after that, flashAdDialog is
        // null, so later showDialog calls do nothing.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (flashAdDialog != null) {
                    if (flashAdDialog.isDialogShow()) {
                        flashAdDialog.cancelDialog();
                    }
                }
                flashAdDialog = null;
                if (mContext != null) {
                    mContext.finish();
                }
            }
        }, 1 * 1000L);
    }
}
