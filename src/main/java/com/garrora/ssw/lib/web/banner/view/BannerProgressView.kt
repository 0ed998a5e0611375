/*
 * Draws a countdown ring: a faint full circle under a bright arc that starts at the top and
 * shrinks to nothing. startDowntimeAnimator runs a linear animation from -360 to 0 into angle and
 * redraws on each frame, while onDraw paints only while the countdown is enabled. Reaching 0 fires
 * animateEndCallback, and stopping or detaching cancels the animation and turns drawing off.
 */
package com.garrora.ssw.lib.web.banner.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.LinearInterpolator

import androidx.constraintlayout.widget.ConstraintLayout

import com.garrora.tiku.utils.DensityUtil

class BannerProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
) {
    private val ringWidth: Float = DensityUtil.dip2px(context, 2f)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var angle = -360f  //角度从-360到0
    private var radius = 0f  //半径大小

    private var animator: ValueAnimator? = null

    var animateEndCallback: (() -> Unit)? = null
    private var isProgressEnable = false

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isProgressEnable){
            return
        }
        // Computed once, from the width only; e.g. width 100px with a 6px ring gives radius 47px,
        // so the stroke stays inside the view.
        if (radius == 0.0F) {
            radius = width / 2.0f - ringWidth / 2.0f   //设置半径
        }

        paint.run {
            style = Paint.Style.STROKE  //空心
            color = CIRCLE_COLOR
            strokeWidth = ringWidth   //设置圆环的宽度
            canvas.drawCircle(
                width / 2.0f, height / 2.0f, radius, paint
            )

            //以圆圈中心点为中点，开始绘制圆弧
            color = HIGHLIGHT_COLOR
            strokeCap = Paint.Cap.ROUND //设置圆弧两端为圆角
            // A negative sweep from the top (-90) runs counterclockwise, so at -180, halfway
            // through, only the left half of the arc remains.
            canvas.drawArc(
                width / 2.0f - radius,
                height / 2.0f - radius,
                width / 2.0f + radius,
                height / 2.0f + radius,
                -90f,
                angle,
                false,
                paint
            )
        }

    }

    fun stopDownTimeAnimator() {
        isProgressEnable = false
        animator?.run {
            cancel()
        }
        animator = null
    }

    /**
     * Zero or less does nothing; otherwise any earlier countdown is stopped first so two animators
     * never write angle together.
     */
    fun startDowntimeAnimator(animatorTime: Long = 0) {
        if (animatorTime <= 0) {
            return
        }
        stopDownTimeAnimator()
        isProgressEnable = true
        animator = ValueAnimator.ofFloat(-360f, 0f).apply {
            interpolator = LinearInterpolator()
            duration = animatorTime
            addUpdateListener {
                angle = it.animatedValue as Float
                postInvalidate()
                // The linear animation's last frame is exactly 0, so the callback runs once at the
                // end; a cancelled run never reaches it.
                if (angle == 0f){
                    animateEndCallback?.invoke()
                }
            }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        stopDownTimeAnimator()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val CIRCLE_COLOR = 0x33F93834 //半透明,用于绘制底层的圆圈
        private const val HIGHLIGHT_COLOR = 0xFFF93834.toInt()   //用于绘制圆弧
    }

}
