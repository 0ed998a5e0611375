/*
 * Page and limit for paging, with maxPage mapped to max_page, default 0.
 */
package com.garrora.publish.common.bean

import com.google.gson.annotations.SerializedName

/**
 * 分页请求页数信息
 */
class PageInfo(
    var page:Int,
    var limit:Int
){
    @SerializedName("max_page")
    var maxPage:Int = 0
}
