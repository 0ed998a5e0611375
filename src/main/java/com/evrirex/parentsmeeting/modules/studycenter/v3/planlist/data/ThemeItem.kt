package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action

/**
 * 主题
 */
data class ThemeItem(
	var themeId: Int? = null,
	var themeName: String? = null,
	var status: Int? = null,
	var statusName: String? = null,
	var content: String? = null,
	var action: Action? = null,
	/**
	 * 是否有掉落课程
	 */
	var hasDropCourse:Boolean?=null,
	var hasEnd:Boolean?=null

)
