/*
 * Drives the study-center course list: it loads paged course data through a repository and folds
 * each response into one shared CourseListVisualEntity and a LoadingState that the page observes.
 * It also keeps the navigation entries and filter tabs in step with first loads and refreshes.
 * Fragment selection, refresh, load more, filter changes and message-center events all go into
 * loadCourseListData. That method cancels in-flight jobs, checks the login flag and hands the
 * result to either the reload builder or the load-more builder. initRepository must run before any
 * load, because every request goes through the nullable repository, and a null repository yields
 * no result and no state change. Separately, it fetches live-class notices once and queues them as
 * popups, and it patches single learning items in place after a detail request.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrirex.common.business.AppBll
import com.evrirex.common.business.UserBll
import com.evrirex.common.manager.PopupMgr
import com.evrirex.common.msg.IMsgCallBack
import com.evrirex.common.msg.MsgCenterManager
import com.evrirex.lib.analytics.umsagent.UmsAgentManager
import com.evrirex.lib.frameutils.string.XesConvertUtils
import com.evrirex.parentsmeeting.modules.studycenter.common.StudyCenterMemConfig
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.OtherMoudleUtil
import com.evrirex.parentsmeeting.modules.studycenter.task.LiveNoticeTask
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.constant.FooterState
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.AdvertEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.BaseCardEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.CourseListEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.CourseListVisualEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.FilterTabEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.FilterViewOptionEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.LearningCardEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.NewUserEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.StuClassEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.TipsViewConfig
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.TopEntryEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.BaseMultiItemEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.repository.StudyCenterV3Repository
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.util.BrandHelper
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.util.StudyCenterUIStrategyFactory
import com.evrirex.parentsmeeting.share.business.home.HomeAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StudyCenterV3ViewModel : ViewModel() {

    companion object {
        private const val HOME_TAB_STUDY = 2 // 首页学习中心tab
    }
    /**
     * Page states posted to loadDataStatus. changeLoadState replaces any of them with UnLogin
     * while hasLogin is false, so observers never see content or errors for a logged-out user.
     * Empty gets true as its second argument only when a Filter load finds nothing while a filter
     * is selected.
     */
    sealed class LoadingState {
        object Loading : LoadingState()
        data class ShowContent(val loadAction: LoadActionV3 = LoadActionV3.Refresh) : LoadingState()
        object UnLogin : LoadingState() // 用户未登录
        data class Empty(val loadAction: LoadActionV3 = LoadActionV3.Refresh, val hideButton: Boolean = false, val tips: String? = "") : LoadingState()
        object Failed : LoadingState() // 下拉刷新、加载更多失败
        data class Error (val throwable: Throwable) : LoadingState()
    }

    private val _navigationData by lazy { MutableLiveData<List<TopEntryEntity>>() }
    val navigationData: LiveData<List<TopEntryEntity>>
        get() = _navigationData

    private val _courseFilterData by lazy { MutableLiveData<List<FilterTabEntity>>() }
    val courseFilterData: MutableLiveData<List<FilterTabEntity>>
        get() = _courseFilterData

    /**
     * One CourseListVisualEntity instance is created here, and every update mutates it through
     * apply and then reassigns it. Observers therefore receive the same object each time, and the
     * reassignment is what notifies them.
     */
    private val _courseCards by lazy { MutableLiveData(CourseListVisualEntity()) }
    val courseCards: LiveData<CourseListVisualEntity>
        get() = _courseCards

    private val _loadDataStatus by lazy { MutableLiveData<LoadingState>() }
    val loadDataStatus: LiveData<LoadingState> get() = _loadDataStatus

    private val _tipsViewConfig = MutableLiveData<TipsViewConfig>()
    val tipsViewConfig: LiveData<TipsViewConfig> get() = _tipsViewConfig

    var homeAction: HomeAction? = null

    private val _singleRefreshPosition = MutableLiveData<SingleRefreshPosition>()
    val singleRefreshPosition: LiveData<SingleRefreshPosition> get() = _singleRefreshPosition

    /**
     * Posted by refreshSingleData with an index into learningCards; -1 is only the default.
     */
    data class SingleRefreshPosition(val position: Int = -1)

    private var repository: StudyCenterV3Repository? = null

    private var hasLogin = false // 是否已经登录，只有登录才允许加载列表数据
    private var appStatusUpdateJob: Job? = null // App状态检测 Job
    private var courseListJob: Job? = null // 课程列表数据加载 Job
    private var refreshSingleJob: Job? = null // 单个数据刷新

    // 记录筛选数据
    private val filterSelectedData = HashMap<String, FilterViewOptionEntity>()

    // 待插入在学中列表的广告位缓存
    private var advertCache: AdvertCache? = null
    /**
     * Result of the last app-status check. It is sent with each course list request as
     * isInstallApp and pushed to BrandHelper after every successful list load, so an async refresh
     * takes effect on the next load.
     */
    internal var appStatusMap: Map<String, String>? = null

    // 最后一次加载的页码
    private var currentPage = 1

    /**
     * Emits an empty navigation list before any load, so the navigation observer has a value. The
     * status check here runs on the caller's thread, unlike refreshAppStatusAsync.
     */
    fun initRepository(context: Context) {
        repository = StudyCenterV3Repository(context)
        updateNavigationData(null)

        // 检测App状态，并放入App状态map集合里
        appStatusMap = BrandHelper.checkAndUpdateAppStatus(context)
        // 将App状态集合设置到BrandHelper中，方便直接调用
        BrandHelper.updateBrandAppStatusMap(appStatusMap)
    }

    // 在IO线程重新检测App状态
    fun refreshAppStatusAsync(context: Context) {
        // A newer call cancels the previous check before launching, so at most one job is held at
        // a time.
        appStatusUpdateJob?.cancel()
        appStatusUpdateJob = viewModelScope.launch(Dispatchers.IO) {
            appStatusMap = BrandHelper.checkAndUpdateAppStatus(context)
        }
    }

    // 引起课程列表数据加载的动作类型
    sealed class LoadActionV3 {
        // 初次加载
        object FirstLoad: LoadActionV3()
        // 下拉刷新
        object Refresh: LoadActionV3()
        // 刷新时不重置筛选项选中的数据
        object Filter: LoadActionV3()
        // 加载更多
        object LoadMore: LoadActionV3()
    }

    /**
     * Cancelling the list, single-refresh and status jobs first keeps a stale response from
     * overwriting newer data. FirstLoad and Filter show the full-page loading state, while Refresh
     * and LoadMore keep the current content on screen. Example: if page 3 was last recorded,
     * LoadMore requests page 4; every other action requests page 1.
     */
    private fun loadCourseListData(loadAction: LoadActionV3) {
        // 切换课程列表数据加载方式，需要取消正在加载的Job
        courseListJob?.cancel()
        refreshSingleJob?.cancel()
        appStatusUpdateJob?.cancel()
        // 用户未登录，不让加载列表数据，提示用户登录后再试
        if (!hasLogin) {
            resetAllData()
            changeLoadState(LoadingState.UnLogin)
            return
        }
        // 切换加载动画状态
        if (loadAction is LoadActionV3.FirstLoad || loadAction is LoadActionV3.Filter) {
            changeLoadState(LoadingState.Loading)
        }
        // 清空旧数据
        if (loadAction is LoadActionV3.Filter) {
            // Only Filter empties the list before loading; Refresh keeps the old list visible
            // until the new page replaces it.
            resetCourseListData()
        }
        // 开始请求接口加载数据
        courseListJob = viewModelScope.launch(Dispatchers.Main) {
            val role = "" + UserBll.getInstance().myUserInfoEntity.role // 角色类型
            val gradeCode = UserBll.getInstance().myUserInfoEntity.gradeCode // 年级code
            val cPage = if (loadAction is LoadActionV3.LoadMore) currentPage + 1 else 1
            // 筛选参数：选中项的id，为空时取"0"
            val filterParams = HashMap<String, String>().apply {
                // Each selected filter key maps to its option id. A null id is sent as "0", the
                // same value that hasFilter and updateFilterSelectedData treat as no selection.
                filterSelectedData.forEach { (key, value) ->
                    put(key, value.id ?: "0")
                }
            }
            // The repository's request has no role field: role is not sent.
            val result = repository?.getCourseList(cPage.toString(),
                pageNum = StudyCenterUIStrategyFactory.instance.courseListNum().toString(),
                grade = gradeCode,
                filterParams = filterParams,
                isInstallApp = appStatusMap
            )
            // The coroutine runs on Main, so the handlers can set LiveData values directly.
            handleCourseListResult(result, loadAction)
        }
    }

    // 课程列表数据加载结果处理
    private fun handleCourseListResult(result: Result<CourseListEntity>?, loadAction: LoadActionV3) {
        // A null result (no repository) changes nothing, not even the loading state.
        result?.onSuccess { response ->
            // 具体数据可以成功加载
            response?.let {
                // 请求接口是否还有更多数据
                val hasMore = "1" == response.hasMore
                // 解析接口中返回的多页类型的数据
                response.cPage?.let { cPage ->
                    if (cPage.isNotEmpty()) {
                        // currentPage takes the last entry of the response's cPage list. With
                        // cPage ["2","3"], the next LoadMore asks for page 4. An empty list keeps
                        // the previous page number.
                        currentPage = XesConvertUtils.stringToInt(cPage.last())
                    }
                }
                // 初次加载或下拉刷新时更新筛选框和快捷导航栏
                if (loadAction is LoadActionV3.FirstLoad || loadAction is LoadActionV3.Refresh) {
                    // Filter and LoadMore responses leave the existing filter tabs and navigation
                    // entries untouched.
                    _courseFilterData.value = it.filterTab
                    updateNavigationData(it.topEntry)
                }
                // 更新课程列表数据
                if (loadAction is LoadActionV3.LoadMore) {
                    updateCourseCardsForLoadMore(response, hasMore, loadAction)
                } else {
                    updateCourseCardsForReload(response, hasMore, loadAction)
                }
                BrandHelper.updateBrandAppStatusMap(appStatusMap)
            }
        }
        // FirstLoad and Filter failures show the error page, since Filter has already emptied the
        // list. Refresh and LoadMore report Failed, which leaves the current list in place.
        result?.onFailure { throwable ->
            if (loadAction is LoadActionV3.FirstLoad || loadAction == LoadActionV3.Filter) {
                // 初次加载或者筛选框的异常，显示异常页面
                changeLoadState(LoadingState.Error(throwable))
            } else {
                // 下拉刷新、加载更多的异常
                changeLoadState(LoadingState.Failed)
            }
        }
    }

    // 处理广告数据
    private fun handleAdvert(fullLearningCards: MutableList<BaseMultiItemEntity>?, courseListEntity: CourseListEntity?) {
        // Inserts the cached advert into the learning list at most once. The advert needs a
        // non-empty title, subtitle and action text; if any is missing, it is skipped for this
        // call but stays cached.
        advertCache?.advert?.let { advert ->
            val hasMore = "1" == courseListEntity?.hasMore
            val hasExpired = !courseListEntity?.expiredCourses?.courseList.isNullOrEmpty()
            val hasEnded = !courseListEntity?.endedCourses?.courseList.isNullOrEmpty()
            advert.title.takeIf { !it.isNullOrEmpty() } ?: return
            advert.subtitle.takeIf { !it.isNullOrEmpty() } ?: return
            advert.actionText.takeIf { !it.isNullOrEmpty() } ?: return
            val listLearningSize = fullLearningCards?.size ?: 0
            // The target index counts from after the banner. Example: order 2 with a banner
            // (offset 1) gives index 3. With one banner and two learning items (size 3), index 3
            // fits, so the advert is inserted at the end and the cache is cleared.
            val advertPosition = advertCache!!.order + advertCache!!.learningCardsOffset
            // An order of -1, or an index past the end, falls to the branch below. If more pages
            // exist and there are no ended or expired sections, the cache survives and the next
            // LoadMore retries against the longer list.
            if (advertCache!!.order != -1 && advertPosition <= listLearningSize) {
                fullLearningCards?.add(advertPosition, advert)
                advertCache = null
            }else{
                // 没有更多数据，或已存在已结课/过期模块时，追加到在学中列表末尾
                if (!hasMore || hasExpired || hasEnded) {
                    fullLearningCards?.add(advert)
                    advertCache = null
                }
            }
        }
    }

    // 构造首次数据或下拉刷新列表数据
    private fun updateCourseCardsForReload(entity: CourseListEntity, hasMore: Boolean, loadAction: LoadActionV3) {
        // Rebuilds the learning list from scratch in this order: the first banner if there is one,
        // the learning courses, the advert if its slot fits, then the new-user block when
        // advertList is present. Ended and expired lists are replaced, not appended.
        _courseCards.value = _courseCards.value?.apply {
                val fullLearningList = ArrayList<BaseMultiItemEntity>() // 在学中数据列表
                // 添加第一个轮播数据
                var order = 0
                if (!entity.headInfo?.bannerInfo.isNullOrEmpty()) {
                    entity.headInfo?.bannerInfo?.get(0)?.let {
                        fullLearningList.add(it)
                        // This order value becomes learningCardsOffset in the cache, which shifts
                        // advert positions past the banner.
                        order = 1
                    }
                }
                // 添加正在学习的课程数据
                entity.learningCourses?.courseList?.let {
                    fullLearningList.addAll(it)
                }
                // 添加广告数据
                val advertOrder = XesConvertUtils.stringToInt(entity.advertOrder)
                // A fresh cache on each reload discards any advert still pending from earlier
                // pages.
                advertCache = AdvertCache(entity.advert, order, advertOrder)
                handleAdvert(fullLearningList, entity)
                // 存在新用户权益数据时，添加新用户数据
                val showNewUserAdvert = !(entity.advertList.isNullOrEmpty())
                if (showNewUserAdvert) {
                    val newUserEntity = NewUserEntity()
                    newUserEntity.advertText = entity.advertText
                    newUserEntity.advertList = entity.advertList

                    fullLearningList.add(newUserEntity)
                }
                // 修改数据值
                learningCards = fullLearningList
                endedCards = entity.endedCourses?.courseList?.toMutableList()
                expiredCards = entity.expiredCourses?.courseList?.toMutableList()
                endedTitle = entity.endedCourses?.title
                expiredTitle = entity.expiredCourses?.title
                expiredDisableCollapse = entity.expiredCourses?.isFold == "0"
                isCollapsed = entity.expiredCourses?.isFoldUp == "1"
                // Empty texts in the response keep the previously shown values.
                pullRefreshTips = if (entity.pullFreshText.isNullOrEmpty()) pullRefreshTips else entity.pullFreshText
                timeToFreshText = if (entity.timeToFreshText.isNullOrEmpty()) timeToFreshText else entity.timeToFreshText
                // realFooterState is what paging really allows; footerState is what is shown.
                // Example: with more pages and a collapsed, non-empty expired section, the footer
                // shows LoadAll while realFooterState stays LoadingMore.
                // changeExpiredCollapsedState restores the real state when the section is
                // expanded.
                realFooterState = if (isAllCoursesEmpty(entity)) FooterState.Hide else if (hasMore) FooterState.LoadingMore else FooterState.LoadAll
                footerState = if (isCollapsed && !entity.expiredCourses?.courseList.isNullOrEmpty()
                    && realFooterState == FooterState.LoadingMore) {
                    FooterState.LoadAll // 过期课程折叠时，显示为加载完所有数据状态
                } else {
                    realFooterState
                }
                this.loadAction = loadAction
                // loadCount restarts at 0 here and is incremented by each LoadMore after this.
                loadCount = 0 // 重置加载轮数
                hasNewUserAdList = showNewUserAdvert
            }

        // 更新状态（课程数据为空，并且存在筛选条件时，显示筛选没有内容的空页面，显示带清除按钮的空页面）
        if (isAllCoursesEmpty(entity)) {
            if (loadAction is LoadActionV3.Filter && hasFilter()) {
                changeLoadState(LoadingState.Empty(loadAction, true, tips = "呀，筛选结果空落落的～"))
            } else {
                // 优先使用后台返回的tips
                var tips = "暂无课程，快去选课中心看看吧"
                // A non-null tips value from headInfo replaces the default text.
                tips = entity.headInfo?.tips ?: tips
                changeLoadState(LoadingState.Empty(loadAction, false, tips = tips))
            }
        } else {
            changeLoadState(LoadingState.ShowContent(loadAction))
        }
    }

    // 构造加载更多列表数据
    private fun updateCourseCardsForLoadMore(entity: CourseListEntity, hasMore: Boolean, loadAction: LoadActionV3) {
        // ShowContent is set before the page is merged. Ended and expired entries are appended,
        // and the footer copies realFooterState directly, without the collapsed-expired override
        // that the reload path applies.
        changeLoadState(LoadingState.ShowContent(loadAction))
        _courseCards.value = _courseCards.value?.apply {
            // 添加正在学习数据并处理其广告
            val fullLearningList = learningCards ?: ArrayList()
            entity.learningCourses?.courseList?.let {
                fullLearningList.addAll(it)
            }
            handleAdvert(fullLearningList, entity)
            learningCards = fullLearningList
            // 添加已结课程数据
            entity.endedCourses?.courseList?.let {
                endedCards = (endedCards ?: ArrayList()).apply { addAll(it) }
            }
            // 添加过期课程数据
            entity.expiredCourses?.courseList?.let {
                expiredCards = (expiredCards ?: ArrayList()).apply { addAll(it) }
            }
            // 修改数据值
            realFooterState = if (hasMore) FooterState.LoadingMore else FooterState.LoadAll
            footerState = realFooterState
            this.loadAction = loadAction
            loadCount = loadCount + 1 // 记录加载轮数
        }
    }

    // 更改页面状态
    private fun changeLoadState(loadingState: LoadingState) {
        // 未登录状态优先级最高
        _loadDataStatus.value = if (!hasLogin) LoadingState.UnLogin else loadingState
    }

    // 首次显示，或之前未登录而现在已登录时加载数据
    fun onFragmentSelected(showCount: Long) {
        // Loads on the first show (showCount 1), or when the page was logged out but the app now
        // reports a login. Otherwise reselecting the page does nothing.
        if (showCount == 1L || (!hasLogin && AppBll.getInstance().isAlreadyLogin())) {
            checkLoginAndLoadData()
        }
    }

    // 检测登录情况，登录时加载数据
    private fun checkLoginAndLoadData() {
        // hasLogin must be refreshed before firstLoadData, because both the load and
        // changeLoadState read it.
        hasLogin = AppBll.getInstance().isAlreadyLogin()
        firstLoadData()
        // 不是父角色时，重置角色提示
        val parentRole = UserBll.getInstance().myUserInfoEntity.isParentRole
        if (parentRole) {
            _tipsViewConfig.value = repository?.obtainUserRoleTipsConfig()
        } else {
            _tipsViewConfig.value = null
        }
    }

    // 初次加载或第一页数据加载使用，此时重置全部筛选条件数据（只有登录状态时才会刷新数据）
    fun firstLoadData() {
        // Clearing selections first means the request goes out with no filter params.
        resetFilterSelectedData()
        loadCourseListData(LoadActionV3.FirstLoad)
    }

    // 刷新时使用，此时重置全部筛选条件数据
    fun refreshData() {
        resetFilterSelectedData()
        loadCourseListData(LoadActionV3.Refresh)
    }

    // 加载更多数据
    fun loadMoreData() {
        loadCourseListData(LoadActionV3.LoadMore)
    }

    // 刷新时不重置筛选条件数据
    fun refreshWithAnimNotResetFilter() {
        // Keeps filterSelectedData, so the request uses the current selections. Several
        // message-center events also come here.
        loadCourseListData(LoadActionV3.Filter)
    }

    // 过期课程折叠状态变化时，直接修改状态列表项的内容
    fun changeExpiredCollapsedState(collapsed: Boolean) {
        // Only the collapse flag and footer change; the card lists are posted again unchanged.
        _courseCards.value = _courseCards.value?.apply {
            isCollapsed = collapsed
            footerState = if (collapsed) FooterState.LoadAll else realFooterState // 折叠的时候显示为已加载完所有课程，展开的时候直接使用realFooterState来显示footer
        }
    }

    // 刷新单个正在学习项
    fun refreshSingleData(entity: BaseCardEntity) {
        // Non-learning entities return without a request, and a null stuCouId is sent as an empty
        // string. The request runs on IO, and the code switches to Main before touching LiveData.
        refreshSingleJob = viewModelScope.launch(Dispatchers.IO) {
            if (entity !is LearningCardEntity) return@launch
            // The repository's third parameter is the study mode, not the role: it keeps its default.
            val result = repository?.getCourseDetail(entity.stuCouId ?: "", entity.courseId)
            result?.onSuccess { courseDetail ->
                courseDetail ?: return@launch
                // The item is matched by the ids in the response, and only promptTip is patched.
                // The index is a position in learningCards, which includes banner and advert
                // items.
                // 切换到主线程中修改
                withContext(Dispatchers.Main) {
                    // Every matching item is patched, and each match posts its own position.
                    _courseCards.value?.learningCards?.forEachIndexed { index, item ->
                        if (item is LearningCardEntity &&
                            item.stuCouId == (courseDetail.courseDetail?.stuCouId) &&
                            item.courseId == (courseDetail.courseDetail?.courseId)) {
                            // 直接修改需要新数据的字段
                            item.promptTip = courseDetail.courseDetail?.promptTip
                            // 发布刷新位置，页面内监听并局部刷新该位置的列表项
                            _singleRefreshPosition.value = SingleRefreshPosition(index)
                        }
                    }
                }
            }
        }
    }

    // 全部数据重置
    private fun resetAllData() {
        // Used when the user is not logged in, so nothing from a previous session stays visible.
        resetCourseListData() // 重置课程列数据
        resetNavigationData() // 重置快捷导航栏数据
        resetFilterSelectedData() // 重置筛选项选中的数据
        resetCourseFilterData() // 重置课程筛选框数据
    }

    // 重置课程列表数据
    private fun resetCourseListData() {
        // 设置状态（学习中空白，已结课空白，过期失效空白）
        _courseCards.value = _courseCards.value?.apply {
            // Lists, titles and collapse flags are reset. Footer states, refresh texts, loadCount
            // and hasNewUserAdList keep their values.
            learningCards = ArrayList()
            endedCards = ArrayList()
            expiredCards = ArrayList()
            endedTitle = null
            expiredTitle = null
            expiredDisableCollapse = false
            isCollapsed = false
            loadAction = null
        }
    }

    // 重置快捷导航栏数据
    private fun resetNavigationData() {
        _navigationData.value = emptyList()
    }

    private fun resetCourseFilterData() {
        _courseFilterData.value = emptyList()
    }

    // 重置筛选项选中的数据
    private fun resetFilterSelectedData() {
        filterSelectedData.clear()
    }

    // 更新快捷导航栏，如果值为null，设置为空列表
    private fun updateNavigationData(data: List<TopEntryEntity>?) {
        _navigationData.value = data ?: emptyList()
    }

    // 判断所有列表的数据是否都为空
    private fun isAllCoursesEmpty(courses: CourseListEntity?): Boolean {
        // A null response counts as empty.
        if (courses == null) {
            return true
        }
        return courses.learningCourses?.courseList.isNullOrEmpty() &&
                courses.endedCourses?.courseList.isNullOrEmpty() &&
                courses.expiredCourses?.courseList.isNullOrEmpty() &&
                courses.advertList.isNullOrEmpty()
    }

    /**
     * 更新选中的筛选项数据，并判断是否和上次选中的数据有不一样，并作为是否需要发起网络做出判断
     */
    fun updateFilterSelectedData(courseFilterKey: String?, filterOptionEntity: FilterViewOptionEntity?): Boolean {
        // Returns whether a reload is needed. A null or empty key, or a null option, stores
        // nothing and returns false.
        if (courseFilterKey.isNullOrEmpty() || filterOptionEntity == null) {
            return false
        }
        // 切换筛选数据
        val oldId = filterSelectedData[courseFilterKey]?.id
        filterSelectedData[courseFilterKey] = filterOptionEntity
        // The new option is already stored even when false is returned. Example: picking "0" for a
        // key with no previous selection returns false, because nothing selected and "0" mean the
        // same. Switching from "3" to "0" returns true.
        if (oldId == null && filterOptionEntity.id == "0") {
            return false
        }
        // 筛选项发生了变化，执行刷新操作
        return oldId != filterOptionEntity.id
    }

    /**
     * 是否存在过滤项选中的数据
     */
    fun hasFilter(): Boolean {
        // Any selected option whose id is not "0" counts as an active filter.
        return filterSelectedData.values.any {
            it.id != "0"
        }
    }

    // 是否需要获取课表信息
    private var hasGetLiveNotice = false
    /**
     * True only when class notices are not closed in config, the app reports a login, the home
     * page is not on the study tab, and no fetch has been started. A null homeAction does not
     * block the fetch.
     */
    private val shouldUpdateLiveNotice: Boolean
        get() = !(StudyCenterMemConfig.isCloseClassNotice() ||
                !AppBll.getInstance().isAlreadyLogin() ||
                (homeAction != null && homeAction!!.currentPos() == HOME_TAB_STUDY) ||
                hasGetLiveNotice)

    // 更新直播通知信息
    internal fun checkAndUpdateLiveNotice() {
        if (shouldUpdateLiveNotice) {
            updateLiveNotice()
        }
    }

    // 更新直播通知信息
    private fun updateLiveNotice() {
        // The flag is set before launching, so repeated events do not start parallel fetches. It
        // is cleared only on failure, so after a success this ViewModel never fetches again.
        hasGetLiveNotice = true
        viewModelScope.launch(Dispatchers.Main) {
            val role = "" + UserBll.getInstance().myUserInfoEntity.role
            val result = repository?.getLiveNotice(role)
            result?.onSuccess { liveNotice ->
                liveNotice?.let {
                    dealLiveNotice(it)
                }
            }
            result?.onFailure {
                // 失败时允许下次重新获取
                hasGetLiveNotice = false
            }
        }
    }

    // 直播通知信息处理
    private fun dealLiveNotice(stuClassEntity: StuClassEntity) {
        // The finally block commits the popup manager on every path, including the early returns.
        try {
            if (homeAction == null || stuClassEntity.bellList.isNullOrEmpty() || repository?.ctx == null) {
                return
            }
            val currentPos = homeAction?.currentPos() ?: -1
            OtherMoudleUtil.startLiveVideoServiceByLiveNoticeEntitys(stuClassEntity.bellList)
            // On the study tab the service is still started, but no popup is queued. On any other
            // tab the items are tagged, a debug analytics event is sent, and a LiveNoticeTask is
            // queued with the current tab position.
            if (currentPos != HOME_TAB_STUDY) {
                val value = HashMap<String, String>()
                value["LIVE_NOTICE_OPERATION"] = "START_LIVE_NOTICE_ACTIVITY"
                UmsAgentManager.umsAgentDebug(repository?.ctx, "EXE_LAUNCH_ACTIVITY", value)
                stuClassEntity.bellList?.forEach {
                    it.centerVersion = 1 // 学习中心v3版本标记
                }
                PopupMgr.getInstance()
                    .addLazyPriorityTask(LiveNoticeTask(repository?.ctx, stuClassEntity.bellList, currentPos))
            }
        } finally {
            PopupMgr.getInstance().commit()
        }
    }

    /** MsgCenter begin **/
    private val msgCallback = IMsgCallBack { msgType, msg ->
        viewModelScope.launch(Dispatchers.Main) {
            // Every event is handled on Main in viewModelScope, so events are dropped once the
            // ViewModel is cleared. LOGIN_USER and STUDYCENTER 1003 re-check login and do a full
            // first load. Codes 1001, 1004 and 1007 reload while keeping filters, and other codes
            // are ignored.
            when (msgType) {
                "LOGIN_USER" -> checkLoginAndLoadData()
                "STUDYCENTER" -> {
                    when (msg.what) {
                        1001,
                        1007
                        -> refreshWithAnimNotResetFilter()
                        1003 -> checkLoginAndLoadData()
                        1004 -> refreshWithAnimNotResetFilter() // 刷新页面，但不重置筛选数据
                        else -> {
                        }
                    }
                }
                "REFRESH_LIVE_NOTICE" -> checkAndUpdateLiveNotice()
            }
        }
    }

    /**
     * register and unregister walk this same key list with the same callback instance, so
     * unregister removes exactly what register added.
     */
    private val msgCenterKeys = listOf("LOGIN_USER", "STUDYCENTER", "REFRESH_LIVE_NOTICE")

    fun register() {
        msgCenterKeys.forEach {
            MsgCenterManager.getInstance().registerSubscriber(it, msgCallback)
        }
    }

    fun unregister() {
        msgCenterKeys.forEach {
            MsgCenterManager.getInstance().unregisterSubscriber(it, msgCallback)
        }
    }
    /** MsgCenter end **/

    data class AdvertCache(
        var advert: AdvertEntity?,
        /**列表的偏移**/
        var learningCardsOffset: Int,
        /**广告位排序**/
        var order: Int = -1
    ) {}
}
