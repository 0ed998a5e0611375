/*
 * Turns a tag name into a Tag whose title is that name.
 */
package com.evrirex.parentsmeeting.modules.reader.weight

import com.evrirex.ui.widget.tagview.Tag

/**
 * Description: 搜索标签
 */
data class SearchTag(val tagName: String) : Tag() {
    override fun getTitle(): String = tagName
}
