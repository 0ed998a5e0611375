/*
 * Gson-mapped scoring record: a Fluency object, integer integrity, pron_score and total_score
 * values, and two nullable Detail lists read from "details" and "words". Only words can be
 * reassigned after construction.
 */
package com.garrora.publish.monkeybook.assess.scene.bean

import com.google.gson.annotations.SerializedName

data class Word(
    @SerializedName("details")
    val details: List<Detail>? = listOf(),
    @SerializedName("fluency")
    val fluency: Fluency = Fluency(),
    @SerializedName("integrity")
    val integrity: Int = 0,
    @SerializedName("pron_score")
    val pronScore: Int = 0,
    @SerializedName("total_score")
    val totalScore: Int = 0,
    @SerializedName("words")
    var words: List<Detail>? = listOf()
)
