/*
 * Carries one image banner as a search card, with its title, jump link and click and show tracking
 * ids.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.entity

import com.evrirex.ui.entity.SearchCardEntity

data class CourseBannerEntity(
    var imgUrl: String,
    var jumpUrl: String,
    var title: String,
    var clickId: String,
    var showId: String
) : SearchCardEntity()
