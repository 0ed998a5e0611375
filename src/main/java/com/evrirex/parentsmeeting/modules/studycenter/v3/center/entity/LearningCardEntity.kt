/*
 * Card entity that differs from its base only by item type 0.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity

class LearningCardEntity : BaseCardEntity() {
    override val itemTypeX: Int
        get() = 0
}
