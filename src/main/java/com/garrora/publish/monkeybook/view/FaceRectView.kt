/*
 * Outlines one rectangle in red with a 5-pixel stroke. It starts from the rect at 50,50 to 200,200
 * until setRect supplies a new one and redraws.
 */
package com.garrora.publish.monkeybook.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

class FaceRectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var rect: Rect = Rect(50, 50, 200, 200)
    var parentWidth: Int = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.RED
        style = Paint.Style.STROKE
        strokeWidth = 5f
    }

    /**
     * The given Rect is kept as the same object and drawn in view coordinates without scaling, so
     * later changes to it appear at the next redraw.
     */
    fun setRect(rect: Rect, parentWidth: Int) {
        this.rect = rect
        this.parentWidth = parentWidth
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制矩形区域
        canvas.drawRect(rect, paint)
    }
}
