package com.garrora.common.player.core.mode

/**
 * Only id is required. definition defaults to HD.
 */
data class Source (
    val id:String, //视频id
    var auth: Auth? = null, //视频授权
    var definition: String = "HD", //视频播放分辨率 默认播放高清
    val sourceConfig: SourceConfig? = null,//当前video配置
    var uuid: String = ""
)
