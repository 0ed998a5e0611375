package com.garrora.ssw.lib.search.take.bean

import java.io.Serializable

/**
 * 截图框范围
 */
data class FrameBean(
    var left: Float = 0F,
    var top: Float = 0F,
    var right: Float = 0F,
    var bottom: Float = 0F,
    var point_str: String = ""
) : Serializable
