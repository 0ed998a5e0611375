/*
 * Builds, but does not start, an animator that turns the view one full turn from 0 to 360 degrees
 * in 1000 ms. The listener is attached only when it is non-null. repeatCount is passed straight to
 * ObjectAnimator, so ValueAnimator.INFINITE repeats without end.
 */
package com.evrirex.common.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimatorCreator {

    /**
     * 创建旋转动画
     */
    public static ObjectAnimator createRotationAnimator(View view,int repeatCount,Animator.AnimatorListener listener){
        ObjectAnimator animator = ObjectAnimator.ofFloat(view,View.ROTATION,0,360);
        animator.setDuration(1000);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.setRepeatCount(repeatCount);
        return animator;
    }
}
