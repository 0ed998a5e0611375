/*
 * Plays a full-screen Lottie overlay on top of the activity window each time onModeChange is
 * called. showAnim moves to the UI thread, adds a LottieAnimationView to the window's decor view
 * and calls startAnim, which loads the JSON from assets and plays it. When playback ends, or on
 * release, closeAnim removes the view. The isAnimStart flag stops a second overlay from being
 * added while one is on screen; it is set when the overlay is added and cleared by closeAnim.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.framework.loadingcontroller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LottieEffectInfo;

public class LiveBusinessHalfBofyTransAnim {

    private boolean isAnimStart;
    private LottieAnimationView animationView;
    private final LiveGetInfo mGetInfo;
    private ViewGroup decorView;
    private static final String LOTTIE_RES_ASSETS_ROOTDIR = "livebusiness_halfbody_translate";
    private final Activity mContext;

    public LiveBusinessHalfBofyTransAnim(Activity context, LiveGetInfo mGetInfo) {
        this.mContext = context;
        this.mGetInfo = mGetInfo;
    }

    /**
     * Neither argument is read; every call just asks for the overlay.
     */
    public void onModeChange(String mode, boolean isPresent) {
        showAnim();
    }

    private void showAnim() {
        try {
            if (mContext != null) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is checked and set inside the UI-thread task, so calls queued
                        // from several threads add only one overlay until closeAnim clears the
                        // flag.
                        if (!isAnimStart) {
                            isAnimStart = true;
                            decorView = (ViewGroup) mContext.getWindow().getDecorView();
                            animationView = new LottieAnimationView(mContext);

                            animationView.useHardwareAcceleration(true);
                            animationView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                            // MATCH_PARENT in both directions makes the overlay cover the whole
                            // decor view, status bar area included.
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            decorView.addView(animationView, layoutParams);
                            startAnim();
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Only an exception thrown while posting is caught here; anything thrown inside run()
            // surfaces later on the UI thread.
            e.printStackTrace();
            isAnimStart = false;
        }
    }

    private void startAnim() {
        if (animationView != null) {
            // The path is resolved against the assets root, giving
            // livebusiness_halfbody_translate/data.json.
            LottieEffectInfo lottieEffectInfo = new LottieEffectInfo("", LOTTIE_RES_ASSETS_ROOTDIR + "/data.json");
            animationView.setAnimationFromJson(lottieEffectInfo.getJsonStrFromAssets(mContext), null);
            animationView.playAnimation();
            // onAnimationEnd is the only path that removes the overlay after normal playback.
            animationView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    closeAnim();
                }
            });
        }
    }

    private void closeAnim() {
        // The flag is cleared right away rather than in the posted task, so a new showAnim may add
        // a fresh overlay before this removal runs.
        isAnimStart = false;
        try {
            if (decorView != null && animationView != null) {
                // The current pair is copied into finals so the posted task removes this exact
                // view even if the fields are replaced first.
                final ViewGroup parent = decorView;
                final LottieAnimationView view = animationView;
                decorView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Removes the overlay captured when this was posted; the fields are cleared
                        // only if no newer overlay has replaced it in the meantime.
                        parent.removeView(view);
                        if (animationView == view) {
                            decorView = null;
                            animationView = null;
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When nothing is showing, both fields are null, so this only clears the flag.
     */
    public void release() {
        closeAnim();
    }
}
