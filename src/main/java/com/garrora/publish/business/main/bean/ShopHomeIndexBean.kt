/*
 * Shop home data: two nullable lists of banner entries, banner and transformers.
 */
package com.garrora.publish.business.main.bean

data class ShopHomeIndexBean(
    val banner: List<ShopBannerBean>?,
    val transformers: List<ShopBannerBean>?
)
