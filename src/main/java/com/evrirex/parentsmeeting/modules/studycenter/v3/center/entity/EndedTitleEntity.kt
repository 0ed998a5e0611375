/*
 * A list entry holding only a nullable title, tagged with fixed item type 1.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity

import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.BaseMultiItemEntity

data class EndedTitleEntity(
    val title: String?
) : BaseMultiItemEntity {
    override val itemTypeX: Int
        get() = 1
}
