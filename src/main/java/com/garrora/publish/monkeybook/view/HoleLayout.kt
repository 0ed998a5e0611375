/*
 * A ConstraintLayout that erases a capsule-shaped hole from what it draws itself. The hole is
 * placed hole_margin_end from the right edge and hole_margin_top from the top, and it is sized by
 * hole_width and hole_height. onLayout recomputes the hole's origin from the current width, and
 * onDraw clears it with a CLEAR-mode paint. Children are drawn after onDraw, so they still appear
 * over the hole. Every touch is consumed.
 */
package com.garrora.publish.monkeybook.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

import com.garrora.publish.monkeybook.R

import kotlin.math.min

class HoleLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private var startX: Float = 0f
    private var startY: Float = 0f
    private var marginEnd: Float = 0f
    private var marginTop: Float = 0f
    private var holeWidth: Float = 0f
    private var holeHeight: Float = 0f
    private var startXBias: Float = 0f
    private var startYBias: Float = 0f
    private var radius: Float = 0f
    private var mBackgroundPaint: Paint? = null

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.HoleLayout)
        marginEnd = array.getDimension(R.styleable.HoleLayout_hole_margin_end, 0f)
        marginTop = array.getDimension(R.styleable.HoleLayout_hole_margin_top, 0f)
        holeWidth = array.getDimension(R.styleable.HoleLayout_hole_width, 0f)
        holeHeight = array.getDimension(R.styleable.HoleLayout_hole_height, 0f)
        startXBias = array.getFloat(R.styleable.HoleLayout_hole_start_x_bias, 0f)
        startYBias = array.getFloat(R.styleable.HoleLayout_hole_start_y_bias, 0f)
        array.recycle()
        // ViewGroups skip onDraw unless this flag is cleared, so without this call no hole would
        // be drawn.
        setWillNotDraw(false)
        // The CLEAR mode erases pixels within this view's own layer, so the hole reveals what lies
        // behind the view.
        setLayerType(LAYER_TYPE_HARDWARE, null)

        mBackgroundPaint = Paint()
        mBackgroundPaint!!.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        mBackgroundPaint!!.isAntiAlias = true

        // The cap radius is half the smaller side; with width 200 and height 300 it is 100, so the
        // caps are centered across the hole's width.
        radius=(min(holeWidth,holeHeight)/2)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Worked example: width 1080, marginEnd 40 and holeWidth 200 give startX 840.
        startX = ((right - left) - marginEnd - holeWidth)
        // Shifting down by the radius puts the top cap's edge at marginTop, so the whole hole
        // spans marginTop to marginTop + holeHeight + 2 × radius.
        startY = marginTop+radius
    }

    override fun onDraw(canvas: Canvas) {
        // startX is negative when the view is narrower than marginEnd plus holeWidth, and drawing
        // is then skipped.
        if (startX < 0 || startY < 0) return
        //画圆角
        canvas.drawCircle(startX + radius, startY, radius, mBackgroundPaint!!);
        //画正方形
        canvas.drawRect(startX, startY, startX + holeWidth, startY + holeHeight, mBackgroundPaint!!)
        //画圆角
        canvas.drawCircle(startX + radius, startY + holeHeight, radius, mBackgroundPaint!!);
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        //拦截事件
        return true
    }
}
