/*
 * Builds a pad card with two lists: a vertical list of the plan's common tasks and, inside a
 * shadow container, a horizontal list of its other tasks. init inflates the layout, looks up the
 * views and attaches both adapters, so the lateinit fields are ready before setData can be called.
 * setData shows or hides each list depending on whether its data is empty. It then sets the plan
 * list's bottom margin so the plan list overlaps the other-task container only while that
 * container is shown.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.padview

import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.evrirex.common.base.XesBaseActivity
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.adapter.livecard.PlanListV3LiveContainerAdapter
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.adapter.livecard.PlanListV3OtherTaskAdapter
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.Plan
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.decoration.SpaceItemDecoration
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewmodel.PlanListV3ViewModel
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.widget.ShadowLayout
import com.evrirex.parentsmeeting.modules.studycenter.widget.WrapperLinearLayoutManager

class PlanLivePadView @JvmOverloads constructor(
    private val mActivity: XesBaseActivity,
    private val mViewModel: PlanListV3ViewModel,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(mActivity, attrs, defStyleAttr) {

    companion object {
        // 可复用常量（提取所有魔法值）
        private const val NEGATIVE_MARGIN_DP = -20f  // 负边距值(dp)
        private const val DEFAULT_MARGIN_DP = 0f     // 默认边距值(dp)
        private const val SPACE_ITEM_DP = 32f      // item间距值(dp)
        private const val ITEM_SPACE_DP = 12f
    }

    private lateinit var planTaskList: RecyclerView
    private lateinit var otherTaskList: RecyclerView
    private lateinit var otherTaskListContainer: ShadowLayout

    private lateinit var planListContainerAdapter: PlanListV3LiveContainerAdapter
    private lateinit var planListV3OtherTaskAdapter: PlanListV3OtherTaskAdapter

    /**
     * Called once from init, after initViews, because both lists must already be looked up.
     * initRecyclerView adds its decoration without checking, so running this again would stack the
     * spacing.
     */
    private fun setupRecyclerViews() {
        // 初始化适配器
        planListContainerAdapter = PlanListV3LiveContainerAdapter(mActivity)
        planListV3OtherTaskAdapter = PlanListV3OtherTaskAdapter(mActivity, mViewModel)

        // 配置直播任务列表
        initRecyclerView(
            recyclerView = planTaskList,
            adapter = planListContainerAdapter,
            orientation = RecyclerView.VERTICAL,
            itemDecoration = SpaceItemDecoration(
                XesDensityUtils.dp2px(context, ITEM_SPACE_DP)
            )
        )

        // 配置其他任务列表
        initRecyclerView(
            recyclerView = otherTaskList,
            adapter = planListV3OtherTaskAdapter,
            orientation = RecyclerView.HORIZONTAL,
            itemDecoration = SpaceItemDecoration(
                XesDensityUtils.dp2px(SPACE_ITEM_DP)
            )
        )

    }

    // 初始化RecyclerView的通用方法
    private fun initRecyclerView(
        recyclerView: RecyclerView,
        adapter: RecyclerView.Adapter<*>,
        orientation: Int,
        itemDecoration: RecyclerView.ItemDecoration
    ) {
        // 创建布局管理器并设置
        val layoutManager = WrapperLinearLayoutManager(context).apply {
            // The right-hand orientation is the parameter and this.orientation is the layout
            // manager's property, so the caller's VERTICAL or HORIZONTAL is what gets applied.
            this.orientation = orientation
        }

        // 配置RecyclerView
        recyclerView.apply {
            this.adapter = adapter  // 绑定适配器
            this.layoutManager = layoutManager  // 设置布局
            isNestedScrollingEnabled = false  // 禁用嵌套滚动

            // 添加分隔装饰
            addItemDecoration(itemDecoration)
        }
    }

    private fun initViews() {
        planTaskList = findViewById(R.id.rv_plan_live_task_detail_pad)
        otherTaskList = findViewById(R.id.rv_plan_other_task_pad)
        otherTaskListContainer = findViewById(R.id.tsl_plan_other_task_pad_container)
        otherTaskList.setBackgroundResource(R.drawable.shape_corners_12dp_solid_ffffff)
    }

    init {
        inflate(context, R.layout.item_plan_list_v3_live_pad, this)
        initViews()
        setupRecyclerViews()
    }


    /**
     * All three steps accept null, and a null plan hides both lists and sets the default margin.
     */
    fun setData(planInfo: Plan?) {
        updateOtherTasksView(planInfo)      // 显示“其他任务列表”（底层）
        updateCommonTasksView(planInfo)     // 显示“计划任务列表”（顶层）
        setPlanTaskListBottomMargin(planInfo) // 调整“计划任务列表”底部间距
    }

    private fun updateOtherTasksView(planInfo: Plan?) {
        val otherTaskList = planInfo?.otherTask?.list

        // 边界检查：确保列表存在且非空
        if (otherTaskList.isNullOrEmpty()) {
            otherTaskListContainer.visibility = GONE

            return
        } else {
            planInfo?.otherTask?.list?.let {
                planListV3OtherTaskAdapter.setData(planInfo, it)
            }
        }
        // Reached only after the adapter has been given the plan and its non-empty other-task
        // list.
        otherTaskListContainer.visibility = VISIBLE

    }

    private fun updateCommonTasksView(planInfo: Plan?) {
        val commonTasks = planInfo?.commonTask

        //任务为空直接隐藏
        if (planInfo == null || commonTasks.isNullOrEmpty()) {
            planTaskList.visibility = GONE
            return
        }

        // The adapter receives the whole plan rather than the commonTask list and reads what it
        // needs from it.
        planListContainerAdapter.setData(planInfo)
        planTaskList.visibility = VISIBLE

    }

    /**
     * 调整“计划任务列表”的底部间距
     * @param planInfo 课程任务数据，用于判断“其他任务”列表
     */
    private fun setPlanTaskListBottomMargin(planInfo: Plan?) {
        val layoutParams = planTaskList.layoutParams as LayoutParams
        val otherTasks = planInfo?.otherTask?.list

        // “其他任务”列表不存在或为空时设为默认边距，否则设为负边距（压住其他任务）
        val marginDp = if (otherTasks.isNullOrEmpty()) {
            DEFAULT_MARGIN_DP  // 其他任务列表为空，无负边距
        } else {
            NEGATIVE_MARGIN_DP  // 加负边距
        }

        layoutParams.bottomMargin = XesDensityUtils.dp2px(context, marginDp)
        // Assigning the params back is what makes the view pick up the changed margin.
        planTaskList.layoutParams = layoutParams
    }
}
