/*
 * Switches to the main dispatcher and runs refreshSelectedSpreadItems there, so its delay and
 * refreshes happen on the UI thread.
 */
package com.garrora.publish.course.activity.studycontent

import com.garrora.publish.course.bean.StudyContentItemBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StudyContentDetailActivity.refreshSpreadsOnResume(studyContentItems: ArrayList<StudyContentItemBean>) {
    withContext(Dispatchers.Main) {
        refreshSelectedSpreadItems(studyContentItems)
    }
}
