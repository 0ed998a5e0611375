/*
 * Gson-mapped entry holding a word, its score, start and end values and an is_oov flag, each
 * defaulting to zero or empty.
 */
package com.garrora.imonkey.mkai.assess.bean

import com.google.gson.annotations.SerializedName

data class Detail(
    @SerializedName("end")
    var end: Int = 0,
    @SerializedName("is_oov")
    var is_oov: Int = 0,
    @SerializedName("score")
    var score: Int = 0,
    @SerializedName("start")
    var start: Int = 0,
    @SerializedName("word")
    var word: String = ""
)
