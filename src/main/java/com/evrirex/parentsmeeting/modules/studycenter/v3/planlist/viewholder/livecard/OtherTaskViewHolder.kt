/*
 * Shows one task row inside a plan card, with an optional icon, the item name and a tap action.
 * `bind` stores the plan and then sets the icon, text and click listener. The stored plan is read
 * only when the row is tapped, to build the jump identifier and JSON parameters passed to the view
 * model. Icon size and text size differ between pad and phone.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewholder.livecard

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evrirex.common.base.XesBaseActivity
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.lib.frameutils.toast.XesToastUtils
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.OtherTaskItem
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.Plan
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.PlanListJumpData
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.PlanListV3Identifier
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewholder.BaseViewHolderV3
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewmodel.PlanListV3ViewModel

class OtherTaskViewHolder(
    private val mActivity: XesBaseActivity,
    private val planListV3ViewModel: PlanListV3ViewModel,
    itemView: View
) : BaseViewHolderV3(itemView) {

    private val ivTaskIcon: ImageView = itemView.findViewById(R.id.iv_task_icon)
    private val tvDescription: TextView = itemView.findViewById(R.id.tv_description)
    /**
     * Kept from the latest `bind` and read only at click time, so a tap always uses the plan of
     * the most recent bind, which may be null.
     */
    private var planInfo: Plan? = null

    /**
     * Created on the first icon load and shared by later binds of this holder. It uses the same
     * circle drawable as placeholder and error image.
     */
    private val imageLoader by lazy {
        ImageLoader.with(ContextUtil.getContext())
            .placeHolder(R.drawable.shape_circle_color_e7e8eb)
            .error(R.drawable.shape_circle_color_e7e8eb)
    }

    fun bind(item: OtherTaskItem, planInfo: Plan?) {
        this.planInfo = planInfo

        setupTaskIcon(item)
        setupDescription(item)
        setupClickListener(item)
    }

    private fun setupTaskIcon(item: OtherTaskItem) {
        // A null or empty icon URL hides the view and skips loading. The previously loaded image
        // is left in the hidden view.
        val hasIcon = !item.taskIcon.isNullOrEmpty()
        setViewVisibility(ivTaskIcon, if (hasIcon) View.VISIBLE else View.GONE)

        // The size is applied on every bind whether or not the icon is visible: 32dp on pad, 24dp
        // otherwise, converted to pixels.
        if (XesDeviceInfoUtils.isPad(mActivity)) {
            ivTaskIcon.layoutParams.apply {
                width = XesDensityUtils.dp2px(32f)
                height = XesDensityUtils.dp2px(32f)
            }
        } else {
            ivTaskIcon.layoutParams.apply {
                width = XesDensityUtils.dp2px(24f)
                height = XesDensityUtils.dp2px(24f)
            }
        }

        if (hasIcon) {
            imageLoader.load(item.taskIcon).into(ivTaskIcon)
        }
    }

    private fun setupDescription(item: OtherTaskItem) {
        val isPad = XesDeviceInfoUtils.isPad(mActivity)
        // Set in dip units, so for example a pad gets 15dip and a phone gets 13dip.
        val textSize = if (isPad) 15f else 13f
        tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
        tvDescription.text = item.name
    }

    private fun setupClickListener(item: OtherTaskItem) {
        // Replaces any listener from an earlier bind, so only the current item is handled. The 500
        // passed to the listener controls its filtering of repeated taps.
        itemView.setOnClickListener(object : OnUnDoubleClickListener(500) {
            override fun onUnDoubleClick(v: View) {
                handleTaskItemClick(item)
            }
        })
    }

    private fun handleTaskItemClick(item: OtherTaskItem) {
        when {
            // When status is "1", the tap never jumps. It only shows the toast, and only if a
            // message is present.
            item.status == "1" -> {
                if (!item.toastMsg.isNullOrEmpty()) {
                    XesToastUtils.showToast(item.toastMsg)
                }
            }
            else -> {
                // With a null action the tap does nothing.
                item.action?.let { action ->
                    val identifier = PlanListV3Identifier(planInfo?.planId, planInfo?.type)
                    val jumpData = PlanListJumpData(action, 223, identifier)
                    // Null when there is no plan; `onActivityJump` is then called with a null JSON
                    // parameter.
                    val jsonParam = planInfo?.let {
                        planListV3ViewModel.getJsonParamAction(it, item)
                    }
                    planListV3ViewModel.onActivityJump(mActivity, jumpData, jsonParam)
                }
            }
        }
    }
}
