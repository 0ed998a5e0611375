package com.evrirex.parentsmeeting.modules.reader.bean

/*  首页主页面
*
* */
data class RdHomePageEntity(
        var templateId: String? = null,
        var itemList :List<Any>? = null
)
