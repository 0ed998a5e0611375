/*
 * Draws a white dashed rectangle outline, 1dp wide with 4dp dashes and 4dp gaps, over the view.
 * The box always starts at the view's top-left corner, and its size is the view size minus
 * padding. As a result, padding shrinks it from the right and bottom instead of insetting it.
 */
package com.garrora.publish.course.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.garrora.publish.framework.utils.ScreenUtil

class DashedRectView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    private val paint: Paint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = ScreenUtil.dip2px(1f).toFloat()
        pathEffect = DashPathEffect(
            floatArrayOf(ScreenUtil.dip2px(4f).toFloat(), ScreenUtil.dip2px(4f).toFloat()),
            0f
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Example: a 100×60 view with 10 padding on every side gives width 80 and height 40, so
        // the outline runs from (0,0) to (80,40).
        val width = width - paddingLeft - paddingRight
        val height = height - paddingTop - paddingBottom
        val left = paddingLeft * 1f
        val right = (width / 2) * 1f
        val top = paddingTop * 1f
        val bottom = (height / 2) * 1f

        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }
}
