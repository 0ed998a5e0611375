/*
 * Holds a book's pages, audio lists and metadata parsed from JSON, and picks the page list for an
 * orientation and the audio list for the current playback flow.
 */
package com.renvatec.sdk.bookreader.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MagicBook(
    val bookaudio: List<BookAudio>? = null,
    val bookaudio_v2: List<BookAudio>? = null,
    val bookaudio_v3: List<BookAudio>? = null,
    // 不参与json解析
    @Transient var bookaudio_v2_flat: List<BookAudio>? = null,
    @Transient var bookaudio_v3_flat: List<BookAudio>? = null,
    val bookpage: List<BookPage>? = null,
    var horizontalBookPage: List<BookPage> = mutableListOf(), // 横屏bookpage
    var verticalBookPage: List<BookPage> = mutableListOf(),
    val resource: ResourceInfo? = null,
    val bookinfo: BookInfo? = null,
    val experiencePageIds: List<BookPage> = mutableListOf(),
    val allTrackInfoList: List<TrackInfo> = mutableListOf()
) {
    /**
     * Sets isLandscapeMode on every page in bookpage, then returns the separate horizontal or
     * vertical list, which is never null despite the return type.
     */
    fun getBookPageList(isLandscapeMode: Boolean): List<BookPage?>? {
        bookpage?.let {
            for (page in it) {
                page.isLandscapeMode = isLandscapeMode
            }
        }
        return if (isLandscapeMode) {
            horizontalBookPage
        } else {
            verticalBookPage
        }
    }

    /**
     * Outside the mplayer flow the first non-null list wins, so an empty bookaudio_v3 hides a
     * filled bookaudio.
     */
    fun getBookAudio() = if(BookConfig.getFlow() == BookConfig.FLOW_TYPE_MPLAYER){
        bookaudio //mplayer还播原音
    } else {
        //默认魔声版
        bookaudio_v3_flat ?: bookaudio_v3
        ?: bookaudio_v2_flat ?: bookaudio_v2 ?: bookaudio
    }
}
