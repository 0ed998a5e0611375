/*
 * Holds display-ready state for the course list as plain mutable fields set from outside: card
 * lists and titles per section, collapse flags, footer state, refresh texts and load bookkeeping.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity

import com.evrirex.parentsmeeting.modules.studycenter.v3.center.constant.FooterState
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.BaseMultiItemEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.viewmodel.StudyCenterV3ViewModel

class CourseListVisualEntity {
    var learningCards: MutableList<BaseMultiItemEntity>? = null
    var endedTitle:String? = null
    var endedCards: MutableList<BaseMultiItemEntity>? = null
    var expiredTitle:String? = null
    var expiredDisableCollapse:Boolean = false
    var expiredCards: MutableList<BaseMultiItemEntity>? = null
    /**
     * footerState and realFooterState both start as HasMore, and nothing here changes either one.
     */
    var footerState: FooterState = FooterState.HasMore
    var realFooterState: FooterState = FooterState.HasMore
    var isCollapsed: Boolean = false
    var pullRefreshTips: String? = null
    var timeToFreshText: String? = null
    var loadAction: StudyCenterV3ViewModel.LoadActionV3? = null
    var loadCount = 0
    /**
     * This is a nullable Boolean that starts as false, so readers must also handle null.
     */
    var hasNewUserAdList :Boolean?=false
}
