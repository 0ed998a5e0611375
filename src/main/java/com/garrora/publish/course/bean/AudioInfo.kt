/*
 * One audio entry; absent fields default to empty strings or 0.0.
 */
package com.garrora.publish.course.bean

data class AudioInfo(
    val audio_id: String? = "",
    val duration: Double? = 0.0,
    val resource_src: String? = "",
    val title: String? = ""
)
