/*
 * Shows a fixed list of ready-made Views as pages of a RecyclerView-backed pager. Each holder is
 * an empty full-size FrameLayout, and binding moves the View for that position into it.
 */
package com.evrirex.parentsmeeting.modules.reader.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

/**
 * describe：书架 vp adapter
 */

class RdBookShelfVpAdapter(private var views: List<View>) :
    RecyclerView.Adapter<RdBookShelfVpAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val container = FrameLayout(parent.context)
        container.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return ViewHolder(container)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A View can have only one parent. The holder is emptied, and the page View is detached
        // from its previous container (possibly another holder) before it is added. Otherwise
        // addView throws IllegalStateException.
        holder.container.removeAllViews()
        (views[position].parent as? ViewGroup)?.removeView(views[position])
        holder.container.addView(views[position])
    }

    override fun getItemCount(): Int {
        return views.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var container = itemView as FrameLayout
    }
}
