/*
 * Holds one card's title, description, cover, price prefix, price and jump URL, plus the inherited
 * BuryParameterBean fields.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.videolist

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean

data class FlowCard(
    var title: String,
    var desc: String,
    var cover: String,
    var pricePrefix: String,
    var price: String,
    var jumpUrl: String
) : BuryParameterBean()
