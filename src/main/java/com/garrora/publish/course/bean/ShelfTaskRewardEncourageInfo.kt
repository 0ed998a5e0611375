/*
 * Holds reward amounts and user totals, and every field except the image must be passed.
 */
package com.garrora.publish.course.bean

data class ShelfTaskRewardEncourageInfo(
    val exp_num: Int?,
    val gold_num: Int?,
    val user_exp_num: Int?,
    val user_gold_num: Int?,
    val vip_day_num: Int?,
    val vip_image:String? = ""
)
