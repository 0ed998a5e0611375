@file:JvmName("MenuDataKt")

package com.garrora.bixin_base_player.layer.menu

/**
 * Clears isSelect on every item in place; rows show the change only after the adapter rebinds
 * them.
 */
fun resetData(menuData: List<MenuData>) {
    menuData.forEach {
        it.isSelect = false
    }
}
