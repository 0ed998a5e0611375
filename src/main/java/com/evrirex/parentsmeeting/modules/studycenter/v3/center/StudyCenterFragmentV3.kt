/*
 * Runs a study-center home tab. The fragment inflates its layout and wires the header, filter,
 * pull-to-refresh and list views. It then observes LiveData from StudyCenterV3ViewModel and passes
 * each emission to the views and helpers. User actions (filter picks, error retry, refresh-notice
 * taps, pull-down, scrolling near the end) call back into the view model, and its next emission
 * updates the screen. CourseListRefreshHelper receives prepare events from EventBus and load
 * actions from each course-card emission, and through its first callback either refreshes quietly
 * or shows the refresh notice. The setup order in onViewCreated matters: helpers exist before the
 * views and listeners that use them, and EventBus registration comes last.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synevex.bury.xrsbury.XrsBury
import com.evrirex.common.business.UserBll
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.lib.frameutils.screen.XesBarUtils
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.lib.framework.utils.EventBusUtil
import com.evrirex.lib.xesrouter.route.EvriRexRouter
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.GeneralPageConfig
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.SimpleGeneralPageClickCallBack
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.MiddleSchoolLoadingViewWrapper
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.StudyCenterGeneralPageView
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ActivityUtils
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.constant.FooterState
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.FilterViewOptionEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.TipsViewConfig
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.TipsViewConfigType
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.event.PrepareAllRefreshEvent
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.event.PrepareSingleRefreshEvent
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.helper.CourseCardListHelper
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.helper.CourseListRefreshHelper
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.item.ExpiredTitleItem
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.BaseMultiItemEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.util.StudyCenterUIStrategyFactory
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.util.StudyCenterV3BuryHelper
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.util.bindStudyCenterV3BuryHelper
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.util.getStudyCenterV3BuryHelper
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.util.unbindStudyCenterV3BuryHelper
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.view.HeaderView
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.view.RecyclerViewLoadMoreListener
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.view.RefreshNoticeView
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.view.coursefilter.CourseFilterOptionView
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.view.coursefilter.CourseFilterView
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.viewmodel.StudyCenterV3ViewModel
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.viewmodel.StudyCenterV3ViewModel.LoadActionV3
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.viewmodel.StudyCenterV3ViewModel.LoadingState
import com.evrirex.parentsmeeting.share.business.home.HomeAction
import com.evrirex.parentsmeeting.share.business.home.HomeEnvironment
import com.evrirex.parentsmeeting.share.business.home.HomeTab
import com.evrirex.parentsmeeting.widget.NotificationTipsView
import com.evrirex.parentsmeeting.widget.TipsView
import com.evrirex.ui.smartrefresh.SmartRefreshLayout
import com.evrirex.ui.smartrefresh.header.XesRefreshAndTipsHeader
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 课程中心主 Fragment - V3 版本
 */
class StudyCenterFragmentV3 : Fragment(), HomeTab {
    // 头部视图
    private var headerView: HeaderView? = null

    // 筛选视图
    private var courseFilterViewContainer: ViewGroup? = null
    private var courseFilterView: CourseFilterView? = null

    // 列表视图
    private var refreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var loadingView: StudyCenterGeneralPageView? = null
    private var loadingViewWrapper: MiddleSchoolLoadingViewWrapper? = null
    private var refreshTipsHeader: XesRefreshAndTipsHeader? = null

    // 公告图
    var tipsView: TipsView? = null

    // 刷新提示视图
    private var refreshNoticeView: RefreshNoticeView? = null
    /**
     * Holds the home action passed in before the fragment is added; it is copied into the view
     * model when the lazy viewModel is first built.
     */
    private var homeAct: HomeAction? = null
    /**
     * Tracks tab selection so that onResume and onPause only record page views for the visible
     * tab.
     */
    private var isSelected = false
    /**
     * Counts selections since the view was created; onDestroyView resets it, so the first
     * selection after the view is recreated reports 1 again.
     */
    private var showCount: Long = 0

