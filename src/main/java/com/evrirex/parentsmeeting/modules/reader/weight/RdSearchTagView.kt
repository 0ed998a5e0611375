/*
 * Builds each tag from its own layout and shortens long titles. Each view keeps its Tag object and
 * uses this list as its click listener.
 */
package com.evrirex.parentsmeeting.modules.reader.weight

import android.content.Context
import android.util.AttributeSet
import com.evrirex.parentsmeeting.modules.reader.R
import com.evrirex.ui.widget.tagview.Tag
import com.evrirex.ui.widget.tagview.TagListView
import com.evrirex.ui.widget.tagview.TagView

class RdSearchTagView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : TagListView(context, attrs) {


    override fun inflateTagView(t: Tag, isPassive: Boolean) {
        //为单行内容做格式转换
        val tag = inflate(context, R.layout.rd_search_tag, null) as TagView
        // Titles longer than 12 characters keep the first 12 and add "...". A 15-character title
        // shows 12 characters plus the ellipsis.
        tag.text = if (t.title.length > 12) {
            t.title.substring(0, 12) + "..."
        } else {
            t.title
        }
        // The tag slot holds the Tag object, so the shared click handler can read it back from the
        // view.
        tag.tag = t
        tag.setOnClickListener(this)
        addView(tag)
    }
}
