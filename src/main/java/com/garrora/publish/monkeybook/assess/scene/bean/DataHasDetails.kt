/*
 * Holds the same assessment result under the same JSON keys as Data, but fluency, words and
 * multirec use FluencyHasDetail, Details and MultiRecItemHasDetail.
 */
package com.garrora.publish.monkeybook.assess.scene.bean

import com.google.gson.annotations.SerializedName

/**
 * Missing keys fall back to empty strings, zeros and empty lists, but words and multirec are
 * nullable, so readers still check for null.
 */
data class DataHasDetails(
    @SerializedName("core_type")
    val coreType: String= "",
    @SerializedName("fluency")
    val fluency: FluencyHasDetail=FluencyHasDetail(),
    @SerializedName("grade_tight")
    val gradeTight: Int= 0,
    @SerializedName("integrity")
    val integrity: Int= 0,
    @SerializedName("model_version")
    val modelVersion: String= "",
    @SerializedName("pron_score")
    val pronScore: Int= 0,
    @SerializedName("rank")
    val rank: Int= 0,
    @SerializedName("repeat_count")
    val repeatCount: Int= 0,
    @SerializedName("speech_duration")
    val speechDuration: Int= 0,
    @SerializedName("total_score")
    val totalScore: Int= 0,
    @SerializedName("volume")
    val volume: Double= 0.0,
    @SerializedName("words")
    val words: List<Details>?= emptyList(),
    @SerializedName("multirec")
    val multirec:List<MultiRecItemHasDetail>? = emptyList()
)
