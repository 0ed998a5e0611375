/*
 * Carries one coupon as a search result card: display text, a jump link, click and show tracking
 * ids, and integer discount type and status codes.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.entity

import com.evrirex.ui.entity.SearchCardEntity

data class CouponEntity(
    var name: String,
    var description: String,
    var discount: String,
    var thresholdText: String,
    var jumpUrl: String,
    var batchId: Int,
    var clickId: String,
    var showId: String,
    var discountType: Int,
    var status: Int
) : SearchCardEntity()
