package com.garrora.common.player.core.mode

/**
 * 清晰度信息
 */
data class Definition(
    var name:String,
    var detailName:String,
    var sortValue:Int,
    var isSelect:Boolean,
    val index:Int //切换轨道的key,对应 trackInfo.index
)
