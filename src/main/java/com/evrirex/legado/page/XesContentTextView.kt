package com.evrirex.legado.page

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.evrirex.legado.page.entities.XesTextPage
import com.evrirex.legado.page.entities.column.XesTextColumn
import io.legado.app.lib.theme.ThemeStore
import io.legado.app.utils.ColorUtils

/** Draws the lines of one text page, with the paints its image and selected columns use. */
class XesContentTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    val imagePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    val selectedPaint = Paint().apply {
        color = ColorUtils.withAlpha(ThemeStore.accentColor, 0.3f)
    }

    private var textPage = XesTextPage()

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

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        textPage.lines.forEach { it.draw(this, canvas) }
    }
}
