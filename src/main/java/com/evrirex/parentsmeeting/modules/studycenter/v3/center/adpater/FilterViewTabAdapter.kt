/*
 * Draws filter tabs whose title and arrow show one of three states, taken from the entity's
 * clicked, selectedItem and defaultItem. Assigning data diffs against the old list and stores
 * copies of the entities. A click reports the tab to onItemClickListener, rebinds that row and
 * logs a filter click with type "1".
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.adpater

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrirex.lib.frameutils.view.inflate
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.FilterViewTabEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.util.getStudyCenterV3BuryHelper
import com.evrirex.parentsmeeting.modules.studycenter.v3.util.calculateDiff

class FilterViewTabAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var data: List<FilterViewTabEntity>? = null
        set(value) {
            val diff = field.calculateDiff(value)
            field = value?.map { it.copy() }
            diff.dispatchUpdatesTo(this)
        }

    var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = parent.inflate(
            layout = R.layout.item_v3_course_filter,
            parent = parent
        )
        return object : RecyclerView.ViewHolder(itemView) {}
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tvTitle = holder.itemView.findViewById<TextView>(R.id.title)
        val iconView = holder.itemView.findViewById<ImageView>(R.id.icon)
        val tabEntity = data?.get(position)
        // An open tab wins over any selection and gets a red title with the expanded icon. Its
        // title text is still chosen by the rule further down.
        if (tabEntity?.clicked == true) {
            tvTitle.setTextColor(tvTitle.resources.getColor(R.color.color_f93834))
            iconView.setImageResource(R.drawable.ic_v3_course_filter_expended_red)
        } else {
            // A selection only counts when its id differs from the default item's id. For example,
            // a selectedItem whose id equals defaultItem's id shows a dark title and the tab name,
            // as if nothing were selected.
            if (tabEntity?.selectedItem != null && tabEntity.selectedItem?.id != tabEntity.defaultItem?.id) {
                tvTitle.setTextColor(tvTitle.resources.getColor(R.color.color_f93834))
                iconView.setImageResource(R.drawable.ic_v3_course_filter_collapsed_red)
            } else {
                tvTitle.setTextColor(tvTitle.resources.getColor(R.color.color_333333))
                iconView.setImageResource(R.drawable.ic_v3_course_filter_collapsed_black)
            }
        }
        tvTitle.text =
            if (tabEntity?.selectedItem != null && tabEntity.selectedItem?.id != tabEntity.defaultItem?.id) {
                tabEntity.selectedItem?.name
            } else {
                tabEntity?.tabName
            }
        holder.itemView.setOnClickListener {
            val currentPosition = holder.adapterPosition
            if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val currentEntity = data?.getOrNull(currentPosition)
            onItemClickListener?.onItemClick(currentPosition, currentEntity)
            // The row is rebound after the listener and redrawn from the entity held in data, so
            // changes the listener made to that entity show up.
            this@FilterViewTabAdapter.notifyItemChanged(currentPosition)
            tvTitle.context?.getStudyCenterV3BuryHelper()?.clickCourseFilter("1", currentEntity?.buryId, currentEntity?.tabName)
        }
    }


    interface OnItemClickListener {
        fun onItemClick(position: Int, entity: FilterViewTabEntity?)
    }
}
