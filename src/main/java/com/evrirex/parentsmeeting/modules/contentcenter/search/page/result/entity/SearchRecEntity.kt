/*
 * Combines a required word list with three nullable cards into one search card, so readers must
 * null-check each optional card before using it.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.entity

import com.evrirex.ui.entity.SearchCardEntity

data class SearchRecEntity(
    var words: SearchRecDeEntity,
    var centerBanner: SearchCourseBannerEntity?,
    var courseBanner: CourseBannerEntity?,
    var coupon: CouponEntity?
) : SearchCardEntity()
