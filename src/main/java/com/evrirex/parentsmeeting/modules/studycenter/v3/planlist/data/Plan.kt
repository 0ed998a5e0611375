/*
 * Holds one plan entry as a plain value. Every property is nullable and has a default, so a Plan
 * can be built from any subset of fields, with nested CommonTask, OtherTask, TaskHit, Prompt and
 * IconPrompt values carried alongside.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including the
 * mutable var ones such as isExpand, isLast and currentIndex. Changing one of these after
 * construction therefore changes equality and the hash code, which matters while an instance sits
 * in a hash-based collection. Only localIsExpand and isLocal default to false; every other
 * property defaults to null.
 */
data class Plan(
	val catalog: String? = null,
	val changePlan: Int? = null,
	val classId: String? = null,
	val termId : String? = null,
	val sourceType : String? = null,
	val teacherId : String? = null,
	val subjectId : String? = null,
	val commonTask: List<CommonTask>? = null,
	val courseId: String? = null,
	val courseName: String? = null,
	var day: String? = null,
	val endTime: String? = null,
	val etime: Long? = null,
	val examPlanId: String? = null,
	val finishTask: Int? = null,
	val gradeId: String? = null,
	val hasDel: String? = null,
	val highLight: Int? = null,
	val iconText: String? = null,
	var isExpand: Boolean? = null,
	var localIsExpand: Boolean? = false,
	var isLocal: Boolean? = false,
	val originPlanId: String? = null,
	val otherTask: OtherTask? = null,
	val outline: String? = null,
	val pattern: Int? = null,
	val planDescription: String? = null,
	val planId: String? = null,
	var planName: String? = null,
	val courseType: String? = null,
	var planNum: String? = null,
	val standard: Int? = null,
	val stime: Long? = null,
	val stuCouId: String? = null,
	val taskHits: List<TaskHit>? = null,
	var type: Int? = null,
	val prompt: Prompt?= null,
	val planType: String? = null,
	var iconPrompt :IconPrompt? = null,

	var isLast:Boolean? = null,
	var isShowDay: Boolean? = null,
	var isSmallSpaceDay: Boolean? = null,
	var currentIndex: Int? = null
)
