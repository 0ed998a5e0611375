/*
 * Base for menus whose popup view is built inside a container that a bound container control
 * supplies. bindMenuContainerControl must run first: it keeps the control and asks the subclass to
 * build the popup once into that container. After that, showMenu and hideMenu delegate to the same
 * control.
 */
package com.garrora.bixin_base_player.listplayer.menu

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.garrora.bixin_base_player.listplayer.inter.menu.IXXJListPlayerMenu
import com.garrora.bixin_base_player.listplayer.inter.menu.IXXJListPlayerMenuContainControl

abstract class XXJListPlayerBaseBindContainerMenu : IXXJListPlayerMenu {
    private var menuContainerView: View? = null
    private var xxjListPlayerMenuContainControl: IXXJListPlayerMenuContainControl? = null

    override fun createDefaultButton(context: Context, string: String): View {
        return super.createDefaultButton(context, string)
    }

    abstract fun returnShowMenuView(container: ViewGroup): View?

    internal fun bindMenuContainerControl(xxjListPlayerMenuContainControl: IXXJListPlayerMenuContainControl) {
        this.xxjListPlayerMenuContainControl = xxjListPlayerMenuContainControl
        // If the control has no container, no popup is built and showMenu stays a no-op.
        xxjListPlayerMenuContainControl.getShowMenuViewContainer()?.let {
            menuContainerView = returnShowMenuView(it)
        }
    }

    fun showMenu() {
        if (menuContainerView == null) return
        xxjListPlayerMenuContainControl?.showMenu(menuContainerView!!)
    }


    fun hideMenu() {
        xxjListPlayerMenuContainControl?.hideMenu()
    }
}
