/*
 * Title entry with item type 2 and collapse flags that default to false; the title has no default.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity

import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.BaseMultiItemEntity

data class ExpiredTitleEntity(
    val isCollapsed: Boolean = false,
    val title: String?,
    val disableCollapse: Boolean = false
) : BaseMultiItemEntity {
    override val itemTypeX: Int
        get() = 2
}
