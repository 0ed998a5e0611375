/*
 * Gson wrapper for the cache_page_url_list array; null when that key is absent.
 */
package com.garrora.publish.common.bean

import com.google.gson.annotations.SerializedName

data class CloudConfigCachePageUrlListBean(
    @SerializedName("cache_page_url_list")
    var cachePageUrlList: MutableList<CloudConfigCachePageUrlItem>? = null,
)
