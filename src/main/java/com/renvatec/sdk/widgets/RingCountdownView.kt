package com.renvatec.sdk.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The ring drawn around the microphone while an evaluation counts down: a faint full track and,
 * over it, the arc of the time that is left (progress, 1 = all of it, 0 = none).
 */
class RingCountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val ringWidth = 3f * resources.displayMetrics.density

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = ringWidth
        color = Color.parseColor("#33FFFFFF")
    }

    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = ringWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#3CB371")
    }

    private val ringRect = RectF()

    var progress: Float = 1f
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = ringWidth / 2
        ringRect.set(
            paddingLeft + half, paddingTop + half,
            width - paddingRight - half, height - paddingBottom - half
        )
        canvas.drawOval(ringRect, trackPaint)
        canvas.drawArc(ringRect, -90f, 360f * progress, false, arcPaint)
    }
}
