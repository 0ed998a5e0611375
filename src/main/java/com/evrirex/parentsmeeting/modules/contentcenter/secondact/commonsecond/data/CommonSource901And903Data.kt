/*
 * Item payload of plain strings: a video address and cover, title, description, price with its
 * prefix, and a jump URL.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.data

data class CommonSource901And903Data(
    var videoUrl:String, //视频地址
    var videoCover:String,//视频封面
    var title: String,
    var desc: String,
    var price: String,
    var pricePrefix: String,
    var jumpUrl: String
):BaseItemData(){}
