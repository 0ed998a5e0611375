/*
 * Gson fills this bean from one JSON word result: its span, out-of-vocabulary flag, score and
 * per-phone scores.
 */
package com.garrora.publish.monkeybook.assess.scene.bean

import com.google.gson.annotations.SerializedName

/**
 * Only phones has no default value.
 */
data class Details(
    @SerializedName("end")
    val end: Int = 0,
    @SerializedName("is_oov")
    val is_oov: Int = 0,
    @SerializedName("score")
    val score: Int = 0,
    @SerializedName("start")
    val start: Int = 0,
    @SerializedName("word")
    val word: String = "",
    @SerializedName("phones")
    val phones: List<Phone>,
)
