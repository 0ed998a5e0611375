package com.evrirex.parentsmeeting.modules.studycenter.mvp.delegate

import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.StudyScheduleContract
import com.evrirex.ui.dataload.DataLoadEntity

/**
 * @description 课表策略接口类
 */

interface IStudyScheduleDelegate {
    /**
     * 获取月份的上课日期
     */
    fun getCourseDateForMonth(
        dataLoadEntity: DataLoadEntity?, month: String?,
        callback: StudyScheduleContract.DataCallback?
    )

    /**
     * 获取某天上课的课程列表
     */
    fun getCoursePlanByDate(
        dataLoadEntity: DataLoadEntity?, date: String?,
        callback: StudyScheduleContract.DataCallback?
    )
}
