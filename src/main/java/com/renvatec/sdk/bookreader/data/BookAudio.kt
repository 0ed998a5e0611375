/*
 * Describes an audio track, read from JSON through a Moshi-generated adapter, with optional child
 * tracks and two lists of page ids it covers. Identity is the pair audio_id and page_no_v2, which
 * equals, hashCode and getAudioId all share. Page lookup uses the direct page id list and falls
 * back to the unit-level list only when the direct one is empty.
 */
package com.renvatec.sdk.bookreader.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookAudio(
    var audio_id: Int = 0,
    var mp3name: String? = null,
    var mp3url_source: String? = null,
    var mp3url: String? = null,
    var title: String? = null,
    var duration: Double? = null,
    var page: Int? = null,
    var unit: String? = null,
    var page_no: Int? = null,
    var page_no_v2: String? = null,
    var page_id: Long? = 0,
    var chapter_id_3rd: String? = null,
    var children: List<BookAudio>? = null,
    var bookPage: BookPage? = null,
    val containsPageIds: MutableList<Long>? = mutableListOf(),
    val unitContainsPageIds: MutableList<Long>? = mutableListOf(),
    var isExpPage: Boolean = false,
    var isPublished: Boolean = false,
    var level: Int? = null,//章节层级
    var hasChild: Boolean? = null,//是否有children
) {
    /**
     * True when this item or any direct child has a non-empty direct page id list; grandchildren
     * are not checked.
     */
    fun isBookPage(): Boolean {
        if (isBookPageType()) {
            return true
        } else if (children != null) {
            children?.forEach {
                if (it.isBookPageType()) return true
            }
        }
        return false
    }

    private fun isBookPageType(): Boolean {
        if (containsPageIds?.isNotEmpty() == true) {
            return true
        }
        return false
    }

    fun addPageId(pageId: Long) {
        containsPageIds?.add(pageId)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is BookAudio) return false
        return audio_id == other.audio_id && page_no_v2 == other.page_no_v2
    }

    /**
     * For audio_id 5 and page_no_v2 "3a" this gives "5_3a"; a null page_no_v2 gives "5_null".
     */
    fun getAudioId() = "${audio_id}_${page_no_v2}"

    fun getStringPageNo() = "$page_no/$page_no_v2"

    override fun hashCode(): Int {
        var result = audio_id
        result = 31 * result + (page_no_v2?.hashCode() ?: 0)
        return result
    }

    fun isContainPage(page: BookPage): Boolean {
        // Example: direct list [7] and unit list [9] give false for page 9, because a non-empty
        // direct list is the only one consulted.
        if (unitContainsPageIds.isNullOrEmpty() && containsPageIds.isNullOrEmpty())
            return false
        if (containsPageIds.isNullOrEmpty())
            return unitContainsPageIds?.contains(page.page_id) ?: false
        else
            return containsPageIds.contains(page.page_id)
    }

    /**
     * Replaces the contents in place because the property is a val; if the list is null, nothing
     * happens.
     */
    fun setContainsPageIds(containsPageIds: List<Long>) {
        this.containsPageIds?.clear()
        this.containsPageIds?.addAll(containsPageIds)
    }

    fun setUnitContainsPageIds(unitContainsPageIds: List<Long>) {
        this.unitContainsPageIds?.clear()
        this.unitContainsPageIds?.addAll(unitContainsPageIds)
    }

    override fun toString(): String {
        return "BookAudio(audio_id=$audio_id, title=$title, duration=$duration, page=$page, unit=$unit, page_no=$page_no, page_no_v2=$page_no_v2, page_id=$page_id, chapter_id_3rd=$chapter_id_3rd,children=${children?.toTypedArray().contentToString()}, containsPageIds=$containsPageIds, unitContainsPageIds=$unitContainsPageIds, level=$level, hasChild=$hasChild)"
    }
}
