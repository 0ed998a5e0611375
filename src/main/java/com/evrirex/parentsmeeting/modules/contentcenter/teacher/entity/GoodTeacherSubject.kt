package com.evrirex.parentsmeeting.modules.contentcenter.teacher.entity

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean

/**
 * One subject tab of the good-teacher page: the subject id the teacher list is requested with, the
 * tab name, and the tab's tracking fields.
 */
data class GoodTeacherSubject(val id: String, val name: String) : BuryParameterBean()
