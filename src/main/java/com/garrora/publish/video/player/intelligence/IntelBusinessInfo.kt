/*
 * Mutable holder for a video's ids, title, current position and duration.
 */
package com.garrora.publish.video.player.intelligence

class IntelBusinessInfo(
    var videoId: String? = "",
    var mediaId: String? = "",
    var title: String? = "",
    var curPosition: Int = 0,
    var duration: Int = 0
)
