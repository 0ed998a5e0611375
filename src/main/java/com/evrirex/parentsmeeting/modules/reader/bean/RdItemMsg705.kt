package com.evrirex.parentsmeeting.modules.reader.bean

/**
 * 课程推荐
 */
data class RdItemMsg705(
 var coverImgUrl: String,
 var desc: String,
 var height: Int,
 var id: Int,
 var label: String,
 var labelColor: Int,
 var price: String,
 var pricePrefix: String,
 var scheme: String,
 var title: String,
 var width: Int
)
