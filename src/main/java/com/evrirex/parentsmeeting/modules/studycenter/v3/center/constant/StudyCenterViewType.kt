package com.evrirex.parentsmeeting.modules.studycenter.v3.center.constant

/**
 * 课程中心ViewType
 */
object StudyCenterViewType {
    const val ENDED_TITLE = 1
    const val EXPIRED_TITLE = 2
    const val ADVERTISEMENT = 3
    const val NEW_USER = 4
    const val ENDED_CARD = 5
    const val EXPIRED_CARD = 6
    const val LEARNING_CARD = 0
    const val COURSE_RENEWAL = 7

    const val FOOTER = 9999

    /**
     * DEFAULT is -9999, which stays outside both the content range and FOOTER.
     */
    const val DEFAULT = -9999
}
