/*
 * Card entity that differs from its base only by item type 6.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity

class ExpiredCardEntity : BaseCardEntity() {
    override val itemTypeX: Int
        get() = 6
}
