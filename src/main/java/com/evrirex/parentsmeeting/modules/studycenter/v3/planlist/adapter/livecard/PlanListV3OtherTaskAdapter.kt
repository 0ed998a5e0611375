/*
 * Lists OtherTaskItem rows for a plan. Unlike the other adapters here, the rows come in as a
 * separate list rather than from the plan. The shared PlanListV3ViewModel is handed to every
 * holder it creates, and each holder binds one item together with the plan stored by the last
 * setData call.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.adapter.livecard

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evrirex.common.base.XesBaseActivity
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.OtherTaskItem
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.Plan
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewholder.livecard.OtherTaskViewHolder
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewmodel.PlanListV3ViewModel

class PlanListV3OtherTaskAdapter(
    private val activity: XesBaseActivity,
    private val viewModel: PlanListV3ViewModel,
) : RecyclerView.Adapter<OtherTaskViewHolder>() {

    /**
     * Starts empty, so nothing is bound until setData supplies a list.
     */
    private var items: List<OtherTaskItem> = listOf()
    private var plan: Plan? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OtherTaskViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_plan_list_v3_other_task, parent, false)
        return OtherTaskViewHolder(activity, viewModel, view)
    }

    override fun onBindViewHolder(holder: OtherTaskViewHolder, position: Int) {
        // Uses the same bounds check as the sibling adapters, written as a range test.
        if (position !in 0 until items.size) return
        holder.bind(items[position], plan)
    }

    override fun getItemCount() = items.size

    @SuppressLint("NotifyDataSetChanged")
    fun setData(plan: Plan?, data:List<OtherTaskItem>?) {
        this.plan = plan
        this.items = data ?: listOf()
        notifyDataSetChanged()
    }

}
