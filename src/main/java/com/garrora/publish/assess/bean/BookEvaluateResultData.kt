/*
 * Holds the scoring fields of one assessment result, mapped from JSON by Gson: SerializedName
 * binds the snake_case keys, while rank and integrity match their field names directly.
 */
package com.garrora.publish.assess.bean

import com.google.gson.annotations.SerializedName

class BookEvaluateResultData(
        @SerializedName("model_version") var modelVersion: String? = null,
        @SerializedName("core_type") var coreType: String? = null,
        @SerializedName("speech_duration") var speechDuration: Int = 0,
        @SerializedName("total_score") var totalScore: Float = 0f,

        var rank: Int = 0,
        var integrity: Float = 0f,
        @SerializedName("pron_score") var pronScore: Int = 0,
        @SerializedName("grade_tight") var gradeTight: Int = 0
)
