/*
 * Changes the height of one view, either at once or through a 150 ms accelerate-decelerate
 * animation that starts from the current layout height. setView must be called first; until then,
 * every call returns without doing anything. Only one animator is kept at a time. Starting a new
 * animated change cancels the previous animator, so the new one starts from whatever height the
 * last frame left in the layout params. cancelAnim stops the current animation and leaves the
 * height where it is.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

public class TutorHelpSizeChangeAnimHelper {

    private View view;
    private ValueAnimator animator;

    public void setView(View view) {
        this.view = view;
    }

    /**
     * setLayoutParams is called only when the height actually differs, which avoids a needless
     * layout pass. A running animation is not cancelled here, so its later frames keep writing the
     * height.
     */
    public void setTargetHeight(final int targetHeight) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (null != lp) {
            if (lp.height != targetHeight) {
                lp.height = targetHeight;
                view.setLayoutParams(lp);
            }
        }
    }

    public void setTargetHeightWithAnim(final int targetHeight) {
        if (view == null) {
            return;
        }
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (null != lp) {
            if (lp.height != targetHeight) {
                // Removing the listeners as well as cancelling means the old animator can no
                // longer write into the shared LayoutParams.
                if (animator != null) {
                    animator.cancel();
                    animator.removeAllUpdateListeners();
                }
                // The start value is the raw lp.height, so a view at WRAP_CONTENT (-2) animates
                // from -2 up to, for example, 300.
                animator = ValueAnimator.ofInt(lp.height, targetHeight).setDuration(150);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // The view may be set to null through setView while frames are still
                        // arriving.
                        if (view == null) {
                            return;
                        }
                        if (animation.getAnimatedValue() instanceof Integer) {
                            lp.height = (Integer) animation.getAnimatedValue();
                            view.setLayoutParams(lp);
                        }
                    }
                });
                animator.start();
            }
        }
    }

    public void cancelAnim() {
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
        }
    }

}
