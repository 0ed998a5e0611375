/*
 * Immutable paging details; each field is nullable with a zero default.
 */
package com.garrora.publish.business.main.bean

data class PageInfo(
    val count: Int? = 0,
    val max_page: Int? = 0,
    val page: Int? = 0
)
