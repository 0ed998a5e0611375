/*
 * Holds a URL, a needPush string and optional audio details, with fields defaulting to empty
 * strings or null.
 */
package com.garrora.publish.monkeybook.main.bean

class RazNativeOpenNativeResBean {
    var url: String? = ""
    var needPush: String? = ""
    var data: AudioInfo? = null
    data class AudioInfo(
        var listenListId: String? = "",
        var targetAudioId: String? = "", // 目标音频id
        var jumpFromLibrary: String? = "", // 进入来源
    )
}
