/*
 * Gson model for that nested object, reading its integer "show" JSON key.
 */
package com.garrora.publish.common.bean

import com.google.gson.annotations.SerializedName

data class BookInfoAskScanBeanAndroidDetail(
        @SerializedName("show")
        var show: Int
)
