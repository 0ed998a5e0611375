package com.evrirex.legado.page.entities

import android.graphics.Canvas
import android.graphics.Picture
import com.evrirex.legado.page.XesContentTextView
import com.evrirex.legado.page.entities.column.XesBaseColumn

/**
 * One line of a page: its columns, and its top, baseline and bottom on the page. The columns draw in
 * line coordinates; what they draw is kept until the line is invalidated.
 */
class XesTextLine(
    val columns: List<XesBaseColumn> = emptyList(),
    var lineTop: Float = 0f,
    var lineBase: Float = 0f,
    var lineBottom: Float = 0f,
    val isTitle: Boolean = false,
    val isImage: Boolean = false,
) {
    var searchResultColumnCount = 0

    var isReadAloud = false
        set(value) {
            if (field != value) {
                invalidate()
            }
            field = value
        }

    private var picture: Picture? = null

    init {
        columns.forEach { it.textLine = this }
    }

    /** Drops what was drawn, so the next draw draws the columns again. */
    fun invalidate() {
        picture = null
    }

    fun draw(view: XesContentTextView, canvas: Canvas) {
        val drawn = picture ?: Picture().also { pic ->
            val lineCanvas = pic.beginRecording(view.width, (lineBottom - lineTop).toInt().coerceAtLeast(1))
            columns.forEach { it.draw(view, lineCanvas) }
            pic.endRecording()
            picture = pic
        }
        canvas.save()
        canvas.translate(0f, lineTop)
        canvas.drawPicture(drawn)
        canvas.restore()
    }

    companion object {
        val emptyTextLine = XesTextLine()
    }
}
