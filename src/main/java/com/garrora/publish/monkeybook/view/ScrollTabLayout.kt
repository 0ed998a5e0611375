package com.garrora.publish.monkeybook.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * The difficulty tab strip of the read list: a TabLayout whose tabs scroll sideways when they do
 * not fit the width.
 */
class ScrollTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.tabStyle
) : TabLayout(context, attrs, defStyleAttr) {

    init {
        tabMode = MODE_SCROLLABLE
    }
}
