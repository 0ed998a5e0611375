package com.garrora.publish.monkeybook.main.bean

/**
 * RAZ 页面请求原生播放音频的参数：type 为 "1" 时播放网络地址 url，否则播放课件包内的本地文件 path。
 */
data class RazNativeAudioResBean(
    var url: String? = null,
    var path: String? = null,
    var type: String? = null
)
