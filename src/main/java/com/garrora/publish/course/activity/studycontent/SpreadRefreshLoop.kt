/*
 * After an 800 ms pause, calls refreshSpread with its list index for each selected top-level item
 * whose lecture id is in lectureIds.
 */
package com.garrora.publish.course.activity.studycontent

import com.garrora.publish.course.bean.StudyContentItemBean

import kotlinx.coroutines.delay

/**
 * 延迟 800ms 后，刷新已选中且已记录讲次的一级条目。
 */
suspend fun StudyContentDetailActivity.refreshSelectedSpreadItems(studyContentItems: ArrayList<StudyContentItemBean>) {
    delay(800)
    for ((index, item) in studyContentItems.withIndex()) {
        // Only level 0 items qualify, so selected nested rows are skipped.
        if (item.level == 0 && item.isSelected && lectureIds.contains(item.book_lecture_unionid)) {
            refreshSpread(item.book_lecture_unionid, index)
        }
    }
}
