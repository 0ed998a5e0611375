/*
 * Drives a study-plan list screen. It reads launch extras into enterEntity, then uses the
 * repository to load course info, a paged plan list, a theme list and single-plan refreshes, and
 * to hide the course, publishing each result or load state through LiveData. Plan pages are merged
 * into the one StudyCenterPlanListV3 held inside planService, and later page requests take their
 * page number from that merged entity's curPage list. After each successful page load an end item
 * may be appended and the day flags of every item are recomputed. Jumps to other screens store a
 * card identifier by request code so that card alone can be refreshed on return.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.text.TextUtils
import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evrirex.common.config.AppConfig
import com.evrirex.common.http.HttpCallBack
import com.evrirex.common.http.ResponseEntity
import com.evrirex.common.util.GSONUtil
import com.evrirex.common.util.GsonUtils
import com.evrirex.lib.contentbase.viewmodel.BaseViewModel
import com.evrirex.lib.frameutils.toast.XesToastUtils
import com.evrirex.lib.log.LoggerFactory
import com.evrirex.lib.log.XesLog
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil
import com.evrirex.parentsmeeting.modules.studycenter.v3.bury.BuryV3Helper
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.CommonTaskItem
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.LoadAction
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.OtherTaskItem
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.Plan
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.PlanListJumpData
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.PlanListV3CourseInfoEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.PlanListV3Entity
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.PlanListV3Identifier
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.StudyCenterPlanListV3
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.ThemeItem
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.ThemeReq
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.ThemeResp
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.WeiXinTipsBean
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.repository.PlanListV3Repository
import com.evrirex.parentsmeeting.modules.studycenter.v3.util.PlanListJumpHelper

class PlanListV3ViewModel(application: Application) : BaseViewModel(application) {

    private val TAG = "PlanListV3ViewModel"
    private val logger = LoggerFactory.getLogger(TAG)
    var dataCount = 0
    /**
     * Must be assigned before any load. Every request goes through a safe call, so while it is
     * null nothing is sent and no state changes; the one exception is realLoadPlanList, which
     * still resets loadingMore.
     */
    var repository: PlanListV3Repository? = null
    val padClickIndex = MutableLiveData<Int>()
    val selectThemeData = MutableLiveData<ThemeItem>()
    val showWeiXinTips = MutableLiveData<WeiXinTipsBean>()
    /**
     * Theme id from the first response that reaches the replace branch of getSuccessState. A later
     * request for a different theme sends an empty planId instead of the entry planId.
     */
    var saveThemeId = ""

    // 加载更多
    var isCanLoadMore = false
    /**
     * Set when any plan-list request starts and cleared in every callback, so PRE and NEXT
     * requests are ignored while one is in flight. A first load is not blocked by it.
     */
    var loadingMore = false
    var appbarStatus = 1

    // 入参数据
    var enterEntity = PlanListV3Entity()


// 课程数据数据

    private val _courseInfoState = MutableLiveData(LoadDataStateEntity(LoadDataState.LOADING))
    val courseInfoState: LiveData<LoadDataStateEntity>
        get() = _courseInfoState

    private val _courseInfo = MutableLiveData<PlanListV3CourseInfoEntity>()
    val courseInfo: LiveData<PlanListV3CourseInfoEntity>
        get() = _courseInfo

// 课表数据

    private val _planListLodeState = MutableLiveData(LoadDataStateEntity(LoadDataState.LOADING))
    val planListLodeState: LiveData<LoadDataStateEntity>
        get() = _planListLodeState

    private val _planListRefreshIndex = MutableLiveData<Plan>()
    val planListRefreshIndex: LiveData<Plan>
        get() = _planListRefreshIndex

    /**
     * Holds the merged plan list together with the action and changedSize of the latest page.
     * getSuccessState copies a whole response into it on DEFAULT loads, or when the held list has
     * no curPage yet.
     */
    val planService = MutableLiveData(PlanServiceV3(LoadAction.DEFAULT, StudyCenterPlanListV3()))

// 隐藏课程

    private val _hideCourseState = MutableLiveData(LoadDataStateEntity(LoadDataState.LOADING))
    val hideCourseState: LiveData<LoadDataStateEntity>
        get() = _hideCourseState

// 从其他页面返回额外数据

    private val jumpPositionCache = HashMap<Int, Any?>()

