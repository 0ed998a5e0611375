/*
 * Shows one row for each CommonTask of a Plan. setData keeps the plan, takes its commonTask list
 * as the rows and redraws everything. Each row inflates the container layout, and the holder is
 * given both the whole plan and its own task.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.adapter.livecard

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evrirex.common.base.XesBaseActivity
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.CommonTask
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.Plan
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewholder.livecard.PlanLiveContainerHolder

// 课程直播 ItemType
class PlanListV3LiveContainerAdapter(
    private val activity: XesBaseActivity,
) : RecyclerView.Adapter<PlanLiveContainerHolder>() {

    /**
     * Empty until setData runs, so getItemCount reports 0 and no holder is bound before data
     * arrives.
     */
    private var items: List<CommonTask> = listOf()
    private var planInfo: Plan? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(planInfo: Plan?) {
        this.planInfo = planInfo
        // A null plan and a plan with a null commonTask both give an empty list, so the adapter
        // shows no rows instead of failing.
        this.items = planInfo?.commonTask ?: listOf()
        // The whole list is replaced in one step, so a full redraw is used rather than per-item
        // change notices.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanLiveContainerHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_plan_list_v3_container_layout, parent, false)
        return PlanLiveContainerHolder(activity, view)
    }

    override fun onBindViewHolder(holder: PlanLiveContainerHolder, position: Int) {
        // Guards against positions outside the current list, returning without binding.
        if (position < 0 || position >= items.size) return
        holder.bindData(planInfo, items[position])
    }

    override fun getItemCount() = items.size
}
