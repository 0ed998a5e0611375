/*
 * Wraps a PageInfo under the JSON key page_info, null until set.
 */
package com.garrora.publish.common.bean

import com.google.gson.annotations.SerializedName

/**
 * 请求接口时页数信息
 */
class PageInfoRequest{
    @SerializedName("page_info")
    var pageInfo:PageInfo? = null
}
