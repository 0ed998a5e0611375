/*
 * Holds a task entry's count, title, type, and text and background colours kept as strings.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data

data class TaskHit(
	val textColor: String? = null,
	val bgColor: String? = null,
	val num: Int? = null,
	val title: String? = null,
	val type: Int? = null
)
