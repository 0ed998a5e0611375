/*
 * Plain holder for a header navigation entry's title and icon, both nullable.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity

data class HeaderNavigationEntity(
    val title: String?,
    val icon: String?
)
