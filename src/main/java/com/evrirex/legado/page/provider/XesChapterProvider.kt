package com.evrirex.legado.page.provider

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import com.evrirex.legado.page.entities.XesTextChapter
import com.evrirex.legado.page.entities.XesTextLine
import com.evrirex.legado.page.entities.XesTextPage
import com.evrirex.legado.page.entities.column.XesTextColumn
import io.legado.app.data.entities.BookChapter
import io.legado.app.help.config.ReadBookConfig
import io.legado.app.lib.theme.ThemeStore
import io.legado.app.utils.dpToPx

/**
 * The paints the pages of a chapter are drawn with (titles, text, and the review marks), and the laying out of a
 * chapter into pages of the page's text area.
 */
object XesChapterProvider {
    /** A line takes its paint's font spacing and this much of it again below. */
    private const val LINE_SPACING = 0.3f
    /** A paragraph ends with this much of its paint's font spacing below its last line. */
    private const val PARAGRAPH_SPACING = 0.4f
    /** The indent of a paragraph's first line: two full-width spaces. */
    private const val PARAGRAPH_INDENT = "\u3000\u3000"

    val contentPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = ReadBookConfig.textSize.toFloat().dpToPx()
        color = ReadBookConfig.textColor
    }

    val titlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = contentPaint.textSize * 1.2f
        typeface = Typeface.DEFAULT_BOLD
        color = ReadBookConfig.textColor
    }

    val reviewPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ThemeStore.accentColor
        textSize = contentPaint.textSize * 0.5f
    }

    /** The width of the page's text area, which chapters are laid out to; 0 until the page is measured. */
    var visibleWidth = 0
        private set

    /** The height of the page's text area. */
    var visibleHeight = 0
        private set

    /** Takes the size of the page's text area; true when it changed, so that the chapter is laid out anew. */
    fun upViewSize(width: Int, height: Int): Boolean {
        if (width == visibleWidth && height == visibleHeight) {
            return false
        }
        visibleWidth = width
        visibleHeight = height
        return true
    }

    /** Sets the paints' text sizes from the text size setting. */
    fun upStyle() {
        contentPaint.textSize = ReadBookConfig.textSize.toFloat().dpToPx()
        titlePaint.textSize = contentPaint.textSize * 1.2f
        reviewPaint.textSize = contentPaint.textSize * 0.5f
    }

    /**
     * Lays a chapter out into pages of the text area: its title, then each paragraph of [content] (its lines, without
     * their blanks) indented, broken into lines at the area's width, one column a character; a page ends where its
     * next line would not fit. A page's chapter position counts the characters before it, the title's included.
     */
    fun getTextChapter(chapter: BookChapter, content: String): XesTextChapter {
        val pages = ArrayList<XesTextPage>()
        var lines = ArrayList<XesTextLine>()
        val pageText = StringBuilder()
        var pageStart = 0
        var position = 0
        var y = 0f

        fun addLine(text: String, paint: TextPaint, isTitle: Boolean) {
            val height = paint.fontSpacing
            if (lines.isNotEmpty() && y + height > visibleHeight) {
                pages.add(XesTextPage(pageStart, lines, pageText.toString(), chapter.title))
                lines = ArrayList()
                pageText.setLength(0)
                pageStart = position
                y = 0f
            }
            var x = 0f
            val columns = text.map { char ->
                val width = paint.measureText(char.toString())
                XesTextColumn(x, x + width, char.toString()).also { x += width }
            }
            lines.add(XesTextLine(columns, y, y - paint.fontMetrics.ascent, y + height, isTitle))
            pageText.append(text)
            position += text.length
            y += height * (1 + LINE_SPACING)
        }

        fun addParagraph(text: String, paint: TextPaint, isTitle: Boolean) {
            var start = 0
            while (start < text.length) {
                val count = paint.breakText(text, start, text.length, true, visibleWidth.toFloat(), null)
                    .coerceAtLeast(1)
                addLine(text.substring(start, start + count), paint, isTitle)
                start += count
            }
            pageText.append('\n')
            position++
            y += paint.fontSpacing * PARAGRAPH_SPACING
        }

        addParagraph(chapter.title, titlePaint, true)
        content.lines().map { it.trim(' ', '\t', '\u3000') }.filter { it.isNotEmpty() }.forEach {
            addParagraph(PARAGRAPH_INDENT + it, contentPaint, false)
        }
        pages.add(XesTextPage(pageStart, lines, pageText.toString(), chapter.title))
        pages.forEachIndexed { i, page ->
            page.index = i
            page.pageSize = pages.size
        }
        return XesTextChapter(pages)
    }
}
