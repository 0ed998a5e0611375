/*
 * Animates how a clicked TrackElementView and its play icon appear and disappear. Setup computes
 * currentScaleValue from the config's pageScaleFactor and maxScaleFactor. Showing and hiding both
 * go through startClickAnimation. In enlarge mode it first resets the view's scale and shifts the
 * view by half its growth, then runs the view's scale and alpha animation and the play icon's
 * transition together. A hide ends by removing the view from its parent. getAfterScaleRect reports
 * where the element ends up, using the stored shifts and scale. initTrackClickScaleDelegate must
 * run before anything else, since the lazy context and binding both read elementView.
 */
package com.renvatec.sdk.bookreader.delegate.track

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.view.ViewCompat

import com.renvatec.sdk.bookreader.widget.reader.TrackElementView
import com.renvatec.sdk.init.manager.PdpSDKManager
import com.renvatec.sdk.nb_tools.animation.AnimationHelper
import com.renvatec.sdk.nb_tools.animation.SimplePropertyAnimatorListener
import com.renvatec.sdk.nb_tools.tabletDp2px
import com.renvatec.sdk.reader.databinding.PdpTrackViewBinding

import kotlin.math.min

class TrackClickAnimationDelegate : ITrackClickScale {
    private lateinit var elementView: TrackElementView
    private val context: Context by lazy { elementView.context }
    /**
     * The as cast throws a ClassCastException if the view's binding is not a PdpTrackViewBinding.
     */
    private val binding: PdpTrackViewBinding by
        lazy { elementView.viewBinding as PdpTrackViewBinding }
    /**
     * Stays 1.0 until calculateMaxScaleValue sets it during init.
     */
    override var currentScaleValue: Float = 1.0f
    /**
     * These are written only in enlarge mode by startClickAnimation and read by getAfterScaleRect;
     * otherwise they stay 0.
     */
    private var needTranslationX: Float = 0.0f
    private var needTranslationY: Float = 0.0f

    override fun initTrackClickScaleDelegate(view: TrackElementView) {
        elementView = view
        calculateMaxScaleValue()
    }

    override fun hideTrack() {
        startClickAnimation( false)
    }

    /**
     * Example: elementRect 0,0,100,50 with scale 1.5 and shifts 25 and 12.5 gives 0,0,150,75. The
     * left-top corner stays fixed whenever the view size matches elementRect.
     */
    override fun getAfterScaleRect(): RectF {
        val rectF = RectF(elementView.elementRect)
        rectF.left += needTranslationX
        rectF.right += needTranslationX
        rectF.top += needTranslationY
        rectF.bottom += needTranslationY
        val widthSpace = rectF.width() * (currentScaleValue - 1) / 2
        val heightSpace = rectF.height() * (currentScaleValue - 1) / 2
        rectF.left -= widthSpace
        rectF.right += widthSpace
        rectF.top -= heightSpace
        rectF.bottom += heightSpace

        return rectF
    }
    override fun showTrackAndScaleAnimation() {
        startClickAnimation(true)
    }

