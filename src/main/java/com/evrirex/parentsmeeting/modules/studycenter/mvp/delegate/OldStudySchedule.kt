/*
 * Schedule strategy that forwards both queries unchanged to the DataManager methods without the V3
 * suffix, with results delivered via the given callback.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.delegate

import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.StudyScheduleContract
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.DataManager
import com.evrirex.ui.dataload.DataLoadEntity

/**
 * @description 旧版课表实现
 */

class OldStudySchedule : IStudyScheduleDelegate {

    override fun getCourseDateForMonth(
        dataLoadEntity: DataLoadEntity?, month: String?,
        callback: StudyScheduleContract.DataCallback?
    ) {
        DataManager.getInstance().getCourseDateForMonth(dataLoadEntity, month, callback)
    }

    override fun getCoursePlanByDate(
        dataLoadEntity: DataLoadEntity?, date: String?, callback: StudyScheduleContract.DataCallback?
    ) {
        // No argument checking happens here; null dates, entities or callbacks go straight to
        // DataManager.
        DataManager.getInstance().getCoursePlanByDate(dataLoadEntity, date, callback)
    }

}
