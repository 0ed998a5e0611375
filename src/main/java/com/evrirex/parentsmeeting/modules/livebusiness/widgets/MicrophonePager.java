/*
 * Shows a looping Lottie microphone animation that slides up from below, gated by a runtime
 * permission check. showMicrophone checks permission 202. If it is granted, any open permission
 * popup is dismissed and the animation plays. If not, a popup is posted over the animation view,
 * and tapping it runs PermissionChecker and plays the animation once the permission is present.
 * The star images in the animation are drawn only while isHasVoice is true. Unless the lottie
 * demotion flag is set, each loop repeat clears that flag and nulls seven image bitmaps, so
 * callers must keep calling setHasVoiceStatus to keep the stars showing.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.evrirex.base.live.framework.plugin.pluginview.BaseLivePluginView;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.common.util.DemotionUtils;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.livebasics.R;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LottieEffectInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.newgroupclass.frame.weight.PermissionPopupWindow;
import com.evrirex.parentsmeeting.modules.livebusiness.util.PermissionChecker;
import com.evrirex.ui.util.InterpolatorProvider;

/**
 * 麦克风动画
 */
public class MicrophonePager extends BaseLivePluginView {
    /**
     * Slide-in duration in milliseconds.
     */
    protected final static long MOVE_DURATION_1 = 1500;
    private LottieAnimationView lavMicrophone;
    /**
     * Created lazily the first time the permission is missing, then reused by later checks, the
     * delayed hide and onDestroy.
     */
    protected PermissionPopupWindow permissionPopupWindow;
    /**
     * Read whenever Lottie fetches a star bitmap; true makes star images load, false makes them
     * null.
     */
    private boolean isHasVoice;
    /**
     * Force-dismisses the popup; posted five seconds after a check only when the hint is not meant
     * to stay, and removed before each new check.
     */
    private Runnable hidePermissionDelay = new Runnable() {
        @Override
        public void run() {
            if (permissionPopupWindow != null) {
                permissionPopupWindow.forceDismiss();
            }
        }
    };

    public MicrophonePager(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_livebasics_common_microphone;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Must run before any show method, since every one of them dereferences lavMicrophone.
        lavMicrophone = findViewById(R.id.lav_microphone);
    }

    /**
     * Evaluated once when the pager is constructed; it picks the asset folder and whether loop
     * repeats reset the voice state.
     */
    private boolean needDemotion = DemotionUtils.needDemotion("lottie");

