/*
 * Lets a row model report its own view type through itemTypeX.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter

interface BaseMultiItemEntity {
    val itemTypeX: Int
}
