/*
 * Gson-mapped entry with the same word, score, start, end and is_oov fields as Detail, plus idx,
 * rec and total_score. Every field defaults to zero or empty.
 */
package com.garrora.imonkey.mkai.assess.bean

import com.google.gson.annotations.SerializedName

data class MultiRecItem(
    @SerializedName("end")
    var end: Int = 0,
    @SerializedName("is_oov")
    var is_oov: Int = 0,
    @SerializedName("idx")
    var idx: Int = 0,
    @SerializedName("score")
    var score: Int = 0,
    @SerializedName("start")
    var start: Int = 0,
    @SerializedName("word")
    var word: String = "",
    @SerializedName("rec")
    var rec: String = "",
    @SerializedName("total_score")
    var totalScore: Int = 0
)
