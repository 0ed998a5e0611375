/*
 * Holds the same fields as CourseBannerEntity except the title, and is also a search card.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.entity

import com.evrirex.ui.entity.SearchCardEntity

data class SearchCourseBannerEntity(
    var imgUrl: String,
    var jumpUrl: String,
    var clickId: String,
    var showId: String
):SearchCardEntity()
