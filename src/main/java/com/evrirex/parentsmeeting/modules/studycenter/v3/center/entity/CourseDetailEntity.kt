/*
 * Gson wrapper whose courseDetail key holds one LearningCardEntity, which is null when the key is
 * absent.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity

import com.google.gson.annotations.SerializedName

data class CourseDetailEntity(
        @SerializedName("courseDetail")
        var courseDetail : LearningCardEntity?
)
