/*
 * Definition menu: a button showing the current definition name, plus a popup list of definitions
 * that reports a tapped definition to the listener and then closes. setDefinitionList fills the
 * list and sets the button text, and onDefinitionChange moves the selection and relabels the
 * button. The button exists only after returnMenuButtonView and the list only after the container
 * is bound, so both are expected to be created before these calls.
 */
package com.garrora.bixin_base_player.listplayer.menu

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garrora.bixin_base_player.layer.menu.MenuAdapter
import com.garrora.bixin_base_player.layer.menu.MenuData
import com.garrora.common.player.business.clickWithTrigger
import com.garrora.common.player.core.mode.Definition

class XXJListPlayerDefinitionMenu(private val listener: (Definition) -> Unit) :
    XXJListPlayerBaseBindContainerMenu() {
    private var menuButton: View? = null
    private var recyclerView: RecyclerView? = null
    private val menuList = mutableListOf<MenuData>()

    override fun returnShowMenuView(container: ViewGroup): View? {
        initRecyclerView(container)
        return recyclerView
    }


    override fun returnMenuButtonView(container: ViewGroup): View? {
        // The placeholder text is replaced by a definition name in setDefinitionList.
        menuButton = createDefaultButton(container.context, "   ")
        menuButton?.clickWithTrigger {
            showMenu()
        }
        return menuButton
    }

    fun setDefinitionList(definitions: List<Definition>, index: Int) {
        menuList.clear()
        definitions.forEach {
            menuList.add(MenuData(it.detailName, it.index, it.isSelect, it))
        }
        // A fresh adapter is set on every call; a tap only notifies the listener and hides the
        // popup, and the selection is updated later through onDefinitionChange.
        recyclerView?.adapter = MenuAdapter(menuList) {
            val definition = (it.data as Definition)
            listener.invoke(definition)
            hideMenu()
        }

        var name = ""
        // An index of -1 labels the button with the first definition. Otherwise the button takes
        // the first definition whose own index matches, so index 2 picks the entry with index 2.
        if (index == -1) {
            name = definitions.first().name
        } else {
            name = definitions.filter { it.index == index }.first().name
        }
        (menuButton as TextView).text = name
    }

    fun onDefinitionChange(definition: Definition) {
        (menuButton as TextView).text = definition.name
        menuList.forEach {
            it.isSelect = it.data == definition
        }
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    private fun initRecyclerView(container: ViewGroup) {
        recyclerView = RecyclerView(container.context)
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
        }
        recyclerView?.layoutParams = layoutParams
        recyclerView?.layoutManager = LinearLayoutManager(container.context)

    }

}
