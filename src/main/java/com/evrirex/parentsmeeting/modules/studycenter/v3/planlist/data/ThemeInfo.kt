/*
 * Groups a theme's id, name and description with its mutable list of plans.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data

data class ThemeInfo(
	var planList: MutableList<Plan>? = null,
	val themeDesc: String? = null,
	val themeId: String? = null,
	val themeName: String? = null
)
