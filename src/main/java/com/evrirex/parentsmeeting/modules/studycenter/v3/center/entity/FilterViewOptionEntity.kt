package com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity

/**
 * 筛选弹窗选项
 */
data class FilterViewOptionEntity(
        var id: String? = null,
        var name: String? = null,
        var selected: Boolean = false
)
