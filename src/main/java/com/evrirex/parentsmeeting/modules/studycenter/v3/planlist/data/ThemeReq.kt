/*
 * Nullable request fields naming the current plan, current theme and course.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data

data class ThemeReq(
    var currentPlanId: String? = null,
    var currentThemeId: String? = null,
    var stuCouId: String? = null,
)
