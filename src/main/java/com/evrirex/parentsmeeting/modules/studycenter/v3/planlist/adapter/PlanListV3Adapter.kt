/*
 * Shows a study plan list in a RecyclerView, choosing a view holder by each plan's type and
 * binding every plan together with the whole list response. setListData keeps the response, takes
 * its theme plan list and applies the change through DiffUtil, so only added, removed, moved or
 * changed rows are redrawn. getItemViewType, onCreateViewHolder and onBindViewHolder all read the
 * same data list, so a plan's type decides both which holder is built and which bindData overload
 * runs. notifyItemChanged with a plan replaces one row in place for single-item updates.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evrirex.common.base.XesBaseActivity
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.LoadAction
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.Plan
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.StudyCenterPlanListV3
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewholder.BaseViewHolderV3
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewholder.PlanConsumerGoodsViewHolder
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewholder.PlanEvaluationViewHolder
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewholder.PlanFooterViewHolder
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewholder.PlanPreparationViewHolder
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewholder.livecard.PlanLiveViewHolder

class PlanListV3Adapter(
    private val activity: XesBaseActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Whole response from the last setListData call, passed to most holders on bind; it stays null
     * until then and can be set back to null.
     */
    private var studyCenterPlanListV3: StudyCenterPlanListV3? = null
    /**
     * Rows currently shown; only setListData and the two-argument notifyItemChanged replace it,
     * and every adapter callback reads it.
     */
    private var data: MutableList<Plan> = mutableListOf()

    // 使用映射关系来动态选择 ViewHolder，未匹配的类型使用直播卡片
    private val viewHolderFactories: Map<Int, (ViewGroup) -> BaseViewHolderV3> = mapOf(
        12 to { parent -> PlanPreparationViewHolder.create(parent, activity) },
        10 to { parent -> PlanEvaluationViewHolder.create(parent, activity) },
        13 to { parent -> PlanEvaluationViewHolder.create(parent, activity) },
        20 to { parent -> PlanEvaluationViewHolder.create(parent, activity) },
        18 to { parent -> PlanConsumerGoodsViewHolder.create(parent, activity) },
        -9664534 to { parent -> PlanFooterViewHolder.create(parent, activity) }
    )

    // 创建视图持有者
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A type missing from the map falls back to the live card, including 0 from a plan whose
        // type is null; for example type 12 builds the preparation holder, while 11 builds a live
        // card.
        return viewHolderFactories[viewType]?.invoke(parent) ?: PlanLiveViewHolder.create(parent, activity)
    }

    // 绑定数据
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The bounds check skips binding instead of throwing when position is outside the list,
        // and a holder whose class is not listed in the when is left unbound.
        if (position in data.indices) {
            val planItem = data[position]
            when (holder) {
                is PlanPreparationViewHolder -> holder.bindData(planItem, studyCenterPlanListV3)
                is PlanEvaluationViewHolder -> holder.bindData(planItem, studyCenterPlanListV3)
                is PlanLiveViewHolder -> holder.bindData(planItem)
                is PlanConsumerGoodsViewHolder -> holder.bindData(planItem, studyCenterPlanListV3)
                is PlanFooterViewHolder -> holder.bindData(studyCenterPlanListV3)
            }
        }
    }

    // 获取 item 的视图类型
    override fun getItemViewType(position: Int): Int = data[position].type ?: 0

    // 获取 item 数量
    override fun getItemCount(): Int = data.size

    // 公开方法
    fun getData(): List<Plan> = data.toList()

    /**
     * A null response, or one with no theme or no plan list, becomes an empty list, so DiffUtil
     * reports every old row as removed.
     */
    fun setListData(v3Data: StudyCenterPlanListV3?, loadAction: LoadAction) {
        studyCenterPlanListV3 = v3Data
        val newData = v3Data?.themeInfo?.planList ?: emptyList()

        // The diff is taken against the old list before it is replaced, and data is swapped before
        // dispatching, so rebinds caused by the dispatched updates read the new plans.
        val diffResult = DiffUtil.calculateDiff(PlanDiffCallback(data, newData))
        data = newData.toMutableList()
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * position must be an index of the current list, since the element there is replaced directly
     * before the row is redrawn.
     */
    fun notifyItemChanged(position: Int, planItem: Plan) {
        data[position] = planItem
        notifyItemChanged(position)
    }

    // 使用DiffUtil来计算数据差异
    private class PlanDiffCallback(
        private val oldList: List<Plan>,
        private val newList: List<Plan>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size

        /**
         * Rows match by planId alone, so two plans with equal ids, both null included, count as
         * one item that may move or change.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].planId == newList[newItemPosition].planId

        /**
         * Only the fields below count; a plan that differs in some other field alone is not
         * redrawn by setListData.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldPlan = oldList[oldItemPosition]
            val newPlan = newList[newItemPosition]
            return oldPlan.planId == newPlan.planId
                    && oldPlan.type == newPlan.type
                    && oldPlan.day == newPlan.day
                    && oldPlan.isLast == newPlan.isLast
                    && oldPlan.isSmallSpaceDay == newPlan.isSmallSpaceDay
                    && oldPlan.isExpand == newPlan.isExpand
                    && oldPlan.isShowDay == newPlan.isShowDay
                    && oldPlan.prompt == newPlan.prompt
                    && oldPlan.highLight == newPlan.highLight
                    && oldPlan.planDescription == newPlan.planDescription
                    && oldPlan.planName == newPlan.planName
                    && oldPlan.planNum == newPlan.planNum
                    && oldPlan.standard == newPlan.standard
                    && oldPlan.taskHits == newPlan.taskHits
        }
    }
}