// 埋点相关数据

    val buryHelper = BuryV3Helper()

// 滚动到顶部

    private val _toTopClickedState = MutableLiveData(-1)
    /**
     * Counter starting at -1 that goes up by one on each click, so the first click gives 0, then
     * 1, 2 and so on.
     */
    val toTopClickedState: LiveData<Int>
        get() = _toTopClickedState

    /*************************** 相关方法 */

    /**
     * 解析页面入参
     */
    fun setEnterBundle(intent: Intent?) {
        // A null intent leaves enterEntity at its defaults. couType takes precedence over code,
        // and any missing extra becomes an empty string.
        intent?.let {
            enterEntity.code = it.getStringExtra("couType") ?: it.getStringExtra("code") ?: ""
            enterEntity.stuCouId = it.getStringExtra("stuCouId") ?: ""
            enterEntity.subjectId = it.getStringExtra("subjectId") ?: ""
            enterEntity.planId = it.getStringExtra("planId") ?: ""
            enterEntity.courseId = it.getStringExtra("courseId") ?: ""
            enterEntity.classId = it.getStringExtra("class") ?: ""
            enterEntity.from = it.getStringExtra("from") ?: ""
            val jsonParam = it.getStringExtra("extrakey_jsonparam")
            // When a non-empty JSON extra parses, it replaces the whole entity and discards the
            // fields read just above; a parse that returns null keeps them.
            if (!TextUtils.isEmpty(jsonParam)) {
                GsonUtils.fromJson(jsonParam, PlanListV3Entity::class.java)?.let { entity ->
                    enterEntity = entity
                }
            }
            // The bury helper receives whichever entity survived, so this call has to come after
            // the JSON override.
            buryHelper.setEnterEntity(enterEntity)
        }
    }

    /**
     * 请求课程信息
     */
    fun loadCourseInfo() {
        // Success parses the response JSON; both error paths report FAILED with the server message
        // or the failure text. courseInfoState starts at LOADING and is not reset here before the
        // request.
        repository?.getCourseInfo(enterEntity.stuCouId, enterEntity.code, object : HttpCallBack() {
            override fun onPmSuccess(t: ResponseEntity?) {
                courseInfoSuccessState(t!!.jsonObject.toString())
            }

            override fun onPmError(responseEntity: ResponseEntity?) {
                super.onPmError(responseEntity)
                _courseInfoState.value = LoadDataStateEntity(LoadDataState.FAILED, responseEntity!!.errorMsg)
            }

            override fun onPmFailure(error: Throwable?, msg: String?) {
                super.onPmFailure(error, msg)
                _courseInfoState.value = LoadDataStateEntity(LoadDataState.FAILED, msg)
            }

        })

    }

    private fun courseInfoSuccessState(data: String) {
        val courseInfoEntity = GsonUtils.fromJson(data, PlanListV3CourseInfoEntity::class.java)
        if (courseInfoEntity == null) {
            _courseInfoState.value = LoadDataStateEntity(LoadDataState.FAILED)
        } else {
            // SUCCESSFUL is published before courseInfo itself is set, so an observer of the state
            // still sees the previous courseInfo value at that moment.
            _courseInfoState.value = LoadDataStateEntity(LoadDataState.SUCCESSFUL)
            if (courseInfoEntity.courseInfo != null) {
                // curCourseId starts out as the course's own courseId, and nothing in this class
                // changes it later.
                courseInfoEntity.courseInfo?.curCourseId = courseInfoEntity.courseInfo?.courseId
            }
            _courseInfo.value = courseInfoEntity
        }
    }

    /**
     * 首次加载课程列表信息
     */
    fun loadFirstLoadPlanList(themeId: String = "", currentReading: Boolean = false) {
        // Only the first load resets the state to LOADING; page loads leave it untouched until
        // their result arrives.
        _planListLodeState.value = LoadDataStateEntity(LoadDataState.LOADING)
        realLoadPlanList(LoadAction.DEFAULT, themeId, currentReading)
    }

    /**
     * 加载上一页课程列表信息
     */
    fun loadPrePlanList() {
        // Skipped while any plan-list request is in flight.
        if (!loadingMore) {
            realLoadPlanList(LoadAction.PRE)
        }
    }

    /**
     * 加载下一页课程列表信息
     */
    fun loadNextPlanList() {
        if (!loadingMore) {
            realLoadPlanList(LoadAction.NEXT)
        }
    }

    /**
     * 请求课程列表信息
     */
    private fun realLoadPlanList(action: LoadAction, themeId: String = "", currentReading: Boolean = false) {
        loadingMore = true
        // Page numbers come from the merged curPage list: PRE asks for one below its first entry
        // and NEXT for one above its last. For curPage [3,4,5], PRE sends 2 and NEXT sends 6. A
        // null or empty list gives -1, a missing list entity gives an empty string, and DEFAULT
        // always sends an empty page.
        val page = when (action) {
            LoadAction.PRE -> planService.value?.listEntity?.let { getPrePage(it.curPage).toString() } ?: ""
            LoadAction.NEXT -> planService.value?.listEntity?.let { getNextPage(it.curPage).toString() } ?: ""
            else -> ""
        }
        // An explicit themeId wins. Otherwise the theme of the currently held list is reused, and
        // an empty value means none.
        var queryThemeId: String? = if (themeId.isNotEmpty()) {
            themeId
        } else {
            val listThemeId = planService.value?.listEntity?.themeInfo?.themeId
            listThemeId.takeIf { !it.isNullOrEmpty() } ?: ""
        }
        var planId: String? = enterEntity.planId
        // currentReading clears the theme. A theme that differs from saveThemeId clears planId
        // instead, while the saved theme or no theme keeps the entry planId.
        if (currentReading) {
            queryThemeId = ""
        } else if (queryThemeId?.isNotEmpty() == true && queryThemeId != saveThemeId) {
            planId = ""
        }
        // from is sent only on DEFAULT loads, with "0" when it is empty; page loads send null.
        val requestFrom = if (action == LoadAction.DEFAULT) {
            if (enterEntity.from.isNullOrEmpty()) "0" else enterEntity.from
        } else {
            null
        }
        repository?.getPlanList(
            enterEntity.stuCouId, planId, queryThemeId, action.value,
            page, enterEntity.code, requestFrom, object : HttpCallBack(false) {
                override fun onPmSuccess(t: ResponseEntity?) {
                    // loadingMore is cleared only after the result has been applied, on success
                    // and on both failure paths.
                    getSuccessState(action, t!!.jsonObject.toString())
                    loadingMore = false
                }

                override fun onPmFailure(error: Throwable?, msg: String?) {
                    super.onPmFailure(error, msg)
                    getErrorState(action, msg!!)
                    loadingMore = false
                }

                override fun onPmError(responseEntity: ResponseEntity?) {
                    super.onPmError(responseEntity)
                    getErrorState(action, responseEntity!!.errorMsg)
                    loadingMore = false
                }
            })?: run{ loadingMore = false }
    }

    /**
     * 请求ThemeList
     */
    fun getThemeList(): MutableLiveData<ThemeResp?> {
        // Returns a fresh LiveData on each call. It receives the parsed ThemeResp on success and
        // null on either failure, and never receives a value when there is no repository.
        val themeRespMutableLiveData: MutableLiveData<ThemeResp?> = MutableLiveData()
        val themeReq = ThemeReq().apply {
            this.currentPlanId = enterEntity.planId
            this.stuCouId = enterEntity.stuCouId
        }
        repository?.getThemeList(themeReq, object : HttpCallBack() {
            override fun onPmSuccess(t: ResponseEntity?) {
                val data = t?.jsonObject.toString()
                val resp = GSONUtil.fromJson(data, ThemeResp::class.java)
                themeRespMutableLiveData.value = resp
            }

            override fun onPmError(responseEntity: ResponseEntity?) {
                super.onPmError(responseEntity)
                themeRespMutableLiveData.value = null
            }

            override fun onPmFailure(error: Throwable?, msg: String?) {
                super.onPmFailure(error, msg)
                themeRespMutableLiveData.value = null
            }
        })
        return themeRespMutableLiveData
    }

    /**
     * 处理课程信息
     *
     * @param action 请求动作
     * @param data   请求回来的数据
     */
    private fun getSuccessState(action: LoadAction, data: String) {
        logger.d("ThemeList接口返回: $data")
        val studyCenterPlanListV3 = GSONUtil.fromJson(data, StudyCenterPlanListV3::class.java)
        // 如果请求的是列表头部数据，并且数据为空，直接返回空列表
        if (action == LoadAction.DEFAULT && studyCenterPlanListV3?.themeInfo?.planList.isNullOrEmpty()) {
            _planListLodeState.value = LoadDataStateEntity(LoadDataState.EMPTY)
            return
        }
        val planServiceData = planService.value
        planServiceData?.loadAction = action
        // changedSize is the raw size of the new page, counted before duplicates are removed.
        planServiceData?.changedSize = studyCenterPlanListV3?.themeInfo?.planList?.size ?: 0
        val listEntity = planServiceData?.listEntity

        when {
            // Full replacement: a DEFAULT load, or any case with nothing to merge into. If the
            // response failed to parse on a page load, the held list is kept but is still
            // republished below.
            planServiceData == null || listEntity == null || action == LoadAction.DEFAULT || studyCenterPlanListV3 == null -> {
                // saveThemeId is set only once, from the first response that reaches this branch.
                if (saveThemeId.isEmpty()) {
                    studyCenterPlanListV3?.themeInfo?.apply {
                        saveThemeId = themeId ?: ""
                    }
                }
                if (studyCenterPlanListV3 != null && planServiceData != null) {
                    planServiceData.listEntity = studyCenterPlanListV3
                }
            }

            else -> {
                // Page metadata is overwritten from the new page before merging, including
                // pageSize, which PRE then adjusts.
                listEntity.apply {
                    position = studyCenterPlanListV3.position
                    isLastPage = studyCenterPlanListV3.isLastPage
                    isFirstPage = studyCenterPlanListV3.isFirstPage
                    isDel = studyCenterPlanListV3.isDel
                    pageSize = studyCenterPlanListV3.pageSize
                    timeToLive = studyCenterPlanListV3.timeToLive
                }
                when {
                    // 如果数据源没有curPage，说明是首次加载，直接复制
                    listEntity.curPage == null -> {
                        // A held list without curPage has never been paged, so the new page
                        // replaces it wholesale.
                        planServiceData.listEntity = studyCenterPlanListV3
                    }
                    // 加载上一页
                    action == LoadAction.PRE -> {
                        // PRE prepends both page numbers and plans, which keeps the merged list in
                        // ascending page order.
                        studyCenterPlanListV3.curPage?.let {
                            listEntity.curPage?.addAll(0, it)
                        }
                        var loadValidity = 0
                        studyCenterPlanListV3.themeInfo?.planList?.let { newPlanList ->
                            listEntity.themeInfo?.planList?.let { oldList ->
                                //去重
                                val oldKeys = oldList.map { it.planId to it.type }.toSet()
                                // Duplicates are matched by planId and type together, and items of
                                // type 10 or 13 are kept even when repeated. For old keys {(a,1)}
                                // and new items (a,1), (b,1), (a,10), only (a,1) is dropped.
                                val duplicateList = newPlanList.filter { (it.planId to it.type) in oldKeys && it.type !in setOf(10, 13) }
                                // newPlanList is trimmed in place before insertion, so the parsed
                                // response itself also loses its duplicates.
                                newPlanList.removeAll(duplicateList)
                                oldList.addAll(0, newPlanList)
                                loadValidity = duplicateList.size
                            }
                        }
                        // pageSize is reduced by the number of dropped duplicates, so 20 with 3
                        // duplicates becomes 17. A null pageSize stays null.
                        listEntity.pageSize = studyCenterPlanListV3.pageSize?.minus(loadValidity)
                    }
                    // 加载下一页
                    else -> {
                        // NEXT appends page numbers and non-duplicate plans. Unlike PRE, it leaves
                        // pageSize as the server sent it.
                        studyCenterPlanListV3.curPage?.let {
                            listEntity.curPage?.addAll(it)
                        }
                        studyCenterPlanListV3.themeInfo?.planList?.let { newPlanList ->
                            listEntity.themeInfo?.planList?.let { oldList ->
                                //去重
                                val oldKeys = oldList.map { it.planId to it.type }.toSet()
                                val duplicateList = newPlanList.filter { (it.planId to it.type) in oldKeys && it.type !in setOf(10, 13) }
                                newPlanList.removeAll(duplicateList)
                                oldList.addAll(newPlanList)
                            }
                        }
                    }
                }
            }
        }


        // Post-processing runs on the list about to be published, whichever branch produced it; an
        // absent or empty plan list skips it.
        planServiceData?.listEntity?.apply {
            val planList = this.themeInfo?.planList ?: return@apply
            if (planList.isEmpty()) return@apply
            dataCount = planList.size - 1
            // 已无下一页时在末尾追加结束项
            if (this@PlanListV3ViewModel.getNextPage(curPage) > (totalPage ?: 0)) {
                val endItem = planList.lastOrNull()
                // If the last item already has the end type, nothing is appended again, so
                // repeated loads do not stack end items; the else branch sets isLast false on that
                // end item.
                if(endItem != null && endItem.type != -9664534) {
                    endItem.apply {
                        isLast = true
                    }
                    dataCount = planList.size - 2
                    val end = Plan().apply {
                        type = -9664534
                    }
                    planList.add(end)
                }else {
                    endItem?.isLast = false
                }
            }
            // Day flags are recomputed for every item, because merging or appending changes each
            // item's neighbours.
            for (index in planList.indices) {
                planList[index].apply {
                    updateDayVisibility(planList, this, index)
                }
            }
        }

        // Reassigning the same, mutated object still notifies observers, which then read the
        // merged list, action and changedSize.
        planService.value = planServiceData
        _planListLodeState.value = LoadDataStateEntity(LoadDataState.SUCCESSFUL)
    }

    /**
     * isShowDay is true unless the previous item has the same non-empty day; isSmallSpaceDay is
     * true only when the next item has the same non-empty day. For days A, A, B the flags are
     * show/small, hidden/not small, show/not small.
     */
    private fun updateDayVisibility(data: List<Plan>, item: Plan, position: Int) {
        if (position > 0) {
            val pre = data[position - 1]
            val isSameDay = !pre.day.isNullOrEmpty() && !item.day.isNullOrEmpty() && item.day == pre.day
            item.isShowDay = !isSameDay
        } else {
            item.isShowDay = true
        }
        if (position < data.size - 1) {
            val next = data[position + 1]
            item.isSmallSpaceDay = !item.day.isNullOrEmpty() && !next.day.isNullOrEmpty() && item.day == next.day
        } else {
            item.isSmallSpaceDay = false
        }
    }

    /**
     * 处理课程信息 错误状态
     */
    private fun getErrorState(action: LoadAction, msg: String) {
        // A failed first load publishes ERROR. A failed page load shows a toast and publishes
        // FAILED, leaving the merged list as it was.
        if (action != LoadAction.DEFAULT) {
            XesToastUtils.showToast("数据异常,请稍后重试")
        }
        _planListLodeState.value = if (action == LoadAction.DEFAULT) {
            LoadDataStateEntity(LoadDataState.ERROR, msg)
        } else {
            LoadDataStateEntity(LoadDataState.FAILED, msg)
        }
    }

    /**
     * 局部刷新课程表数据
     */
    fun refreshPlanListSingleItem() {
        // The identifier stored under request code 223 is removed when read; a missing entry or
        // one of another type is ignored.
        val req = getAndClearJumpUnique(223)
        val identifier = req as? PlanListV3Identifier ?: return
        refreshCommonCard(identifier)
    }

    /**
     * 刷新单个课程卡片信息
     */
    fun refreshCommonCard(planIdentifier: PlanListV3Identifier) {
        if (repository == null && planIdentifier.planId != null) {
            return
        }
        // The card is looked up before the request so that no call is made for a plan that is no
        // longer listed. It is looked up again in the callback because the list may have changed
        // meanwhile.
        val pair = getPlanNode(planIdentifier)
        if (pair.first <= -1) {
            return
        }
        repository?.getOnePlan(
            enterEntity.stuCouId,
            planIdentifier.planId, planIdentifier.type.toString(), object : HttpCallBack() {
                override fun onPmSuccess(p0: ResponseEntity?) {
                    val data = GSONUtil.fromJson(p0!!.jsonObject.toString(), Plan::class.java)
                    if (data == null) {
                        return
                    }
                    planService.value?.let { service ->
                        service.listEntity?.let {
                            val paintInfo = getPlanNode(planIdentifier)
                            if (paintInfo.first > -1
                                && it.themeInfo != null
                                && paintInfo.first < it.themeInfo?.planList?.size ?: 0
                            ) {
                                val oldData = it.themeInfo?.planList?.get(paintInfo.first)
                                oldData?.apply {
                                    // The fresh Plan takes over layout flags and local fields from
                                    // the old one, including its name and number, so position
                                    // flags and expansion survive the replacement.
                                    data.isLast = isLast
                                    data.isSmallSpaceDay = isSmallSpaceDay
                                    data.isShowDay = isShowDay
                                    data.planName = planName
                                    data.planNum = planNum
                                    data.iconPrompt = iconPrompt
                                    data.localIsExpand = localIsExpand
                                    data.isLocal = isLocal
                                }
                                // Records the replaced row's index on the published item before it
                                // replaces the old entry in place.
                                data.currentIndex = paintInfo.first
                                service.listEntity?.themeInfo?.planList?.set(paintInfo.first, data)
                                this@PlanListV3ViewModel._planListRefreshIndex.value = data
                            }
                        }
                    }
                }

            })
    }

    /**
     * 隐藏课程
     */
    fun hideCourse() {
        // Reports SUCCESSFUL or FAILED through hideCourseState, which starts at LOADING and is not
        // reset between calls.
        repository?.hideCourse("1", enterEntity.stuCouId, enterEntity.code, object : HttpCallBack() {
            override fun onPmSuccess(t: ResponseEntity?) {
                _hideCourseState.value = LoadDataStateEntity(LoadDataState.SUCCESSFUL)
            }

            override fun onPmError(responseEntity: ResponseEntity?) {
                super.onPmError(responseEntity)
                _hideCourseState.value = LoadDataStateEntity(LoadDataState.FAILED, responseEntity!!.errorMsg)
            }

            override fun onPmFailure(error: Throwable?, msg: String?) {
                super.onPmFailure(error, msg)
                _hideCourseState.value = LoadDataStateEntity(LoadDataState.FAILED, msg)
            }
        })
    }

    /**
     * 滑动到顶部
     */
    fun onToTopClicked() {
        _toTopClickedState.value = (_toTopClickedState.value ?: -1) + 1
    }

    /**
     * Expects page numbers in ascending order, as the PRE and NEXT merges keep them.
     */
    fun getPrePage(pages: List<Int>?): Int {
        return if (pages.isNullOrEmpty()) -1 else pages[0] - 1
    }

    fun getNextPage(pages: List<Int>?): Int {
        return if (pages.isNullOrEmpty()) -1 else pages[pages.size - 1] + 1
    }

    /**
     * A later jump with the same request code overwrites the earlier entry.
     */
    fun setJumpPositionCache(requestCode: Int, unique: Any?) {
        jumpPositionCache[requestCode] = unique
    }

    private fun getAndClearJumpUnique(requestCode: Int): Any? {
        return jumpPositionCache.remove(requestCode)
    }

    /**
     * @return first 所在位置 > -1 才是合法，如果为合法再判断data是否为null
     */
    private fun getPlanNode(planIdentifier: PlanListV3Identifier?): Pair<Int, Plan?> {
        // Linear search that matches type and planId, where TextUtils.equals treats two null ids
        // as equal. The first match wins, and (-1, null) means not found.
        if (planIdentifier == null) {
            return Pair(-1, null)
        }
        planService.value?.listEntity?.themeInfo?.planList?.let { list ->
            for ((i, item) in list.withIndex()) {
                if (item == null) continue
                if (planIdentifier.type == item.type) {
                    if (TextUtils.equals(planIdentifier.planId, item.planId)) {
                        return Pair(i, item)
                    }
                }
            }
        }
        return Pair(-1, null)
    }

    fun getJsonParamAction(planData: Plan?, task: Any? = null): JsonParamAction {
        // Starts from the plan's fields by serialising and re-parsing them; when that round trip
        // gives null, a default JsonParamAction is used.
        val action = GsonUtil.fromJson(setJsonParams(planData), JsonParamAction::class.java) ?: JsonParamAction()
        // Both task kinds copy the same fields, and pattern is overwritten only when the task has
        // one. Any other task leaves the plan-derived fields alone.
        when (task) {
            is CommonTaskItem -> {
                action.status = task.status.toString()
                action.rstatus = task.rstatus.toString()
                action.dataInfo = task.dataInfo
                action.mid = task.mid
                if (task.pattern != null) {
                    action.pattern = task.pattern
                }
                action.name = task.name
                action.code = task.code.toString()
            }
            is OtherTaskItem -> {
                action.status = task.status.toString()
                action.rstatus = task.rstatus.toString()
                action.dataInfo = task.dataInfo
                action.mid = task.mid
                if (task.pattern != null) {
                    action.pattern = task.pattern
                }
                action.name = task.name
                action.code = task.code.toString()
            }
        }
        // Number and name are joined without a separator, so planNum "3" and planName "Lesson"
        // give "3Lesson".
        action.planName2 = "${planData?.planNum ?: ""}${planData?.planName ?: ""}"
        val courseType = planData?.courseType
        // A non-empty courseType from the plan wins. Otherwise a positive type is used, and a
        // zero, negative or null type leaves courseType as parsed.
        if (courseType.isNullOrEmpty()) {
            val type = planData?.type
            if (type != null && type > 0) {
                action.courseType = type.toString()
            }
        } else {
            action.courseType = courseType
        }
        action.referPage = "PlanListV3"
        return action
    }

    private fun setJsonParams(planDetailInfo: Plan?): String {
        val jsonParamAction = convertToJsonParam(planDetailInfo)
        return GsonUtil.toJson(jsonParamAction)
    }

    /**
     * 转换成跳转携带的数据
     */
    private fun convertToJsonParam(planDetailInfo: Plan?): JsonParamAction? {
        // stime and type are turned into strings, so if either is null it becomes the text "null".
        if (planDetailInfo == null) {
            return null
        }
        val jsonParamAction = JsonParamAction()
        jsonParamAction.planId = planDetailInfo.planId
        jsonParamAction.planNum = planDetailInfo.planNum
        jsonParamAction.planName = planDetailInfo.planName
        jsonParamAction.planType = planDetailInfo.planType
        jsonParamAction.courseId = planDetailInfo.courseId
        jsonParamAction.courseName = planDetailInfo.courseName
        jsonParamAction.stuCouId = planDetailInfo.stuCouId
        jsonParamAction.originPlanId = planDetailInfo.originPlanId
        jsonParamAction.outline = planDetailInfo.outline
        jsonParamAction.catalog = planDetailInfo.catalog
        jsonParamAction.classId = planDetailInfo.classId
        jsonParamAction.termId = planDetailInfo.termId
        jsonParamAction.sourceType = planDetailInfo.sourceType
        jsonParamAction.stime = planDetailInfo.stime.toString()
        jsonParamAction.teacherId = planDetailInfo.teacherId
        jsonParamAction.gradeId = planDetailInfo.gradeId
        jsonParamAction.subjectId = planDetailInfo.subjectId
        jsonParamAction.type = planDetailInfo.type.toString()
        return jsonParamAction
    }

    /**
     * 跳转到对应页面
     */
    fun onActivityJump(activity: Activity?, jumpData: PlanListJumpData?, jsonParamAction: JsonParamAction?, refreshSingleData: Boolean = true) {
        if (activity == null || jumpData == null) {
            return
        }
        // The identifier is cached only when refreshSingleData is set and a requestCode exists, so
        // refreshPlanListSingleItem can find it on return.
        if (refreshSingleData) {
            jumpData.requestCode?.let {
                setJumpPositionCache(it, jumpData.unique)
            }
        }
        // Without a requestCode no activity is started at all.
        jumpData.requestCode?.let {
            PlanListJumpHelper.startActivityForResult(activity, jumpData.action, jsonParamAction, it)
        }
        if (AppConfig.DEBUG) {
            XesLog.i("study_center_v3_plan_list_log跳转链接：${jumpData.action}")
        }
    }

    /**
     * ERROR is used only for a failed first plan-list load; every other failure in this class
     * reports FAILED.
     */
    enum class LoadDataState {
        // 加载中
        LOADING,
        // 刷新中
        REFRESHING,
        // 加载完成
        SUCCESSFUL,
        // 课程为空
        EMPTY,
        // 失败重试
        FAILED,
        // 错误
        ERROR
    }

    /**
     * message carries the server error text or failure message. It is null for non-error states
     * and for a course-info parse failure.
     */
    data class LoadDataStateEntity(val state: LoadDataState, val message: String? = null)

}
