/*
 * Integer codes that tell title, label and chapter entries apart.
 */
package com.garrora.publish.monkeybook.likeread.constant

object LikeReadDetailConstant {

    //标题
    const val TYPE_TITLE = 1

    //标签
    const val TYPE_LABEL = 2

    //章节
    const val TYPE_UNIT = 3
}