    /**
     * 开始缩放动画
     */
    private fun startClickAnimation(show: Boolean, duration: Long = PdpSDKManager.config.animationDuration) {
        val isEnlarge = PdpSDKManager.config.pageScaleMode == PdpSDKManager.SCALE_MODE_ENLARGE
        val originWidth = elementView.width
        val originHeight = elementView.height
        if (isEnlarge) {
            elementView.scaleX = 1f
            elementView.scaleY = 1f
            // The view is re-measured at its current width and height with EXACTLY specs, after
            // its scale is reset to 1.
            elementView.measure(
                View.MeasureSpec.makeMeasureSpec(
                    originWidth,
                    View.MeasureSpec.EXACTLY
                ), View.MeasureSpec.makeMeasureSpec(originHeight, View.MeasureSpec.EXACTLY)
            )
            // Each shift is half the growth in that direction. With a centred pivot, scaling by
            // currentScaleValue then leaves the view's left-top corner where it was.
            needTranslationX = (originWidth * (currentScaleValue - 1) / 2)
            elementView.translationX = needTranslationX
            needTranslationY = (originHeight * (currentScaleValue - 1) / 2)
            elementView.translationY = needTranslationY
        }
        // The icon's width is multiplied by iconScaleFactor only when enlarging and showing.
        val converWidth = (binding.playIcon.width *
                (if (isEnlarge && show)
                    PdpSDKManager.config.iconScaleFactor
                else
                    1f)).toInt()

        // The icon's target scale relative to the view width. Example: width 200, scale 1.5 (shift
        // 50), icon 40 and factor 2 give (100 + 80) / 200 = 0.9; outside enlarge mode it is 40 /
        // 200 = 0.2.
        val to = (if (isEnlarge) {
            (needTranslationX * 2 + converWidth) / originWidth
        } else {


            (converWidth.toFloat()) / originWidth
        })
        startPlayIconTransitionAnim(
            show,
            duration,
            to
        )
        // Showing scales to currentScaleValue in enlarge mode, else to iconScaleFactor. Hiding
        // shrinks and fades to 0 and detaches the view once the animation ends.
        ViewCompat.animate(elementView)
            .setDuration(duration)
            .setInterpolator(LinearInterpolator())
            .scaleX(
                if (show)
                    if (isEnlarge) currentScaleValue else
                        PdpSDKManager.config.iconScaleFactor
                else 0f
            )
            .scaleY(
                if (show)
                    if (isEnlarge) currentScaleValue else
                        PdpSDKManager.config.iconScaleFactor
                else 0f
            )
            .alpha(if (show) 1.0f else 0f)
            .setListener(object : SimplePropertyAnimatorListener() {
                override fun onAnimationEnd(view: View) {
                    super.onAnimationEnd(view)
                    if (!show) {
                        removeFromParent()
                    }
                }
            })
            .start()
    }

    /**
     * Both ratios reduce to (1 + pageScaleFactor) / 2. For example, pageScaleFactor 1.4 with
     * maxScaleFactor 1.3 gives min(1.3, 1.2) = 1.2. A zero width or height gives 0/0, which is
     * NaN; Kotlin's min passes the NaN through, and the check below does not catch it.
     */
    private fun calculateMaxScaleValue() {
        val originWidth = (elementView as View).width
        val originHeight = (elementView as View).height
        val translationWidth = originWidth * (PdpSDKManager.config.pageScaleFactor - 1) / 2
        val translationHeight = originHeight * (PdpSDKManager.config.pageScaleFactor - 1) / 2
        val maxScaleFactor =
            PdpSDKManager.config.maxScaleFactor
        val maxWidthAvailableScale =
            (translationWidth + originWidth) / originWidth
        val maxHeightAvailableScale =
            (translationHeight + originHeight) / originHeight
        currentScaleValue = min(
            maxScaleFactor.toDouble(),
            min(
                maxWidthAvailableScale.toDouble(),
                maxHeightAvailableScale.toDouble()
            )
        ).toFloat()
        // A result under 1 is replaced by a fixed 0.8. For example, pageScaleFactor 0.5 gives 0.75
        // and so 0.8.
        if (currentScaleValue < 1) {
            currentScaleValue = 0.8F
        }

    }


    /**
     * 播放图标的显示与隐藏过渡动画
     */
    private fun startPlayIconTransitionAnim(show: Boolean, duration: Long, toScale: Float) {
        // Showing makes the icon visible at the start, fades it in, scales it from 0.5 to toScale
        // and translates it by minus 205 dp on y. Hiding reverses this and, at the end, hides the
        // icon and restores alpha 1 for the next show.
        binding.playIcon?.let { icon ->
            AnimationHelper.apply {
                val set = if (show) AnimatorSet().apply {
                    doOnStart {
                        icon.visibility = View.VISIBLE
                    }
                    playTogether(
                        showAlphaAnimate(icon, duration),
                        scaleAnimate(icon, duration, 0.5f, toScale),
                        translateAnimate(
                            icon, duration, y = -tabletDp2px(context, 205F)
                        )
                    )
                } else AnimatorSet().apply {
                    doOnEnd {
                        icon.visibility = View.GONE
                        icon.alpha = 1f
                    }
                    playTogether(
                        hideAlphaAnimate(icon, duration),
                        scaleAnimate(icon, duration, toScale, 0.5f),
                        translateAnimate(icon, duration, 0f, 1f)
                    )
                }
                set.start()
            }
        }
    }


    /**
     * 从父布局中移除元素视图
     */
    private fun removeFromParent() {
        (elementView.parent as? ViewGroup)?.removeView(elementView)
    }
}
