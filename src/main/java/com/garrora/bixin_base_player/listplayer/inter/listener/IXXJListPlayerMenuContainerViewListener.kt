/*
 * Lets a menu view report a click on its container.
 */
package com.garrora.bixin_base_player.listplayer.inter.listener

/**
 * menuView的监听器,该监听器主要用于menuView和MenuContainView的交互功能
 */
interface IXXJListPlayerMenuContainerViewListener {
    fun onContainerClick()
}
