/*
 * Holds one phone label and its score, as parsed by Gson.
 */
package com.garrora.publish.monkeybook.assess.scene.bean

import com.google.gson.annotations.SerializedName

data class Phone(
    @SerializedName("phone")
    val phone: String,
    @SerializedName("score")
    val score: Int
)
