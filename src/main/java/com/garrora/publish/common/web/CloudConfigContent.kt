/*
 * Gson-mapped content block of a cloud config: app version, OS, OS version and condition strings
 * plus channel and URL lists. The JSON key osVerison is matched exactly as spelled here.
 */
package com.garrora.publish.common.web

import com.google.gson.annotations.SerializedName

data class CloudConfigContent(

        @SerializedName("appVersion")
        var appVersion: String? = "",

        @SerializedName("channel")
        var channel: List<String>? = emptyList(),

        @SerializedName("condition")
        var condition: String? = "",

        @SerializedName("os")
        var os: String? = "",

        @SerializedName("osVerison")
        var osVerison: String? = "",

        @SerializedName("url")
        var url: List<String>? = emptyList()
)
