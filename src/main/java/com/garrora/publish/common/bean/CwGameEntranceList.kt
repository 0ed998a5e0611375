/*
 * Holds an entrance entry's md5, name and version, each read by Gson and defaulting to "".
 */
package com.garrora.publish.common.bean

import com.google.gson.annotations.SerializedName

data class CwGameEntranceList(
    @SerializedName("md5")
    val md5: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("version")
    val version: String = ""
)
