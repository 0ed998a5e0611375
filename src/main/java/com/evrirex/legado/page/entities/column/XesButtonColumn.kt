/*
 * A column that reserves the span from start to end on its line but draws nothing itself.
 */
package com.evrirex.legado.page.entities.column

import android.graphics.Canvas

import com.evrirex.legado.page.XesContentTextView
import com.evrirex.legado.page.entities.XesTextLine

/**
 * 按钮列
 */
data class XesButtonColumn(override var start: Float, override var end: Float) :
    XesBaseColumn {

    override var textLine: XesTextLine = XesTextLine.emptyTextLine
    /**
     * The body is empty, so the column contributes only its span and touch range.
     */
    override fun draw(view: XesContentTextView, canvas: Canvas) {

    }
}
