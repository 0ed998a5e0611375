/*
 * Groups the header data shown above a plan list: course details, secondary entry lists, teacher
 * avatars and tab labels.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data

import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.TabEntity
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.OpFunctionEntity
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanCourseInfo
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Secondary
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.TeacherInfo

/**
 * Each list defaults to null rather than empty, so readers must handle both null and empty lists
 * before rendering a header section.
 */
data class PlanListV3CourseInfoEntity(
    /**
     * 课程信息
     */
    var courseInfo :PlanCourseInfo? = null,
    /**
     * 头部二级入口
     */
    var functions :List<OpFunctionEntity>? = null,
    /**
     * 头部次要入口
     */
    var secondary :List<Secondary>? = null,
    /**
     * 老师头像combine
     */
    var teachers :List<TeacherInfo>? = null,
    /**
     * 切换tab标签combine
     */
    var tab :List<TabEntity>? = null,
)
