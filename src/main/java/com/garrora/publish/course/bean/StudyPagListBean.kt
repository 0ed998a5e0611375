/*
 * Holds a mutable ZYPraiseAwardType value and string-keyed coin data, both starting null.
 */
package com.garrora.publish.course.bean

import com.garrora.publish.common.pag.enums.PagTransitionEnums

data class StudyPagListBean(
    var index: PagTransitionEnums.ZYPraiseAwardType? = null,
    var coinData: Map<String, Any>? = null,
)
