/*
 * Renders each CommonTask as a card that holds its own nested list. Every bind gives that list a
 * new CourseStudyV3Adapter, passes down the task's list as its data, and passes the plan from
 * setPlanData together with the task's stageType. Card styling and item spacing depend on whether
 * the device is a pad. setList either writes rows in place or replaces the whole data set.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.adapter

import androidx.recyclerview.widget.RecyclerView

import com.evrirex.common.base.XesBaseActivity
import com.evrirex.lib.contentbase.adapter.BaseAdapter
import com.evrirex.lib.contentbase.viewholder.ViewHolder
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemConsumerGoodsParentBinding
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.CommonTask
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.Plan
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.decoration.SpaceItemDecoration
import com.evrirex.parentsmeeting.modules.studycenter.widget.WrapperLinearLayoutManager

/**
 *
 * @Description：任务规划父type父列表
 */
class ConsumerGoodsParentV3Adapter(val mActivity: XesBaseActivity) :
    BaseAdapter<CommonTask, ItemConsumerGoodsParentBinding>(R.layout.item_consumer_goods_parent) {
    /**
     * Set this through setPlanData before rows are bound. While it is null, child adapters get no
     * plan, and their tracking and jumps fall back to an empty plan id and type 0.
     */
    var planInfo: Plan? = null

    fun setPlanData(plan: Plan) {
        this.planInfo = plan
    }

    override fun convert(
        helper: ViewHolder<ItemConsumerGoodsParentBinding>,
        item: CommonTask?
    ) {
        if (item != null) {
            val binding = helper.binding
            val params = binding.llParent.layoutParams as RecyclerView.LayoutParams
            // On a pad the card keeps its layout margins and gets a white background. On a phone
            // it gets a grey background and all margins are set to zero.
            if (XesDeviceInfoUtils.isPad(mContext)) {
                binding.llParent.setBackgroundResource(R.drawable.bg_corners_12dp_ffffff)
            } else {
                binding.llParent.setBackgroundResource(R.drawable.bg_corners_12dp_f9f9f9)
                params.setMargins(0, 0, 0, 0)
            }
            binding.llParent.layoutParams = params
            // Because a new child adapter is made on every bind, a recycled card never carries the
            // previous task's child adapter. Each new child looks up its view models when it is
            // created.
            val subAdapter = CourseStudyV3Adapter(mActivity)
            binding.list.layoutManager = WrapperLinearLayoutManager(mActivity)
            binding.list.adapter = subAdapter
            // Nested scrolling is turned off so the inner list scrolls along with the outer list
            // and does not scroll by itself.
            binding.list.isNestedScrollingEnabled = false
            if (!XesDeviceInfoUtils.isPad(mActivity)) {
                // The RecyclerView is reused across binds, so the code checks for an existing
                // decoration first. Without this check, every phone rebind would add another 4dp
                // spacing. Only the decoration at index 0 is checked.
                val hasDecoration: Boolean =
                    (binding.list.itemDecorationCount > 0 && binding.list.getItemDecorationAt(
                        0
                    ) is SpaceItemDecoration)
                if (!hasDecoration) {
                    binding.list.addItemDecoration(
                        SpaceItemDecoration(
                            XesDensityUtils.dp2px(mActivity, 4F)
                        )
                    )
                }
            }
            // If stageType is null, setPlanData is skipped. The child then keeps a null plan and
            // stageType 0.
            this.planInfo?.let { plan ->
                item.stageType?.let { subAdapter.setPlanData(plan, it.toInt()) }
            }
            subAdapter.setNewData(item.list)
        }
    }

    /**
     * When hasAdapter is true, each entry overwrites the row at the same index through setData.
     * When it is false, the whole list replaces the data through setNewData.
     */
    fun setList(list: List<CommonTask>, hasAdapter: Boolean) {
        if (hasAdapter) {
            list.forEachIndexed { index, commonTask ->
                setData(index, commonTask)
            }
        } else {
            setNewData(list)
        }
    }
}
