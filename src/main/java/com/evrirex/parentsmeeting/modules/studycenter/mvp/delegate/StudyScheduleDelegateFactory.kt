/*
 * Chooses the schedule strategy: true yields NewStudySchedule, false OldStudySchedule, each call
 * creating a fresh instance.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.delegate

/**
 * @description 工厂类
 */

class StudyScheduleDelegateFactory {

    companion object {

        fun getDelegate(isNew: Boolean): IStudyScheduleDelegate {
            return if (isNew) {
                NewStudySchedule()
            }else{
                OldStudySchedule()
            }
        }
    }
}
