/*
 * A closed set of two singleton kinds that tags which kind a TipsViewConfig is.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity

sealed class TipsViewConfigType {
    object Default : TipsViewConfigType()
    object Role : TipsViewConfigType()
}
