/*
 * Helpers for the reader's evaluation and score UI: picking the first and last pieces of a
 * sentence, mapping a score to a background color, and building rounded gradient backgrounds.
 */
package com.renvatec.sdk.bookreader

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt

internal object BookReaderUtil {
    private const val SCORE_BG_COLOR_EXL = -16723548
    private const val SCORE_BG_COLOR_FINE = -86177
    private const val SCORE_BG_COLOR_FAIL = -109220


    fun splitEvalSentence(isEnglishLesson: Boolean, isRaw: Boolean, content: String?): Pair<String, String> {
        content ?: return "" to ""
        val sTrim = content.removePunctuation().trim()
        return when {
            !isEnglishLesson && !isRaw -> {
                val filterContent = sTrim.replace(" ", "")
                if (filterContent.length >= 3) {
                    filterContent.first().toString() to filterContent.last().toString()
                } else {
                    "" to ""
                }
            }
            else -> {
                val filterContent = sTrim.split(" ").map { it.trim() }.filter { it.isNotEmpty() }
                when {
                    filterContent.size >= 5 -> {
                        filterContent.first().removePunctuation() to filterContent.last().removePunctuation()
                    }
                    filterContent.size in 2..4 -> {
                        filterContent.first().removePunctuation().first().toString() to filterContent.last().removePunctuation().last().toString()
                    }
                    filterContent.size == 1 && filterContent[0].length >= 2 -> {
                        filterContent.first().first().toString() to filterContent.first().removePunctuation().last().toString()
                    }
                    else -> {
                        "" to ""
                    }
                }
            }
        }
    }

    @ColorInt
    fun getScoreColor(score: Int) = when (score) {
        100 -> SCORE_BG_COLOR_EXL
        in 60..99 -> SCORE_BG_COLOR_FINE
        else -> SCORE_BG_COLOR_FAIL
    }


    /**
     * A rounded background whose fill runs from startColor (left) to endColor (right), with a
     * border of borderWidth pixels in borderColor; radius is in dp.
     */
    fun getBgDrawable(
        @ColorInt startColor: Int,
        @ColorInt endColor: Int,
        radius: Float,
        borderWidth: Int,
        @ColorInt borderColor: Int
    ): Drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(startColor, endColor)).apply {
        // Converts radius from dp with the system display density, so 8 at density 2.0 gives 16
        // pixels; borderWidth is used as pixels without conversion.
        cornerRadius = radius * Resources.getSystem().displayMetrics.density
        setStroke(borderWidth, borderColor)
    }

    /**
     * Each punctuation or symbol character becomes a space instead of being deleted, so don't
     * turns into don t and splits into two words.
     */
    private fun CharSequence.removePunctuation() = replace("[\\p{P}\\p{S}]".toRegex(), " ")// \\p{P}：[!"#$%&'()*+,-./:;<=>?@\[\]^_`{|}~] ； \\p{S}：数学符号，货币符号...
}
