/*
 * Gson target for WeChat pay parameters parsed from the order JSON. Alternate names let either
 * spelling, such as prepayid or prepayId and package or packageValue, fill the same property, and
 * absent keys stay null.
 */
package com.garrora.publish.lib.pay

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WeChatPayModel(
        @SerializedName("appId")
        var appId: String? = null,
        @SerializedName("partnerId")
        var partnerId: String? = null,
        @SerializedName("prepayid", alternate = ["prepayId"])
        var prepayId: String? = null,
        @SerializedName("package", alternate = ["packageValue"])
        var packageValue: String? = null,
        @SerializedName("noncestr", alternate = ["nonceStr"])
        var nonceStr: String? = null,
        @SerializedName("notify_url")
        var notify_url: String? = null,
        @SerializedName("sign")
        var sign: String? = null,
        @SerializedName("timestamp", alternate = ["timeStamp"])
        var timeStamp: String? = null)
    : Serializable
