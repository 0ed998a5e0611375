/*
 * Supplies each row's view type to the multi-item adapter by reading the item's own itemTypeX.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.adpater

import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.BaseMultiItemAdapter
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.BaseMultiItemEntity

internal class StudyCenterV3Adapter constructor() : BaseMultiItemAdapter<BaseMultiItemEntity>() {
    override fun provideItemType(position: Int): Int {
        // If data is null or the item is null, this falls back to 0, which equals
        // StudyCenterViewType.LEARNING_CARD.
        return data?.get(position)?.itemTypeX ?: 0
    }
}
