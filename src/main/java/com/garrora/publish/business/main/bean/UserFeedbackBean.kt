/*
 * Carries a feedback description, screenshot strings and an integer feedback type.
 */
package com.garrora.publish.business.main.bean

data class UserFeedbackBean(
    val problem_screenshot: List<String>, val problem_desc: String,val type: Int
)
