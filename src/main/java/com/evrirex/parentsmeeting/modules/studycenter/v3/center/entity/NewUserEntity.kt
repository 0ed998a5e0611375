/*
 * Carries a nullable advert list and advert text as one multi-item entry.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity

import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.BaseMultiItemEntity

class NewUserEntity : BaseMultiItemEntity {
    var advertList: List<AdvertEntity>? = null
    var advertText: String? = null
    /**
     * The getter returns the constant 4 on every read and stores no state.
     */
    override val itemTypeX: Int get() {
        return 4
    }


}
