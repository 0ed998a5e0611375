/*
 * RecyclerView adapter that shows each MenuData as a row whose text, activated state and enabled
 * state come from the item. MenuHolder reports a row click as a position, which the adapter maps
 * back to its MenuData for the listener. All rows are then rebound so that any selection changes
 * made by the listener become visible.
 */
package com.garrora.bixin_base_player.layer.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrora.bixin_base_player.R

class MenuAdapter(
    private val menus: List<MenuData>,
    private val listener: (MenuData) -> Unit
) : RecyclerView.Adapter<MenuHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuHolder {
        return MenuHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_menu_item,
                parent,
                false
            )
        ) {
            listener(menus[it])
            // A full rebind is used because a selection change can touch other rows too, such as
            // the previously selected one.
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: MenuHolder, position: Int) {
        holder.content.apply {
            isActivated = menus[position].isSelect
            text = menus[position].describe
            isEnabled = menus[position].enabled
        }
        // Disabling the row view as well as its text keeps a disabled item from firing its click
        // listener.
        holder.itemView.isEnabled = menus[position].enabled
    }

    override fun getItemCount(): Int {
        return menus.size
    }
}
