/*
 * Drives a 0-to-1 ValueAnimator of the given duration and feeds each frame's fraction to an
 * AnimationUpdateIter. The fraction is flipped to 1 minus fraction when the iterator reports the
 * negative direction. Running state is reported to subclasses through setAnimatorStart: true on
 * start and repeat, false on end and cancel. The constructor attaches both listeners through init,
 * so start and cancel only drive that shared animator.
 */
package com.evrirex.parentsmeeting.modules.downLoad.widget.spreadview;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

public abstract class SpreadView {
    ValueAnimator animator;
    AnimationUpdateIter updateIter;

    public SpreadView(AnimationUpdateIter updateIter, long duration) {
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(duration);
        this.updateIter = updateIter;
        init();
    }

    public void init() {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = animation.getAnimatedFraction();
                // The direction is checked on every frame, so a fraction of 0.25 is delivered as
                // 0.75 when isPositiveOrNegative() returns false, letting one animator play the
                // padding change forward or backward.
                if (!updateIter.isPositiveOrNegative()) {
                    v = 1 - v;
                }
                updateIter.onAnimationUpdate(v);
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                setAnimatorStart(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setAnimatorStart(false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                setAnimatorStart(false);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                setAnimatorStart(true);
            }
        });
    }

    public void start() {
        animator.start();
    }

    public void cancel() {
        animator.cancel();
    }

    public abstract void setAnimatorStart(boolean animatorStart);

}
