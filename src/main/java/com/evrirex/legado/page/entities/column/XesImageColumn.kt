/*
 * Draws an image, looked up by src for the current book, into this column's span on its text line
 * at the span's width.
 */
package com.evrirex.legado.page.entities.column

import android.graphics.Canvas
import android.graphics.RectF

import com.evrirex.legado.model.XesReadBook
import com.evrirex.legado.page.XesContentTextView
import com.evrirex.legado.page.entities.XesTextLine

import io.legado.app.model.ImageProvider
import io.legado.app.utils.toastOnUi

import splitties.init.appCtx

data class XesImageColumn(
    override var start: Float,
    override var end: Float,
    var src: String
) : XesBaseColumn {

    override var textLine: XesTextLine = XesTextLine.emptyTextLine

    override fun draw(view: XesContentTextView, canvas: Canvas) {
        // If there is no current book, nothing is fetched or drawn.
        val book = XesReadBook.book ?: return
        val height = textLine.lineBottom - textLine.lineTop
        val bitmap = ImageProvider.getImage(book, src, (end - start).toInt(), height.toInt())
        // An image line fills the whole line height; otherwise the bitmap keeps its aspect ratio
        // at the span width and is centred vertically.
        val rectF = if (textLine.isImage) {
            RectF(start, 0f, end, height)
        } else {
            // Example: height 60, span 100 and a 200x80 bitmap give a scaled height of 40 and d of
            // 20, so the rect runs from 10 to 50.
            val d = height - (end - start) / bitmap.width * bitmap.height
            RectF(start, d / 2, end, height - d / 2)
        }
        // A drawing failure is shown as a toast instead of being thrown.
        kotlin.runCatching {
            canvas.drawBitmap(bitmap, null, rectF, view.imagePaint)
        }.onFailure {
            appCtx.toastOnUi(it.localizedMessage)
        }
    }
    
}
