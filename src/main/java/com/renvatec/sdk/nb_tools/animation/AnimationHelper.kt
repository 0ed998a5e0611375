package com.renvatec.sdk.nb_tools.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * The reader's view animations. Each one starts at once and is returned, so it can also be played
 * in an AnimatorSet; [end] runs when it ends.
 */
object AnimationHelper {

    private fun Animator.begin(duration: Long, end: (() -> Unit)?): Animator = apply {
        this.duration = duration
        if (end != null) {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    end()
                }
            })
        }
        start()
    }

    fun showAlphaAnimate(view: View, duration: Long, end: (() -> Unit)? = null): Animator {
        view.visibility = View.VISIBLE
        return ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).begin(duration, end)
    }

    fun hideAlphaAnimate(view: View, duration: Long, end: (() -> Unit)? = null): Animator =
        ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, 0f).begin(duration, end)

    /** Fades [view] in from its current alpha. */
    fun alphaIn(view: View, duration: Long): Animator {
        view.visibility = View.VISIBLE
        return ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, 1f).begin(duration, null)
    }

    fun scaleAnimate(view: View, duration: Long, from: Float, to: Float): Animator =
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, from, to),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, from, to)
            )
        }.begin(duration, null)

    /** Moves [view] to the translation ([x], [y]). */
    fun translateAnimate(view: View, duration: Long, x: Float = 0f, y: Float = 0f): Animator =
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.translationX, x),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.translationY, y)
            )
        }.begin(duration, null)

    fun showAlphaTranslateFromLeftAnimate(view: View, duration: Long, end: (() -> Unit)? = null): Animator {
        view.visibility = View.VISIBLE
        return alphaTranslate(view, View.TRANSLATION_X, -view.width.toFloat(), 0f, 0f, 1f).begin(duration, end)
    }

    fun showAlphaTranslateFromBottomAnimate(view: View, duration: Long, end: (() -> Unit)? = null): Animator {
        view.visibility = View.VISIBLE
        return alphaTranslate(view, View.TRANSLATION_Y, view.height.toFloat(), 0f, 0f, 1f).begin(duration, end)
    }

    fun hideAlphaTranslateToLeftAnimate(view: View, duration: Long, end: (() -> Unit)? = null): Animator =
        alphaTranslate(view, View.TRANSLATION_X, 0f, -view.width.toFloat(), 1f, 0f).begin(duration, end)

    fun hideAlphaTranslateToBottomAnimate(view: View, duration: Long, end: (() -> Unit)? = null): Animator =
        alphaTranslate(view, View.TRANSLATION_Y, 0f, view.height.toFloat(), 1f, 0f).begin(duration, end)

    private fun alphaTranslate(
        view: View, axis: android.util.Property<View, Float>,
        fromPosition: Float, toPosition: Float, fromAlpha: Float, toAlpha: Float
    ): Animator = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(view, axis, fromPosition, toPosition),
            ObjectAnimator.ofFloat(view, View.ALPHA, fromAlpha, toAlpha)
        )
    }
}
