package com.evrirex.parentsmeeting.modules.contentcenter.secondact.hotlist.data

// 此数据是整个热门排行榜板块的数据
data class HotListSourceData(
    var templateId: Int,
    var itemList: ArrayList<ItemMsg>,
    var headerMsg: HeaderMsg
)
