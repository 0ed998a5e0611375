/*
 * Carries one page of a themed plan list: its paging flags, deletion tip state and the current
 * theme with its plans.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data

/**
 * Every field is nullable and defaults to null, so absent values stay null.
 */
data class StudyCenterPlanListV3(

	var curPage: MutableList<Int>? = null,
	val delTips: String? = null,
	var isDel: Boolean? = null,

	val hasTheme: Boolean? = null,
	var curThemeId: Int? = null,
	var isFirstPage: Boolean? = null,
	var isLastPage: Boolean? = null,
	var pageSize: Int? = null,
	var position: Int? = null,
	var themeInfo: ThemeInfo? = null,
	var timeToLive: Long? = null,
	val totalPage: Int? = null
)
