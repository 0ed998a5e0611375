/*
 * Shows a looping "siriwave" Lottie animation centred in a LinearLayout, whose displayed frame
 * stands for a wave amplitude. Instead of playing the timeline, it pins playback to a two-frame
 * range chosen from the amplitude. initialize loads the animation once and records its end frame
 * when the composition arrives.
 */
package com.evrirex.parentsmeeting.modules.groupclass.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;

public class LottieWaveView extends LinearLayout {
    private LottieAnimationView lottieAnimationView;
    private int startFrame = 1;
    private int endFrame;
    /**
     * Guards initialize so the asset is set and the load listener added only once.
     */
    private boolean hasInit;

    public LottieWaveView(@NonNull Context context) {
        super(context);
        init();
    }

    public LottieWaveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LottieWaveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        lottieAnimationView = new LottieAnimationView(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lottieAnimationView.setLayoutParams(layoutParams);
        addView(lottieAnimationView);
    }

    public void initialize() {
        if (hasInit){
            return;
        }
        lottieAnimationView.setImageAssetsFolder("siriwave/images");
        lottieAnimationView.setAnimation("siriwave/data.json");
        lottieAnimationView.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                // The end frame is recorded only when a composition arrives, and the listener then
                // removes itself so it fires just once.
                if (composition != null){
                    endFrame = (int)composition.getEndFrame();
                    lottieAnimationView.removeLottieOnCompositionLoadedListener(this);
                }
            }
        });
        hasInit = true;
    }

    public void start() {
        start(false);
    }
    /**
     * A fresh start resets the range to the first two frames, while resume keeps the current
     * range. Looping that range makes the view hold one level.
     */
    public void start(boolean resume) {
        if (lottieAnimationView == null){
            return;
        }
        lottieAnimationView.loop(true);
        if (!resume){
            lottieAnimationView.setMinAndMaxFrame(startFrame, startFrame + 1);
        }
        lottieAnimationView.playAnimation();
    }

    public void pause() {
        if (lottieAnimationView == null){
            return;
        }
        lottieAnimationView.pauseAnimation();
    }

    public void stop() {
        if (lottieAnimationView == null){
            return;
        }
        lottieAnimationView.cancelAnimation();
    }

    public void setWaveAmplitude(float waveAmplitude) {
        if (lottieAnimationView == null){
            return;
        }
        // Amplitude is clamped to 0..1. Until the composition loads, an end frame of 60 is
        // assumed.
        if (waveAmplitude < 0){
            waveAmplitude = 0;
        }
        if (waveAmplitude > 1){
            waveAmplitude = 1;
        }
        if (endFrame <= 0){
            endFrame = 60;
        }
        // Example: amplitude 0.5 and end frame 60 give 1+(int)(59*0.5) = 30, so frames 30 to 31
        // loop.
        int frame = startFrame + (int) ((endFrame - startFrame) * waveAmplitude);
        lottieAnimationView.setMinAndMaxFrame(frame, frame + 1);
    }

    public void destroy() {
        if (lottieAnimationView == null){
            return;
        }
        // Only the view's drawing cache is released; the animation itself is not cancelled here.
        lottieAnimationView.destroyDrawingCache();
    }
    
    public void setSpeed(float speed) {
        if (speed > 1){

        } else if (speed == 1){

        } else {

        }
    }
}
