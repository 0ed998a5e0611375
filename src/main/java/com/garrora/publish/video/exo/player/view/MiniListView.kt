/*
 * Draws one fixed list icon bitmap in a single tint that callers can change. The bitmap is decoded
 * once at construction, and setColor stores the tint in the paint and redraws.
 */
package com.garrora.publish.video.exo.player.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View
import com.garrora.publish.video.exo.R

class MiniListView : View {
    lateinit var mPaint: Paint
    lateinit var bitmap: Bitmap
    var defaultColor = Color.BLACK

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    /**
     * A null color falls back to defaultColor, which is black unless it has been reassigned.
     */
    fun setColor(color: Int?) {
        if (color == null) {
            mPaint.color = defaultColor
        } else {
            mPaint.color = color
        }
        invalidate()
    }

    fun init() {
        mPaint = Paint()
        mPaint.color = defaultColor
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL
        bitmap = BitmapFactory.decodeResource(this.resources, R.drawable.exo_album_control_list)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val paint = mPaint
        val mode = PorterDuff.Mode.SRC_ATOP
        // SRC_ATOP paints the color only over the bitmap's non-transparent pixels, so the icon
        // keeps its shape and takes the paint's color.
        paint.colorFilter = PorterDuffColorFilter(mPaint.color, mode)
        // The same offset is used for x and y: a 48px-wide view with a 24px bitmap draws it at
        // (12, 12), so the vertical position follows the width, not the height.
        val left = ((this.measuredWidth - bitmap.width).toFloat() / 2.0f)
        canvas.drawBitmap(bitmap, left, left, mPaint)
    }
}
