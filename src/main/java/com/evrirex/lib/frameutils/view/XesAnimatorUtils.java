/*
 * Builds and starts view animations. One is a repeating spin. One is a horizontal slide that moves
 * the view for real when it ends. Scale-up, slide-down and press-bounce effects use property
 * animators. The three property helpers return nothing, start the animator at once and append it
 * to the caller's list. They do nothing when the view is null.
 */
package com.evrirex.lib.frameutils.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import java.util.List;

public class XesAnimatorUtils {
    /**
     * One full turn per 1000 ms. The repeat count is extra runs, so times = 2 spins three times.
     * The animator is returned unstarted.
     */
    public static ObjectAnimator createRotationAnimator(View view, int times, Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view,View.ROTATION,0,360);
        animator.setDuration(1000);
        if (listener!=null) {
            animator.addListener(listener);
        }
        animator.setRepeatCount(times);
        return animator;
    }
    public static void startAnimX(final View mView, float from, final float to, long duration) {
        // Drops any running animation so two slides don't stack on the same view.
        mView.clearAnimation();
        Animation animation = new TranslateAnimation(from, to, 0, 0);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(duration);
        animation.setFillEnabled(true);
        // TranslateAnimation only shifts drawing, so the shift is not kept after the end and
        // onAnimationEnd then moves the view itself.
        animation.setFillAfter(false);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // setX places the view in absolute x within its parent. This suits a slide whose
                // to value is the final left edge, since the drawing shift is discarded at the
                // end.
                mView.setX(to);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mView.setAnimation(animation);
        animation.startNow();
    }

    /*
    view 实现放大效果
     */
    public static void startScaleAnim(List<Animator> animList, View view, int duration, Animator.AnimatorListener animatorListener) {
        if (view==null) {
            return;
        }
        // The pivot is at the top center. It uses the measured width, so before measuring it is 0
        // and the scale grows from the top-left corner.
        view.setPivotX(view.getMeasuredWidth() / 2f);
        view.setPivotY(0f);
        ValueAnimator scaleAnim = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1f));
        if (animatorListener!=null) {
            scaleAnim.addListener(animatorListener);
        }
        scaleAnim.setDuration(duration);
        scaleAnim.start();
        // The animator is added only after start(), so the list holds running animators the caller
        // can cancel.
        animList.add(scaleAnim);
    }

    /*
    view 实现平移效果
     */
    public static void startTranslationAnim(List<Animator> animList, View view, int duration, float y, Animator.AnimatorListener animatorListener) {
        if (view==null) {
            return;
        }
        // translationY goes from 0 to y relative to the layout position, whatever offset the view
        // had before.
        ValueAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("translationY", 0f, y));
        if (animatorListener!=null) {
            anim.addListener(animatorListener);
        }
        // A tension of 1 carries the view a little past y before it settles back on y.
        anim.setInterpolator(new OvershootInterpolator(1f));
        anim.setDuration(duration);
        anim.start();
        animList.add(anim);
    }


    /*
    view 实现赞扬缩小效果
     */
    public static void praiseScaleAnim(List<Animator> animList, View view, int duration, Animator.AnimatorListener animatorListener) {
        if (view==null) {
            return;
        }
        // Resetting scale to 1 first means a bounce started mid-bounce begins from full size, not
        // from where the last one stopped.
        view.clearAnimation();
        view.setScaleX(1);
        view.setScaleY(1);
        // The five keyframes are spread evenly over the duration. With 400 ms the view shrinks to
        // 0.7 at 200 ms, is at 0.8 at 300 ms and back to 1 at 400 ms.
        ValueAnimator scaleAnim = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0.85f, 0.7f, 0.8f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0.85f, 0.7f, 0.8f, 1f));
        if (animatorListener!=null) {
            scaleAnim.addListener(animatorListener);
        }
        scaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnim.setDuration(duration);
        scaleAnim.start();
        animList.add(scaleAnim);
    }

}
