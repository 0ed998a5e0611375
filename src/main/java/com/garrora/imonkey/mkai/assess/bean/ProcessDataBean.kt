/*
 * Gson-mapped response envelope with a numeric code, a message, a request id and an optional Data
 * payload.
 */
package com.garrora.imonkey.mkai.assess.bean

import com.google.gson.annotations.SerializedName

data class ProcessDataBean(
    @SerializedName("code")
    var code: Int = 0,
    @SerializedName("data")
    var `data`: Data? = Data(),
    @SerializedName("msg")
    var msg: String = "",
    @SerializedName("requestId")
    var requestId: String = ""
)
