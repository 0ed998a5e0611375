/*
 * Gson-mapped cloud config holding a black and a white content block plus an integer flag, all
 * nullable with non-null Kotlin defaults.
 */
package com.garrora.publish.common.web

import com.google.gson.annotations.SerializedName

data class CloudConfigBean(

        @SerializedName("black")
        var black: CloudConfigContent? = CloudConfigContent(),

        @SerializedName("flag")
        var flag: Int? = 0,

        @SerializedName("white")
        var white: CloudConfigContent? = CloudConfigContent()
)
