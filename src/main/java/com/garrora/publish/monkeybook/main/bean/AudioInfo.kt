/*
 * Holds an audio item's id, duration, source and title, all nullable with empty or zero defaults.
 */
package com.garrora.publish.monkeybook.main.bean

data class AudioInfo(
    val audio_id: String? = "",
    val duration: Double? = 0.0,
    val resource_src: String? = "",
    val title: String? = ""
)
