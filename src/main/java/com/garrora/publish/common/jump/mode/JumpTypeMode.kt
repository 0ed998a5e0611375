/*
 * Integer codes naming how a page jump was started; the annotation itself is kept only in source,
 * while its companion values are ordinary compile-time ints.
 */
package com.garrora.publish.common.jump.mode

import kotlin.annotation.AnnotationRetention

/**
 * 页面跳转方式
 */

@Retention(AnnotationRetention.SOURCE)
annotation class JumpTypeMode {
    companion object {
        const val DEFAULT = 1
        const val PUSH = 2
        const val OUT_LINE = 3
        const val OPEN_INSTALL = 4
        const val WX_OPEN_LAUNCH = 5
    }
}
