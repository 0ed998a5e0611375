/*
 * Draws a small bubble outline with the review count inside, sized from the title or content text
 * size of its line. draw chooses the paint and a baseline measured from the line top, then
 * drawToCanvas builds the outline and writes the count. The lazily created path is shared by every
 * call and is reset before each outline.
 */
package com.evrirex.legado.page.entities.column

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.evrirex.legado.page.XesContentTextView
import com.evrirex.legado.page.entities.XesTextLine
import com.evrirex.legado.page.provider.XesChapterProvider

/**
 * 点评列
 * 画一个下图这样的结构
 *       ┌────┐
 *    ┌─┐      │
 *  ┌─┘ │  5   │
 * ┌┘   │      │
 * │    └──────┘
 * └──────────────────────────
 * [|]标记点评
 * 5表示点评数量
 */
data class XesReviewColumn(
    override var start: Float,
    override var end: Float,
    val count: Int = 0,
) : XesBaseColumn {

    override var textLine: XesTextLine = XesTextLine.emptyTextLine
    val path by lazy { Path() }
    /**
     * Counts above 999 are shown as 999, so the label never exceeds three digits.
     */
    val countText by lazy { if (count > 999) "999" else count.toString() }
    override fun draw(view: XesContentTextView, canvas: Canvas) {
        val textPaint = if (textLine.isTitle) XesChapterProvider.titlePaint else XesChapterProvider.contentPaint
        drawToCanvas(canvas, textLine.lineBase - textLine.lineTop, textPaint.textSize)
    }

    fun drawToCanvas(canvas: Canvas, baseLine: Float, height: Float) {
        // A zero count draws nothing at all.
        if (count == 0) return
        path.reset()
        val b = 1F
        // a, one sixth of the text height, is where the tail meets the box; b insets both ends by
        // one pixel.
        val a = height / 6
        // The outline starts at the tail tip at 40% of the height above the baseline, rises to the
        // box's left edge, runs across the top at 80% height, down the right edge to the baseline,
        // back left, and up to a quarter height before closing.
        path.moveTo(start + b, baseLine - height * 2 / 5)
        path.lineTo(start + a * 1, baseLine - height * 0.55F)
        path.lineTo(start + a * 1, baseLine - height * 0.8F)
        path.lineTo(end - b, baseLine - height * 0.8F)
        path.lineTo(end - b, baseLine)
        path.lineTo(start + a * 1, baseLine)
        path.lineTo(start + a * 1, baseLine - height / 4)
        path.close()
        val reviewPaint = XesChapterProvider.reviewPaint
        // The shared review paint is stroked for the outline, then switched to fill for the count
        // and left in fill style.
        reviewPaint.style = Paint.Style.STROKE
        canvas.drawPath(path, reviewPaint)
        reviewPaint.style = Paint.Style.FILL
        canvas.drawText(
            countText,
            (end + height / 9 + start) / 2,
            baseLine - height * 0.23F,
            reviewPaint
        )
    }
}
