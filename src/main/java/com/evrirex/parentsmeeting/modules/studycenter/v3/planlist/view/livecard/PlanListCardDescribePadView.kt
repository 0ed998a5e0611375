/*
 * A LinearLayout that inflates a pad layout and fills it from a Plan: a description, a horizontal
 * list of task hits, and a live-state bar with a looping Lottie animation. Construction inflates
 * and binds the views, configures the list, then runs setPlanData. updatePlanData swaps the plan
 * and reruns the same three steps. All steps read the shared planInfo field. tvScheduleCourseState
 * holds the description when there are no tasks and a pending label otherwise.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.view.livecard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.evrirex.common.base.XesBaseActivity
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.adapter.livecard.PlanListV3TaskHitsAdapter
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.Plan
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.Prompt
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.decoration.SpaceItemRightDecoration
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.widget.NoInterceptRecyclerView

/**
 * 直播卡片描述平板视图
 * 用于显示直播课程的计划描述、待完成任务提示以及直播状态提示条
 */
open class PlanListCardDescribePadView @JvmOverloads constructor(
    context: Context,
    private var planInfo: Plan?, // 计划信息数据
    attrs: AttributeSet? = null,  // 自定义属性集合
    defStyleAttr: Int = 0         // 默认样式属性
) : LinearLayout(context, attrs, defStyleAttr) {

    // 供布局文件使用的构造函数，使用空的计划数据
    constructor(context: Context) : this(context as XesBaseActivity, Plan())

    /**
     * These constructors cast context to XesBaseActivity, so the context must be that activity
     * type or the cast throws; they start with an empty Plan().
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context as XesBaseActivity, Plan(), attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            this(context as XesBaseActivity, Plan(), attrs, defStyleAttr)

    companion object {
        private const val LOTTIE_ANIMATION_FILE = "plan_list_v3_lottie/in_class_red_pag.json"
        private const val DECORATION_SPACING_DP = 8f // 列表项装饰间距(dp)
        private const val PENDING_COMPLETION_TEXT = "待完成："
    }

    // 视图组件
    private lateinit var tvPlanDescription: TextView // 计划描述
    private lateinit var rvPlanTaskHitsList: NoInterceptRecyclerView // 任务列表
    lateinit var llCourseLiveState: LinearLayout // 直播状态提示条
    private lateinit var tvScheduleCourseTip: TextView // 直播提示文本
    private lateinit var lavCourseLivingLottie: LottieAnimationView // 直播动画
    private lateinit var tvScheduleCourseState: TextView // 课程状态文本
    lateinit var llPlanTaskHitsListPadLayout: LinearLayout // 平板任务列表布局

    // 适配器
    private val planListV3TaskHitsAdapter = PlanListV3TaskHitsAdapter() // 任务列表适配器

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the adapter above
     * already exists when initRecyclerView attaches it, and every lateinit view is bound before
     * setPlanData reads it.
     */
    init {
        initLayout()  // 初始化布局
        setPlanData() // 设置初始计划数据
    }

    /**
     * 初始化布局
     */
    private fun initLayout() {
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below resolve against it.
        LayoutInflater.from(context).inflate(R.layout.plan_list_v3_card_describe_pad_view, this, true)
        findViews()
        initRecyclerView()
    }

    /**
     * 查找并初始化视图组件
     */
    private fun findViews() {
        tvPlanDescription = findViewById(R.id.tv_plan_description)
        rvPlanTaskHitsList = findViewById(R.id.rv_plan_task_hits_list)
        llCourseLiveState = findViewById(R.id.ll_course_live_state)
        tvScheduleCourseTip = findViewById(R.id.tv_schedule_course_tip)
        lavCourseLivingLottie = findViewById(R.id.lav_course_living_lottie)
        tvScheduleCourseState = findViewById(R.id.tv_schedule_course_state)
        llPlanTaskHitsListPadLayout = findViewById(R.id.ll_plan_task_hits_list_pad_layout)
    }

    /**
     * 初始化RecyclerView列表
     */
    private fun initRecyclerView() {
        rvPlanTaskHitsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvPlanTaskHitsList.adapter = planListV3TaskHitsAdapter
        rvPlanTaskHitsList.isNestedScrollingEnabled = false // 禁用嵌套滚动
        // Each call adds another decoration; this runs once from init, so items get a single 8dp
        // right-side gap converted to pixels.
        rvPlanTaskHitsList.addItemDecoration(
            SpaceItemRightDecoration(XesDensityUtils.dp2px(DECORATION_SPACING_DP))
        )
    }

    /**
     * 设置计划数据到视图
     */
    private fun setPlanData() {
        updateViewsBasedOnPlanInfo()
        updateLiveHintBarVisibility()
        updateTaskHitsList()
    }

    /**
     * 根据计划信息更新视图可见性
     */
    private fun updateViewsBasedOnPlanInfo() {
        // hasDescription is a nullable Boolean, null when planInfo or its description is null,
        // which is why the branches compare it to true. With a null planInfo, hasDescription is
        // null and hasTasks is false, so the else branch hides everything.
        val hasDescription = planInfo?.planDescription?.isNotEmpty()
        val hasTasks = !planInfo?.taskHits.isNullOrEmpty()

        // Example: a description "abc" with an empty taskHits list gives true and false, so only
        // the description is shown.
        when {
            // 有描述无任务
            hasDescription == true && !hasTasks -> {
                showDescriptionOnly()
            }
            // 有描述有任务
            hasDescription == true && hasTasks -> {
                showDescriptionWithTasks()
            }
            // 无描述有任务
            hasDescription != true && hasTasks -> {
                showTasksOnly()
            }
            // 无描述无任务
            else -> {
                hideAllContent()
            }
        }
    }

    /**
     * 仅显示描述文本
     */
    private fun showDescriptionOnly() {
        // With no tasks, the description goes into tvScheduleCourseState, and tvPlanDescription
        // stays hidden.
        tvScheduleCourseState.text = planInfo?.planDescription ?: ""
        showViews(tvScheduleCourseState)
        hideViews(
            tvPlanDescription,
            rvPlanTaskHitsList
        )
    }

    /**
     * 同时显示描述和任务列表
     */
    private fun showDescriptionWithTasks() {
        tvPlanDescription.text = planInfo?.planDescription ?: ""
        // With tasks present, the description moves to tvPlanDescription, and
        // tvScheduleCourseState turns into the pending label that sits before the list.
        tvScheduleCourseState.text = PENDING_COMPLETION_TEXT
        showViews(
            tvPlanDescription,
            tvScheduleCourseState,
            rvPlanTaskHitsList
        )
    }

    /**
     * 仅显示任务列表
     */
    private fun showTasksOnly() {
        tvScheduleCourseState.text = PENDING_COMPLETION_TEXT
        showViews(
            tvScheduleCourseState,
            rvPlanTaskHitsList
        )
        hideViews(
            tvPlanDescription
        )
    }

    /**
     * 隐藏所有内容
     */
    private fun hideAllContent() {
        hideViews(
            tvPlanDescription,
            tvScheduleCourseState,
            rvPlanTaskHitsList
        )
    }

    /**
     * 更新直播提示条显示状态
     */
    fun updateLiveHintBarVisibility() {
        // Only prompt type 2 shows the bar. A null plan, a null prompt or any other type hides it.
        // Each call with type 2 reloads and restarts the animation.
        when (planInfo?.prompt?.type) {
            2 -> { // 直播中状态
                setLiveHintBarStyle(planInfo?.prompt)
                setViewVisibility(llCourseLiveState, View.VISIBLE)
            }

            else -> {
                setViewVisibility(llCourseLiveState, View.GONE)
            }
        }
    }

    /**
     * 批量显示视图
     */
    private fun showViews(vararg views: View) {
        views.forEach { it.visibility = View.VISIBLE }
    }

    /**
     * 批量隐藏视图
     */
    private fun hideViews(vararg views: View) {
        views.forEach { it.visibility = View.GONE }
    }

    /**
     * 设置直播提示条样式
     */
    private fun setLiveHintBarStyle(prompt: Prompt?) {
        // A null prompt or tip leaves the tip text empty instead of showing "null".
        tvScheduleCourseTip.text = prompt?.tip ?: ""
        setupLottieAnimation()
    }

    private fun setupLottieAnimation() {
        lavCourseLivingLottie.apply {
            setAnimation(LOTTIE_ANIMATION_FILE)
            // RESTART together with INFINITE loops the animation from its first frame each time.
            repeatMode = LottieDrawable.RESTART // 从头重新播放
            repeatCount = LottieDrawable.INFINITE // 无限循环
            playAnimation()
        }
    }

    /**
     * 安全设置视图可见性
     */
    protected fun setViewVisibility(view: View?, visibility: Int) {
        // The visibility is assigned only when it changes, and a null view is ignored.
        if (view?.visibility != visibility) {
            view?.visibility = visibility
        }
    }

    /**
     * 更新任务列表
     */
    private fun updateTaskHitsList() {
        // This sets the list visibility again after updateViewsBasedOnPlanInfo. Both use the same
        // empty check, so they agree. The adapter may receive a null list.
        val hasTasks = !planInfo?.taskHits.isNullOrEmpty()
        planListV3TaskHitsAdapter.setData(planInfo?.taskHits)
        rvPlanTaskHitsList.visibility = if (hasTasks) View.VISIBLE else View.GONE
    }

    /**
     * 外部更新计划数据
     * @param newPlanInfo 新的计划数据
     */
    fun updatePlanData(newPlanInfo: Plan?) {
        // Passing null clears the plan, which hides the description, the task list and the live
        // bar on the next pass.
        planInfo = newPlanInfo
        setPlanData()
    }
}
