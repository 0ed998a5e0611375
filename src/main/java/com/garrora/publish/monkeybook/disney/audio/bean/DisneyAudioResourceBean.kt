/*
 * Wraps one chapter audio resource, exposing its source, id, title and cover image with
 * empty-string fallbacks, plus a playing flag.
 */
package com.garrora.publish.monkeybook.disney.audio.bean

import com.garrora.publish.common.bean.StudyContentJumpBean
import com.garrora.publish.monkeybook.main.bean.MkBookChapterResourceListBean

open class DisneyAudioResourceBean(val audio: MkBookChapterResourceListBean.SourceListX) {

    /**
     * Evaluated once: calls setAudioSrc() on the first resource entry, then reads its audioSrc,
     * giving an empty string if the list is null or empty.
     */
    val getResourceAudioSrc: String by lazy {
        audio.resource_list?.firstOrNull()?.run {
            setAudioSrc()
        }
        val ret = audio.resource_list?.firstOrNull()?.audioSrc
        ret ?: ""
    }

    val audioResourceId: String
        get() {
            return audio.resource_id.toString()
        }
    val audioTitle: String
        get() {
            return audio.title ?: ""
        }
    val columnImg: String
        get() {
            return audio.column_img ?: ""
        }

    // 是否播放中
    var isPlaying = false

}
