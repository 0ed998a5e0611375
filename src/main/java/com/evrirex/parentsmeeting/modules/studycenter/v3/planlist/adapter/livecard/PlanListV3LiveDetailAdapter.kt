/*
 * Shows one row for each CommonTaskItem inside a single CommonTask. setData must receive both the
 * plan and the task, because every row is bound with the plan, its item, the task's stage type,
 * its own one-based index and the list size. Every number is passed to the holder as text.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.adapter.livecard

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evrirex.common.base.XesBaseActivity
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.CommonTask
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.CommonTaskItem
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.Plan
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewholder.livecard.PlanLiveDetailViewHolder

// 课程直播 ItemType
class PlanListV3LiveDetailAdapter(
    private val activity: XesBaseActivity
) : RecyclerView.Adapter<PlanLiveDetailViewHolder>() {

    private var items: List<CommonTaskItem> = listOf()

    private var commonTask: CommonTask? = null
    private var planInfo: Plan? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(planInfo: Plan?, commonTask: CommonTask?) {
        this.commonTask = commonTask
        this.planInfo = planInfo
        // A null commonTask gives an empty list. The binding below therefore only runs when
        // commonTask is non-null.
        this.items = commonTask?.list ?: listOf()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanLiveDetailViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_study_center_v3_plan_detail_live, parent, false)
        return PlanLiveDetailViewHolder(view, activity)
    }

    override fun onBindViewHolder(holder: PlanLiveDetailViewHolder, position: Int) {
        if (position < 0 || position >= items.size) return
        // The index is one-based and the size is the current list length. For example, position 0
        // of 3 items binds "1" and "3", and position 2 binds "3" and "3".
        holder.bindData(
            planInfo,
            items[position],
            commonTask?.stageType.toString(),
            (position + 1).toString(),
            items.size.toString()
        )
    }

    override fun getItemCount() = items.size

}
