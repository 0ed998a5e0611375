/*
 * A BaseCardEntity whose itemTypeX is always 5.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity

class EndedCardEntity : BaseCardEntity() {
    override val itemTypeX: Int get() {
        return 5
    }
}
