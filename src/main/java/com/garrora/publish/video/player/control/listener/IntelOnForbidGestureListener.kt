/*
 * Declares one no-argument callback, onForbidGesture, with no return value.
 */
package com.garrora.publish.video.player.control.listener

interface IntelOnForbidGestureListener {

    /**
     * 限制手势扩展----》用于开发中某些控件需要禁止手势操作，包含的移动相关的事件，点击事件不在此限制范围内
     */
    fun onForbidGesture();
}
