/*
 * Integer codes for what a page jump has to wait for before it runs; ALL uses -1 so it stays apart
 * from the sequence 0 to 3 used by the single cases.
 */
package com.garrora.publish.common.jump.mode

import kotlin.annotation.AnnotationRetention

/**
 * 页面跳转需要等待的情况
 */

@Retention(AnnotationRetention.SOURCE)
annotation class JumpWaitMode {
    companion object {
        const val NONE = 0
        const val AFTER_APP_CONFIG = 1
        const val BEFORE_CLOUD_CONFIG = 2
        const val AFTER_CLOUD_CONFIG = 3
        const val ALL = -1
    }
}
