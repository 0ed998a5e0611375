/*
 * Draws one piece of text in its span on the line, coloured by read-aloud or search state, with an
 * overlay when selected. Changing selected or isSearchResult invalidates the owning textLine. The
 * search flag also keeps that line's searchResultColumnCount in step, so textLine must be assigned
 * before either flag is set.
 */
package com.evrirex.legado.page.entities.column

import android.graphics.Canvas

import com.evrirex.legado.page.XesContentTextView
import com.evrirex.legado.page.entities.XesTextLine
import com.evrirex.legado.page.provider.XesChapterProvider

import io.legado.app.help.config.ReadBookConfig
import io.legado.app.lib.theme.ThemeStore

data class XesTextColumn(
    override var start: Float,
    override var end: Float,
    val charData: String
) : XesBaseColumn {

    override var textLine: XesTextLine = XesTextLine.emptyTextLine

    override fun draw(view: XesContentTextView, canvas: Canvas) {
        val textPaint = if (textLine.isTitle) {
            XesChapterProvider.titlePaint
        } else {
            XesChapterProvider.contentPaint
        }
        // Read-aloud lines and search hits use the theme accent colour, all others the configured
        // text colour. The paint is shared between columns, so its colour is set on each draw.
        val textColor = if (textLine.isReadAloud || isSearchResult) {
            ThemeStore.accentColor
        } else {
            ReadBookConfig.textColor
        }
        if (textPaint.color != textColor) {
            textPaint.color = textColor
        }
        // The y value is the baseline's offset from the line top, so all drawing here is relative
        // to the line.
        canvas.drawText(
            charData,
            start,
            textLine.lineBase - textLine.lineTop,
            textPaint
        )
        // The selection rectangle is drawn after the text and covers the span over the full line
        // height.
        if (selected) {
            canvas.drawRect(
                start,
                0f,
                end,
                textLine.lineBottom - textLine.lineTop,
                view.selectedPaint
            )
        }
    }

    var selected: Boolean = false
        set(value) {
            // Only a real change invalidates the line, so setting the same value again does
            // nothing.
            if (field != value) {
                textLine.invalidate()
            }
            field = value
        }

    var isSearchResult: Boolean = false
        set(value) {
            // The counter moves only on a real change, so setting true twice counts once; two hits
            // give 2, and clearing one leaves 1.
            if (field != value) {
                textLine.invalidate()
                if (value) {
                    textLine.searchResultColumnCount++
                } else {
                    textLine.searchResultColumnCount--
                }
            }
            field = value
        }

}
