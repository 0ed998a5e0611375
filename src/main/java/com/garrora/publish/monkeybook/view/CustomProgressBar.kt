/*
 * Draws a round-capped bar whose filled length is progress over max, horizontal when orientation
 * is 0 and vertical otherwise. The constructor reads colors, border width, orientation, max and
 * progress from mk_ProgressBar attributes, and setting max or progress later triggers a redraw.
 * onDraw clamps the values, draws the background track, then draws the filled part over it.
 */
package com.garrora.publish.monkeybook.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.garrora.publish.monkeybook.R

class CustomProgressBar : View {
    private val defaultBgColor = Color.parseColor("#d48f0b")
    private val defaultFgColor = Color.parseColor("#f98a22")
    private val defaultBoundColor = Color.BLACK

    var max: Int = 0
        set(value) {
            field = value
            invalidate()
        }
    var progress: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        strokeCap = Paint.Cap.ROUND
    }

    private var bgColor: Int = 0
    private var fgColor: Int = 0
    private var boundColor: Int = 0
    private var stopX: Float = 0.toFloat()
    private var stopY: Float = 0.toFloat()
    private var mWidth: Int = 0
    private var mHeight: Int = 0
    private var orientation: Int = 0
    private var boundWidth: Float = 0f
    private var hasBound = false

    private var boundPaint: Paint? = null

    /**
     * The fallback branch after the elvis runs only when context is null; boundColor and
     * boundWidth then stay 0, so no border is drawn.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val obtainStyledAttributes = context?.obtainStyledAttributes(attrs, R.styleable.mk_ProgressBar)
        obtainStyledAttributes?.run {
            this@CustomProgressBar.bgColor = getColor(R.styleable.mk_ProgressBar_mk_bgColor, defaultBgColor)
            this@CustomProgressBar.fgColor = getColor(R.styleable.mk_ProgressBar_mk_fgColor, defaultFgColor)
            this@CustomProgressBar.boundColor = getColor(R.styleable.mk_ProgressBar_mk_boundColor, defaultBoundColor)
            this@CustomProgressBar.boundWidth = getDimension(R.styleable.mk_ProgressBar_mk_boundWidth, 0f)
            this@CustomProgressBar.orientation = getInt(R.styleable.mk_ProgressBar_mk_orientation, 0)
            this@CustomProgressBar.max = getInteger(R.styleable.mk_ProgressBar_mk_max, 100)
            this@CustomProgressBar.progress = getInteger(R.styleable.mk_ProgressBar_mk_progress, 0)
        }?:run {
            bgColor = defaultBgColor
            fgColor = defaultFgColor
            orientation = 0
            max = 100
            progress = 0
        }
        obtainStyledAttributes?.recycle()
        // A border exists only for a positive mk_boundWidth, and it is drawn only in horizontal
        // mode.
        hasBound = boundWidth > 0
        boundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = boundColor
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mWidth = width
        mHeight = height

        // Clamping order matters: a non-positive max is reset to 100 before progress is capped, so
        // progress 150 with max 0 ends up as 100.
        if (progress < 0) {
            progress = 0
        }
        if (max <= 0) {
            max = 100
        }
        if (progress > max) {
            progress = max
        }
        if (orientation == 0) {
            if (hasBound) {
                // The border paint strokes the full height and the fill is narrowed by boundWidth
                // on each side, so the border shows as a ring of that width around the fill.
                paint.strokeWidth = (mHeight - boundWidth * 2)
                boundPaint?.strokeWidth = mHeight.toFloat()
            } else {
                paint.strokeWidth = mHeight.toFloat()
            }
            paint.color = bgColor
            // The line is inset by half the height at each end because the round caps extend that
            // far past the endpoints, keeping the track inside the view.
            canvas.drawLine(0f + mHeight / 2, mHeight / 2f, mWidth.toFloat() - mHeight / 2, mHeight / 2f, paint)

            paint.color = fgColor
            // The product is computed in Int before dividing, so the length is truncated: width
            // 300, progress 40, max 100 gives 12000 / 100 = 120.
            stopX = (mWidth * progress / max).toFloat()
            // A fill shorter than the height is skipped because its inset end would fall before
            // its start; with height 40, progress yielding stopX 30 draws no fill.
            if (stopX >= mHeight) {
                if (hasBound && boundPaint != null) {
                    // The border is drawn first so that the thinner fill on the next line sits on
                    // top of it.
                    canvas.drawLine(0f + mHeight / 2, mHeight / 2f, stopX - mHeight / 2, mHeight / 2f, boundPaint!!)
                }
                canvas.drawLine(0f + mHeight / 2, mHeight / 2f, stopX - mHeight / 2, mHeight / 2f, paint)
            }
        } else {
            // The vertical bar fills from the top down, and the stroke spans the full width.
            paint.strokeWidth = mWidth.toFloat()
            paint.color = bgColor
            canvas.drawLine(mWidth / 2f, 0f + mWidth / 2, mWidth / 2f, mHeight.toFloat() - mWidth / 2, paint)

            paint.color = fgColor
            stopY = (mHeight * progress / max).toFloat()
            if (stopY >= mWidth) {
                canvas.drawLine(mWidth / 2f, 0f + mWidth / 2, mWidth / 2f, stopY - mWidth / 2, paint)
            }
        }
    }
}
