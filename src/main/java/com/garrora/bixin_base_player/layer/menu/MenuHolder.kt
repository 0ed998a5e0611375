/*
 * Row holder that looks up the menu text view and reports each click to its owner as the adapter
 * position.
 */
package com.garrora.bixin_base_player.layer.menu

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrora.bixin_base_player.R

class MenuHolder(itemView: View, private val itemListener: (Int) -> Unit) :
    RecyclerView.ViewHolder(itemView) {
    val content: TextView = itemView.findViewById(R.id.tv_menu)

    init {
        itemView.setOnClickListener {
            // -1 is RecyclerView.NO_POSITION, seen while an item is being removed or data changed
            // before the next layout, so such clicks are dropped.
            if (adapterPosition == -1) {
                return@setOnClickListener
            }
            itemListener(adapterPosition)

        }
    }
}
