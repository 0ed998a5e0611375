package com.renvatec.sdk.widgets.shapeofview.shapes

import android.content.Context
import android.graphics.Path
import android.util.AttributeSet
import com.renvatec.sdk.widgets.shapeofview.ShapeOfView

/**
 * Clips its content to the largest circle centred in the view.
 */
class CircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShapeOfView(context, attrs, defStyleAttr) {

    override fun createClipPath(path: Path, width: Int, height: Int) {
        path.addCircle(width / 2f, height / 2f, minOf(width, height) / 2f, Path.Direction.CW)
    }
}
