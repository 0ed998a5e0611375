/*
 * Wraps a single advertisement url as a list item that reports the ADVERTISEMENT view type.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity

import com.evrirex.parentsmeeting.modules.studycenter.v3.center.constant.StudyCenterViewType
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.BaseMultiItemEntity

/**
 * 广告类型
 */

class AdvertisementEntity(url: String?): BaseMultiItemEntity{
    val url: String?

    init {
        this.url = url
    }

    /**
     * Shares the ADVERTISEMENT view type with AdvertEntity, so both kinds of item reach the same
     * view type.
     */
    override val itemTypeX: Int get()  = StudyCenterViewType.ADVERTISEMENT

}