    private void playLavMicrophone() {
        lavMicrophone.useHardwareAcceleration();
        String dirForAdapter = getDirForAdapter();
        // With the flag off, this gives "live_business_speechinteraction/microphone_full/images",
        // with data.json in the same folder.
        String jsonTargetFileDir = dirForAdapter + "images";
        String jsonName = dirForAdapter + "data.json";
        // The same star list is used as the target filter and matched again in fetchTargetBitMap;
        // the two must stay in sync.
        String[] strings = new String[]{"star1.png", "star2.png", "star3.png", "star4.png", "star5.png", "star7.png", "star8.png"};
        LottieEffectInfo bubbleEffectInfo = new LottieEffectInfo(jsonTargetFileDir, jsonName, strings) {
            @Override
            public Bitmap fetchTargetBitMap(LottieAnimationView lavBubble, String fileKey, String imgName, int width, int height) {
                // Star keys return a bitmap only while isHasVoice is true; any other image key is
                // always loaded from assets.
                if ("star1.png".equals(fileKey) || "star2.png".equals(fileKey) || "star3.png".equals(fileKey) || "star4.png".equals(fileKey) || "star5.png".equals(fileKey) || "star7.png".equals(fileKey) || "star8.png".equals(fileKey)) {
                    return isHasVoice ? getBitMapFromAssets(fileKey, mContext) : null;
                } else {
                    return getBitMapFromAssets(fileKey, mContext);
                }
            }
        };
        lavMicrophone.setAnimationFromJson(bubbleEffectInfo.getJsonStrFromAssets(mContext), null);
        bubbleEffectInfo.setTargetFileFilter(strings);
        // Routes each image asset Lottie requests, by file name and id, through bubbleEffectInfo,
        // which lets the star override above decide the bitmap.
        ImageAssetDelegate imageAssetDelegate = new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset lottieImageAsset) {
                String fileKey = lottieImageAsset.getFileName();
                return bubbleEffectInfo.fetchBitmapFromAssets(lavMicrophone, fileKey, lottieImageAsset.getId(), lottieImageAsset.getWidth(), lottieImageAsset.getHeight(), mContext);
            }
        };
        lavMicrophone.setImageAssetDelegate(imageAssetDelegate);
        lavMicrophone.playAnimation();
        lavMicrophone.loop(true);
        // Earlier listeners are removed first, so the view holds one listener per show.
        lavMicrophone.removeAllAnimatorListeners();
        lavMicrophone.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                // In demotion mode, repeats leave isHasVoice and the images as they were last set.
                if (needDemotion) {
                    return;
                }
                // Resetting here means the stars vanish after one loop unless setHasVoiceStatus is
                // called again before the next fetch.
                isHasVoice = false;
                lavMicrophone.updateBitmap("image_3", null);
                lavMicrophone.updateBitmap("image_5", null);
                lavMicrophone.updateBitmap("image_6", null);
                lavMicrophone.updateBitmap("image_7", null);
                lavMicrophone.updateBitmap("image_8", null);
                lavMicrophone.updateBitmap("image_9", null);
                lavMicrophone.updateBitmap("image_10", null);
            }
        });
    }

    private String getDirForAdapter() {
        // Chooses the half asset set when demotion is needed and the full set otherwise.
        return needDemotion ? "live_business_speechinteraction/microphone_half/" : "live_business_speechinteraction/microphone_full/";
    }

    public void setHasVoiceStatus() {
        isHasVoice = true;
    }

    /**
     * Dismisses the popup and stops the animation; it does not remove the pending
     * hidePermissionDelay.
     */
    public void onDestroy() {
        if (null != permissionPopupWindow) {
            permissionPopupWindow.forceDismiss();
        }
        if (lavMicrophone != null) {
            lavMicrophone.cancelAnimation();
            lavMicrophone.destroyDrawingCache();
        }
    }

    private void showMicrophoneWithAnim() {
        playLavMicrophone();
        // Starts one view-height below its final place and eases to 0; if the view has not been
        // laid out yet, its height is 0 and no slide is visible.
        ObjectAnimator animTrueFalse = ObjectAnimator.ofFloat(lavMicrophone, "translationY", lavMicrophone.getHeight(),
                0);
        animTrueFalse.setInterpolator(InterpolatorProvider.getEasingSharp());
        animTrueFalse.setDuration(MOVE_DURATION_1);
        animTrueFalse.start();
    }


    public void showMicrophone() {
        // true makes the popup stay: checkPermissionTips disables its dismissal and schedules no
        // five-second auto-hide.
        boolean showtips = true;
        checkPermissionTips(lavMicrophone, showtips);
    }

    public void showMicrophoneNoCheck() {
        // Plays the animation without any permission check or popup.
        showMicrophoneWithAnim();
    }

    private void checkPermissionTips(View v, final boolean isPermissionHintAway) {
        // When the permission is already held, the check shows no popup and plays the animation at
        // once.
        boolean hasPermissionCamera = XesPermission.checkPermissionHave(mContext, 202);
        if (hasPermissionCamera) {
            if (null != permissionPopupWindow) {
                permissionPopupWindow.forceDismiss();
            }
            showMicrophoneWithAnim();
            return;
        }
        if (permissionPopupWindow == null) {
            permissionPopupWindow = new PermissionPopupWindow(mContext);
        }
        final View finalView = v;
        // Posting to the view defers placement until after layout, so the view's window location
        // and size are known.
        v.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                finalView.getLocationInWindow(location);
                permissionPopupWindow.initData("麦克风");
                // Centres the popup horizontally over the view: with the view at x=100, width 60
                // and popup width 200, xOffset = 100 - (100 - 30) = 30.
                int xOffset = location[0] - (permissionPopupWindow.getContentView().getMeasuredWidth() / 2 - finalView.getWidth() / 2);
                // Aligns the popup's bottom with the view's bottom: with the view at y=500, height
                // 60 and popup height 150, yOffset = 410.
                int yOffset = location[1] + finalView.getHeight() - permissionPopupWindow.getContentView().getMeasuredHeight();

                // The cast requires mContext to be an Activity; any other context throws
                // ClassCastException here.
                permissionPopupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.NO_GRAVITY, xOffset, yOffset);
                permissionPopupWindow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        permissionCheck();
                    }
                });
            }
        });
        // Clears any earlier scheduled hide so an older check cannot dismiss the popup shown by
        // this one.
        LiveMainHandler.removeCallbacks(hidePermissionDelay);
        if (isPermissionHintAway) {
            permissionPopupWindow.enableDismiss(false);
        } else {
            LiveMainHandler.postDelayed(hidePermissionDelay, 5000);
        }
    }

    private void permissionCheck() {
        // Does nothing without a context, since the checker needs an Activity.
        if (mContext == null) {
            return;
        }
        Activity activity = (Activity) mContext;
        PermissionChecker.getStatus(activity, new PermissionChecker.OnPermissionFinish() {
            @Override
            public void onFinish(boolean status) {
                // The callback's status is ignored; the permission is re-read, and the animation
                // plays only if it is now held.
                boolean hasPermissionCamera = XesPermission.checkPermissionHave(mContext, 202);
                if (hasPermissionCamera && permissionPopupWindow != null) {
                    permissionPopupWindow.forceDismiss();
                }
                if (hasPermissionCamera) {
                    showMicrophoneWithAnim();
                }
            }
        });
    }
}
