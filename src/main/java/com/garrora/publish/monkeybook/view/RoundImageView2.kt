package com.garrora.publish.monkeybook.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView clipped to rounded corners, with an optional border. From XML (app namespace):
 * groundbreaking_type 1 makes a circle; otherwise groundbreaking_corner_radius rounds every
 * corner and leftTop/rightTop/rightBottom/leftBottom_corner_radius override single corners;
 * border_width and border_color draw the outline.
 */
class RoundImageView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private companion object {
        const val TYPE_ROUND = 0
        const val TYPE_CIRCLE = 1
    }

    private val clipPath = Path()
    private val bounds = RectF()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    private var type = TYPE_ROUND
    private var leftTop = 0f
    private var rightTop = 0f
    private var rightBottom = 0f
    private var leftBottom = 0f
    private var borderWidth = 0f
    private var borderColor = Color.TRANSPARENT

    init {
        if (attrs != null) {
            type = readInt(attrs, "groundbreaking_type", TYPE_ROUND)
            val radius = readDimension(attrs, "groundbreaking_corner_radius", 0f)
            leftTop = readDimension(attrs, "leftTop_corner_radius", radius)
            rightTop = readDimension(attrs, "rightTop_corner_radius", radius)
            rightBottom = readDimension(attrs, "rightBottom_corner_radius", radius)
            leftBottom = readDimension(attrs, "leftBottom_corner_radius", radius)
            borderWidth = readDimension(attrs, "border_width", 0f)
            borderColor = readColor(attrs, "border_color", Color.TRANSPARENT)
        }
    }

    override fun onDraw(canvas: Canvas) {
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        if (type == TYPE_CIRCLE) {
            clipPath.addCircle(width / 2f, height / 2f, minOf(width, height) / 2f, Path.Direction.CW)
        } else {
            clipPath.addRoundRect(
                bounds,
                floatArrayOf(leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom),
                Path.Direction.CW
            )
        }
        canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restore()
        if (borderWidth > 0f) {
            borderPaint.strokeWidth = borderWidth
            borderPaint.color = borderColor
            canvas.drawPath(clipPath, borderPaint)
        }
    }

    // The attributes are looked up by name, so a layout without them keeps the defaults.
    private fun attrId(name: String): Int = resources.getIdentifier(name, "attr", context.packageName)

    private fun readDimension(attrs: AttributeSet, name: String, def: Float): Float {
        val id = attrId(name)
        if (id == 0) return def
        val a = context.obtainStyledAttributes(attrs, intArrayOf(id))
        try {
            return a.getDimension(0, def)
        } finally {
            a.recycle()
        }
    }

    private fun readInt(attrs: AttributeSet, name: String, def: Int): Int {
        val id = attrId(name)
        if (id == 0) return def
        val a = context.obtainStyledAttributes(attrs, intArrayOf(id))
        try {
            return a.getInt(0, def)
        } finally {
            a.recycle()
        }
    }

    private fun readColor(attrs: AttributeSet, name: String, def: Int): Int {
        val id = attrId(name)
        if (id == 0) return def
        val a = context.obtainStyledAttributes(attrs, intArrayOf(id))
        try {
            return a.getColor(0, def)
        } finally {
            a.recycle()
        }
    }
}
