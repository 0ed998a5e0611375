/*
 * Holds the view for one hot source item and fills its icon and title from the entity.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.parentsmeeting.modules.contentcenter.R
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper
import com.evrirex.parentsmeeting.modules.contentcenter.search.entity.HotSourceItemEntity

class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    private var icon: ImageView = view.findViewById(R.id.iv_hot_source_icon)
    private var title: TextView = view.findViewById(R.id.tv_hot_source_title)
    fun bind(entity: HotSourceItemEntity, position: Int) {
        ImageLoader.with(icon.context).load(entity.icon).into(icon)
        title.text = entity.title
        // Exposure is reported only for position 0, and again each time that row is rebound, for
        // example after scrolling back to it.
        if (position == 0) {
            SectionBuryHelper.show(entity)
        }
    }
}
