/*
 * Holds a course's price, sku id, order and detail links, and benefit texts.
 */
package com.garrora.publish.common.bean

data class CourseInfoBean (
    val benefit: List<String>,
    val book_union_id: String,
    val detail_url: List<String>,
    val order_url: String,
    val price: Double,
    val sku_id: String
)
