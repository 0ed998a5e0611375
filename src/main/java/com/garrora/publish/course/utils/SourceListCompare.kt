/*
 * Picks the study item with the highest view_status from a possibly null list. A null or empty
 * list gives null, and on ties the first such item wins.
 */
package com.garrora.publish.course.utils

import com.garrora.publish.common.bean.StudyContentJumpBean

import kotlin.jvm.JvmStatic

class SourceListCompare {
    companion object {
        @JvmStatic
        fun getMaxViewStatus(resourceList: ArrayList<StudyContentJumpBean>?): StudyContentJumpBean? {
            return resourceList?.maxByOrNull { it.view_status }
        }
    }
}
