/*
 * Pairs a subject id with a video id to identify one video.
 */
package com.evrirex.parentsmeeting.modules.xesmall.scancode

data class ScanCodeVideoItem(
        var subjectId: String = "",
        var videoId: String = ""
)
