/*
 * Holds one item's cover, title, description, price with its prefix, and jump URL.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.data

data class CommonSource904TabItemData(

        var cover: String,

        var title: String,

        var desc: String,

        var price: String,

        var pricePrefix: String,

        var jumpUrl: String

)
