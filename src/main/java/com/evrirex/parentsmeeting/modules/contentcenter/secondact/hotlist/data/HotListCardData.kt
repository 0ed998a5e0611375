package com.evrirex.parentsmeeting.modules.contentcenter.secondact.hotlist.data

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean

/**
 * Tab内部的排行数据
 * 继承BuryParameterBean，方便直接向埋点工具类传递
 */
data class HotListCardData(
    var cover: String,
    var title: String,
    var desc: String,
    var price: String,
    var pricePrefix: String,
    var jumpUrl: String
) : BuryParameterBean()
