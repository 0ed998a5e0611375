package com.renvatec.sdk.widgets.shapeofview.shapes

import android.content.Context
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import com.renvatec.sdk.widgets.shapeofview.ShapeOfView

/**
 * Clips its content to a speech bubble: a rounded rectangle with a small arrow in the middle of
 * its bottom edge, pointing down at what the bubble tells about.
 */
class BubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShapeOfView(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val cornerRadius = 12f * density
    private val arrowHeight = 8f * density
    private val arrowWidth = 16f * density

    override fun createClipPath(path: Path, width: Int, height: Int) {
        val bodyBottom = height - arrowHeight
        path.addRoundRect(RectF(0f, 0f, width.toFloat(), bodyBottom), cornerRadius, cornerRadius, Path.Direction.CW)
        val centerX = width / 2f
        val arrow = Path().apply {
            moveTo(centerX - arrowWidth / 2, bodyBottom)
            lineTo(centerX, height.toFloat())
            lineTo(centerX + arrowWidth / 2, bodyBottom)
            close()
        }
        path.op(arrow, Path.Op.UNION)
    }
}
