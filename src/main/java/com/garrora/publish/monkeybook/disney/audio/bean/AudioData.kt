package com.garrora.publish.monkeybook.disney.audio.bean

/**
 * 音频数据
 */
data class AudioData(
    var type: Int,
    var data: Any,
    // 是否展开
    var expand: Boolean = true
)
