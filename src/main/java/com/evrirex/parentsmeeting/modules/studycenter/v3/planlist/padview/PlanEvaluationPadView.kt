/*
 * Shows the task items of a plan's first common task in a vertical list; init only inflates the
 * layout and binds nothing. Each setData call stores the plan, then re-runs initView, which looks
 * up the list, creates the adapter on the first call only, and attaches a fresh layout manager.
 * Only after that are the first task's items handed to the adapter.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.padview

import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.evrirex.common.base.XesBaseActivity
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.adapter.StudyEvaluationAdapter
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.Plan
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.decoration.SpaceItemDecoration
import com.evrirex.parentsmeeting.modules.studycenter.widget.WrapperLinearLayoutManager

class PlanEvaluationPadView @JvmOverloads constructor(
    private val mActivity: XesBaseActivity,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(mActivity, attrs, defStyleAttr) {

    private lateinit var preparationList: RecyclerView
    private var studyPreparationAdapter: StudyEvaluationAdapter? = null
    /**
     * Placeholder until setData assigns the real plan. That assignment happens before initView
     * reads this field, so the adapter is never built from this default.
     */
    private var planInfo: Plan = Plan()


    init {
        inflate(context, R.layout.item_plan_list_v3_evaluation_pad, this)
    }

    private fun initView() {
        preparationList = findViewById(R.id.rv_plan_task_detail_pad)

        // The adapter is built only once, from the first plan. Later plans reach it through
        // the planInfo assignment below.
        if (this.studyPreparationAdapter == null) {
            studyPreparationAdapter = StudyEvaluationAdapter(mActivity, planInfo)
        }
        preparationList.adapter = studyPreparationAdapter
        preparationList.layoutManager = WrapperLinearLayoutManager(preparationList.context)
        preparationList.isNestedScrollingEnabled = false
        // initView runs on every setData call, so this guard stops the 12dp spacing from being
        // added again and stacking up.
        if (preparationList.itemDecorationCount == 0) {
            preparationList.addItemDecoration(
                SpaceItemDecoration(
                    XesDensityUtils.dp2px(preparationList.context, 12F)
                )
            )
        }

    }

    fun setData(plan: Plan) {
        this.planInfo = plan
        initView()
        // When commonTask is null or empty, or its first entry has no list, the adapter is left
        // untouched and keeps its previous items.
        plan.commonTask?.firstOrNull()?.list?.let {
            studyPreparationAdapter?.planInfo = planInfo
            studyPreparationAdapter?.setNewData(it)
        }

    }
}
