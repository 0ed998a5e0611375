/*
 * Gson-mapped entry pairing a page URL with a cache time and its unit string, each nullable.
 */
package com.garrora.publish.common.bean

import com.google.gson.annotations.SerializedName

data class CloudConfigCachePageUrlItem(
    @SerializedName("cache_time_unit")
    var cacheTimeUnit: String? = null,

    @SerializedName("cache_page_url")
    var cachePageUrl: String? = null,

    @SerializedName("cache_time")
    var cacheTime: Long? = null,
)
