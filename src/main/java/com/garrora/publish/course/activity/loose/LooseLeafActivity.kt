/*
 * Shows a book's study content as one flat, expandable list in which level 0 rows are columns,
 * levels 1 and 2 are units and level 3 rows carry a whole resource list. Loading starts in
 * initData with getStudyContentList. Its observer builds the level 0 rows and may auto-expand one
 * column through initExp. The unit response is spliced in after currentPosition, and the first
 * time it arrives the scroll view moves to the selected resource. EventBus events and onResume
 * mark columns as stale in lectureIds or searchedLectureIds, and expanded stale columns are
 * refetched through studyContentUnitsBeanRefresh, whose observer replaces their child rows in
 * place.
 */
package com.garrora.publish.course.activity.loose

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.bean.BookMainFixEvent
import com.garrora.publish.common.event.UpdateBookDataEvent
import com.garrora.publish.common.utils.data.listener.OnViewClickListener
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.course.R
import com.garrora.publish.course.adapter.LooseLeafInfoAdapter
import com.garrora.publish.course.adapter.LooseLeafParentsAdapter
import com.garrora.publish.course.bean.RefreshStudyContentLectureUnionid
import com.garrora.publish.course.bean.StudyContentDeleteCacheBean
import com.garrora.publish.course.bean.StudyContentDetailUnitBean
import com.garrora.publish.course.bean.StudyContentItemBean
import com.garrora.publish.course.bean.StudyContentListBean
import com.garrora.publish.course.bean.StudyContentResourceListBean
import com.garrora.publish.course.databinding.ActivityLooseLeafBinding
import com.garrora.publish.course.dialog.ChooseTeacherDialog
import com.garrora.publish.course.dialog.CommonCheckUserRoleDialog
import com.garrora.publish.course.track.StudyTrackUtil
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Every row lives in parentAdapter.list, and its nesting comes only from row order plus the level
 * field, so a column's children are the rows after it, up to the next level 0 row.
 */
