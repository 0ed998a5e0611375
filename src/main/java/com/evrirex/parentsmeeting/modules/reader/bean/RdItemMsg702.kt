/*
 * Wraps a non-null list of RdBanner items as its only field.
 */
package com.evrirex.parentsmeeting.modules.reader.bean

data class RdItemMsg702(
    var banner: List<RdBanner>
)
