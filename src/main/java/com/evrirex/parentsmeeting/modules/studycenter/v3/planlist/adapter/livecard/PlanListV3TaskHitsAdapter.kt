/*
 * Shows a list of TaskHit entries as single text rows. The adapter takes no constructor arguments,
 * and setData replaces the list and redraws it. Its holder is an inner class that looks up the
 * title view once and rewrites only its text on each bind, building the text from the hit's title
 * and count.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.adapter.livecard

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.TaskHit

class PlanListV3TaskHitsAdapter() : RecyclerView.Adapter<PlanListV3TaskHitsAdapter.TaskHitsViewHolder>() {

    /**
     * Empty by default, so the list renders no rows until setData is called.
     */
    private var items: List<TaskHit> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskHitsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_plan_list_v3_task_hits, parent, false)
        return TaskHitsViewHolder(view)
    }

    override fun onBindViewHolder(holder: TaskHitsViewHolder, position: Int) {
        if (position < 0 || position >= items.size) return
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<TaskHit>?) {
        // A null argument clears the list rather than keeping the previous rows.
        this.items = data ?: listOf()
        notifyDataSetChanged()
    }

    inner class TaskHitsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Looked up once when the holder is created and reused across rebinds, so bind only
         * changes the text.
         */
        private val tvTitle: TextView = itemView.findViewById(R.id.tvCourseStudyV3HitsTaskTitle)

        fun bind(item: TaskHit) {
            tvTitle.text = buildTitleText(item)
        }

        private fun buildTitleText(item: TaskHit): String {
            // A missing or empty title drops the prefix. A title "Math" with num 3 gives "Math x
            // 3", while a null title with num 3 gives "x 3".
            return if (item.title.isNullOrEmpty()) {
                "x ${item.num}"
            } else {
                "${item.title} x ${item.num}"
            }
        }
    }
}
