/*
 * Holds string codes that the course list compares against values from the server. The same string
 * means different things in different groups: for example, "2" is P_TYPE_LIVE, R_STATUS_LIVING,
 * STATUS_TYPE_RETURNED and COLOR_TYPE_RED. A code must therefore only be matched against the field
 * its group describes.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.constant

internal object CourseListConstant {
    /** 科目红点提示文案类型 **/
    const val P_TYPE_NONE = "0"

    /** 直接hint提示 **/
    const val P_TYPE_HINT = "1"

    /** 跳转直播间 **/
    const val P_TYPE_LIVE = "2"

    /** 审批作业 **/
    const val P_TYPE_AUDIT = "3"

    /** 未审批作业 **/
    const val P_TYPE_NO_AUDIT = "4"

    /** 未完成题卡 **/
    const val P_TYPE_TASK = "5"

    /** 直播状态--直播中 **/
    const val R_STATUS_LIVING = "2"

    /** 直播状态--回放 **/
    const val R_STATUS_PLAYBACK = "5"

    /** 课程状态--1-结课，2--退班 **/
    const val STATUS_TYPE_END = "1"
    const val STATUS_TYPE_RETURNED = "2"
    /**
     * The doc comment above lists only codes 1 and 2. This third status code is "3".
     */
    const val STATUS_TYPE_EXPIRED = "3"

    /** 科目末尾提示类型--1--无，2--继续学习箭头 **/
    const val PROMPT_TIPS_TYPE_NONE = "1"
    const val PROMPT_TIPS_TYPE_ARROW = "2"

    /** 颜色-1--黄色，2--红色 **/
    const val COLOR_TYPE_YELLOW = "1"
    const val COLOR_TYPE_RED = "2"

    /** 每日推荐 **/
    const val AD_ITEM_TYPE_IMG_ONLY = "1"
    const val AD_ITEM_TYPE_IMG_TEXT_OLD = "2"
    /**
     * The three daily-recommendation layouts are told apart only by the strings "1", "2" and "3".
     */
    const val AD_ITEM_TYPE_IMG_2025 = "3"

    // 作业点评回访退款类型：1：未退款（正常），2：部分科目退款，3：全部科目退款
    const val RETURN_TYPE_NORMAL = "1"
    /**
     * "2" means some subjects were refunded and "3" means all were.
     */
    const val RETURN_TYPE_PARTIAL_DELETE = "2"
    const val RETURN_TYPE_ALL_DELETE = "3"
}
