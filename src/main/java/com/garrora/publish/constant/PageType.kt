/*
 * Integer type codes identifying page kinds.
 */
package com.garrora.publish.constant

/**
 * 页面的type配置
 */
object PageType {
    /**
     * Plain val rather than const val, unlike CommonConstant.
     */
    val WORD_APP = 3
    val READ_TREE = 2
}
