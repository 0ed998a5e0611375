/*
 * Wraps optional reward details, which default to null when absent.
 */
package com.garrora.publish.course.bean

data class ShelfTaskRewardBean(
    val encourage: ShelfTaskRewardEncourageInfo? = null
)