    // Helpers
    private var courseCardListHelper: CourseCardListHelper? = null
    private var courseListRefreshHelper: CourseListRefreshHelper? = null
    private var buryHelper: StudyCenterV3BuryHelper? = null
    /**
     * The first access builds the model with requireContext() and the pending homeAct. That access
     * comes from onViewCreated, or earlier from setHomeEnvironment or onTabSelect once the
     * fragment is added. initRepository and the homeAction copy run only on this first access.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(StudyCenterV3ViewModel::class.java).apply {
            // 在首次创建 ViewModel 时初始化 Repository
            initRepository(requireContext())
            homeAction = homeAct
        }
    }

    /**
     * A single listener instance, so setupRecyclerView can add it and onDestroyView can remove the
     * same object; reaching the end only forwards to loadMoreData.
     */
    private val loadMoreListener by lazy {
        object : RecyclerViewLoadMoreListener() {
            override fun loadMore() {
                viewModel.loadMoreData()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_study_center_v3, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The bury helper is bound to the context first because later listeners look it up through
        // getStudyCenterV3BuryHelper.
        initBuryHelper()
        // Built before initViews, since the error-retry and notice paths expect
        // courseListRefreshHelper to exist; it uses viewLifecycleOwner, which is valid here.
        initCourseListRefreshHelper()
        initViews(view)
        setupListeners()
        setupRecyclerView()
        setupRefreshLayout()
        // Paired with unregister in onDestroyView, so each created view registers exactly once.
        viewModel.register()
        observeData()
        // Registered last, so prepare events only arrive after courseListRefreshHelper has been
        // created.
        EventBusUtil.register(this)
    }

    /**
     * Undoes onViewCreated: removes the scroll listener, unregisters the view model, unbinds the
     * bury helper and stops EventBus delivery; the refresh helper is dropped so a new view builds
     * a fresh one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView?.removeOnScrollListener(loadMoreListener)
        viewModel.unregister()
        showCount = 0

        context?.let {
            it.unbindStudyCenterV3BuryHelper()
        }
        courseListRefreshHelper = null
        EventBusUtil.unregister(this)
    }

    override fun onTabClick() {
    }

    /**
     * showCount is incremented before use, so the first selection passes 1 and the second passes
     * 2. The refresh helper hears about both selection and deselection, but only while added.
     * Page-view start and end are recorded either way.
     */
    override fun onTabSelect(select: Boolean) {
        isSelected = select
        if (select && isAdded) {
            showCount++
            viewModel.onFragmentSelected(showCount)
        }
        if (isAdded) {
            courseListRefreshHelper?.onTabSelect(isSelected, showCount)
        }
        trackPageView(select)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from another screen, so the app status is
        // checked again each time.
        viewModel.refreshAppStatusAsync(requireContext())
    }

    override fun onResume() {
        super.onResume()
        if (isSelected) {
            trackPageView(true)
        }
    }

    override fun onPause() {
        super.onPause()
        if (isSelected) {
            trackPageView(false)
        }
    }

    /**
     * 记录页面浏览埋点
     * @param isStart true 表示页面开始，false 表示页面结束
     */
    private fun trackPageView(isStart: Boolean) {
        // A start sends only the page key; an end also attaches userid taken from UserBll's
        // current user info.
        if (isStart) {
            XrsBury.onFragmentPvStart("pv_learningCenter")
        } else {
            val map = hashMapOf<String, Any?>()
            map["userid"] = UserBll.getInstance().myUserInfoEntity.stuId
            XrsBury.onFragmentPvEnd("pv_learningCenter", map)
        }
    }

    /**
     * Before the fragment is added, the action is parked in homeAct, because touching the lazy
     * viewModel needs requireContext(); once added, it goes straight to the view model.
     */
    override fun setHomeEnvironment(homeEnvironment: HomeEnvironment?) {
        if (isAdded) {
            viewModel.homeAction = homeEnvironment?.homeAction
        } else {
            homeAct = homeEnvironment?.homeAction
        }
    }

    /**
     * Both subscribers run on the main thread and only hand the payload to the refresh helper;
     * when the helper is null, the event is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPrepareSingleRefreshEvent(event: PrepareSingleRefreshEvent) {
        courseListRefreshHelper?.prepareRefreshData = event.data
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPrepareAllRefreshEvent(event: PrepareAllRefreshEvent) {
        courseListRefreshHelper?.prepareAllRefresh = event
    }

    /**
     * 初始化埋点辅助类
     */
    private fun initBuryHelper() {
        // The helper object is reused when the view is recreated; only the context binding is
        // repeated.
        if (buryHelper == null) {
            buryHelper = StudyCenterV3BuryHelper()
        }
        context?.let {
            it.bindStudyCenterV3BuryHelper(buryHelper!!)
        }
    }

    /**
     * 初始化课程列表刷新辅助类
     */
    private fun initCourseListRefreshHelper() {
        // The first callback gets true to refresh at once with the current filters kept, and false
        // to show the refresh notice for the user to tap. The second callback passes specific item
        // entities to refreshSingleData.
        courseListRefreshHelper = CourseListRefreshHelper(
            lifecycleScope,
            viewLifecycleOwner,
            { isNotAppInstallRefresh ->
                if (isNotAppInstallRefresh) {
                    viewModel.refreshWithAnimNotResetFilter()
                } else {
                    setRefreshNoticeViewVisibility(true)
                }
            },
            { itemEntityList ->
                viewModel.refreshSingleData(itemEntityList)
            }
        )
    }

    /**
     * 初始化视图控件
     */
    private fun initViews(view: View) {
        // Pads the root container by the status-bar height so that content starts below the status
        // bar.
        val statusBarHeight = XesBarUtils.getStatusBarHeight(activity)
        view.findViewById<ViewGroup>(R.id.container)?.setPadding(0, statusBarHeight, 0, 0)
        headerView = view.findViewById(R.id.header_view)
        courseFilterViewContainer = view.findViewById(R.id.course_filter_view_container)
        courseFilterView = view.findViewById(R.id.course_filter_view)
        refreshLayout = view.findViewById(R.id.refresh_layout)
        recyclerView = view.findViewById(R.id.recycler_view)
        loadingView = view.findViewById(R.id.loading_view)
        tipsView = view.findViewById(R.id.tips_view)
        refreshNoticeView = view.findViewById<RefreshNoticeView?>(R.id.refresh_notice_view)?.apply {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.also {
                // The notice width comes from the UI strategy factory and is applied only when the
                // layout params are margin params.
                it.width = StudyCenterUIStrategyFactory.instance.refreshNoticeViewWidth()
            }
        }
        loadingViewWrapper = MiddleSchoolLoadingViewWrapper(loadingView)
        loadingViewWrapper?.setGeneralPageClickCallback(object : SimpleGeneralPageClickCallBack() {
            // Retry keeps the current filter when one is set; otherwise it repeats the full first
            // load.
            override fun onErrorRetryClick() {
                if (viewModel.hasFilter()) {
                    viewModel.refreshWithAnimNotResetFilter()
                } else {
                    viewModel.firstLoadData()
                }
            }
        })

        // Collapsing or expanding the expired-course title is reported to the view model, which
        // then emits a new courseCards model.
        courseCardListHelper = CourseCardListHelper(viewLifecycleOwner).apply {
            setOnCollapsedChangedListener(object : ExpiredTitleItem.OnCollapsedChangedListener {
                override fun onCollapsedChanged(collapsed: Boolean) {
                    viewModel.changeExpiredCollapsedState(collapsed)
                }
            })
        }

        // setupListeners later gives headerView a click listener, and Android's setOnClickListener
        // makes a view clickable again.
        headerView?.setClickable(false)
        courseFilterView?.setClickable(false)
    }

    /**
     * 设置各种点击事件
     */
    private fun setupListeners() {
        // Taps on the filter container or the header only close any open filter dropdown.
        courseFilterViewContainer?.setOnClickListener(object : OnUnDoubleClickListener() {
            override fun onUnDoubleClick(v: View) {
                courseFilterView?.dismissFilters()
            }
        })

        headerView?.setOnClickListener(object : OnUnDoubleClickListener() {
            override fun onUnDoubleClick(v: View) {
                courseFilterView?.dismissFilters()
            }
        })

        courseFilterView?.onFilterSelectedListener = object : CourseFilterOptionView.OnItemSelectedListener {
            override fun onItemSelected(key: String?, entity: FilterViewOptionEntity?) {
                // Reloads only when updateFilterSelectedData reports a change; a false result
                // leaves the list untouched.
                if (viewModel.updateFilterSelectedData(key, entity)) {
                    viewModel.refreshWithAnimNotResetFilter()
                }
            }
        }

        courseFilterView?.onTabClickedListener = object : CourseFilterView.OnTabClickedListener {
            override fun onTabClicked() {
                // Halts any ongoing fling of the list when a filter tab is tapped.
                recyclerView?.stopScroll()
            }
        }

        // 点击刷新
        refreshNoticeView?.onRefreshClickListener = View.OnClickListener {
            // A tap refreshes with the filters kept, hides the notice and logs the click.
            viewModel.refreshWithAnimNotResetFilter()
            setRefreshNoticeViewVisibility(false)
            context?.getStudyCenterV3BuryHelper()?.clickClassReminderRefresh()
        }
    }

    /**
     * 设置 RecyclerView
     */
    private fun setupRecyclerView() {
        // Paging starts disabled; a courseCards emission whose footerState is LoadingMore turns it
        // on.
        loadMoreListener.setEnableLoadMore(false)
        recyclerView?.addOnScrollListener(loadMoreListener)
        courseCardListHelper?.bindRecyclerView(recyclerView)
    }

    /**
     * 设置 RefreshLayout
     */
    private fun setupRefreshLayout() {
        refreshLayout?.apply {
            setOnRefreshListener {
                // Pull-down calls refreshData rather than the filter-keeping refresh, and logs a
                // pull-down event.
                viewModel.refreshData()
                context?.getStudyCenterV3BuryHelper()?.showPullDownRefresh()
            }
            // The layout's own load-more and footer are switched off with zero height, so paging
            // runs only through loadMoreListener.
            setOnLoadMoreListener { viewModel.loadMoreData() }
            setEnableLoadMore(false)
            setEnableRefresh(false) // 初始不启用刷新，加载结束后再根据状态开启
            setFooterHeight(0f)

            refreshTipsHeader = XesRefreshAndTipsHeader(
                LayoutInflater.from(requireContext()).inflate(R.layout.layout_xes_refresh_header_tip, null),
                "学而不思则罔，思而不学则殆"
            )

            // The header view's padding and text margin are adjusted before it is installed as the
            // refresh header.
            setupRefreshHeaderView()
            // The tip given at construction is only the initial text; each courseCards emission
            // replaces it with pullRefreshTips.
            setRefreshHeader(refreshTipsHeader!!)
            setHeaderMaxDragRate(1.6f)
        }
    }

    /**
     * 设置刷新 header 视图
     */
    private fun setupRefreshHeaderView() {
        refreshTipsHeader?.view?.apply {
            // Adds 16dp of vertical padding to the header container and an 8dp top margin to its
            // loading text.
            findViewById<ViewGroup>(R.id.container)?.setPadding(0, XesDensityUtils.dp2px(16f), 0, XesDensityUtils.dp2px(16f))
            findViewById<TextView>(R.id.loadingText)?.also {
                (it.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = XesDensityUtils.dp2px(8f)
            }
        }
    }

    /**
     * 数据加载完成处理
     */
    private fun onDataLoadCompleted() {
        // Every state that ends a load calls this, ending the pull animation and telling the
        // scroll listener that the pending load has finished.
        refreshLayout?.apply {
            finishRefresh()
            loadMoreListener.setLoadMoreCompleted()
        }
    }

    /**
     * 观察 ViewModel 数据
     */
    private fun observeData() {
        // All observers are tied to viewLifecycleOwner, so they stop with the view and attach
        // again when the view is recreated.
        viewModel.loadDataStatus.observe(viewLifecycleOwner) { state ->
            handleLoadingState(state)
        }

        viewModel.navigationData.observe(viewLifecycleOwner) { navigationList ->
            headerView?.setNavigationData(navigationList)
        }

        viewModel.courseFilterData.observe(viewLifecycleOwner) { filterList ->
            courseFilterView?.setData(filterList)
        }

        viewModel.courseCards.observe(viewLifecycleOwner) { model ->
            refreshTipsHeader?.setTip(model.pullRefreshTips)

            // 通过 CourseCardListHelper 更新课程列表
            courseCardListHelper?.updateCourseList(model)
            // 底部状态为加载更多时才开启加载更多
            loadMoreListener.setEnableLoadMore(model.footerState is FooterState.LoadingMore)
            // Posted so the check runs after the list update has been handed to the RecyclerView.
            // It runs only while attached and when at least one of the learning, ended or expired
            // lists has items. For example, no learning cards but two ended cards still runs the
            // check.
            recyclerView?.post {
                if (!isDetached && recyclerView != null && (!model?.learningCards.isNullOrEmpty() || !model?.endedCards.isNullOrEmpty() || !model?.expiredCards.isNullOrEmpty())) {
                    loadMoreListener.checkLoadMore(recyclerView!!, true)
                }
            }
            // The load action decides whether the auto-refresh timing and the notice are reset.
            handleLoadAction(model.loadAction, model.learningCards)
            refreshNoticeView?.updateNoticeText(model.timeToFreshText)
            // A null flag counts as false.
            courseListRefreshHelper?.hasNewUserAdList = (model.hasNewUserAdList == true)
        }

        viewModel.tipsViewConfig.observe(viewLifecycleOwner) { config ->
            updateTipsView(config)
        }

        viewModel.singleRefreshPosition.observe(viewLifecycleOwner) { position ->
            if (position.position > -1) {
                courseCardListHelper?.singleRefreshLearningCard(position.position)
            }
        }
    }

    /**
     * 处理加载状态变化
     */
    private fun handleLoadingState(state: LoadingState) {
        // The numbers given to showView are passed through as they stand; each state chooses both
        // the page shown and which list layout to use.
        when (state) {
            is LoadingState.Loading -> {
                // A new load jumps the list back to the first item.
                loadingViewWrapper?.showView(6)
                scrollToTop()
                normalLayout()
            }

            is LoadingState.ShowContent -> {
                onDataLoadCompleted()
                loadingViewWrapper?.hideView()
                normalLayout()
            }

            is LoadingState.Empty -> {
                onDataLoadCompleted()
                loadingViewWrapper?.showView(3, GeneralPageConfig().apply {
                    setTipText(state.tips)
                    setHideButton(state.hideButton)
                })
                // Only Empty uses emptyLayout, which places the page view right under a
                // wrap-content list.
                emptyLayout()
            }

            is LoadingState.Error -> {
                onDataLoadCompleted()
                loadingViewWrapper?.showView(2)
                normalLayout()
            }

            is LoadingState.UnLogin -> {
                onDataLoadCompleted()
                loadingViewWrapper?.showView(1)
                normalLayout()
            }

            is LoadingState.Failed -> {
                // Failed only ends the refresh animation; the loading view and the layout stay as
                // they were.
                onDataLoadCompleted()
            }
        }
        // Pull-to-refresh is on for ShowContent, Empty and Failed, and off during Loading, Error
        // and UnLogin, where retry goes through the page view.
        refreshLayout?.setEnableRefresh(state is LoadingState.ShowContent || state is LoadingState.Empty || state is LoadingState.Failed)
    }

    /**
     * 更新 TipsView 配置
     */
    private fun updateTipsView(config: TipsViewConfig?) {
        // A null config hides the banner and skips listener setup.
        if (config == null) {
            tipsView?.visibility = View.GONE
            return
        }
        tipsView?.apply {
            // The setters are chained with safe calls, so a null return skips the remaining
            // setters, but visibility and the listener below are still applied.
            setTvTipsText(config.tipsTitle)
                ?.setTvTipsTextColor(config.tipsColor)
                ?.setTvClickText(config.clickTitle)
                ?.setTvClickTextColor(config.clickColor)
                ?.setVClickLineColor(config.clickLineColor)
                ?.setNotificationTipBackgroundColor(config.backgroundColor)
                ?.setBtnCloseVisibility(config.closeBtnVisibility)
            visibility = config.visibility
            setOnNotificationTipsListener(object : NotificationTipsView.OnNotificationTipsListener {
                override fun onClickOpen() {
                    // Only a Role config reacts to the open tap, and navigation runs only when
                    // ActivityUtils.isActiveted(context) is true; it passes from=studycenter.
                    if (config.configType is TipsViewConfigType.Role) {
                        val bundle = Bundle()
                        bundle.putString("from", "studycenter")
                        if (ActivityUtils.isActiveted(context)) {
                            EvriRexRouter.startModule(context, "/fusionlogin/changerole", bundle)
                        }
                    }
                }

                override fun onClickClose() {
                    // Closing hides the banner until a later config emission sets its visibility
                    // again.
                    tipsView?.visibility = View.GONE
                }
            })
        }
    }

    /**
     * 处理加载操作类型
     */
    private fun handleLoadAction(loadAction: LoadActionV3?, cards: List<BaseMultiItemEntity>?) {
        // Refresh is matched by type, so any subclass counts, while FirstLoad and Filter are
        // matched by equality. Any other action, including null, leaves the timers and the notice
        // unchanged.
        if (loadAction is LoadActionV3.Refresh || loadAction == LoadActionV3.FirstLoad || loadAction == LoadActionV3.Filter) {
            courseListRefreshHelper?.resetAutoRefresh(cards)
            courseListRefreshHelper?.updateManualRefreshTime()
            setRefreshNoticeViewVisibility(false)
        }
    }

    /**
     * 切换 Empty 到顶部的状态布局
     */
    private fun emptyLayout() {
        (recyclerView?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // In the empty layout, the list wraps its content at the top and is unlinked from the
            // bottom, so the loading view can sit directly beneath it.
            this.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            this.verticalBias = 0f
            this.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        }

        (loadingView?.layoutParams as? ConstraintLayout.LayoutParams)?.topToBottom = recyclerView?.id ?: View.NO_ID
    }

    /**
     * 重置为正常状态布局
     */
    private fun normalLayout() {
        (recyclerView?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // A height of 0 with the bottom linked to the parent makes the list fill the space
            // between its constraints. The loading view goes back below tipsView, or gets id 0
            // when tipsView is missing.
            this.height = 0
            this.verticalBias = 0f
            this.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }

        (loadingView?.layoutParams as? ConstraintLayout.LayoutParams)?.topToBottom = tipsView?.id ?: 0
    }

    /**
     * 滚动到顶部
     */
    private fun scrollToTop() {
        (recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
    }

    private fun setRefreshNoticeViewVisibility(isVisible: Boolean) {
        // Showing the notice also logs an exposure event; hiding it logs nothing.
        refreshNoticeView?.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (isVisible) {
            context?.getStudyCenterV3BuryHelper()?.showClassReminderRefresh()
        }
    }
}
