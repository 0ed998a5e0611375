/*
 * Hosts a nested list of live-task detail rows inside one plan card. `bindData` stores the plan,
 * chooses the card background by device type, and then passes the plan and task to a detail
 * adapter. The adapter is created and attached to the inner RecyclerView only on the first bind.
 * Later binds reuse it and only push new data.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewholder.livecard

import android.view.View
import com.evrirex.common.base.XesBaseActivity
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemPlanListV3ContainerLayoutBinding
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.adapter.livecard.PlanListV3LiveDetailAdapter
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.CommonTask
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.Plan
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.decoration.SpaceItemDecoration
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewholder.BaseViewHolderV3
import com.evrirex.parentsmeeting.modules.studycenter.widget.WrapperLinearLayoutManager

class PlanLiveContainerHolder(
    private val activity: XesBaseActivity,
    itemView: View
) : BaseViewHolderV3(itemView) {

    private val binding = ItemPlanListV3ContainerLayoutBinding.bind(itemView)
    private var planInfo: Plan? = null
    /**
     * Created once and kept across rebinds of this holder, so recycled cards reuse one adapter
     * instance.
     */
    private var detailAdapter: PlanListV3LiveDetailAdapter? = null

    fun bindData(planInfo: Plan?, commonTaskItem: CommonTask?) {
        this.planInfo = planInfo

        // `planInfo` is assigned before this call because `initAdapterWithData` reads the field
        // rather than taking the plan as an argument.
        setupDeviceSpecificUI()
        initAdapterWithData(commonTaskItem)
    }

    private fun setupDeviceSpecificUI() {
        val backgroundRes = if (XesDeviceInfoUtils.isPad(activity)) {
            BACKGROUND_DRAWABLE_TABLET
        } else {
            BACKGROUND_DRAWABLE_PHONE
        }
        binding.llCourseStudyV3LiveTaskContainerLayout.setBackgroundResource(backgroundRes)
    }

    private fun initAdapterWithData(commonTaskItem: CommonTask?) {
        initLiveDetailAdapter()
        // A null task is passed through unchanged; the adapter decides how to show it.
        detailAdapter?.setData(planInfo, commonTaskItem)
    }


    private fun initLiveDetailAdapter() {
        // The attach steps run only while the RecyclerView has no adapter. Item decorations
        // accumulate on every `addItemDecoration` call, so repeating this on each bind would stack
        // the 4dp spacing.
        if (binding.rvCourseStudyV3LiveTaskContainerList.adapter == null) {
            if (detailAdapter == null) {
                detailAdapter = PlanListV3LiveDetailAdapter(activity)
            }

            binding.rvCourseStudyV3LiveTaskContainerList.apply {
                layoutManager = WrapperLinearLayoutManager(activity)
                adapter = detailAdapter
                // Turning off nested scrolling lets the outer list handle scroll gestures instead
                // of the inner list.
                isNestedScrollingEnabled = false
                addItemDecoration(SpaceItemDecoration(XesDensityUtils.dp2px(ITEM_DECORATION_SPACING_DP)))
            }
        }
    }

    companion object {
        private val BACKGROUND_DRAWABLE_TABLET = R.drawable.shape_corners_12dp_solid_ffffff
        private val BACKGROUND_DRAWABLE_PHONE = R.drawable.shape_corners_12dp_solid_f9f9f9

        /**
         * Given in dp and converted to pixels when the decoration is added.
         */
        private const val ITEM_DECORATION_SPACING_DP = 4f
    }
}
