/*
 * Immutable value holding one shop list item; every field is nullable yet defaults to zero or
 * empty text, so any omitted argument still gets a value.
 */
package com.garrora.publish.business.main.bean

data class MainShopListBean(
    val category_id: Int? = 0,
    val gyl_item_id: Int? = 0,
    val image: String? = "",
    val item_id: Int? = 0,
    val main_price: String? = "",
    val main_price_cent: Int? = 0,
    val name: String? = "",
    val sale_end_time: String? = "",
    val sale_start_time: String? = "",
    val shop_id: Int? = 0,
    val status: Int? = 0,
    val type: Int? = 0,
    val id: String? = "",
    val spu_unionid: String? = ""
)
