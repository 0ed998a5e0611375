package com.renvatec.sdk.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

/**
 * A menu button of the reader: an icon (the top compound drawable given in the layout) with its
 * title centred below it. It takes clicks like a button.
 */
class TextImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        isClickable = true
        isFocusable = true
    }
}
