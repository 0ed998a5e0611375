/*
 * Holds level, theme, kind and sort option lists, with helpers that tag an item as time sorting or
 * select items by name.
 */
package com.evrirex.parentsmeeting.modules.reader.bean

data class RdFilter(
        var level: List<RdFilterItem>,
        var theme: List<RdFilterItem>,
        var kind: List<RdFilterItem>,
        var sort: List<RdFilterItem>,
)

fun RdFilterItem.isNewest(): Boolean = "sort_by_time" == this.value

fun RdFilterItem.setIsNewest(isNewest: Boolean) {
    this.value = if (isNewest) "sort_by_time" else ""
}

// 设置选中项
fun RdFilterItem.setRdFilterSelect(list: List<RdFilterItem>): MutableList<RdFilterItem> {
    list.forEach {
        // Every item with a matching name becomes selected and all others are cleared.
        it.isSelect = it.name == this.name
    }
    return list.toMutableList()
}
