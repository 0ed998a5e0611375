/*
 * Shows the items of a plan's first common task in a vertical list with nested scrolling turned
 * off. Its adapter is created lazily and bound once, during init. setData then only swaps the plan
 * and the items inside that adapter.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.padview

import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.evrirex.common.base.XesBaseActivity
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.adapter.StudyPreparationAdapter
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.Plan
import com.evrirex.parentsmeeting.modules.studycenter.widget.WrapperLinearLayoutManager

class PlanPreparationView @JvmOverloads constructor(
    val mActivity: XesBaseActivity,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(mActivity, attrs, defStyleAttr) {

    private lateinit var preparationList: RecyclerView

    // 需在 init 之前声明，initView() 会用到
    private val planListContainerAdapter by lazy { StudyPreparationAdapter(mActivity) }

    init {
        inflate(context, R.layout.item_plan_list_v3_preparation_pad, this)
        initView()
    }

    private fun initView() {
        preparationList = findViewById(R.id.rv_plan_task_detail_pad)

        preparationList.adapter = planListContainerAdapter
        preparationList.layoutManager = WrapperLinearLayoutManager(preparationList.context)
        preparationList.isNestedScrollingEnabled = false
    }

    fun setData(data: Plan) {
        // If commonTask is null or empty, or its first entry has no list, nothing changes and the
        // adapter keeps whatever it showed before.
        data.commonTask?.firstOrNull()?.list?.let {
            // The plan is set before setNewData so that it is already in place when the refreshed
            // items bind.
            planListContainerAdapter.planInfo = data
            planListContainerAdapter.setNewData(it)
        }
    }
}
