/*
 * Draws every point of a named landmark map as a red filled circle with an 8-pixel radius.
 * setFaceLandmarks replaces the map and redraws, and a null map draws nothing.
 */
package com.garrora.publish.monkeybook.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View

class FaceLandmarkView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var faceLandmarks: Map<String, PointF>? = null
    private val paint = Paint().apply {
        color = Color.RED
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    fun setFaceLandmarks(faceLandmarks: Map<String, PointF>?) {
        this.faceLandmarks = faceLandmarks
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Keys are ignored, and points are drawn in the view's own coordinates without any
        // scaling.
        faceLandmarks?.forEach { (_, point) ->
            point?.let {
                canvas?.drawCircle(it.x, it.y, 8f, paint)
            }
        }
    }
}
