/*
 * Request parameters for a home search, plus a helper that copies four filter selections into the
 * fields and restarts paging.
 */
package com.evrirex.parentsmeeting.modules.reader.bean.req

import com.evrirex.parentsmeeting.modules.reader.bean.RdFilterItem

data class ReqHomeSearch(
    var level: String = "",//学段
    var theme: String = "",//题材
    var kind: String = "",//分类
    var sort: String = "",//排序
    var search: String,//搜索关键词
    var page: Int,//当前页数
    val limit: Int = 10,//每页显示的数量
    var id: Int = 0,
    var type: Int = 0//搜索类型
)

/**
 * Takes value from each RdFilterItem into level, theme, kind and sort in that order; search, limit
 * and type are left unchanged, so the keyword carries over.
 */
fun ReqHomeSearch.setParams(label: RdFilterItem, subject: RdFilterItem, category: RdFilterItem, newest: RdFilterItem) {
    this.level = label.value
    this.theme = subject.value
    this.kind = category.value
    this.sort = newest.value
    /**
     * Page goes back to 1 and id to 0, so the request starts from the first page again after the
     * filters change.
     */
    this.page = 1
    this.id = 0
}
