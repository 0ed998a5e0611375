/*
 * Registers menus and looks one up by its class, possibly returning null.
 */
package com.garrora.bixin_base_player.listplayer.inter.menu

/**
 * menu的管理类
 *
 */
interface IXXJListPlayerMenuManager {
    fun <T : IXXJListPlayerMenu> getMenu(clazz: Class<T>): T?
    fun registerMenu(menu: IXXJListPlayerMenu)
}
