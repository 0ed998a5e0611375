/*
 * Starts endless pulsing scale animations on views and cancels them later. Every breath overload
 * ends in the full one, which starts the animator immediately and returns it so the caller can
 * later pass it to clear.
 */
package com.evrirex.parentsmeeting.modules.personals.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class AnimateUtils {
    public static Animator breath(View target) {
        return breath(target, 800);
    }

    public static Animator breath(View target, long duration) {
        // Default pulse scales both axes between 0.9 and 1.1 with no start delay.
        return breath(target, duration, 0, new float[]{0.9f, 1.1f}, new float[]{0.9f, 1.1f});
    }

    public static Animator breath(View target, long duration, long delay, float[] scaleX, float[] scaleY) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat("scaleX", scaleX),
                PropertyValuesHolder.ofFloat("scaleY", scaleY));
        // Reverse mode with infinite repeats: one pass grows from 0.9 to 1.1 over the duration,
        // the next shrinks back, forever until cancelled.
        objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setDuration(duration);
        objectAnimator.setStartDelay(delay);
        objectAnimator.start();
        return objectAnimator;
    }

    /**
     * A null array or null entries are ignored, so unstarted animators can be passed as they are.
     */
    public static void clear(Animator... animators) {
        if (animators == null) {
            return;
        }
        for (Animator animator : animators) {
            if (animator != null) {
                animator.cancel();
            }
        }
    }
}
