/*
 * Gson-mapped rule from cloud config: a condition string plus lists of app versions, integer OS
 * versions (JSON key "osVersion"), device types, channels, excluded devices and keywords.
 */
package com.garrora.publish.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the JSON stays null, not an empty list.
 */
data class CloudConfigBlackWhiteListContent(
    @SerializedName("condition")
    var condition: String? = null,

    @SerializedName("appVersion")
    var appVersion: MutableList<String>? = null,

    @SerializedName("osVersion")
    var osVersionApi: MutableList<Int>? = null,

    @SerializedName("device_type")
    var deviceType: MutableList<String>? = null,

    @SerializedName("channel")
    var channel: MutableList<String>? = null,

    @SerializedName("exclude_device")
    var excludeDevice: MutableList<String>? = null,

    @SerializedName("keyword_list")
    var keywordList: MutableList<String>? = null
)
