/*
 * Shows one course's study plan list and keeps it in step with the loading states and data the
 * view model publishes. initView builds the layout, initData starts the course-info and first
 * plan-list loads, and initListener subscribes to the view model's LiveData. Each observer then
 * updates the header, the list adapter, the refresh and load-more switches and the position of the
 * current plan item. On tablets, selecting an item fills a right-hand detail panel through
 * padClickIndex; on phones, a draggable return button appears when the current item is out of
 * view. The position field and the two success flags are shared by most handlers.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.activity

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.LinearLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.synevex.bury.xrsbury.XrsBury
import com.evrirex.common.logerhelper.matrix.MemoryManager
import com.evrirex.common.msg.MsgCenterManager
import com.evrirex.common.util.StatusBarConfig
import com.evrirex.lib.contentbase.base.BaseActivity
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.lib.frameutils.screen.XesScreenUtils
import com.evrirex.lib.frameutils.toast.XesToastUtils
import com.evrirex.lib.framework.are.ContextManager
import com.evrirex.lib.framework.utils.AppMainHandler
import com.evrirex.lib.log.XesLog
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityPlanListV3LayoutBinding
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.RxViewUtils
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.adapter.PlanListV3Adapter
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.LoadAction
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.Plan
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.PlanListV3CourseInfoEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.ThemeItem
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.WeiXinTipsBean
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.decoration.FirstItemTopMarginDecoration
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.dialog.PadThemeListDialog
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.dialog.PlanListV3BottomSelectionDialog
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.padview.ConsumerGoodsPadView
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.padview.PlanEvaluationPadView
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.padview.PlanLivePadView
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.padview.PlanPreparationView
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.repository.PlanListV3Repository
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.view.PlanListV3Toolbar
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewmodel.PlanListV3ViewModel
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewmodel.PlanLiveVieModel
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewmodel.PlanPreparationViewModel
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewmodel.PlanServiceV3
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.widget.MyLinearSmoothScroller
import com.evrirex.parentsmeeting.modules.studycenter.v3.util.ViewModelUtil
import com.evrirex.parentsmeeting.modules.studycenter.widget.WrapperLinearLayoutManager
import com.evrirex.ui.smartrefresh.api.RefreshLayout
import com.evrirex.ui.util.SquareBracketUtil
import com.evrirex.ui.util.StatusBar2Util

import kotlin.math.abs
import kotlin.math.max

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class StudyCenterPlanListActivityV3 : BaseActivity<PlanListV3ViewModel, ActivityPlanListV3LayoutBinding>() {

    /**
     * Mirrors the last value passed to pullRefresh.setEnableRefresh, so it reads true only when
     * the app bar status is 1 and an earlier page exists.
     */
    var enableRefresh = false
    /**
     * Has two meanings. initView and the resume callback set it to an absolute wall-clock time,
     * while onPause sets it to how long the screen stayed resumed. A value under 500 makes the
     * next resume skip its single-item refresh.
     */
    private var timeDifference: Long = 0
    private var countDownTimer: CountDownTimer? = null
    /**
     * Makes startLiveTimer run at most once for the life of the activity.
     */
    private var isFirstLoadingSuccess = false
    private var padThemeListDialog: PadThemeListDialog? = null
    private var planListV3BottomSelectionDialog: PlanListV3BottomSelectionDialog? = null
    /**
     * Earlier page number returned by the view model for the current page; pull-down refresh is
     * enabled only when it is above zero.
     */
    var prePage = 0
    /**
     * Stops currentScrollListener from being added again each time finishAllInfoResp runs.
     */
    private var isAddCurrentScrollListener = false
    /**
     * Set by the event bus handler and read in onResume, where it causes a full reload of the
     * first plan list.
     */
    private var isRefreshPlanList = false
    /**
     * Adapter index of the current plan item. It stays -1 until the first DEFAULT load arrives,
     * and every scroll and return-button routine does nothing while it is negative. It moves
     * forward when an earlier page is added at the top.
     */
    private var position = -1
    private var planPreparationView: PlanPreparationView? = null
    private var planEvaluationPadView: PlanEvaluationPadView? = null
    private var consumerGoodsPadView: ConsumerGoodsPadView? = null
    private var planListAdapter: PlanListV3Adapter? = null
    private var onResumeTime: Long = 0
    /**
     * Stays false until course info has arrived. finishAllInfoResp runs only when this and
     * hasPlanListSuccess are both true.
     */
    var hasCourseSuccess = false
    var hasPlanListSuccess = false
    private var planLivePadView: PlanLivePadView? = null

    var hasDelay = false
    /**
     * Used as the duration, in milliseconds, of all four item-animator phases for the plan list.
     */
    var delayTime = 250L

    /**
     * When true, the next view placed in the tablet detail panel fades in. A prepended page turns
     * it off, and the padClickIndex observer turns it back on.
     */
    private var isAnimaAddPad = true
    private var planPreparationVieModel: PlanPreparationViewModel? = null
    private var planLiveVieModel: PlanLiveVieModel? = null

    /**
     * Must be created in initRecyclerView before a PRE load reaches handlePositionScrolling, which
     * writes its targetPosition.
     */
    lateinit var scroller: MyLinearSmoothScroller

    /**
     * Locks tablets to sensor landscape and phones to portrait before the layout is set. The event
     * bus registration here is paired with the unregister call in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setSuperContentView(R.layout.activity_plan_list_v3_layout)
        EventBus.getDefault().register(this)
    }

    private fun setStatusBarSpace() {
        val layoutParams = bindingView.toolbar.layoutParams as MarginLayoutParams
        // Moves the toolbar down by the status bar height, because the status bar config in
        // onStatusBarConfig lays the content out under it.
        layoutParams.topMargin = StatusBar2Util.getStatusBarHeight(this)
        // pad 左边距
        layoutParams.leftMargin = if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) XesDensityUtils.dp2px(8f) else 0
        bindingView.toolbar.layoutParams = layoutParams
    }

    override fun onStatusBarConfig(statusBarConfig: StatusBarConfig) {
        super.onStatusBarConfig(statusBarConfig)
        statusBarConfig.setEnableStatusBar(true)
        statusBarConfig.setStatusBarLight(true)
        statusBarConfig.setFullScreenStable(true)
    }

    override fun initView() {
        // Records an absolute time. That value is far above 500, so the first onResume does not
        // skip its delayed single-item refresh.
        timeDifference = System.currentTimeMillis()
        XrsBury.pvStrByTag("pv_lessonList")
        setStatusBarSpace()
        // The order of these calls matters: the child view models and the pad or phone layout must
        // exist before the recycler view and its adapter are set up.
        initModel()
        initPad()
        initRecyclerView()
        val layoutParams = bindingView.tvPlanTitle.layoutParams as MarginLayoutParams
        if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
            layoutParams.setMargins(
                    XesDensityUtils.dp2px(24f),
                    layoutParams.topMargin,
                    XesDensityUtils.dp2px(24f),
                    layoutParams.bottomMargin,
            )
        } else {
            layoutParams.setMargins(
                    XesDensityUtils.dp2px(16f),
                    layoutParams.topMargin,
                    XesDensityUtils.dp2px(16f),
                    layoutParams.bottomMargin,
            )
        }
        bindingView.tvPlanTitle.layoutParams = layoutParams
        // Pull-down refresh and load-more start disabled; updateRefreshLoadMoreState turns them on
        // once page numbers arrive. Auto load-more only applies after load-more is enabled.
        bindingView.pullRefresh.setEnableRefresh(false)
        enableRefresh = false
        bindingView.pullRefresh.setEnableLoadMore(false)
        bindingView.pullRefresh.setEnableAutoLoadMore(true)
    }

    private fun checkMemory() {
        val sdCardMemory = MemoryManager.getSDCardMemory()
        // Index 1 holds the available size and index 0 the total, as the log line shows. Dividing
        // by 1024×1024 turns bytes into MiB, so a warning toast appears below 500 MiB, for example
        // 400 MiB.
        val i = sdCardMemory[1] / (1024L * 1024L)
        XesLog.e("可用内存" + sdCardMemory[1] + "总内存" + sdCardMemory[0])
        if (i < 500) {
            XesToastUtils.showToast("当前手机可用内存不足，为了更好体验建议你清理手机内存")
        }
    }


    private fun initModel() {
        // The two child view models are looked up through ViewModelUtil with this activity as
        // owner.
        planPreparationVieModel = ViewModelUtil.getViewModel(this, PlanPreparationViewModel::class.java)
        planLiveVieModel = ViewModelUtil.getViewModel(this, PlanLiveVieModel::class.java)
    }

    private fun initPad() {
        // llLeftAll keeps the whole list on phones. On tablets it takes a fixed share of the
        // width, and the detail panel fills the rest.
        val layoutParams = bindingView.llLeftAll.layoutParams as LinearLayout.LayoutParams
        if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
            setupTabletLayout(layoutParams)
        } else {
            setupPhoneLayout(layoutParams)
        }
        bindingView.llLeftAll.layoutParams = layoutParams
    }

    private fun setupTabletLayout(layoutParams: LinearLayout.LayoutParams)  {
        // 左侧列表宽度取屏幕长边的 40%
        val realScreenWidth = XesScreenUtils.getRealScreenWidth(mContext)
        // Takes the larger of the real and the usable size for each axis, then uses the longer of
        // the two axes. The result is the same in either orientation: on a 2560×1600 screen the
        // list is 2560 × 0.4 = 1024 px wide.
        var widthSize = max(realScreenWidth[0].toDouble(), XesScreenUtils.getScreenWidth().toDouble()).toInt()
        var heightSize = max(realScreenWidth[1].toDouble(), XesScreenUtils.getScreenHeight().toDouble()).toInt()
        layoutParams.width = ((if (widthSize < heightSize) heightSize else widthSize) * 0.4).toInt()
        bindingView.llLeftAll.setBackgroundResource(R.color.COLOR_FFFFFF)
        bindingView.coordinator.setBackgroundResource(R.color.COLOR_FFFFFF)
        bindingView.classFoot.setPrimaryColor(getColor(R.color.COLOR_FFFFFF))
        bindingView.appbarLayout.setBackgroundResource(R.color.COLOR_FFFFFF)
        bindingView.llPadRightParent.visibility = View.VISIBLE
        bindingView.dividerPad.visibility = View.VISIBLE
        val themeCardLayoutParams = bindingView.slThemeCard.layoutParams as LinearLayout.LayoutParams
        themeCardLayoutParams.setMargins(XesDensityUtils.dp2px(24f), XesDensityUtils.dp2px(12f), XesDensityUtils.dp2px(24f), 0)
        bindingView.slThemeCard.layoutParams = themeCardLayoutParams
    }


    /**
     * Hides the right panel and clears any view left in it, so phones never show stale detail
     * content.
     */
    private fun setupPhoneLayout(layoutParams: LinearLayout.LayoutParams) {
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        bindingView.llPadRightParent.visibility = View.GONE
        bindingView.dividerPad.visibility = View.GONE
        bindingView.llLeftAll.setBackgroundResource(R.color.COLOR_F7F7F8)
        bindingView.coordinator.setBackgroundResource(R.color.COLOR_F7F7F8)
        bindingView.classFoot.setPrimaryColor(getColor(R.color.COLOR_F7F7F8))
        bindingView.llPadRightParent.removeAllViews()

        bindingView.slThemeCard.clearPadding()
    }

    private fun initRecyclerView() {

        // The adapter receives the activity itself.
        planListAdapter = PlanListV3Adapter(this@StudyCenterPlanListActivityV3)
        bindingView.rvPlan.apply {
            adapter = planListAdapter
            layoutManager = WrapperLinearLayoutManager(this@StudyCenterPlanListActivityV3)
            // The value is 24dp converted to pixels and passed to FirstItemTopMarginDecoration.
            var mEdgeMarginTop = XesDensityUtils.dp2px(24f)
            val itemDecoration = FirstItemTopMarginDecoration(mEdgeMarginTop)
            addItemDecoration(itemDecoration)

            val animator = DefaultItemAnimator()
            animator.addDuration = delayTime
            animator.removeDuration = delayTime
            animator.changeDuration = delayTime
            animator.moveDuration = delayTime
            itemAnimator = animator
        }
        // The smooth scroller is created here but only receives a target position; the PRE branch
        // still scrolls directly with scrollToPosition.
        scroller = MyLinearSmoothScroller(bindingView.rvPlan.context)

    }

    override fun initData() {
        viewModel?.apply {
            // The repository must be in place and the intent bundle read before the two loads
            // start, since the loads come after it.
            repository = PlanListV3Repository(this@StudyCenterPlanListActivityV3)
            setEnterBundle(intent)
            loadCourseInfo()
            loadFirstLoadPlanList()
        }
        // The task view receives the same entry entity the view model read from the intent.
        bindingView.taskView.setEnterEntity(viewModel?.enterEntity)
        bindingView.taskView.setRefer(bindingView.taskView.javaClass.simpleName)
    }


    private fun startLiveTimer() {
        // The flag is set before the duration check, so a missing or zero timeToLive still blocks
        // any later start.
        if (isFirstLoadingSuccess) return
        isFirstLoadingSuccess = true
        // timeToLive is in seconds; for example 30 becomes a 30000 ms countdown. When it finishes,
        // the first plan list reloads once. The tick callback does nothing.
        val liveTime = this.viewModel.planService.value?.listEntity?.timeToLive ?: 0L
        if (liveTime <= 0) return
        stopLiveTimer()
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(
                (liveTime * 1000), 1000L) {

                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    viewModel?.loadFirstLoadPlanList()
                }
            }.start()
        }
    }

    private fun stopLiveTimer() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    override fun initListener() {
        setupAppBarListener()
        setupRefreshListener()
        setupReturnCurrentReadingListener()
        setupErrorRefreshListener()
        setupThemeCardListener()
        setupToolbarListener()
        setupViewModelObservers()
    }

    private fun setupAppBarListener() {
        val v = this@StudyCenterPlanListActivityV3
        // Converts the app bar offset into a status. It is 1 only when the offset is at least 0
        // and no more than half the scroll range; for a range of 400, offset 0 gives 1 and offset
        // -100 gives 2. Each change re-evaluates whether pull-down refresh is allowed.
        bindingView.appbarLayout.addOnOffsetChangedListener { appBarLayout, i ->
            val totalScrollRange = appBarLayout.getTotalScrollRange()
            viewModel?.appbarStatus = if (i >= 0 && abs(i) <= totalScrollRange / 2) 1 else 2
            v.setEnableRefreshValue()
        }
    }

    private fun setupRefreshListener() {
        // Pull-down loads the earlier page and load-more loads the next one. The load-state
        // observer ends both gestures through loadComplete.
        bindingView.pullRefresh.setOnRefreshListener { refreshLayout: RefreshLayout? ->
            viewModel?.apply {
                buryHelper?.showPullDownRefresh("2")
                loadPrePlanList()
            }
        }

        bindingView.pullRefresh.setOnLoadMoreListener { refreshLayout: RefreshLayout? ->
            viewModel?.loadNextPlanList()
        }
    }

    private fun setupReturnCurrentReadingListener() {
        val v = this@StudyCenterPlanListActivityV3
        // When a different theme is shown, it reloads the first list with an empty theme id and a
        // true flag to return to the current theme. Otherwise it scrolls to position and re-runs
        // finishAllInfoResp to update the button or tablet panel.
        RxViewUtils.clicks(bindingView.tvReturnCurrentReading) {
            viewModel?.apply {
                buryHelper?.clickReturnToTheme()
            }
            if (v.getNotCurrentTheme()) {
                viewModel?.loadFirstLoadPlanList("", true)
            } else {
                v.scrollItemTopToCenter(position)
                finishAllInfoResp()
            }
        }
    }

    private fun setupErrorRefreshListener() {
        // The error view's retry reloads both course info and the first plan list, because the
        // list view stays hidden until both have succeeded.
        bindingView.dlvLoadingView.setErrorRefreshListener { v: View? ->
            viewModel?.loadCourseInfo()
            viewModel?.loadFirstLoadPlanList()
        }
    }

    private fun setupThemeCardListener() {
        val v = this@StudyCenterPlanListActivityV3
        // Reports the app bar status as a string, or an empty string when it is null, and then
        // opens the theme picker that fits the device type.
        RxViewUtils.clicks(bindingView.slThemeCard) {
            viewModel?.apply {
                buryHelper?.clickLessonListThemeChange(appbarStatus?.toString() ?: "")
            }
            if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
                v.showTabletThemeDialog()
            } else {
                v.showPhoneThemeDialog()
            }
        }
    }

    private fun showTabletThemeDialog() {
        val v = this@StudyCenterPlanListActivityV3
        // Each click creates a new dialog. The dismiss listener clears the field so
        // observeSelectThemeData and onDestroy do not act on a dialog that has already closed.
        padThemeListDialog = PadThemeListDialog(this@StudyCenterPlanListActivityV3, application)
        padThemeListDialog?.showDialog(true, false)
        padThemeListDialog?.setDismissListener { dialogInterface: DialogInterface? ->
            v.padThemeListDialog = null
        }
    }

    private fun showPhoneThemeDialog() {
        val v = this@StudyCenterPlanListActivityV3
        // Same pattern as the tablet dialog: the field is kept only while the sheet is showing.
        planListV3BottomSelectionDialog = PlanListV3BottomSelectionDialog(this@StudyCenterPlanListActivityV3)
        planListV3BottomSelectionDialog?.show()
        planListV3BottomSelectionDialog?.setOnDismissListener { dialog: DialogInterface? ->
            v.planListV3BottomSelectionDialog = null
        }
    }

    private fun setupToolbarListener() {
        bindingView.toolbar.setCallback(object : PlanListV3Toolbar.Callback{
            override fun onBackClicked() {
                onBackPressed()
            }

            override fun onHideCourseClicked() {
                viewModel?.hideCourse()
            }

            override fun onToTopClicked() {
                // The view model is told first, then the app bar expands with animation. The list
                // itself scrolls back through the toTopClickedState observer.
                viewModel?.onToTopClicked()
                bindingView.appbarLayout.setExpanded(true, true)
            }

        })
    }

    private fun setupViewModelObservers() {
        observeCourseInfoState()
        observeCourseInfo()
        observeHideCourseState()
        observePlanListLoadState()
        observePlanList()
        observePlanListRefreshIndex()
        observeToTopClickedState()
        observeSelectThemeData()
        observePadClickIndex()
        observeWeiXinTips()
    }

    private fun observeCourseInfoState() {
        viewModel?.courseInfoState?.observe(this@StudyCenterPlanListActivityV3, Observer { entity: PlanListV3ViewModel.LoadDataStateEntity? ->
            when (entity?.state) {
                // The app bar is visible only while course info is in the SUCCESSFUL state and
                // hidden for every other state, including null.
                PlanListV3ViewModel.LoadDataState.SUCCESSFUL -> bindingView.appbarLayout.visibility = View.VISIBLE
                else -> bindingView.appbarLayout.visibility = View.GONE
            }
        })
    }

    private fun observeCourseInfo() {
        viewModel?.courseInfo?.observe(this@StudyCenterPlanListActivityV3) { data ->
            data?.let {
                // Marks course info as loaded, and finishAllInfoResp continues only if the first
                // plan list has loaded as well.
                hasCourseSuccess = true
                finishAllInfoResp()
                bindingView.headerView.visibility = View.VISIBLE
                bindingView.headerView.setData(data)
                setPlanInfo(data)
                bindingView.taskView.setTasksInfo(data)
                bindingView.toolbar.setupPopup(data, viewModel?.enterEntity?.subjectId ?: "")

                val secondary = data.secondary
                // With secondary content, the header loses its bottom padding and the task view
                // gets 20dp above and below. Without it, the header keeps 20dp at the bottom and
                // the task view drops its top padding.
                if (secondary != null && secondary.isNotEmpty()) {
                    bindingView.headerView.setPadding(0, 0, 0, 0)
                    bindingView.taskView.setPadding(
                        XesDensityUtils.dp2px(16f),
                        XesDensityUtils.dp2px(20f),
                        XesDensityUtils.dp2px(16f),
                        XesDensityUtils.dp2px(20f),
                    )
                } else {
                    bindingView.headerView.setPadding(0, 0, 0, XesDensityUtils.dp2px(20f))
                    bindingView.taskView.setPadding(
                        XesDensityUtils.dp2px(16f),
                        0,
                        XesDensityUtils.dp2px(16f),
                        XesDensityUtils.dp2px(20f),
                    )
                }
            }
        }
    }

    private fun setPlanInfo(courseInfo: PlanListV3CourseInfoEntity?) {
        val planCourseInfo = courseInfo?.courseInfo
        planCourseInfo ?: return
        val builder = SpannableStringBuilder()
        // Inserts zero-width spaces around each hyphen and after each digit to create line-break
        // points. For example "A1-2" becomes "A1", two zero-width spaces, "-", a zero-width space,
        // "2" and a final zero-width space.
        var courseName = planCourseInfo.courseName?.replace("-", "\u200b-\u200b")
        courseName = courseName?.replace(Regex("(\\d)"), "$1\u200b")

        // Devices whose brand string contains the checked substring get the plain name. Every
        // other device gets the version with custom square-bracket spans.
        val isFacedBrand = Build.BRAND?.lowercase()?.contains("honor") ?: false
        if (isFacedBrand) {
            builder.append(courseName)
        } else {
            builder.append(
                SquareBracketUtil.getCustomSquareBracketSpannableStringCompat(
                    bindingView.tvPlanTitle.context,
                    courseName
                )
            )
        }

        bindingView.tvPlanTitle.text = builder
    }

    private fun observeHideCourseState() {
        viewModel?.hideCourseState?.observe(this@StudyCenterPlanListActivityV3, Observer { entity: PlanListV3ViewModel.LoadDataStateEntity? ->
            bindingView.toolbar.hideLoading()
            if (entity?.state == PlanListV3ViewModel.LoadDataState.SUCCESSFUL) {
                postMsg()
                finish()
            }
        })
    }

    private fun observePlanListLoadState() {
        viewModel?.planListLodeState?.observe(this@StudyCenterPlanListActivityV3, Observer { entity: PlanListV3ViewModel.LoadDataStateEntity? ->
            when (entity?.state) {
                // Every state except LOADING calls loadComplete, so refresh and load-more gestures
                // end and loadingMore resets whether the load succeeds or fails. EMPTY sets data
                // type 2 before it shows the same error view.
                PlanListV3ViewModel.LoadDataState.LOADING -> bindingView.dlvLoadingView.showLoadingView()
                PlanListV3ViewModel.LoadDataState.SUCCESSFUL -> {
                    bindingView.dlvLoadingView.hideLoadingView()
                    loadComplete()
                }
                PlanListV3ViewModel.LoadDataState.FAILED -> {
                    loadComplete()
                    bindingView.dlvLoadingView.showErrorView()
                }
                PlanListV3ViewModel.LoadDataState.ERROR -> {
                    loadComplete()
                    bindingView.dlvLoadingView.showErrorView()
                }
                PlanListV3ViewModel.LoadDataState.EMPTY -> {
                    loadComplete()
                    bindingView.dlvLoadingView.setDataType(2)
                    bindingView.dlvLoadingView.showErrorView()
                }
                else -> {}
            }
        })
    }

    private fun observePlanList() {
        viewModel?.planService?.observe(this@StudyCenterPlanListActivityV3) { data ->
            data?.let {
                // A result with no list entity, no theme info or an empty plan list is ignored
                // completely, so the adapter and the page switches keep their previous state.
                if (data.listEntity == null || data.listEntity?.themeInfo == null || data.listEntity?.themeInfo?.planList == null || data.listEntity?.themeInfo?.planList?.size == 0) {
                    return@observe
                }

                // Data reaches the adapter only with a load action, because the adapter needs the
                // action to know how to merge the page.
                if (data.loadAction != null) {
                    planListAdapter?.setListData(data.listEntity, data.loadAction!!)
                }

                updateRefreshLoadMoreState(data)
                updateThemeCardVisibility(data)
                data.loadAction?.let {
                    planListFinish(it)
                }
                // Runs last, after the adapter holds the new items, so scroll targets refer to the
                // updated list.
                handlePositionScrolling(data)
            }
        }
    }


    private fun isShowReturnCurrentReading(): Boolean {
        // Only a course status of 1 allows the return button; every other value, including null,
        // keeps it hidden.
        return viewModel?.courseInfo?.value?.courseInfo?.courseStatus == 1
    }

    private fun finishAllInfoResp() {
        // Runs only after both course info and the first DEFAULT plan list have arrived, in either
        // order. Each of their observers calls it.
        if (!hasCourseSuccess || !hasPlanListSuccess) return

        if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
            hasDelay = true
            // On tablets, setting padClickIndex to the current item opens its detail through
            // observePadClickIndex.
            viewModel?.padClickIndex?.value = position
        } else {
            // 添加滚动监听
            setupScrollListener()
            // On phones, the scroll listener is added first, and the button's visibility is then
            // computed once for the present layout.
            if (isShowReturnCurrentReading()) {
                val layoutManager = bindingView.rvPlan.layoutManager as LinearLayoutManager
                handleReturnCurrentReadingVisibility(layoutManager)
            } else {
                bindingView.tvReturnCurrentReading.visibility = View.GONE
            }
        }
    }

    private fun setEnableRefreshValue() {
        // Refresh is enabled only while the app bar status is 1 and an earlier page exists. Every
        // other case turns it off.
        if (viewModel != null && viewModel?.appbarStatus == 1) {
            val isPrePage = prePage > 0
            bindingView.pullRefresh.setEnableRefresh(isPrePage)
            enableRefresh = isPrePage
        } else {
            bindingView.pullRefresh.setEnableRefresh(false)
            enableRefresh = false
        }
    }

    private fun updateRefreshLoadMoreState(data: PlanServiceV3) {
        val listEntity = data.listEntity
        val curPage = listEntity?.curPage
        // For example, with totalPage 5 and a next page of 6, load-more is turned off. A null or
        // empty curPage turns off both refresh and load-more.
        if (!curPage.isNullOrEmpty()) {
            viewModel?.let {
                prePage = it.getPrePage(curPage)
                setEnableRefreshValue()
                var nextPage = it.getNextPage(curPage)
                it.isCanLoadMore = !(nextPage > (listEntity?.totalPage ?: 0))
                bindingView.pullRefresh.setEnableLoadMore(it.isCanLoadMore)
            }
        } else {
            bindingView.pullRefresh.setEnableRefresh(false)
            enableRefresh = false
            bindingView.pullRefresh.setEnableLoadMore(false)
        }
    }

    private fun updateThemeCardVisibility(data: PlanServiceV3) {
        val listEntity = data.listEntity
        // The theme card is shown only when the list has a theme, and a display event is logged
        // each time it appears. Missing names or descriptions are shown as empty strings.
        if (listEntity?.hasTheme == true) {
            bindingView.slThemeCard.visibility = View.VISIBLE
            bindingView.themeCard.setEnterEntity(
                listEntity.themeInfo?.themeName ?: "",
                listEntity.themeInfo?.themeDesc ?: ""
            )
            viewModel?.apply {
                buryHelper?.showLessonListThemeChange()
            }
        } else {
            bindingView.slThemeCard.visibility = View.GONE
        }
    }

    private fun scrollItemTopToCenter(position: Int) {
        // Ignores negative or out-of-range indices. It is posted so it runs after pending layout,
        // and it puts the item's top 35 px below the list's top edge.
        if (position < 0) return

        val layoutManager = bindingView.rvPlan.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val layoutManager1 = layoutManager
            val count = layoutManager1.itemCount
            if (position >= count) return

            bindingView.rvPlan.post { layoutManager1.scrollToPositionWithOffset(position, 35) }
        }
    }

    private fun handlePositionScrolling(data: PlanServiceV3) {
        // Safe to unwrap because observePlanList returns earlier when listEntity is null.
        val listEntity = data.listEntity!!
        val firstVisibleItemPosition:Int = listEntity.position ?: 0
        // On a DEFAULT load, position comes from the server. If another theme is shown, the list
        // scrolls to the top after 150 ms; otherwise it scrolls to the current item.
        if (firstVisibleItemPosition >= 0 && data.loadAction == LoadAction.DEFAULT) {
            position = listEntity.position ?: 0
            if (getNotCurrentTheme()) {
                AppMainHandler.postDelayed({
                    bindingView.rvPlan.layoutManager?.scrollToPosition(0)
                }, 150)
            } else {
                scrollItemTopToCenter(this.position)
            }
        } else if (data.loadAction == LoadAction.PRE) {
            // 说明加载了上一页数据
            // 检查是否加载了新数据，并执行必要的滚动
            if (data.changedSize > 0) {
                // Prepended items push the list down, so it jumps back to the top.
                scroller.targetPosition = data.changedSize
                bindingView.rvPlan.layoutManager!!.scrollToPosition(0)
            }
            // The current item moves down by one page of prepended rows; for example position 3
            // with pageSize 10 becomes 13. On tablets, padClickIndex moves by the same amount and
            // the fade is turned off for that update.
            if ((listEntity.pageSize ?: 0) > 0) {
                position += listEntity.pageSize!!

                if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
                    hasDelay = true
                    isAnimaAddPad = false
                    viewModel?.padClickIndex?.value = viewModel?.padClickIndex?.value?.plus(listEntity.pageSize!!)
                }
            }

        }
        // Only a DEFAULT load counts as the first plan-list success. Later loads just re-check the
        // return button, and only when a current item exists.
        if (data.loadAction == LoadAction.DEFAULT) {
            hasPlanListSuccess = true
            finishAllInfoResp()
        } else if (position >= 0) {
            val layoutManager = bindingView.rvPlan.layoutManager
            handleReturnCurrentReadingVisibility(layoutManager as LinearLayoutManager)
        }
    }


    private fun observePlanListRefreshIndex() {
        viewModel?.planListRefreshIndex?.observe(this@StudyCenterPlanListActivityV3) { plan ->
            plan?.currentIndex?.takeIf { it > -1 }?.let {
                // Only indices above -1 are handled. The plan is passed as a payload, so the
                // adapter can update that row in place, and on tablets the open detail panel is
                // refreshed too.
                planListAdapter?.notifyItemChanged(it, plan)
                if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
                    updateRightPadPlan(plan)
                }
            }
        }
    }

    private fun observeToTopClickedState() {
        viewModel?.toTopClickedState?.observe(this@StudyCenterPlanListActivityV3, Observer { integer: Int? ->
            val currentState = lifecycle.currentState
            // Scrolls only while the screen is resumed, so a value received in the background does
            // not move the list.
            if (currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                bindingView.rvPlan.scrollToPosition(0)
            }
        })
    }

    private fun observeSelectThemeData() {
        viewModel?.selectThemeData?.observe(this, Observer { themeItem: ThemeItem? ->
            themeItem?.let {
                // The first argument is "2" for status 2 and the second is "2" for status 1; any
                // other status sends "1" for both.
                viewModel?.apply {
                    buryHelper?.clickLessonListThemeCatalog(
                        if (it.status == 2) "2" else "1",
                        if (it.status == 1) "2" else "1"
                    )
                }

                if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
                    padThemeListDialog?.cancelDialog()
                } else {
                    planListV3BottomSelectionDialog?.dismiss()
                }
                // The dialog closes before the new theme loads, and the theme id is passed as a
                // string.
                viewModel?.loadFirstLoadPlanList(it.themeId.toString())
            }
        })
    }


    private fun observePadClickIndex() {
        viewModel?.padClickIndex?.observe(this) { clickIndex: Int? ->
            clickIndex?.let {
                // The return button hides only when the chosen index is the current item and the
                // current theme is shown. Otherwise visibility depends on course status.
                if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
                    if (!getNotCurrentTheme()) {
                        if (clickIndex == position) {
                            bindingView.tvReturnCurrentReading.visibility = View.GONE
                        } else {
                            getReturnCurrentViewVisible()
                        }
                    } else {
                        getReturnCurrentViewVisible()
                    }
                    // Shows an empty Plan when there is no list, and a copy of the item otherwise,
                    // so the detail views never share the list's own object.
                    val plan = viewModel?.planService?.value?.listEntity?.themeInfo?.planList?.get(clickIndex) ?: Plan()
                    val planCopy = deepCopyWithGson(plan, Plan::class.java)
                    updateRightPadPlan(planCopy)
                    // The whole list is redrawn, so the adapter can mark the newly selected row.
                    planListAdapter?.notifyDataSetChanged()

                    hasDelay = false
                    isAnimaAddPad = true
                }
            }

        }
    }

    // 定义使用 Gson 的深拷贝方法
    fun <T> deepCopyWithGson(obj: T, clazz: Class<T>): T {
        // The object is serialized to JSON and parsed back into a new object, so only fields that
        // Gson serializes are copied.
        val gson = Gson()
        val json = gson.toJson(obj)
        return gson.fromJson(json, clazz)
    }

    private fun updateRightPadPlan(plan:Plan) {
        // Each branch reuses one cached view per kind, creating it the first time. The matching
        // branch for -9664534 leaves the panel as it is, and every type with no branch goes to the
        // live view.
        when {
            plan.type == 12 -> { // 任务icon
                if (planPreparationView == null) {
                    planPreparationView = PlanPreparationView(this@StudyCenterPlanListActivityV3)
                }
                planPreparationView!!.setData(plan)
                addPadSingleRightView(planPreparationView)
            }
            plan.type == 10 || plan.type == 13 || plan.type == 20-> { // 评价icon
                if (planEvaluationPadView == null) {
                    planEvaluationPadView = PlanEvaluationPadView(this@StudyCenterPlanListActivityV3)
                }
                planEvaluationPadView!!.setData(plan)
                addPadSingleRightView(planEvaluationPadView)
            }

            plan.type == 18 -> { // 消耗内容包icon
                if (consumerGoodsPadView == null) {
                    consumerGoodsPadView = ConsumerGoodsPadView(
                        this@StudyCenterPlanListActivityV3,
                        viewModel
                    )
                }
                consumerGoodsPadView!!.setData(plan)
                addPadSingleRightView(consumerGoodsPadView)
            }

            plan.type == -9664534 -> {}

            else -> {
                if (planLivePadView == null) {
                    planLivePadView = PlanLivePadView(this@StudyCenterPlanListActivityV3, viewModel)
                }
                planLivePadView!!.setData(plan)
                addPadSingleRightView(planLivePadView)
            }
        }

    }
    private fun addPadSingleRightView(view: View?) {
        // The panel always holds a single child; the previous one is removed before the new one is
        // added, sized to fill the panel.
        bindingView.llPadRightParent.removeAllViews()

        view?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // 添加 fade-in 动画
        if (isAnimaAddPad) {
            // Starts fully transparent and fades to opaque over 800 ms.
            view?.alpha = 0f
            bindingView.llPadRightParent.addView(view)
            view?.animate()?.alpha(1f)?.setDuration(800)?.start()
        } else {
            bindingView.llPadRightParent.addView(view)
        }

    }


    private fun observeWeiXinTips() {
        viewModel?.showWeiXinTips?.observe(this, Observer { jsonObject: WeiXinTipsBean? ->
            jsonObject?.let {
                // While the flag is set, the loading view shows the given tip, or a fixed default
                // text when the tip is empty. Otherwise the loading view is hidden.
                if (it.isOpenWeixin) {
                    val tips: String? = if (TextUtils.isEmpty(it.weiXinTips)) {
                        "正在打开微信..."
                    } else {
                        it.weiXinTips
                    }
                    bindingView.dlvLoadingView.setLoadingTextTips(tips)
                    bindingView.dlvLoadingView.showLoadingView()
                } else {
                    bindingView.dlvLoadingView.hideLoadingView()
                }
            }
        })
    }



    private fun planListFinish(loadAction: LoadAction) {
    }


    /**
     * Recomputes the return button's visibility on every scroll step after finishAllInfoResp has
     * attached it.
     */
    val currentScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            handleReturnCurrentReadingVisibility(layoutManager)
        }
    }

    private fun setupScrollListener() {
        if (!isAddCurrentScrollListener) {
            bindingView.rvPlan.addOnScrollListener(currentScrollListener)
            this.isAddCurrentScrollListener = true
        }
    }

    private fun handleReturnCurrentReadingVisibility(layoutManager: LinearLayoutManager) {
        // Does nothing on tablets or before position is known. The button appears when another
        // theme is shown or when the current item is outside the visible range.
        if (position < 0 || XesDeviceInfoUtils.isPad(ContextManager.getContext())) return

        val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition: Int = layoutManager.findLastVisibleItemPosition()
        if (getNotCurrentTheme() || !(position >= firstVisibleItemPosition && position <= lastVisibleItemPosition)) {
            getReturnCurrentViewVisible()
        } else {
            bindingView.tvReturnCurrentReading.visibility = View.GONE
        }
    }

    private fun getNotCurrentTheme(): Boolean {
        // True only when the loaded list has a theme, a saved theme id exists, and that id differs
        // from the loaded theme's id. An empty saved id always gives false.
        return viewModel != null && viewModel?.planService?.value?.listEntity != null &&
                viewModel?.planService?.value?.listEntity?.hasTheme == true &&
                !TextUtils.isEmpty(viewModel?.saveThemeId) &&
                !TextUtils.equals(viewModel?.saveThemeId, viewModel?.planService?.value?.listEntity?.themeInfo?.themeId)
    }

    private fun getReturnCurrentViewVisible() {
        if (!isShowReturnCurrentReading()) {
            bindingView.tvReturnCurrentReading.visibility = View.GONE
        } else {
            val tv = bindingView.tvReturnCurrentReading
            tv.visibility = View.VISIBLE
            // Colors the button text with a vertical gradient one line high. A new touch listener
            // is set each time the button is shown.
            val shader = LinearGradient(
                0f, 0f, 0f, tv.lineHeight.toFloat(), // 从顶部到底部
                Color.parseColor("#DAA26F"), // 起始颜色
                Color.parseColor("#C77B36"), // 结束颜色
                Shader.TileMode.CLAMP
            )
            tv.paint.shader = shader
            tv.setOnTouchListener(createReturnButtonTouchListener())

            viewModel?.apply {
                buryHelper?.showReturnToTheme()
            }
        }
    }

    private fun createReturnButtonTouchListener(): View.OnTouchListener {
        return object : View.OnTouchListener {
            /**
             * yDelta is the offset between the view's top and the finger, and startY is the press
             * position used to tell a tap from a drag.
             */
            private var yDelta = 0f
            private var startY = 0f
            private val CLICK_THRESHOLD = 10

            override fun onTouch(view: View, event: MotionEvent): Boolean {
                val topLimit = bindingView.toolbar.bottom // 以 Toolbar 底部为顶部限制
                val bottomLimit = bindingView.container.bottom // 容器底部限制

                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        yDelta = view.y - event.rawY
                        startY = event.rawY
                    }
                    // Dragging moves the button vertically while keeping it between the toolbar's
                    // bottom and the container's bottom minus the button's height.
                    MotionEvent.ACTION_MOVE -> {
                        // 限制移动范围
                        view.y = (event.rawY + yDelta).coerceIn(
                            topLimit.toFloat(),
                            (bottomLimit - view.height).toFloat()
                        )
                    }
                    MotionEvent.ACTION_UP -> {
                        // 判断是否为点击事件
                        if (abs(event.rawY - startY) < CLICK_THRESHOLD) {
                            // Because every event returns true, the view's own click detection
                            // never runs. A release within 10 px of the press is sent as a click
                            // here.
                            view.performClick()
                        }
                    }
                }
                return true
            }
        }
    }


    private fun loadComplete() {
        // Ends both gestures whether or not one is active and clears the view model's loadingMore
        // flag.
        bindingView.pullRefresh.finishRefresh()
        bindingView.pullRefresh.finishLoadMore()
        viewModel?.loadingMore = false
    }

    private fun postMsg() {
        // Sends what 1004 with the student course id on the STUDYCENTER channel before the screen
        // closes after hiding the course.
        val message = Message.obtain()
        message.what = 1004
        message.obj = viewModel?.enterEntity?.stuCouId
        MsgCenterManager.getInstance().postMsg("STUDYCENTER", message)
    }

    override fun onResume() {
        super.onResume()
        // A pending role-change event triggers a full reload. Otherwise a single item refreshes
        // 600 ms later, unless the last resumed period lasted under 500 ms, in which case the
        // timer resets so the next resume refreshes.
        if (isRefreshPlanList) {
            viewModel?.loadFirstLoadPlanList()
            isRefreshPlanList = false
        } else {
            onResumeTime = System.currentTimeMillis()
            AppMainHandler.postDelayed({
                if (timeDifference < 500) {
                    timeDifference = System.currentTimeMillis()
                } else if (viewModel != null) {
                    viewModel?.refreshPlanListSingleItem()
                }
            }, 600)
        }
    }

    /**
     * Runs on the main thread; only what 1003 is handled, and it just marks the list to reload at
     * the next resume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeRoleMessage(msg: Message) {
        if (msg.what == 1003) {
            isRefreshPlanList = true
        }
    }

    override fun onPause() {
        super.onPause()
        // Measures how long the screen was resumed, which the next onResume compares with 500 ms.
        timeDifference = System.currentTimeMillis() - onResumeTime
    }

    override fun onDestroy() {
        // The event bus is unregistered and the page-view end logged before super.onDestroy. The
        // dialogs and the live timer are released afterwards.
        EventBus.getDefault().unregister(this)
        XrsBury.pvEndByTag("pv_lessonList", viewModel?.buryHelper?.obtainCommonParams())
        super.onDestroy()
        padThemeListDialog?.cancelDialog()
        planListV3BottomSelectionDialog?.dismiss()
        stopLiveTimer()
    }

    override fun finish() {
        super.finish()
        // Passing 0 for both animations removes the close transition.
        overridePendingTransition(0, 0)
    }

    override fun isPadAlwaysFullScreen(): Boolean {
        return true
    }
}
