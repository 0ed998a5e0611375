/*
 * Shows hot search sources as a row of clickable items in a RecyclerView. When there are at most
 * three items, each bind widens them to share the suggested screen width. The holder fills the
 * content and reports exposure for the first item. A click opens the item's jump URL and then
 * records the click.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.lib.frameutils.screen.XesScreenUtils
import com.evrirex.lib.xesrouter.route.StartPath
import com.evrirex.parentsmeeting.modules.contentcenter.R
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper
import com.evrirex.parentsmeeting.modules.contentcenter.search.entity.HotSourceItemEntity

class HotSourceAdapter(
    val list: List<HotSourceItemEntity>,
    val mContext: Context
) :
    RecyclerView.Adapter<ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_hot_search_source_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder.view.layoutParams as RecyclerView.LayoutParams).run {
            // With one to three items, the width is split evenly. For example, a suggested width
            // of 1000 px minus 228 px for 76 dp leaves 772 px, so three items get 257 px each.
            // With more items, the layout's own width is kept.
            if (itemCount <= 3 && itemCount != 0) {
                width =
                    (XesScreenUtils.getSuggestWidth(mContext) - XesDensityUtils.dp2px(76F)) / itemCount
            }
            holder.view.layoutParams = this
        }
        holder.bind(list[position], position)
        holder.view.setOnClickListener {
            // The context must be an Activity, or this cast throws on click.
            StartPath.start(mContext as Activity, list[position].jumpUrl)
            SectionBuryHelper.click(list[position])
        }
    }
}
