/*
 * Pairs a nullable shop item list with nullable paging information.
 */
package com.garrora.publish.business.main.bean

data class ShopHomeListBean(
    val list: List<MainShopListBean>?,
    val page_info: PageInfo?
)
