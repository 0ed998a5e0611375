/*
 * Item payload with a title, a label with its colour and icon, a description and its type, a price
 * with its prefix, a jump URL and a cover image.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.data

data class CommonSource902Data(
    var title: String,
    var label: String,
    var labelColor: Int,
    var desc: String,
    var labelIcon: String,
    var descType: Int,
    var price: String,
    var pricePrefix: String,
    var jumpUrl: String,
    var coverImgUrl: String
):BaseItemData(){}
