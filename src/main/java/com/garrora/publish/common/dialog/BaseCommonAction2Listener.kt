/*
 * Extends the common action listener with a typed report callback carrying string pairs.
 */
package com.garrora.publish.common.dialog

interface BaseCommonAction2Listener: BaseCommonActionListener {
    fun report(type: Int, map: MutableMap<String?, String?>?)
}
