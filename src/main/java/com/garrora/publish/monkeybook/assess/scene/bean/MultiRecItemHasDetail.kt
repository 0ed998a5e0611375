package com.garrora.publish.monkeybook.assess.scene.bean

import com.google.gson.annotations.SerializedName

/**
 * 执行完成的任务结果 为带详细数据的
 */
data class MultiRecItemHasDetail(
    @SerializedName("end")
    val end: Int = 0,
    @SerializedName("is_oov")
    val is_oov: Int = 0,
    @SerializedName("idx")
    val idx: Int = 0,
    @SerializedName("score")
    val score: Int = 0,
    @SerializedName("start")
    val start: Int = 0,
    @SerializedName("word")
    val word: String = "",
    @SerializedName("rec")
    val rec: String = "",
    @SerializedName("total_score")
    val totalScore: Int = 0,
)
