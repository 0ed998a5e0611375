package com.evrirex.parentsmeeting.modules.studycenter.v3.center.constant

/**
 * Holds string values for tracking fields: which filter tab was switched, the fold state, which
 * part of a course card was tapped, and which filter control was used.
 */
internal object StudyCenterBuryConstant {

    // 筛选切换(1--学习中，2--已结课,3--已过期
    const val SWITCH_NAME_LEARNING = "1"
    const val SWITCH_NAME_ENDED = "2"
    const val SWITCH_NAME_EXPIRED = "3"

    /**
     * These two values are words rather than numeric strings like the other values.
     */
    const val SWITCH_FOLD = "fold"

    const val SWITCH_UNFOLD = "unfold"

    // 点击位置 1--课程卡片，2--想上全年卡绿色状态栏
    const val COURSE_CARD_TYPE_CARD = "1"

    const val COURSE_CARD_TYPE_STATUS_BAR = "2"

    // 筛选组件操作点
    const val FILTER_VIEW_TYPE = "1"
    const val FILTER_VIEW_OPTION = "2"
}