class LooseLeafActivity : BaseVmActivity<ActivityLooseLeafBinding, LooseLeafViewModel>(),
    OnViewClickListener, ScreenAutoTracker {

    /**
     * Book id from the "bookId" extra, passed to every view-model request and to tracking.
     */
    var unionId: String = ""
    /**
     * Entry source key; initAdapter maps it to a tracking label and onDestroy uses it to pick what
     * to post or open on exit.
     */
    private var from: String = ""
    private var needClear = false
    /**
     * When non-empty and isStudy is false, makeLevel0ListData expands the column whose unionid
     * equals this instead of a planned column.
     */
    private var defaultChapterId = ""

    /**
     * When true, makeLevel0ListData ignores the chapter id and plan flags and expands by the
     * server's is_selected flag.
     */
    private var isStudy = false

    /**
     * Row index where the one-time scroll search starts; 0 means no scroll is pending. It is set
     * to currentPosition + 1 before unit rows are built, and checkIsExp then adds the selected
     * unit's index.
     */
    private var defaultPosition = 0
    /**
     * Index of the row most recently expanded; the unit response observer inserts its rows at
     * currentPosition + 1.
     */
    private var currentPosition = 0
    private val parentAdapter = LooseLeafParentsAdapter(this)
    /**
     * Set when the first chapter-matched or planned column is expanded, so later columns in the
     * same pass stay collapsed.
     */
    private var isShowPlan = false

    private var isRefresh = false

    /**
     * Last successfully loaded list, read later for the column title and id in resource tracking.
     */
    private var studyContentListBean: StudyContentListBean? = null
    private var dialog: ChooseTeacherDialog? = null

    /**
     * Unit union ids kept here are expanded again whenever makeLevelListData rebuilds a chapter.
     * Examples are a refresh after onResume, or the user re-opening a column.
     */
    private val unitList = ArrayList<String>()  //记录点击的二级节点

    /**
     * Created lazily, the first time the user-info check comes back false, and reused after that.
     */
    private var mCommonSelectPhotoDialog: CommonCheckUserRoleDialog? = null

    /**
     * onResume refetches each expanded column listed here, and the refresh observer removes the id
     * once its data arrives.
     */
    var lectureIds = ArrayList<String>() //记录点击的一级节点

    /**
     * Ids are taken out by refreshSearchedLectureIds when it refetches them. While an id stays
     * here, a delete-cache event for that id does not trigger another refresh.
     */
    private var searchedLectureIds = arrayListOf<String>() //记录已经获取过的教材id

    /**
     * Becomes true once makeLevelListData expands a unit. After that, checkIsExp no longer
     * auto-expands units and is_selected no longer expands a column in makeLevel0ListData.
     */
    private var isShowLast = false

    /**
     * Skips the refresh logic on the onResume that follows creation, since initData is already
     * loading.
     */
    private var isFirst = true

    /**
     * Set only by the back button, so onDestroy reopens the main screen for the reactivation entry
     * only when the user left on purpose.
     */
    private var isUserClose = false
    private var isNeedCreatePlan = false

    /**
     * Ensures the scroll to the selected resource happens at most once per activity instance.
     */
    private var isScrolled = false

    /**
     * Shared by every call to checkHasShowLeast. After it is true, rebuilt resource lists lose all
     * is_selected highlights. The refresh event also sets it.
     */
    private var hasShowLeast = false

    override fun getViewBinding(): ActivityLooseLeafBinding {
        return ActivityLooseLeafBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): LooseLeafViewModel {
        // NewInstanceFactory needs LooseLeafViewModel to have a no-argument constructor; the
        // instance is scoped to this activity.
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[LooseLeafViewModel::class.java]
    }

    override fun onPrepareIntent(intent: Intent) {
        unionId = intent.getStringExtra("bookId").toString()
        from = intent.getStringExtra("studycontent_intent_from_key").toString()
        needClear = intent.getBooleanExtra("plan", false)
        // A missing chapter_id becomes "", which the TextUtils.isEmpty checks treat as no chapter
        // requested.
        defaultChapterId = intent.getStringExtra("chapter_id") ?: ""
        isStudy = intent.getBooleanExtra("study", false)
        isNeedCreatePlan = from == "bookReWakeActivity"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshStudyContentLectureUnionid) {
        // From now on, rebuilt resource lists keep no selected highlight, so the refreshed column
        // shows none.
        hasShowLeast = true
        event.book_lecture_unionid?.let {
            BookLogger.d(TAG, "onMessageEvent: " + it)
            // Both lists skip duplicates. The id is refetched on the next onResume if its column
            // is expanded then, or on a delete-cache event for it.
            if (!lectureIds.contains(it)) {
                lectureIds.add(it)
            }

            if (!searchedLectureIds.contains(it)) {
                searchedLectureIds.add(it)
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume comes straight after initData, which already requested the content.
        if (isFirst) {
            isFirst = false
            return
        }
        val list = parentAdapter.list
        synchronized(list) {
            // The refetch waits 800 ms on the main thread and then walks the adapter's live list.
            // It requests only level 0 rows that are expanded and listed in lectureIds.
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    delay(800)
                    list.forEachIndexed { index, it ->
                        if (it.level == 0 && it.isSelected) {
                            if (lectureIds.contains(it.book_lecture_unionid)) {
                                // The row index is forwarded as-is; the refresh observer locates
                                // the column again by its id.
                                refreshSpread(it.book_lecture_unionid!!, index)
                            }
                        }

                    }
                }
            }


        }
    }


    /**
     * 资源刷新
     */
    private fun refreshSearchedLectureIds() {
        // Each matching id is removed before its refetch, so one delete-cache event causes at most
        // one refresh per column.
        synchronized(parentAdapter.list) {
            parentAdapter.list.forEachIndexed { index, it ->
                if (it.level == 0 && it.isSelected) {
                    if (searchedLectureIds.contains(it.book_lecture_unionid)) {
                        searchedLectureIds.remove(it.book_lecture_unionid)
                        refreshSpread(it.book_lecture_unionid!!, index)
                    }
                }

            }
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: StudyContentDeleteCacheBean) {
        BookLogger.d(TAG, "remove cache = " + event.id)
        // Drops the view model's cached data for this id, so the next request for it has to load
        // again.
        if (mViewModel.dataMap.containsKey(event.id)) {
            mViewModel.dataMap.remove(event.id)
        }

        // If the id is already in searchedLectureIds, no refresh starts here. Example: an id still
        // listed from a RefreshStudyContentLectureUnionid event gets only its cache entry removed.
        if (!searchedLectureIds.contains(event.id)) {
            searchedLectureIds.add(event.id)
            refreshSearchedLectureIds()
        }

    }


    override fun onDestroy() {
        // Posted on every exit. The next two branches add source-specific work: the shelf entry
        // posts the book id to update shelf data, and the reactivation entry reopens the main
        // screen with CLEAR_TOP after a back-button exit.
        EventBus.getDefault().post(BookMainFixEvent(2))
        if (from == "homepage") {   //从书架进来的
            val event: UpdateBookDataEvent = UpdateBookDataEvent()
            event.unionid = unionId
            EventBus.getDefault().post(event)
        } else if (from == "bookReWakeActivity" && isUserClose) {  //从激活页进来的
            ARouter.getInstance().build("/app/MainActivity")
                .withInt("main_intent_from_key", 3)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation()
        }
        dialog?.destroyDialog()
        super.onDestroy()
    }

    private fun loading() {
        // Overlay shown while a column's units load; the unit observer hides it again.
        mBinding.studyContentFloatMultipleStatusView.showLoading()
        mBinding.studyContentFloatMultipleStatusView.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        mBinding.studyContentFloatMultipleStatusView.showContent()
        mBinding.studyContentFloatMultipleStatusView.visibility = View.GONE
    }

    override fun initData() {
        mBinding.studyContentBack.setOnClickListener {
            // Marks the exit as user-initiated before finish, because onDestroy checks this flag.
            isUserClose = true
            finish()
        }
        mBinding.studyContentMultipleStatusView.showLoading()
        mBinding.studyContentMultipleStatusView.setOnViewClickListener(this)
        // The list response reaches the studyContentList observer registered by initObs, which
        // builds the adapter.
        mViewModel.getStudyContentList(unionId)
        initObs()
    }

    fun refreshSpread(book_lecture_unionid: String, position: Int) {
        // The response arrives on studyContentUnitsBeanRefresh, not on studyContentUnitsBean, so
        // it replaces child rows instead of inserting new ones.
        mViewModel.studyContentUnitsBeanRefresh(unionId, book_lecture_unionid, position)
    }

    private fun intPermissionCamera() {
        // Asks for camera first and only then for both storage permissions. The camera screen
        // opens only when both requests succeed, and any denial goes to
        // PermissionUtils.permissionFailure with the ask-never-again list when there is one.
        PermissionUtils.requestPermission(this, object : PermissionUtils.RequestPermission {
                override fun onRequestPermissionSuccess() {
                    PermissionUtils.requestPermission(this@LooseLeafActivity,
                        object : PermissionUtils.RequestPermission {
                            override fun onRequestPermissionSuccess() {
                                ARouter.getInstance().build("/course/BookCameraActivity")
                                    .withString("key_camera_name", "作文批改").withString(
                                        "key_composition_unionId",
                                        unionId
                                    ).withBoolean("key_composition_show", true)
                                    .withInt(
                                        "key_composition_type",
                                        1
                                    ).navigation()
                            }

                            override fun onRequestPermissionFailure(permissionDeny: List<String>) {
                                PermissionUtils.permissionFailure(
                                    permissionDeny,
                                    null,
                                    this@LooseLeafActivity
                                )
                            }

                            override fun onRequestPermissionFailureWithAskNeverAgain(
                                permissionDeny: List<String>,
                                permissionNoAsk: List<String>
                            ) {
                                PermissionUtils.permissionFailure(
                                    permissionDeny,
                                    permissionNoAsk,
                                    this@LooseLeafActivity
                                )
                            }
                        },
                        false, false,
                        PermissionStr.READ_EXTERNAL_STORAGE, PermissionStr.WRITE_EXTERNAL_STORAGE
                    )
                }

                override fun onRequestPermissionFailure(permissionDeny: List<String>) {
                    PermissionUtils.permissionFailure(
                        permissionDeny,
                        null,
                        this@LooseLeafActivity
                    )
                }

                override fun onRequestPermissionFailureWithAskNeverAgain(
                    permissionDeny: List<String>,
                    permissionNoAsk: List<String>
                ) {
                    PermissionUtils.permissionFailure(
                        permissionDeny,
                        permissionNoAsk,
                        this@LooseLeafActivity
                    )
                }
            }, false, false, PermissionStr.CAMERA
        )
    }

    //生成第一层列表
    private fun makeLevel0ListData(data: StudyContentListBean?): ArrayList<StudyContentItemBean> {
        // Builds one level 0 row per column, and at most one auto-expand rule applies per call. A
        // non-empty chapter id wins; if it matches no column, nothing expands even when plans
        // exist. Example: plan flags [0,1,1] with no chapter id expands index 1, sets
        // currentPosition to 1 and calls initExp once.
        val list = arrayListOf<StudyContentItemBean>()
        //是否是计划开启
        val isShowContent =
            data?.column_list?.any { it.this_week_plan == 1 || it.this_day_plan == 1 } == true
        data?.column_list?.forEachIndexed { index, bean ->
            val item = StudyContentItemBean()
            item.title = bean.column_title
            item.book_lecture_unionid = bean.unionid
            item.level = 0
            item.this_week_plan = bean.this_week_plan
            item.this_day_plan = bean.this_day_plan
            // In isStudy mode, or with neither a chapter id nor any plan, a column expands when
            // the server marks it is_selected.
            if (!isStudy && (!TextUtils.isEmpty(defaultChapterId) || isShowContent)) {
                if (!TextUtils.isEmpty(defaultChapterId)) {    //指定了章节 需要展开该章节
                    if (!isShowPlan && bean.unionid == defaultChapterId) {
                        item.isExp = true
                        item.isSelected = true
                        currentPosition = index
                        isShowPlan = true
                        bean.unionid?.let { initExp(it) }
                    }

                } else {  //否则展开有计划的
                    if ((bean.this_week_plan == 1 || bean.this_day_plan == 1) && !isShowPlan) {
                        item.isExp = true
                        item.isSelected = true
                        currentPosition = index
                        isShowPlan = true
                        bean.unionid?.let { initExp(it) }


                    }
                }

            } else {
                // isShowLast is not changed inside this loop, so every column with is_selected ==
                // 1 triggers its own initExp here.
                if (bean.is_selected == 1 && !isShowLast) {
                    item.isExp = true
                    item.isSelected = true
                    currentPosition = index
                    bean.unionid?.let { initExp(it) }
                }
            }

            // Copied from the column's resource-list bean when present; both are null otherwise.
            item.min_column_unionid = bean.studyContentResourceListBean?.min_column_unionid
            item.big_column_unionid = bean.studyContentResourceListBean?.big_column_unionid
            list.add(item)
        }
        return list
    }

    /**
     * Only the first selected resource on the screen keeps is_selected == 1. While hasShowLeast is
     * false, every entry but the first selected one is set to 0. Once hasShowLeast is true, every
     * entry is cleared. Example: [0,1,1] with the flag false becomes [0,1,0] and sets the flag,
     * and a later [1,0] becomes [0,0]. The list is changed in place and returned, and null gives
     * a new empty list.
     */
    private fun checkHasShowLeast(data:ArrayList<StudyContentResourceListBean.SourceListX>?):ArrayList<StudyContentResourceListBean.SourceListX>{
        if (data == null) return arrayListOf()
       run breaking@{
           data.forEach {
               if (it.is_selected == 1 && !hasShowLeast){
                   hasShowLeast = true
                   // return@forEach only moves to the next entry, so the loop keeps clearing the
                   // remaining entries after the kept one.
                   return@forEach
               }else{
                   it.is_selected = 0
               }
           }
       }
        return data
    }

    /**
     * 绘制内容列表
     */
    private fun makeLevel3ListData(
        data: ArrayList<StudyContentResourceListBean.SourceListX>?,
        bookLectureId: String?
    ): ArrayList<StudyContentItemBean> {
        isRefresh = false
        // Wraps the whole source list into a single level 3 row. A null list gives an empty
        // result, and the selection is trimmed through checkHasShowLeast.
        val list = arrayListOf<StudyContentItemBean>()
        data?.let { source_list ->
            val item = StudyContentItemBean()
            item.source_list = checkHasShowLeast(source_list)
            item.level = 3
            list.add(item)
        }

        return list
    }


    private fun makeLevelListData(
        data: StudyContentDetailUnitBean.ChapterInfo?
    ): ArrayList<StudyContentItemBean> {
        val list = arrayListOf<StudyContentItemBean>()
        // A chapter without its own resources expands into level 1 unit rows built from its
        // children. A chapter with resources becomes one level 3 row instead.
        data?.let { ledLectureUnionId ->
            if (ObjectUtils.isEmpty(ledLectureUnionId.source_list)) {
                val child = ledLectureUnionId.child
                list.addAll(makeLevelListData(child, 1))
            } else {
                val item = StudyContentItemBean()
                item.source_list = checkHasShowLeast(ledLectureUnionId.source_list)
                item.level = 3
                list.add(item)
            }

        }
        return list
    }

    private fun makeLevelListData(
        data: ArrayList<StudyContentDetailUnitBean.ChapterInfo.Child>?,
        arrayList: ArrayList<StudyContentResourceListBean.SourceListX>?,
    ): ArrayList<StudyContentItemBean> {
        val list = arrayListOf<StudyContentItemBean>()
        // Each child gives a level 2 row, followed by a level 3 row when it has resources. Null
        // children give nothing. Children that ObjectUtils.isEmpty reports as empty fall back to
        // one level 3 row built from arrayList.
        data?.let { ledLectureUnionId ->
            if (!ObjectUtils.isEmpty(ledLectureUnionId)) {
                ledLectureUnionId.forEach {

                    val item = StudyContentItemBean()
                    item.title = it.title
                    item.book_unit_unionid = it.union_id
                    item.level = 2
                    list.add(item)

                    if (!ObjectUtils.isEmpty(it.source_list)) {
                        val item = StudyContentItemBean()
                        item.source_list = checkHasShowLeast(it.source_list)
                        item.level = 3
                        list.add(item)
                    }
                }
            } else {
                if (!ObjectUtils.isEmpty(arrayList)) {
                    val item = StudyContentItemBean()
                    item.source_list = checkHasShowLeast(arrayList)
                    item.level = 3
                    list.add(item)
                }

            }
        }
        return list
    }

    private fun checkIsExp(
        it: StudyContentDetailUnitBean.ChapterInfo.Child,
        index: Int,
    ): Boolean {
        // Reports whether the unit holds a selected resource. It checks the direct resources first
        // and falls back to grandchildren only when there are none. Each selected entry found adds
        // its index offset to defaultPosition. Example: the column at row 3 and a selected
        // resource in unit index 1 give 3 + 1 + 1 = 5, which is that unit's row.
        var result = false
        if (it.source_list != null && it.source_list.size > 0) {
            it.source_list.forEach { child ->
                if (child.is_selected == 1) {
                    defaultPosition += index
                    result = true
                }
            }
        } else if (it.child != null) {

            it.child.forEachIndexed { index2, child ->
                if (child.source_list != null && child.source_list.size > 0) {
                    child.source_list.forEach { child2 ->
                        if (child2.is_selected == 1) {
                            defaultPosition += (index2 + index)
                            result = true
                        }
                    }
                }
            }
        }
        return result
    }

    private fun makeLevelListData(
        data: ArrayList<StudyContentDetailUnitBean.ChapterInfo.Child>?,
        level: Int
    ): ArrayList<StudyContentItemBean> {
        // Builds sibling unit rows at the given level. A row expands when the user opened it
        // before, or when it holds a selection and no unit has expanded yet. An expanded row gets
        // its children inserted right after it and sets isShowLast, which stops later
        // selection-driven expansion.
        val list = arrayListOf<StudyContentItemBean>()
        data?.let { ledLectureUnionId ->
            if (!ObjectUtils.isEmpty(ledLectureUnionId)) {
                ledLectureUnionId.forEachIndexed { index, it ->
                    val item = StudyContentItemBean()
                    item.source_list = it.source_list
                    item.title = it.title
                    item.book_unit_unionid = it.union_id
                    item.level = level
                    item.child = it.child
                    // Restores units the user expanded earlier, so a refresh keeps the tree open
                    // where it was.
                    if (unitList.contains(it.union_id ?: "")) {
                        item.isSelected = true
                        item.isExp = true
                    }
                    if (checkIsExp(it, index) && !isShowLast) {
                        item.isExp = true
                        item.isSelected = true
                        // Recorded so that a later rebuild keeps this unit open even after the
                        // selected highlight is cleared.
                        setUnitListData(it.union_id ?: "")
                    }

                    list.add(item)

                    if (item.isSelected) {
                        isShowLast = true
                        val child = it.child
                        list.addAll(makeLevelListData(child, it.source_list))
                    }
                }
            }
        }

        return list
    }

    private fun setUnitListData(unitId: String) {
        if (!unitList.contains(unitId)) unitList.add(unitId)
    }

    private fun removeUnitListData(unitId: String) {
        if (unitList.contains(unitId)) unitList.remove(unitId)
    }

    private fun initAdapter(data: StudyContentListBean?) {
        // The adapter is attached even when data is null, which leaves the list empty.
        mBinding.studyContentInfoRcy.adapter = parentAdapter
        data?.let {

            // Maps the entry source to the label sent with the page-view track; unknown sources
            // get the fallback label.
            val fromStr = when (from) {
                "homepage" -> {
                    "书架"
                }
                "cameraShowNotice" -> {
                    "扫码"
                }
                "bookReWakeActivity" -> {
                    "激活"
                }
                else -> "其他"
            }
            StudyTrackUtil.studyContentPv(it.column_title, fromStr, it.unionid, it.show_semester)
            // Stores the column bean in the adapter, and makeLevel0ListData below may already
            // start loading units through initExp.
            parentAdapter.setParentDataBean(it)
            val parentList = makeLevel0ListData(it)
            parentAdapter.setList(parentList)
            parentAdapter.setOnItemClickListener { view, position ->
                var currentPosition = position
                val list = parentAdapter.list
                // Guards against a stale position after rows were removed.
                if (currentPosition >= list.size) return@setOnItemClickListener
                val item = list[currentPosition]
                // Rows at levels 2 and 3 do not expand or collapse on click.
                if (item.level == 3 || item.level == 2) return@setOnItemClickListener
                StudyTrackUtil.chapterFilterClickTrack(
                    it.column_title,
                    it.show_grade,
                    it.show_subject,
                    it.show_semester,
                    "",
                    0,
                    it.unionid
                )
                if (item.isSelected) {   //已展开则收起 清除以后的子节点
                    item.isSelected = !item.isSelected
                    if (item.level == 1)
                        removeUnitListData(item.book_unit_unionid ?: "")
                    // Removes every following row nested deeper than the clicked one, stopping at
                    // a sibling or a shallower row. Example: levels [0*,1,2,3,1,0] clicked at 0
                    // leave [0,0].
                    while (currentPosition + 1 < list.size && list[currentPosition + 1].level > item.level) {
                        list.removeAt(currentPosition + 1)
                    }
                    parentAdapter.notifyDataSetChanged()
                    return@setOnItemClickListener
                } else {

                    if (list[currentPosition].level == 0 || list[currentPosition].level == 1 || list[currentPosition].level == 2) {

                        item.isSelected = !item.isSelected
                        // Stores the anchor in the activity field, since the local variable
                        // shadows it; the level 0 response is inserted after this row.
                        this@LooseLeafActivity.currentPosition = currentPosition
                    } else {
                        item.isSelected = !item.isSelected
                        this@LooseLeafActivity.currentPosition = currentPosition
                    }
                    if (list[currentPosition].level == 1) {  //点击的是一级并选中
                        // Remembered so that later rebuilds re-expand this unit.
                        setUnitListData(item.book_unit_unionid ?: "")
                    }
                    parentAdapter.notifyDataSetChanged()
                }


                if (list[currentPosition].level == 0) {
                    // Columns load their units from the server, while units expand from the child
                    // and source_list already stored on the row.
                    loading()
                    mViewModel.getStudyContentUnitsBean(unionId, item.book_lecture_unionid)
                } else {
                    val child = list[currentPosition].child
                    val sourceList = list[currentPosition].source_list
                    parentAdapter.addListAndRefresh(
                        this@LooseLeafActivity.currentPosition + 1,
                        makeLevelListData(child, sourceList)
                    )
                }
            }
        }

    }


    private fun initObs() {
        mViewModel.studyContentUnitsBeanRefresh.observe(this) { bean ->
            bean?.let {
                var count = 0
                // Finds the column by id and counts its child rows, up to the next level 0 row.
                // Those rows are replaced with rows rebuilt from the new chapter data. Example:
                // column at 2 followed by levels [1,3,1,0] gives count 3, so rows 3 to 5 are
                // replaced. If the column is missing, position is -1 and count stays 0.
                val position = parentAdapter.list.indexOfFirst { row ->
                    row.level == 0 && row.book_lecture_unionid == it.book_lecture_unionid
                }
                run breaking@{
                    parentAdapter.list.forEachIndexed { index, childList ->
                        if (index > position) {
                            if (childList.level < 1 ) return@breaking

                            ++count
                        }
                    }
                }

                var start = position + 1
                var end = position + 1 + count
                BookLogger.i(TAG, "lectureIds before: ${lectureIds.toString()}")
                if (lectureIds.contains(it.book_lecture_unionid)) {
                    // The id is cleared even when the column row is gone, so it is not refetched
                    // again on resume.
                    lectureIds.remove(it.book_lecture_unionid)
                }
                BookLogger.i(TAG, "lectureIds after: ${lectureIds.toString()}")
                // Skips the replacement if the chapter row is no longer in the list.
                if (position >= 0 && end <= parentAdapter.list.size) {
                    parentAdapter.list.subList(start, end).clear()
                    parentAdapter.list.addAll(
                        start,
                        makeLevelListData(it.chapter_info)
                    )
                    parentAdapter.notifyDataSetChanged()
                }
            }

        }

        mViewModel.studyUserInfoResult.observe(this) {
            // A true result starts the camera and storage permission chain. A false one shows the
            // role-check dialog, which can be closed with back but not by an outside touch.
            hideLoading()
            if (it) {
                intPermissionCamera()
            } else {
                if (mCommonSelectPhotoDialog == null) {
                    mCommonSelectPhotoDialog =
                        CommonCheckUserRoleDialog(this) {
                            ARouter.getInstance().build("/shelf/UserRoleCheckFirstActivity")
                                .navigation()
                        }
                    mCommonSelectPhotoDialog?.setCancelable(true)
                    mCommonSelectPhotoDialog?.setCanceledOnTouchOutside(false)
                }
                if (mCommonSelectPhotoDialog != null && !mCommonSelectPhotoDialog!!.isShowing) {
                    mCommonSelectPhotoDialog?.show()
                }

            }

        }

        mViewModel.studyContentUnitsBean.observe(this) { result ->
            hideLoading()
            // Copies the experience and gold values onto every row with the same column id;
            // missing values become 0.
            parentAdapter.list.forEach {
                if (it.book_lecture_unionid == result?.book_lecture_unionid) {
                    it.expValue = result?.expValue ?: 0
                    it.goldValue = result?.goldValue ?: 0
                }
            }
            // Three cases follow. Resources on the chapter itself become one level 3 row, and each
            // resource is tracked. A chapter without them is expanded into unit rows. An empty
            // response only shows a failure toast.
            if (!ObjectUtils.isEmpty(result?.chapter_info?.source_list)) {
                // Assigned before the row builders run, because checkIsExp adds the selected
                // unit's index to this value.
                defaultPosition = currentPosition + 1
                parentAdapter.addListAndRefresh(
                    currentPosition + 1,
                    makeLevel3ListData(
                        result!!.chapter_info!!.source_list,
                        result.book_lecture_unionid
                    )
                )
                result?.chapter_info?.source_list?.forEach {
                    pvStudyTrackUtil(it)
                }
            } else if (!ObjectUtils.isEmpty(result?.chapter_info)) {
                defaultPosition = currentPosition + 1
                parentAdapter.addListAndRefresh(
                    currentPosition + 1,
                    makeLevelListData(result!!.chapter_info)
                )
            } else {
                ToastUtils.show("加载失败")
            }

            BookLogger.i(TAG, "defaultPosition: $defaultPosition")
            if (defaultPosition != 0 && !isScrolled) {  //首次定位
                val items = parentAdapter.list
                // The nested posts let the inserted rows lay out before any view positions are
                // read.
                mBinding.studyContentInfoRcy.post {
                    mBinding.nsv.post {
                        // Advances from the selected unit row to the first level 3 row containing
                        // a selected resource. It stops at the next column row or at the end of
                        // the list.
                        while (defaultPosition < items.size && items[defaultPosition].level != 0) {
                            if (items[defaultPosition].level == 3 && !ObjectUtils.isEmpty(items[defaultPosition].source_list)) {
                                var flag = false
                                items[defaultPosition].source_list!!.forEach { s ->
                                    if (s.is_selected == 1) {
                                        flag = true
                                    }
                                }
                                if (flag) {
                                    break
                                }
                            }
                            defaultPosition++
                        }
                        BookLogger.i(TAG, "defaultPosition add after: $defaultPosition")
                        val view =
                            mBinding.studyContentInfoRcy.layoutManager?.findViewByPosition(
                                defaultPosition
                            )
                        val rcy = view?.findViewById<RecyclerView>(R.id.info_rcy)
                        var adapter = rcy?.adapter
                        var childPosition = 0
                        if (adapter is LooseLeafInfoAdapter) {
                            var tempList = adapter.list
                            val target =
                                tempList.indexOfFirst { it.is_selected == 1 }.takeIf { it >= 0 } ?: 0
                            childPosition = target
                        }
                        BookLogger.i(TAG, "childPosition = $childPosition")
                        val itemView =
                            rcy?.findViewHolderForAdapterPosition(childPosition)?.itemView
                        val location = IntArray(2)
                        // If the row or item view is not laid out, location stays {0,0} and
                        // itemTop is 0.
                        itemView?.getLocationInWindow(location)
                        val itemTop = location[1]
                        BookLogger.i(TAG, "itemTop: $itemTop ${itemView == null}")
                        //获取列表容器在窗口中的位置（相对于屏幕上方）
                        val rcyLocation = IntArray(2)
                        mBinding.studyContentMultipleStatusView.getLocationInWindow(rcyLocation)
                        val rcyTop = rcyLocation[1]
                        val height = mBinding.studyContentMultipleStatusView.height

                        val scrollY = mBinding.studyContentInfoRcy.scrollY
                        BookLogger.i(TAG, "scrollY: $scrollY")
                        BookLogger.i(TAG, "rcyTop: $rcyTop")
                        // Converts the item's window position into a scroll offset that leaves it
                        // half the container height below the container's top. Example: itemTop
                        // 1500, scrollY 0, rcyTop 200 and height 1000 give 800.
                        val scrollTo = itemTop + scrollY - rcyTop - height / 2
                        BookLogger.i(TAG, "scrollTo: $scrollTo")
                        mBinding.nsv.smoothScrollTo(0, scrollTo)

                        // Cleared together with isScrolled, so later unit loads never scroll
                        // automatically.
                        defaultPosition = 0
                        isScrolled = true
                    }

                }
            }
        }

        mViewModel.studyContentList.observe(this) {
            // On failure, the status view's retry button calls OnRetryClick, which repeats the
            // request.
            if (it.isSuccess) {
                mBinding.studyContentMultipleStatusView.showContent()
                studyContentListBean = it.data
                mBinding.title.text = studyContentListBean?.column_title
                initAdapter(it.data)
            } else {
                mBinding.studyContentMultipleStatusView.showError()
            }
        }
    }

    private fun pvStudyTrackUtil(sourceList: StudyContentResourceListBean.SourceListX) {

        // Takes the highest view_status across the resources, with 0 for an empty list. Example:
        // [1,3,2] gives 3, which maps to the completed label; values outside 1 to 3 give an empty
        // label.
        var satateInt = sourceList.resource_list.stream().map<Int> { i -> i.view_status }
            .max { obj, another -> obj.compareTo(another) }.orElse(0)
        val satate = when (satateInt) {
            1 -> "0-未开始"
            2 -> "1-已学习"
            3 -> "2-已完成"
            else -> ""
        }

        StudyTrackUtil.learnResourcePvTrack(
            studyContentListBean?.column_title,
            getCaName(sourceList.type),
            satate,
            studyContentListBean?.unionid,
            sourceList.resource_id
        )
    }

    private fun initExp(book_lecture_unionid: String) {
        // The response arrives on the studyContentUnitsBean observer, which inserts rows after
        // currentPosition.
        lectureIds.add(book_lecture_unionid) //第一次进来不会触发点击事件 需要手动加入lectureIds
        loading()
        mViewModel.getStudyContentUnitsBean(unionId, book_lecture_unionid)
    }

    override fun OnRetryClick() {
        mBinding.studyContentMultipleStatusView.showLoading()
        mViewModel.getStudyContentList(unionId)
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject? {
        // Properties attached to the page-leave event, keyed by the book id.
        return JSONObject().apply {
            put("page_source", "学习内容页")
            put("event_name", "app页面离开")
            put("sku_id", unionId)
        }
    }

    private fun getCaName(type: String): String {

        // Any type code not listed falls back to the video label.
        return when (type) {
            "GTAD" -> "音频"
            "GTKD" -> "知识清单"
            "GTTP" -> "试卷"
            "GTOP" -> "课件"
            "GTCW" -> "互动课件"
            "GTEB" -> "电子书"
            else -> "视频"
        }
    }

    override fun getScreenUrl(): String {
        return ""
    }

    override fun registerEventBus(): Boolean {
        // Opts in to EventBus registration, which both @Subscribe handlers depend on.
        return true
    }
}
