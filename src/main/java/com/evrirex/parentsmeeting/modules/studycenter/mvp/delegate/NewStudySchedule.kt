/*
 * Schedule strategy that forwards both queries unchanged to the DataManager instance's V3 methods,
 * which deliver results through the given callback.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.delegate

import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.StudyScheduleContract
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.DataManager
import com.evrirex.ui.dataload.DataLoadEntity

/**
 * @description 新版课表实现
 */

class NewStudySchedule : IStudyScheduleDelegate {

    override fun getCourseDateForMonth(
        dataLoadEntity: DataLoadEntity?, month: String?,
        callback: StudyScheduleContract.DataCallback?
    ) {
        // The month string, load entity and callback pass through without checks; nulls are
        // forwarded as they are.
        DataManager.getInstance().getCourseDateForMonthV3(dataLoadEntity, month, callback)
    }

    override fun getCoursePlanByDate(
        dataLoadEntity: DataLoadEntity?, date: String?,
        callback: StudyScheduleContract.DataCallback?
    ) {
        DataManager.getInstance().getCoursePlanByDateV3(dataLoadEntity, date, callback)
    }

}
