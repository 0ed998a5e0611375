/*
 * Course card without @SerializedName mappings. title, timeDesc and teacherList are fixed at
 * construction, tags can be reassigned later, and itemTypeX is always 0.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity

import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.BaseMultiItemEntity

class CourseCardEntity(
        val title: String?,
        val timeDesc: String?,
        val teacherList: List<TeacherInfoEntity>?,
        var tags: List<CourseTagEntity>? = null
) : BaseMultiItemEntity {

    override val itemTypeX: Int get() {
        return 0
    }


}
