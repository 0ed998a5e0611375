/*
 * Gson parses a response envelope holding a code, a message, a request id and a nullable Data
 * payload that defaults to an empty Data.
 */
package com.garrora.publish.monkeybook.assess.scene.bean

import com.google.gson.annotations.SerializedName

data class ProcessDataBean(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("data")
    val `data`: Data? = Data(),
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("requestId")
    val requestId: String = "",
)
