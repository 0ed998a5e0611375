/*
 * Gson model mapping the "ssw" JSON key onto a nested detail object.
 */
package com.garrora.publish.common.bean

import com.google.gson.annotations.SerializedName

data class BookInfoAskScanBeanAndroid(
        @SerializedName("ssw")
        var ssw: BookInfoAskScanBeanAndroidDetail
)
