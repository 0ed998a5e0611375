/*
 * Shows filter options as a list of clickable titles, with selected ones drawn in red. Assigning
 * data diffs the new list against the current one and dispatches only the changes. A click reports
 * the option to onItemClickListener and then logs a filter click event with type "2".
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.adpater

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.lib.frameutils.view.inflate
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.FilterViewOptionEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.util.getStudyCenterV3BuryHelper
import com.evrirex.parentsmeeting.modules.studycenter.v3.util.calculateDiff

class CourseFilterOptionAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var data: List<FilterViewOptionEntity>? = null
        set(value) {
            // The diff must be taken from the old field before it is replaced; otherwise the old
            // and new lists would be the same.
            val diff = field.calculateDiff(value)
            // Keeps the copy() of each entity instead of the caller's instances. A null list gives
            // zero rows.
            field = value?.map { it.copy() }
            diff.dispatchUpdatesTo(this)
        }

    var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = parent.inflate(
            layout = R.layout.view_v3_course_filter_option,
            parent = parent
        )
        return object : RecyclerView.ViewHolder(itemView) {}
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.setOnClickListener(object : OnUnDoubleClickListener() {
            override fun onUnDoubleClick(v: View?) {
                // The holder's current position is read at click time, since the bound position
                // can be stale after inserts or moves. A holder with no position ignores the
                // click.
                val position = holder.adapterPosition
                if (position == RecyclerView.NO_POSITION) return
                onItemClickListener?.onItemClick(position, data?.get(position))
                holder.itemView.context?.getStudyCenterV3BuryHelper()?.clickCourseFilter("2", data?.get(position)?.id, data?.get(position)?.name)
            }
        })
        val titleTextView = holder.itemView.findViewById<TextView>(R.id.title).apply {
            text = data?.get(position)?.name
        }
        // A null entity or a null selected counts as not selected, giving the grey background and
        // dark text.
        val isSelected = data?.get(position)?.selected == true
        if (isSelected) {
            titleTextView.setBackgroundResource(R.drawable.bg_shape_round_1af93834)
            titleTextView.setTextColor(titleTextView.context.resources.getColor(R.color.color_f93834))
        } else {
            titleTextView.setBackgroundResource(R.drawable.bg_shape_round_1a878e9a)
            titleTextView.setTextColor(titleTextView.context.resources.getColor(R.color.COLOR_212831))
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, entity: FilterViewOptionEntity?)
    }
}
