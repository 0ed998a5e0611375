package com.evrirex.legado.page.provider

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import io.legado.app.help.config.ReadBookConfig
import io.legado.app.lib.theme.ThemeStore
import io.legado.app.utils.dpToPx

/** The paints the pages of a chapter are drawn with: titles, text, and the review marks. */
object XesChapterProvider {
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
}
