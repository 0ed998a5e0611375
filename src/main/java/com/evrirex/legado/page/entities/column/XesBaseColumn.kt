/*
 * Describes a horizontal span of one text line that can be hit-tested by x and drawn onto a
 * canvas.
 */
package com.evrirex.legado.page.entities.column

import android.graphics.Canvas

import com.evrirex.legado.page.XesContentTextView
import com.evrirex.legado.page.entities.XesTextLine

interface XesBaseColumn {
    var start: Float
    var end: Float
    var textLine: XesTextLine
    /**
     * Both bounds are exclusive, so an x exactly on start or end is not a touch.
     */
    fun isTouch(x: Float): Boolean {
        return x > start && x < end
    }

    fun draw(view: XesContentTextView, canvas: Canvas)
}
