/*
 * Renders a plan's common-task list and other-task list inside one ConstraintLayout for the pad
 * layout. setData is the entry point, and each call stores the Plan and decides visibility. The
 * whole view is hidden when the plan has no common tasks, and the other-task list is still
 * processed either way. Each RecyclerView gets its adapter, layout manager and spacing decoration
 * only once, when it first has data, and later calls only push new data into the existing
 * adapters.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.padview

import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrirex.common.base.XesBaseActivity
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.adapter.ConsumerGoodsParentV3Adapter
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.adapter.livecard.PlanListV3OtherTaskAdapter
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.Plan
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.decoration.SpaceItemDecoration
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewmodel.PlanListV3ViewModel
import com.evrirex.parentsmeeting.modules.studycenter.widget.WrapperLinearLayoutManager

/**
 * pad消耗品列表
 */
class ConsumerGoodsPadView @JvmOverloads constructor(
    private val mActivity: XesBaseActivity,
    val planListV3ViewModel: PlanListV3ViewModel,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(mActivity, attrs, defStyleAttr) {

    companion object {
        /**
         * Gap between list items in dp, converted to pixels for each list's decoration.
         */
        private const val ITEM_SPACE_DP = 12f
    }

    private lateinit var planInfo: Plan
    private lateinit var preparationList: RecyclerView
    private lateinit var otherTaskList: RecyclerView
    private lateinit var laManager: WrapperLinearLayoutManager
    /**
     * Is false until the common-task adapter has received its first list, then true; it is passed
     * to setList so the adapter can tell the first fill from later updates.
     */
    private var hasAdapter = false
    private var consumerGoodsParentV3Adapter: ConsumerGoodsParentV3Adapter? = null
    private var planListV3OtherTaskAdapter: PlanListV3OtherTaskAdapter? = null

    init {
        inflate(context, R.layout.item_consumer_goods_pad, this)
        initView()
    }

    private fun initView() {
        preparationList = findViewById(R.id.rv_plan_goods_pad)
        otherTaskList = findViewById(R.id.rv_plan_other_task_pad)
        laManager = WrapperLinearLayoutManager(context)
    }

    /**
     * Must be called before any process method, because they all read the lateinit planInfo set
     * here.
     */
    fun setData(info: Plan) {
        planInfo = info
        if (hasCommonTask()) {
            visibility = View.VISIBLE
            // 通用任务
            processCommonTasks()
        } else {
            visibility = View.GONE
        }
        // 其他任务
        processOtherTasks()
    }

    private fun processCommonTasks() {
        // A second emptiness check: setData only calls this method when common tasks exist, so the
        // GONE branch is not reached from there.
        if (planInfo.commonTask.isNullOrEmpty()) {
            preparationList.visibility = View.GONE
        } else {
            preparationList.visibility = View.VISIBLE
            initList()
            planInfo.commonTask?.let {
                consumerGoodsParentV3Adapter?.setPlanData(planInfo)
                // On the first call hasAdapter is false, and it is set to true right after, so
                // every later setData passes true.
                consumerGoodsParentV3Adapter?.setList(it, hasAdapter)
                hasAdapter = true
            }
        }
    }

    private fun processOtherTasks() {
        // Both a null otherTask and a null or empty list hide the horizontal list.
        if (planInfo.otherTask?.list.isNullOrEmpty()) {
            otherTaskList.visibility = View.GONE
        } else {
            otherTaskList.visibility = View.VISIBLE
            initOtherList()
            planInfo.otherTask?.list?.let { planListV3OtherTaskAdapter?.setData(planInfo, it) }
        }
    }

    /**
     * The adapter is created lazily and only once, so repeated setData calls do not stack extra
     * spacing decorations; nested scrolling is turned off so the list does not take scroll
     * gestures from its parent.
     */
    private fun initOtherList() {
        if (planListV3OtherTaskAdapter == null) {
            planListV3OtherTaskAdapter = PlanListV3OtherTaskAdapter(mActivity, planListV3ViewModel)
            val orientation = WrapperLinearLayoutManager(context)
            orientation.orientation = LinearLayoutManager.HORIZONTAL
            otherTaskList.adapter = planListV3OtherTaskAdapter
            otherTaskList.layoutManager = orientation
            otherTaskList.isNestedScrollingEnabled = false
            val spaceItemDecoration = SpaceItemDecoration(XesDensityUtils.dp2px(otherTaskList.context, ITEM_SPACE_DP))
            otherTaskList.addItemDecoration(spaceItemDecoration)
        }
    }

    /**
     * Uses the vertical laManager created in initView, which is attached only here, once, when the
     * adapter is first created.
     */
    private fun initList() {
        if (consumerGoodsParentV3Adapter == null) {
            consumerGoodsParentV3Adapter = ConsumerGoodsParentV3Adapter(mActivity)
            preparationList.adapter = consumerGoodsParentV3Adapter
            preparationList.layoutManager = laManager
            preparationList.isNestedScrollingEnabled = false
            preparationList.addItemDecoration(
                SpaceItemDecoration(XesDensityUtils.dp2px(preparationList.context, ITEM_SPACE_DP), true)
            )
        }
    }

    /**
     * Whether the plan has a non-null, non-empty commonTask; this alone controls the visibility of
     * the whole view.
     */
    private fun hasCommonTask(): Boolean {
        return !(planInfo.commonTask.isNullOrEmpty())
    }
}
