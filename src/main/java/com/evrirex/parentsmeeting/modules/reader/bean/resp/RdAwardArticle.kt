/*
 * Bundles two RdAwardItem entries and two RdSecondInfo entries under named award slots.
 */
package com.evrirex.parentsmeeting.modules.reader.bean.resp

data class RdAwardArticle(
    var first_award: RdAwardItem,
    var award_ending: RdAwardItem,
    var second_award: RdSecondInfo,
    var homepage_award: RdSecondInfo,
)
