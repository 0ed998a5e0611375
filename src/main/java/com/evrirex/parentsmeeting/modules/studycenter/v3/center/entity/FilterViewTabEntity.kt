package com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity

/**
 * 筛选View筛选项
 */
data class FilterViewTabEntity(
        //筛选项id
        var id: String? = null,
        //打点id
        var buryId: String? = null,
        //筛选项名称
        var tabName: String? = null,
        //筛选项默认值
        var defaultItem: FilterTabItemBean? = null,
        //记录用户的选择
        var selectedItem: FilterTabItemBean? = null,
        //筛选项是否被点击过，不是筛选项选择的值
        var clicked: Boolean = false,
)
