/*
 * Lists weekly plans with one view type. Each row gets its own PlanHolder, which is handed the
 * shared clickAction and bound to the plan at that position.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrora.publish.monkeybook.databinding.RazWeeklyPlanItemBinding

class  RazPlanAdapter(private val context: Context,
                      private var plans : List<PlanBean>,
                      private val clickAction: (position: Int, dataBean: PlanBean) -> Unit): RecyclerView.Adapter<PlanHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanHolder {
        return PlanHolder(context, RazWeeklyPlanItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), clickAction)

    }

    override fun onBindViewHolder(holder: PlanHolder, position: Int) {
        // The holder restyles itself from isSelected, so a change of selection shows only once the
        // affected rows are rebound.
        holder.bind(plans[position], position)
    }

    override fun getItemCount(): Int {
        return plans.size
    }

}
