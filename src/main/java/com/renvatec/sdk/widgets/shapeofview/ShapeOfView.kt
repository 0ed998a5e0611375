package com.renvatec.sdk.widgets.shapeofview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A FrameLayout whose background and children are drawn clipped to a shape; the shape is made by
 * the subclass for the current size.
 */
abstract class ShapeOfView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val clipPath = Path()

    init {
        setWillNotDraw(false)
    }

    protected abstract fun createClipPath(path: Path, width: Int, height: Int)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipPath.reset()
        createClipPath(clipPath, w, h)
    }

    override fun draw(canvas: Canvas) {
        val count = canvas.save()
        if (!clipPath.isEmpty) {
            canvas.clipPath(clipPath)
        }
        super.draw(canvas)
        canvas.restoreToCount(count)
    }
}
