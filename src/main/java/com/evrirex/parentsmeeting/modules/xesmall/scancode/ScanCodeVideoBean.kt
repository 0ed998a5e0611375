/*
 * Holds one scanned video's playback URL, expiry flag, expiry message and subject name.
 */
package com.evrirex.parentsmeeting.modules.xesmall.scancode

data class ScanCodeVideoBean(
        var videoUrl: String = "",
        var isExpire: Boolean = false,  // 是否过期
        var expireMsg: String = "", // 过期提示文案
        var videoName: String = "" // 科目名称
)
