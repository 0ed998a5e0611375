/*
 * Adapts the container control interface onto a menu listener. Showing a menu view, hiding it and
 * supplying the container that menus build their popups into are each forwarded to the listener
 * unchanged, and the container may be null.
 */
package com.garrora.bixin_base_player.listplayer.menu

import android.view.View
import android.view.ViewGroup

import com.garrora.bixin_base_player.listplayer.inter.menu.IXXJListPlayerMenuContainControl
import com.garrora.bixin_base_player.listplayer.inter.menu.IXXJListPlayerMenuListener

class XXJListPlayerMenuContainControl(private val ixxjListPlayerMenuListener: IXXJListPlayerMenuListener) :
    IXXJListPlayerMenuContainControl {
    override fun showMenu(viewContainer: View) {
        ixxjListPlayerMenuListener.onShowMenu(viewContainer)
    }

    override fun hideMenu() {
        ixxjListPlayerMenuListener.onHideMenu()
    }

    override fun getShowMenuViewContainer(): ViewGroup? {
        return ixxjListPlayerMenuListener.onGetShowMenuViewContainer()
    }
}
