package com.evrirex.parentsmeeting.modules.contentcenter.secondact.hotlist.data

/**
 * Tab下的Card列表
 */
data class HotListPagerData(var tabName: String, var list: ArrayList<HotListCardData>)
