package com.garrora.publish.common.track

import java.io.Serializable

/**
 * Serializable so it can travel in a Bundle or Intent extra; videoId has no default and must
 * always be supplied.
 */
data class FakeLiveGoodsTrackBean (
        var roomId:Long = 0,
        var videoId:String,
        var number:Int? = 0,
        var recommend:Boolean? = false
): Serializable
