/*
 * Shared constants for the phone describe card: tag spacing in dp, the click interval and the
 * animation asset path.
 */
@file:JvmName("PlanListCardDescribePhoneViewKt")

package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.view.livecard

internal const val ITEM_DECORATION_DP = 8.0f

// for double click
internal const val DOUBLE_CLICK_INTERVAL = 500

internal const val LOTTIE_ANIMATION_FILE = "plan_list_v3_lottie/in_class_circle_bg_red_pag.json"
