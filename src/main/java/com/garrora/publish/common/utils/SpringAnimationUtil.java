/*
 * Wraps an androidx SpringAnimation that moves one view property from a start value to an end
 * value with a non-bouncing spring, optionally reporting when it ends. init must run before
 * startAnim, because startAnim uses the animation that init builds.
 */
package com.garrora.publish.common.utils;

import android.view.View;

import androidx.dynamicanimation.animation.FloatPropertyCompat;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

public class SpringAnimationUtil {

    private View view;
    private FloatPropertyCompat property;
    private int startDest;
    private int endDest;
    private PlayEnd playEnd;

    private SpringAnimation springAnimation;

    public SpringAnimationUtil(View view, FloatPropertyCompat property, int startDest, int endDest, PlayEnd playEnd) {
        this.view = view;
        this.property = property;
        this.startDest = startDest;
        this.endDest = endDest;
        this.playEnd = playEnd;
    }

    public void init() {
        // endDest becomes the spring's final resting position.
        springAnimation = new SpringAnimation(view, property, endDest);
        springAnimation.getSpring().setStiffness(256.0F); //刚度
        springAnimation.getSpring().setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY);//阻尼因子
        springAnimation.setStartVelocity(0); //初速度
        // The start value overrides whatever value the property holds on the view.
        springAnimation.setStartValue(startDest);
        if (playEnd != null) {
            // The listener ignores the canceled flag, so playFinish runs for cancelled runs as
            // well as completed ones.
            springAnimation.addEndListener((animation, canceled, value, velocity) -> playEnd.playFinish());
        }
    }

    public void startAnim() {
        springAnimation.start();
    }

    public interface PlayEnd {
        void playFinish();
    }

}
