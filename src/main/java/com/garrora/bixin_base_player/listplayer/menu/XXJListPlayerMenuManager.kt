/*
 * Registry of menus keyed by their runtime class; registration also binds container-backed menus
 * to the shared container control so they can build and show their popups.
 */
package com.garrora.bixin_base_player.listplayer.menu

import com.garrora.bixin_base_player.listplayer.inter.menu.IXXJListPlayerMenu
import com.garrora.bixin_base_player.listplayer.inter.menu.IXXJListPlayerMenuContainControl
import com.garrora.bixin_base_player.listplayer.inter.menu.IXXJListPlayerMenuManager

class XXJListPlayerMenuManager(private val menuContainControl: IXXJListPlayerMenuContainControl) :
    IXXJListPlayerMenuManager {
    private val menus: MutableMap<Class<out IXXJListPlayerMenu>, IXXJListPlayerMenu> =
        mutableMapOf()

    override fun registerMenu(menu: IXXJListPlayerMenu) {
        if (menu is XXJListPlayerBaseBindContainerMenu) {
            menu.bindMenuContainerControl(menuContainControl)
        }
        // The key is the concrete class, so a second menu of the same class replaces the first,
        // and getMenu finds a menu only by that exact class.
        menus[menu::class.java] = menu
    }

    override fun <T : IXXJListPlayerMenu> getMenu(clazz: Class<T>): T? {
        return menus[clazz] as? T
    }
}
