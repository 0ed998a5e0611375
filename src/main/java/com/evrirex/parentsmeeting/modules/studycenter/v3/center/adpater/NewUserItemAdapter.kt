/*
 * Lists new-user adverts, choosing one of two view holders for each item by the entity's type.
 * Each bound holder gets its entity through setData.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.adpater

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.AdvertEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.viewholder.BaseNewUserViewHolder
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.viewholder.NewUserImgTxt2025ViewHolder
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.viewholder.NewUserImgTxtOldViewHolder

import kotlin.properties.Delegates

/**
 * 新人专享
 */
class NewUserItemAdapter : RecyclerView.Adapter<BaseNewUserViewHolder>() {

    companion object {
        const val TYPE_TEXT_IMG_2025 = 0
        const val TYPE_TEXT_IMG_OLD = 1
    }

    /**
     * Every assignment, even of the same list or of null, redraws the whole list with
     * notifyDataSetChanged and no diff.
     */
    var data: List<AdvertEntity>? by Delegates.observable<List<AdvertEntity>?>(null) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Only type "2" maps to the old layout. Any other value, including null, uses the 2025
        // layout.
        return when (data?.get(position)?.type) {
            "2" -> TYPE_TEXT_IMG_OLD
            else -> TYPE_TEXT_IMG_2025
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseNewUserViewHolder {
        // Any view type other than TYPE_TEXT_IMG_OLD gets the 2025 holder.
        return if (viewType == TYPE_TEXT_IMG_OLD) {
            NewUserImgTxtOldViewHolder(parent)
        } else {
            NewUserImgTxt2025ViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: BaseNewUserViewHolder, position: Int) {
        holder.setData(data?.get(position))
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }
}
