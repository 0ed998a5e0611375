/*
 * Holds one video list entry: video URL and size, texts, cover, jump and button links, price,
 * avatar URLs and an optional flow card.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.videolist

data class ItemMsg (
    var videoUrl: String,
    var width: Int,
    var height: Int,
    var title: String,
    var label: String,
    var desc: String,
    var cover: String,
    var jumpDesc: String,
    var jumpUrl: String,
    var btnText: String,
    var headImg: ArrayList<String>,
    var btnUrl: String,
    var price: String,
    var pricePrefix: String,
    var bgCoverUrl:String,
    var flowCard: FlowCard? = null,

)
