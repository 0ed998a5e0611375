/*
 * Defines two pairs of integer constants, each pair numbered 1 and 2.
 */
package com.garrora.publish.monkeybook.main.view

object CompleteConstant {
    const val PAG_AIJIAOJU = 1
    const val PAG_LIKEREAD = 2
    const val COMPLETE_NORMAL = 1
    const val COMPLETE_ALL = 2
}
