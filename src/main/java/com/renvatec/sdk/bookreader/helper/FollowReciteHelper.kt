/*
 * Extension functions that format follow-recite views: a colored "current /total" index, per-word
 * score colors for an evaluation result, total and sentence score labels ending in "分", and a
 * selectable rounded item background.
 */
package com.renvatec.sdk.bookreader.helper

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.renvatec.sdk.bookreader.BookReaderUtil
import com.renvatec.sdk.nb_tools.addZeroPrefix
import com.renvatec.sdk.nb_tools.safeToInt
import com.renvatec.sdk.sdk_rj.R
import com.renvatec.sdk.widgets.FlatTextView
import com.renvatec.sdk.widgets.builderSpannable
import com.valletix.sdk.evaluate.data.EvalResult

fun TextView.setTitleIndex(
    index: Int,
    total: Int,
    currentColor: String = "#FFFFFF",
    totalColor: String = "#99FFFFFF"
) {
    // The index is zero-based and shown one-based, while total is shown as given.
    val currentIndex = (index + 1).addZeroPrefix()
    val totalCount = total.addZeroPrefix()
    val text = "$currentIndex /$totalCount"
    val colorCurrent = Color.parseColor(currentColor)
    val colorTotal = Color.parseColor(totalColor)
    val dp14 = context.resources.getDimensionPixelSize(R.dimen.nbsdk_dp_14)
    val dp10= context.resources.getDimensionPixelSize(R.dimen.nbsdk_dp_10)
    this.builderSpannable(text)
        .setSpan(currentIndex,colorCurrent,dp14)
        .setSpan("/",colorTotal,dp14)
        .setSpan(totalCount,colorTotal,dp10)
        .build()
}

/**
 * 设置每个单词独立的颜色高亮
 */
fun TextView.setWordWithScore(result: EvalResult,isEnglish:Boolean) {
    // Words are joined by single spaces, taking word or chWord by isEnglish, so a null detail list
    // gives null content.
    val content = result.detail?.joinToString(separator = " ") { (if (isEnglish) it.word else it.chWord).toString() }
    // Null or blank content is assigned as is and no spans are built.
    if (content.isNullOrBlank()){
        text = content
        return
    }
    val builder=builderSpannable(content)
    result.detail?.forEach {
        val text=if (isEnglish) it.word else it.chWord
        // A null score is colored as 0.
        builder.setSpanColor(text.toString(),BookReaderUtil.getScoreColor(it.score?.safeToInt() ?: 0))
    }
    builder.build()
}

fun TextView.setTotalScore(initScore: Float?) {
    // A null score shows as 0, and fractions are truncated, so 87.9 shows as 87.
    val score=initScore?.toInt() ?: 0
    setTextColor(BookReaderUtil.getScoreColor(score))
    val dp20=context.resources.getDimensionPixelSize(R.dimen.nbsdk_dp_20)
    builderSpannable("${score}分").setSpanSize("分",dp20).build()
}

fun View.setItemBg(isSelected: Boolean, borderWidthValue: Float = 2f) {
    val borderWidth = borderWidthValue.toInt()
    // Selected items get a transparent fill with a green stroke, and unselected ones get a faint
    // white fill with a transparent stroke.
    val backgroundColor = if (isSelected) Color.TRANSPARENT else Color.parseColor("#0DFFFFFF")
    val strokeColor = if (isSelected) Color.parseColor("#3CB371") else Color.TRANSPARENT
    this.background = BookReaderUtil.getBgDrawable(
        Color.TRANSPARENT,
        backgroundColor,
        16f,
        borderWidth,
        strokeColor
    )
}

fun FlatTextView.setSentenceScore(initScore: Float?) {
    val score=initScore?.toInt() ?: 0
    setLabelValue(BookReaderUtil.getScoreColor(score),"分",score.toString())
}
