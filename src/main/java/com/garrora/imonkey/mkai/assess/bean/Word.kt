/*
 * Gson-mapped scoring record with integer total, pronunciation and integrity scores and a Fluency
 * object.
 */
package com.garrora.imonkey.mkai.assess.bean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Word(
    @SerializedName("details")
    var details: ArrayList<Detail>? = arrayListOf(),
    @SerializedName("fluency")
    var fluency: Fluency = Fluency(),
    @SerializedName("integrity")
    var integrity: Int = 0,
    @SerializedName("pron_score")
    var pronScore: Int = 0,
    @SerializedName("total_score")
    var totalScore: Int = 0,
    @SerializedName("words")
    var words: List<Detail>? = listOf()
)
