/*
 * An audio list's metadata plus its AudioInfo entries; list defaults to null, not empty.
 */
package com.garrora.publish.course.bean

data class RazNativeAudioListBean(
    val audio_number: Double? = 0.0,
    val cover: String? = "",
    val list: List<AudioInfo>? = null,
    val listen_list_id: String? = "",
    val summary: String? = "",
    val title: String? = "",
    val type: Double? = 0.0
)
