/*
 * Renders one plan card section in one of two modes: a live-lesson banner with a looping
 * animation, or the plan's description above a horizontal row of task-hit tags. The mode is chosen
 * once, when the view is built, from the Plan passed in. The init block inflates the layout, binds
 * the views, wires the banner click and configures the list, and then picks the mode, and each
 * step relies on the ones before it. Banner clicks go through the shared PlanListV3ViewModel,
 * which opens the target page or dialog and records tracking events.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.view.livecard

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.evrirex.common.base.XesBaseActivity
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.adapter.livecard.PlanListV3TaskHitsAdapter
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.Plan
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.PlanListJumpData
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.PlanListV3Identifier
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.Prompt
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.TaskHit
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.decoration.SpaceItemRightDecoration
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.dialog.ParentObservationDialog
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewmodel.PlanListV3ViewModel
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.widget.NoInterceptRecyclerView
import com.evrirex.parentsmeeting.modules.studycenter.v3.util.ViewModelUtil

/**
 * 计划列表卡片描述视图 - 手机版本
 *
 * 用于展示学习计划的：
 * - 描述文本
 * - 任务命中标签列表
 * - 直播课提示（在上课中的计划）
 *
 * 自动处理直播/任务模式的显示逻辑
 */
class PlanListCardDescribePhoneView @JvmOverloads constructor(
    private val mActivity: XesBaseActivity,
    private var planInfo: Plan?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(mActivity, attrs, defStyleAttr) {

    /**
     * This is the entry point for XML inflation, and it passes a default-constructed Plan instead
     * of real data. The context must be an XesBaseActivity, or the cast throws a
     * ClassCastException.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        this(context as XesBaseActivity, Plan(), attrs, defStyleAttr)

    /**
     * This is set in initModel before initListener runs, so the banner click handler can reach it.
     */
    private lateinit var planListV3ViewModel: PlanListV3ViewModel
    private lateinit var tvPlanDescription: TextView
    private lateinit var rvPlanTaskHitsList: NoInterceptRecyclerView
    private val planListV3TaskHitsAdapter = PlanListV3TaskHitsAdapter()
    private lateinit var llCourseLivingBanner: LinearLayout
    private lateinit var tvScheduleCourseTip: TextView
    private lateinit var lavCourseLivingLottie: LottieAnimationView
    /**
     * It is left public, unlike the other bound views.
     */
    lateinit var llPlanTaskHitsListLayout: LinearLayout

    /**
     * The order matters because the views exist only after inflateLayout and the lateinit fields
     * are set only in findViews. setPlanData runs last so that its visibility choice overrides the
     * one made in initRecyclerView; in live mode, for example, the tag row shown there is hidden
     * again.
     */
    init {
        initModel()
        inflateLayout()
        findViews()
        initListener()
        initRecyclerView()
        setPlanData()
    }

    private fun initModel() {
        planListV3ViewModel =
            ViewModelUtil.getViewModel(mActivity, PlanListV3ViewModel::class.java)
    }

    private fun inflateLayout() {
        // With attachToRoot set to true, the inflated children become children of this
        // LinearLayout, so findViewById on this view finds them.
        LayoutInflater.from(context)
            .inflate(R.layout.plan_list_v3_card_describe_phone_view, this, true)
    }

    private fun findViews() {
        tvPlanDescription = findViewById(R.id.tv_plan_description)
        rvPlanTaskHitsList = findViewById(R.id.rv_plan_task_hits_list)
        llPlanTaskHitsListLayout = findViewById(R.id.ll_plan_task_hits_list_layout)
        llCourseLivingBanner = findViewById(R.id.ll_course_live_state)
        tvScheduleCourseTip = findViewById(R.id.tv_schedule_course_tip)
        lavCourseLivingLottie = findViewById(R.id.lav_course_living_lottie)
    }

    private fun initListener() {
        llCourseLivingBanner.setOnClickListener(object : OnUnDoubleClickListener(DOUBLE_CLICK_INTERVAL) {
            override fun onUnDoubleClick(v: View) {
                // Without a prompt there is nothing to open, but the click is still tracked below.
                planInfo?.prompt?.let { prompt ->
                    jumpToActivity(prompt)
                }
                // This is recorded on every handled click, whether or not a jump or dialog
                // followed.
                planListV3ViewModel.buryHelper
                    .clickLessonListLessonCardFoldLiveEntrance(planInfo?.planId)
            }
        })
    }

    private fun jumpToActivity(prompt: Prompt) {
        val identifier = PlanListV3Identifier(planInfo?.planId, planInfo?.type)
        // This stays null when the prompt has no action, and that null is still passed to
        // onActivityJump.
        val data = prompt.action?.let {
            PlanListJumpData(it, 223, identifier)
        }
        // status 7 shows the parent observation tip instead of jumping
        if (prompt.status == 7) {
            // If msgWindow is null, no dialog appears and the early return also skips the jump.
            prompt.msgWindow?.let {
                ParentObservationDialog.showDialogTip(mActivity, planListV3ViewModel, planInfo, it)
            }
            return
        }
        // The JSON param action is built only when planInfo is non-null; otherwise null is passed.
        planListV3ViewModel.onActivityJump(
            mActivity,
            data,
            planInfo?.let { planListV3ViewModel.getJsonParamAction(it) }
        )
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        setupRecyclerView(rvPlanTaskHitsList, layoutManager, planListV3TaskHitsAdapter)
        // This pre-fills and shows the tag row, and setPlanData revisits that choice afterwards.
        updateTaskHitsVisibility()
    }

    private fun updateTaskHitsVisibility() {
        // A null plan or a null list counts as empty, which hides the row.
        val isShow = planInfo?.taskHits?.isNotEmpty() ?: false
        if (isShow) {
            planListV3TaskHitsAdapter.setData(planInfo?.taskHits)
            setViewVisibility(llPlanTaskHitsListLayout, View.VISIBLE)
        } else {
            setViewVisibility(llPlanTaskHitsListLayout, View.GONE)
        }
    }

    private fun setupRecyclerView(
        recyclerView: RecyclerView,
        layoutManager: RecyclerView.LayoutManager,
        adapter: RecyclerView.Adapter<*>
    ) {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // Nested scrolling is turned off so the horizontal list does not take part in the parent's
        // scrolling.
        recyclerView.isNestedScrollingEnabled = false
        // This adds ITEM_DECORATION_DP of right spacing, converted to pixels by XesDensityUtils.
        recyclerView.addItemDecoration(
            SpaceItemRightDecoration(XesDensityUtils.dp2px(ITEM_DECORATION_DP))
        )
    }

    private fun setPlanData() {
        // Only prompt type 2 selects live mode. A null plan, a null prompt or any other type falls
        // through to task mode.
        val isLiveMode = planInfo?.prompt?.type == 2
        if (isLiveMode) {
            showLiveMode()
        } else {
            showTaskMode()
        }
    }

    private fun showLiveMode() {
        setViewVisibility(llCourseLivingBanner, View.VISIBLE)
        setViewVisibility(llPlanTaskHitsListLayout, View.GONE)
        setViewVisibility(tvPlanDescription, View.GONE)
        setLiveHintBarStyle(planInfo?.prompt)
        // The entrance exposure is tracked only when the plan is explicitly collapsed, because a
        // null localIsExpand or a null plan makes == false evaluate to false.
        if (planInfo?.localIsExpand == false) {
            planListV3ViewModel.buryHelper
                .showLessonListLessonCardFoldLiveEntrance(planInfo?.planId)
        }
    }

    private fun showTaskMode() {
        setViewVisibility(llCourseLivingBanner, View.GONE)
        // hasDescription is a nullable Boolean, so comparing it to true treats a null plan or
        // description the same as an empty one.
        val hasDescription = planInfo?.planDescription?.isNotEmpty()
        if (hasDescription == true) {
            val content = planInfo?.planDescription ?: ""
            tvPlanDescription.text = content
            setViewVisibility(tvPlanDescription, View.VISIBLE)
        } else {
            setViewVisibility(tvPlanDescription, View.GONE)
        }
        setTaskHitsListVisible(planInfo?.taskHits)
    }

    /**
     * This follows the same rule as updateTaskHitsVisibility, but it shows the row before loading
     * the data.
     */
    private fun setTaskHitsListVisible(items: List<TaskHit>?) {
        if (items?.isNotEmpty() == true) {
            setViewVisibility(llPlanTaskHitsListLayout, View.VISIBLE)
            planListV3TaskHitsAdapter.setData(items)
        } else {
            setViewVisibility(llPlanTaskHitsListLayout, View.GONE)
        }
    }

    private fun setLiveHintBarStyle(prompt: Prompt?) {
        // A missing prompt or tip leaves the text empty while the banner stays visible.
        val content = prompt?.tip ?: ""
        tvScheduleCourseTip.text = content
        setupLottieAnimation()
    }

    /**
     * This loads the animation asset and loops it from the start with no repeat limit, and it is
     * started every time live mode is shown.
     */
    private fun setupLottieAnimation() {
        lavCourseLivingLottie.setAnimation(LOTTIE_ANIMATION_FILE)
        lavCourseLivingLottie.repeatMode = LottieDrawable.RESTART
        lavCourseLivingLottie.repeatCount = ValueAnimator.INFINITE
        lavCourseLivingLottie.playAnimation()
    }

    private fun setViewVisibility(view: View?, visibility: Int) {
        // The visibility is assigned only when it differs, so repeated calls with the same value
        // leave the view untouched.
        if (view != null && view.visibility != visibility) {
            view.visibility = visibility
        }
    }
}
