/*
 * Holds one shelf task's progress counts, reward amounts, jump target and numeric status, with
 * every field nullable and defaulting to zero or empty.
 */
package com.garrora.publish.course.bean

data class ShelfTaskItemInfo(
    val task_user_id: Int? = 0,
    val task_config_id: Int? = 0,
    val title: String? = "",
    val icon: String? = "",
    val jump_type: Int? = 0,
    val jump_link: String? = "",
    val button_text: String? = "",
    val total_num: Int? = 0,
    val finish_num: Int? = 0,
    val gold_num: Int? = 0,
    val exp_num: Int? = 0,
    val status: Int? = 0,
    val book_grade_unionid: String? = "",
    val source_unionid: String? = "",
    val vip_day_num: Int? = 0
)
