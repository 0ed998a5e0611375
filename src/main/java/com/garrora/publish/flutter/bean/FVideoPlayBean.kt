/*
 * Holds the parameters of a video play request: the video fid plus integer business, module and
 * player type codes.
 */
package com.garrora.publish.flutter.bean

import com.google.gson.annotations.SerializedName

/**
 * Missing keys leave each code at 0.
 */
data class FVideoPlayBean(
    /**
     * 业务类型
     */
    @SerializedName("businessType")
    var businessType: Int? = 0,
    /**
     * 视频ID
     */
    @SerializedName("fid")
    var fid: String? = "",
    /**
     * 所属模块
     */
    @SerializedName("module")
    var module: Int? = 0,
    /**
     * 播放器类型
     */
    @SerializedName("playerType")
    var playerType: Int? = 0
)
