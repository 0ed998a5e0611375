/*
 * Completion callback that tells the bean's handler the animation has finished, if a handler is
 * set.
 */
package com.garrora.publish.monkeybook.main.frg

import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.monkeybook.web.jsbean.CourseAnmBean

internal class CocosPlayAnmCompletion(
    private val courseAnmBean: CourseAnmBean
) : Function1<Boolean, Unit> {
    /**
     * The Boolean argument is not read, so completion fires whatever its value.
     */
    override fun invoke(p1: Boolean) {
        // Skips the call when ObjectUtils judges the handler empty.
        if (ObjectUtils.isNotEmpty(courseAnmBean.handler)) {
            courseAnmBean.handler.complete()
        }
    }
}
