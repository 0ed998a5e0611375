/*
 * Gson model pairing an optional list of learning data with an optional learning report.
 */
package com.garrora.publish.common.bean

import com.google.gson.annotations.SerializedName

data class MineStudyInfoBean(
    @SerializedName("learning_data")
    val learningData:List<LearningDataBean>? = null,
    @SerializedName("learning_report")
    val learningReport:LearningReport?=null
)
