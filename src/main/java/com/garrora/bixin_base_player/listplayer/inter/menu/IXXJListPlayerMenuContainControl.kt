/*
 * Lets a menu container show a popup view, hide it, and expose the container that popups attach
 * to.
 */
package com.garrora.bixin_base_player.listplayer.inter.menu

import android.view.View
import android.view.ViewGroup

/**
 * 菜单容器的监听器,主要用来告诉容器当前应该显示那个内容到自己上面
 *
 */
interface IXXJListPlayerMenuContainControl {
    //当前需要展示一个view出来，一般该view为点击后的 popwindow
    fun showMenu(viewContainer: View)
    fun hideMenu()
    fun getShowMenuViewContainer():ViewGroup?
}
