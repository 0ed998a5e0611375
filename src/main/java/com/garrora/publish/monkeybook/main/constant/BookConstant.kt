/*
 * Holds compile-time string codes for page styles and one integer unit constant.
 */
package com.garrora.publish.monkeybook.main.constant

object BookConstant {

    const val PAGESTYLE_DEFAULT = "0"

    const val PAGESTYLE_LIKEREAD = "1"

    const val PAGESTYLE_MOBIREAD = "2"

    const val PAGESTYLE_MOBIAIDS = "3"

    // 安全单位
    const val UNIT_SAFE_DOT = 1000
}
