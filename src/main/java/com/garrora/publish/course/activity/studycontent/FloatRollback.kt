/*
 * Rolls back the floating PAG animation if the scroll position stays unchanged for one second.
 */
package com.garrora.publish.course.activity.studycontent

import kotlinx.coroutines.delay

/**
 * 延迟一秒后，若滚动位置未再变化，则回退悬浮按钮动画。
 */
suspend fun StudyContentDetailActivity.rollbackFloatAfterDelay(lastScroll: Int) {
    delay(1000)
    if (lastScroll == lastScrollY) {
        rollbackPagAnim(mBinding.floatPag)
        isRight = false
        lastScrollY = -1
    }
}
