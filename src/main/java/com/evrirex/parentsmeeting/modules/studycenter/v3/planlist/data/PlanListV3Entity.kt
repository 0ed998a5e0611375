package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data

/**
 * desc : 计划列表页的入口参数
 *
 * What the plan list was opened with: the course type (code), the student's course, the subject,
 * the plan to show first, the course and class, and where the page was opened from. Filled from the
 * intent's extras, or read whole from its JSON parameter.
 */
data class PlanListV3Entity(
    var code: String = "",
    var stuCouId: String = "",
    var subjectId: String = "",
    var planId: String = "",
    var courseId: String = "",
    var classId: String = "",
    var from: String = ""
)
