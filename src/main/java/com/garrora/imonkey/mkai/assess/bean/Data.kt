/*
 * Holds one result object that Gson fills from JSON. The SerializedName keys map snake_case fields
 * to camelCase properties and nest Fluency, Word, MultiRecItem and Sentence objects.
 */
package com.garrora.imonkey.mkai.assess.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin generates a no-argument constructor that Gson can use.
 * Scalar keys missing from the JSON stay at zero or an empty string, fluency stays at a fresh
 * Fluency, and words, multirec and sentences stay null.
 */
data class Data(
    @SerializedName("core_type")
    var coreType: String = "",
    @SerializedName("fluency")
    var fluency: Fluency = Fluency(),
    @SerializedName("grade_tight")
    var gradeTight: Int = 0,
    @SerializedName("integrity")
    var integrity: Int = 0,
    @SerializedName("model_version")
    var modelVersion: String = "",
    @SerializedName("pron_score")
    var pronScore: Int = 0,
    @SerializedName("rank")
    var rank: Int = 0,
    @SerializedName("repeat_count")
    var repeatCount: Int = 0,
    @SerializedName("speech_duration")
    var speechDuration: Int = 0,
    @SerializedName("total_score")
    var totalScore: Int = 0,
    @SerializedName("volume")
    var volume: Double = 0.0,

    @SerializedName("words")
    var words: ArrayList<Word>? = null,

    @SerializedName("multirec")
    var multirec: ArrayList<MultiRecItem>? = null,


    @SerializedName("sentences")
    var sentences: ArrayList<Sentence>? = null
)
