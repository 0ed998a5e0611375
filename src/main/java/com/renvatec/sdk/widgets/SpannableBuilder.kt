package com.renvatec.sdk.widgets

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * Styles parts of a text for a TextView: each setSpan call finds its part after the part styled
 * before it (so repeated words are styled one after another, in order) and build() sets the
 * styled text on the view.
 */
class SpannableBuilder(private val textView: TextView, content: CharSequence) {

    private val spannable = SpannableString(content)
    private var searchFrom = 0

    fun setSpan(target: String, color: Int, textSizePx: Int): SpannableBuilder {
        return apply(target, ForegroundColorSpan(color), AbsoluteSizeSpan(textSizePx))
    }

    fun setSpanColor(target: String, color: Int): SpannableBuilder {
        return apply(target, ForegroundColorSpan(color))
    }

    fun setSpanSize(target: String, textSizePx: Int): SpannableBuilder {
        return apply(target, AbsoluteSizeSpan(textSizePx))
    }

    fun build() {
        textView.text = spannable
    }

    private fun apply(target: String, vararg spans: Any): SpannableBuilder {
        if (target.isEmpty()) {
            return this
        }
        var start = spannable.indexOf(target, searchFrom)
        if (start < 0) {
            start = spannable.indexOf(target)
        }
        if (start < 0) {
            return this
        }
        val end = start + target.length
        spans.forEach { spannable.setSpan(it, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        searchFrom = end
        return this
    }
}

fun TextView.builderSpannable(content: CharSequence): SpannableBuilder = SpannableBuilder(this, content)
