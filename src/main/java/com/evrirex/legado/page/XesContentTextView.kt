package com.evrirex.legado.page

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.evrirex.legado.model.XesReadBook
import com.evrirex.legado.page.entities.XesTextPage
import com.evrirex.legado.page.entities.column.XesTextColumn
import com.evrirex.legado.page.provider.XesChapterProvider
import io.legado.app.lib.theme.ThemeStore
import io.legado.app.utils.ColorUtils

/**
 * Draws the lines of one text page, with the paints its image and selected columns use. Its size is the text area
 * that chapters are laid out to.
 */
class XesContentTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    val imagePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    val selectedPaint = Paint().apply {
        color = ColorUtils.withAlpha(ThemeStore.accentColor, 0.3f)
    }

    var textPage = XesTextPage()
        private set

    /** Whether text may be selected; turning it off drops the selection. */
    var selectAble = true
        set(value) {
            field = value
            if (!value) {
                textPage.lines.forEach { line ->
                    line.columns.forEach { (it as? XesTextColumn)?.selected = false }
                }
                invalidate()
            }
        }

    fun setContent(page: XesTextPage) {
        textPage = page
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (XesChapterProvider.upViewSize(w, h)) {
            XesReadBook.loadContent()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        textPage.lines.forEach { it.draw(this, canvas) }
    }
}
