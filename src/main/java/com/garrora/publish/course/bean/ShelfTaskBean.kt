/*
 * Pairs a task center URL with its task items; lists defaults to null.
 */
package com.garrora.publish.course.bean

data class ShelfTaskBean(
    val task_center_url: String? = "",
    val lists: List<ShelfTaskItemInfo>? = null
)
