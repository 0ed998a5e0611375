package com.renvatec.sdk.widgets

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.widget.TextView

/**
 * A flat text label of the reader, e.g. a score: the value in full size followed by its unit
 * (label) in a smaller size, both in one colour.
 */
class FlatTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    fun setLabelValue(color: Int, label: String, value: String) {
        val content = SpannableString(value + label)
        content.setSpan(ForegroundColorSpan(color), 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.setSpan(RelativeSizeSpan(0.6f), value.length, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text = content
    }
}
