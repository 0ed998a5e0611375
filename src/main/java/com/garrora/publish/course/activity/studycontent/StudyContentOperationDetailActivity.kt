/*
 * Shows a book's course page: course info arrives first, then the pager and the study catalogue
 * are built and the study-content list is requested. The catalogue is one flat list in
 * parentAdapter, where a row's level marks a lecture (0), a unit (1 or 2) or a resource-list row
 * (3). Clicks load or insert deeper rows right after the clicked row and remove them on collapse.
 * lectureIds and searchedLectureIds hold lectures to reload, either on resume or at once on a
 * cache event, and the refresh observer splices the new rows in under the lecture. hasShowLeast,
 * isShowLast and unitList keep highlight and open-unit state across rebuilds.
 */
package com.garrora.publish.course.activity.studycontent

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.bean.BookMainFixEvent
import com.garrora.publish.common.bean.StudyContentJumpBean
import com.garrora.publish.common.bean.WebCallbackBean
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.event.UpdateBookDataEvent
import com.garrora.publish.common.network.config.UrlConfig
import com.garrora.publish.common.utils.PagUtils
import com.garrora.publish.common.utils.data.listener.OnViewClickListener
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.common.web.utils.VideoPlayEnterUtil
import com.garrora.publish.course.R
import com.garrora.publish.course.adapter.BookVideoListViewPagerAdapter
import com.garrora.publish.course.adapter.StudyContentAdAdapter
import com.garrora.publish.course.adapter.StudyContentParentsAdapter
import com.garrora.publish.course.bean.RefreshStudyContentLectureUnionid
import com.garrora.publish.course.bean.StudyContentDeleteCacheBean
import com.garrora.publish.course.bean.StudyContentDetailUnitBean
import com.garrora.publish.course.bean.StudyContentDetailUnitBean.ChapterInfo
import com.garrora.publish.course.bean.StudyContentItemBean
import com.garrora.publish.course.bean.StudyContentListBean
import com.garrora.publish.course.bean.StudyContentResourceListBean.SourceListX
import com.garrora.publish.course.databinding.ActivityStudyContentOpBinding
import com.garrora.publish.course.dialog.ChooseTeacherDialog
import com.garrora.publish.course.dialog.CommonCheckUserRoleDialog
import com.garrora.publish.course.track.AiTeacherTrackUtil
import com.garrora.publish.course.track.StudyTrackUtil
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.DeviceUtil
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.lib.img.ImageLoadingUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * Screen for one book, keyed by unionId. registerEventBus returns true to the base class, and the
 * three onMessageEvent overloads take a teacher-choice request, a lecture to refresh later, and a
 * cache removal. The view model's LiveData results are all handled in initObs.
 */
class StudyContentOperationDetailActivity :
    BaseVmActivity<ActivityStudyContentOpBinding, StudyContentDetailViewModel>(),
    OnViewClickListener,
    ScreenAutoTracker {


    /**
     * Adapter index of the row that was last expanded by a click. The unit-load observer inserts
     * the new rows at currentPosition + 1, so this must still point at the clicked lecture when
     * the response arrives.
     */
    private var currentPosition: Int = 0
    /**
     * Catalogue RecyclerView found inside the right-hand pager page. It is set only in the
     * courseInfo observer, so initAdapter attaches the adapter only when that observer has already
     * run.
     */
    private var dataRcy: RecyclerView? = null
    /**
     * Reset to currentPosition + 1 whenever units load, then raised by checkIsExp for each
     * selected resource. In this class it is only logged.
     */
    private var defaultPosition: Int = 0
    /**
     * Latest teacher picker, if any. onDestroy calls destroyDialog on it.
     */
    private var dialog: ChooseTeacherDialog? = null
    /**
     * Once true, checkHasShowLeast clears every is_selected flag it sees. It is set by the first
     * highlighted resource and also by any RefreshStudyContentLectureUnionid event.
     */
    private var hasShowLeast: Boolean = false
    /**
     * True when the list response has search_conf.show_search equal to 0.
     */
    private var hideSearch = false
    private var isNeedCreatePlan: Boolean = false//是否需要去制定计划
    private var isRefresh: Boolean = false
    private var isRight: Boolean = false
    private var isScrolled: Boolean = false
    private var isShowLast: Boolean = false
    private var isShowPlan: Boolean = false
    private var isStudy: Boolean = false
    /**
     * Set when the user leaves through the back button or through the back or home key with no
     * search overlay open. onDestroy reads it only when the screen was opened from
     * bookReWakeActivity.
     */
    private var isUserClose = false
    private var job: Job? = null
    private var leftRcy: RecyclerView? = null
    /**
     * Created on the first negative role-check result and reused after that, so at most one of
     * these dialogs exists.
     */
    private var mCommonSelectPhotoDialog: CommonCheckUserRoleDialog? = null
    private var needClear: Boolean = false
    private var searchHelper: StudyContentSearchHelper? = null
    private var state: Int = 0
    /**
     * Latest successful list response. The teacher observer reads its column_title and
     * learning_plan_icon.jump_url, so those stay null until the list has loaded.
     */
    private var studyContentListBean: StudyContentListBean? = null
    /**
     * Book id from the "bookId" extra, used as the key for every view model request. If the extra
     * is missing, toString on null gives the text "null".
     */
    var unionId: String = ""
    private var source: String = "learn_book"
    /**
     * Entry source from the intent. onDestroy, initTopData and onPrepareIntent compare it with
     * fixed keys.
     */
    private var from: String = ""
    /**
     * Holds the flat catalogue list. This class edits parentAdapter.list in place and then calls
     * notifyDataSetChanged or addListAndRefresh.
     */
    private val parentAdapter: StudyContentParentsAdapter =
        StudyContentParentsAdapter(this as Activity?)
    /**
     * union_ids of level-1 units the user has opened. makeLevelListData reopens any unit whose id
     * is listed here when rows are rebuilt, for example after a lecture refresh.
     */
    private val unitList: ArrayList<String> = ArrayList()
    private var needRefresh: Boolean = true
    private var pageText: String = ""
    private var bookId: String = ""
    /**
     * Lectures to reload on the next resume. The refresh event and initExp add to it, and the
     * refresh observer removes each lecture once its rows are rebuilt.
     */
    var lectureIds: ArrayList<String> = ArrayList()
    /**
     * Lectures to reload as soon as they are found open. refreshSearchedLectureIds removes each id
     * it handles.
     */
    private var searchedLectureIds: ArrayList<String> = ArrayList()
    /**
     * Lets onResume skip its reload pass on the first resume, while the first data is still being
     * requested.
     */
    private var isFirst: Boolean = true
    /**
     * Built with a string template, so a missing extra becomes the text "null" rather than null.
     */
    private var defaultChapterId: String = ""
    private var lastScrollY: Int = -1
    /**
     * searchTitle and searchEditHint are passed to searchHelper with each search result.
     */
    private var searchTitle: String = ""
    private var searchEditHint: String = ""

    override fun getViewBinding(): ActivityStudyContentOpBinding {
        return ActivityStudyContentOpBinding.inflate(layoutInflater)
    }

    /**
     * Part of ScreenAutoTracker. No screen URL is reported.
     */
    override fun getScreenUrl(): String {
        return ""
    }

    /**
     * Properties attached to the page-leave tracking event: a fixed page source, a fixed event
     * name and the book id as sku_id.
     */
    override fun getTrackProperties(): JSONObject? {
        val `object` = JSONObject()
        `object`.put("page_source", "学习内容页")
        `object`.put("event_name", "app页面离开")
        `object`.put("sku_id", unionId)
        return `object`
    }

    /**
     * NewInstanceFactory builds the view model through its no-argument constructor. Because the
     * provider is scoped to this activity, the same instance is returned for its lifetime.
     */
    override fun getViewModel(): StudyContentDetailViewModel {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(
                StudyContentDetailViewModel::class.java
            )
    }

    override fun registerEventBus(): Boolean {
        return true
    }

    /**
     * Runs before initData, so unionId, from and the flags are ready before the first request is
     * made.
     */
    override fun onPrepareIntent(intent: Intent) {
        unionId = intent.getStringExtra("bookId").toString()
        from = intent.getStringExtra("studycontent_intent_from_key").toString()
        needClear = intent.getBooleanExtra("plan", false)
        defaultChapterId = "${intent.getStringExtra("chapter_id")}"
        isStudy = intent.getBooleanExtra("study", false)
        // Only the reactivation entry point marks a plan as needed.
        isNeedCreatePlan = from == "bookReWakeActivity"
    }

    /**
     * Called when a resource group is chosen. If a teacher is stored for the group and is in its
     * resource_list, that teacher's video opens at once; otherwise a picker dialog is shown. A
     * null event does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(sourceListX: SourceListX?) {
        if (sourceListX != null) {
            val bean = checkDefaultTeacher(sourceListX)
            if (bean != null) {
                jumpDefaultTeacher(bean, sourceListX)
            } else {
                // A new picker is built for each event, and only the newest one is kept for
                // cleanup in onDestroy.
                dialog = ChooseTeacherDialog(sourceListX, this as Context)
                dialog?.init()
            }
        }
    }

    /**
     * Queues a lecture for reload on the next resume and in searchedLectureIds. The id is added to
     * each list at most once. Setting hasShowLeast means rows built after this show no preselected
     * resource.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshStudyContentLectureUnionid) {
        hasShowLeast = true
        event.book_lecture_unionid?.let {
            BookLogger.d(TAG, "onMessageEvent: $it")
            if (!lectureIds.contains(it)) {
                lectureIds.add(it)
            }
            if (!searchedLectureIds.contains(it)) {
                searchedLectureIds.add(it)
            }
        }
    }

    /**
     * Reads the teacher id stored under the group's resource_id. Returns the first resource whose
     * teacher_unionid equals it, or null when nothing is stored or no resource matches.
     */
    private fun checkDefaultTeacher(sourceList: SourceListX): StudyContentJumpBean? {
        val nativeDefaultTeacher: String = getNativeDefaultTeacher(sourceList.resource_id.toString())
        return if (!TextUtils.isEmpty(nativeDefaultTeacher)) {
            sourceList.resource_list.firstOrNull { t -> t.teacher_unionid == nativeDefaultTeacher }
        } else {
            null
        }
    }

    /**
     * Rewrites the jump bean's ids before opening the video page, and the order matters.
     * source_number_id falls back to the old content_id before content_id is overwritten with
     * unionid. Example: content_id "c1", unionid "u1" and an empty source_number_id end as
     * source_number_id "c1" and content_id "u1". The column ids come from the group.
     */
    private fun jumpDefaultTeacher(
        studyContentJumpBean: StudyContentJumpBean,
        sourceList: SourceListX
    ) {
        if (TextUtils.isEmpty(studyContentJumpBean.source_number_id)) {
            studyContentJumpBean.source_number_id = studyContentJumpBean.content_id
        }
        studyContentJumpBean.content_id = studyContentJumpBean.unionid
        studyContentJumpBean.min_column_id = sourceList.min_column_id.toString()
        studyContentJumpBean.min_column_unionid = sourceList.min_column_unionid.toString()
        studyContentJumpBean.column_id = sourceList.big_column_id.toString()
        BookLogger.i(
            TAG,
            "默认老师：" + GsonUtil.getInstance().objToJson(studyContentJumpBean)
        )
        VideoPlayEnterUtil.getInstance.enterVideoActivity(
            studyContentJumpBean as WebCallbackBean, this, false
        )
    }

    /**
     * Stored teacher id for a resource id, or an empty string when none is stored.
     */
    private fun getNativeDefaultTeacher(resId: String): String {
        return BookShareDataManager.getInstance().getString(resId, "", 2)
    }

    /**
     * On every resume the search is run again if the result overlay is showing. After the first
     * resume, open lectures queued in lectureIds are also reloaded.
     */
    override fun onResume() {
        super.onResume()
        if (mBinding.searchResultLayout.searchResultFloatCl.visibility == View.VISIBLE) {
            mViewModel.getStudyContentSearch(unionId, pageText, bookId)
        }
        if (isFirst) {
            isFirst = false
            return
        }
        var index = 0
        val arrayList = parentAdapter.list
        // The lock is held only while the coroutine is launched; the loop itself runs later on the
        // main thread.
        synchronized(arrayList) {
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    // After the 800 ms wait, the loop reads the adapter list as it is then, not as
                    // it was at resume.
                    delay(800)
                    for (bean in arrayList) {
                        // Only open lecture rows are reloaded. index counts every row, so it is
                        // the row's list index.
                        if (bean.level == 0 && bean.isSelected && lectureIds.contains(bean.book_lecture_unionid)) {
                            refreshSpread(bean.book_lecture_unionid, index)
                        }
                        index++
                    }
                }

            }
        }
    }

    /**
     * Reloads each open lecture row that is queued in searchedLectureIds and takes it out of that
     * queue. Ids that match no open lecture row stay queued.
     */
    private fun refreshSearchedLectureIds() {
        var index = 0
        synchronized(parentAdapter.list) {
            for (bean in parentAdapter.list) {
                if (bean.level == 0 && bean.isSelected && searchedLectureIds.contains(bean.book_lecture_unionid)) {
                    // Removes the id from searchedLectureIds, not from the list being walked, so
                    // the loop over parentAdapter.list is not disturbed.
                    searchedLectureIds.remove(bean.book_lecture_unionid)
                    refreshSpread(bean.book_lecture_unionid, index)
                }
                index++
            }
        }
    }


    /**
     * Drops the view model's cached units for the id so that the next load fetches them again. A
     * new id is then queued and reloaded at once if its lecture is open. If the id is already
     * queued, the event only clears the cache.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: StudyContentDeleteCacheBean) {
        BookLogger.d(TAG, "remove cache = " + event.id)
        if (mViewModel.dataMap.containsKey(event.id)) {
            mViewModel.dataMap.remove(event.id)
        }
        if (!searchedLectureIds.contains(event.id)) {
            searchedLectureIds.add(event.id)
            refreshSearchedLectureIds()
        }
    }

    /**
     * Always posts BookMainFixEvent(2). From the shelf it also posts an update carrying this
     * book's id. From reactivation it routes to the main screen with FLAG_ACTIVITY_CLEAR_TOP, but
     * only when the user closed the screen. The picker dialog is destroyed before super.onDestroy.
     */
    override fun onDestroy() {
        EventBus.getDefault().post(BookMainFixEvent(2))
        if (from == "homepage") {
            EventBus.getDefault().post(UpdateBookDataEvent().apply {
                this.unionid = this@StudyContentOperationDetailActivity.unionId
            })
        } else if (from == "bookReWakeActivity") {
            if (isUserClose) {
                ARouter.getInstance().build("/app/MainActivity")
                    .withInt("main_intent_from_key", 3)
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation()
            }
        }
        dialog?.destroyDialog()
        super.onDestroy()
    }

    /**
     * Floating status view that covers the catalogue while a lecture's units are loading. It is
     * shown here and hidden with GONE in hideLoading.
     */
    private fun loading() {
        mBinding.studyContentFloatMultipleStatusView.showLoading()
        mBinding.studyContentFloatMultipleStatusView.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        mBinding.studyContentFloatMultipleStatusView.showContent()
        mBinding.studyContentFloatMultipleStatusView.visibility = View.GONE
    }

    /**
     * Observers are registered in initObs before initVp sends the first request. The main status
     * view shows loading until the list observer replaces it with content or an error.
     */
    override fun initData() {
        mBinding.studyContentBack.setOnClickListener {
            isUserClose = true
            finish()
        }
        mBinding.studyContentMultipleStatusView.showLoading()
        mBinding.studyContentMultipleStatusView.setOnViewClickListener(this)
        initObs()
        initVp()
    }

    /**
     * Starts only the course-info request. The list request is chained in the courseInfo observer
     * after success.
     */
    private fun initVp() {
        mViewModel.getCourseInfo(unionId)

    }


    /**
     * Asks the view model to reload one lecture's units. The result goes to the
     * studyContentUnitsBeanRefresh observer, which finds the lecture row again by its id.
     */
    fun refreshSpread(book_lecture_unionid: String, position: Int) {
        mViewModel.studyContentUnitsBeanRefresh(unionId, book_lecture_unionid, position)
    }

    /**
     * Back or home first closes the search result overlay, then the search overlay. When either is
     * closed, super.onKeyDown is not called and false is returned. Only when neither is open is
     * the key passed to super and isUserClose set.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        var bl = false
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            val binding: ActivityStudyContentOpBinding = mBinding
            if (binding.searchResultLayout.searchResultFloatCl.visibility == android.view.View.VISIBLE) {
                binding.searchResultLayout.searchResultFloatCl.visibility = android.view.View.GONE
            } else if (binding.searchLayout.searchFloatCl.visibility == android.view.View.VISIBLE) {
                binding.searchLayout.searchFloatCl.visibility = android.view.View.GONE
            } else {
                isUserClose = true
                bl = super.onKeyDown(keyCode, event)
            }
        } else {
            bl = super.onKeyDown(keyCode, event)
        }
        return bl
    }

    /**
     * Asks for the camera permission first and for the storage permissions only after the camera
     * is granted. When both are granted it routes to the camera page with this book's id. Each
     * failure hands the denied list to permissionFailure; the never-ask-again case also passes the
     * list of permissions that will not be asked again.
     */
    private fun intPermissionCamera() {
        PermissionUtils.requestPermission(
            this,
            object : PermissionUtils.RequestPermission {

                override fun onRequestPermissionSuccess() {
                    PermissionUtils.requestPermission(
                        this@StudyContentOperationDetailActivity,
                        object : PermissionUtils.RequestPermission {
                            override fun onRequestPermissionSuccess() {
                                // 跳转拍照页面
                                ARouter.getInstance().build("/course/BookCameraActivity")
                                    .withString("key_composition_unionId", unionId)
                                    .withBoolean("key_composition_show", true)
                                    .withInt("key_composition_type", 1)
                                    .navigation()
                            }

                            override fun onRequestPermissionFailure(permissionDeny: List<String>) {
                                PermissionUtils.permissionFailure(
                                    permissionDeny,
                                    null,
                                    this@StudyContentOperationDetailActivity
                                )
                            }

                            override fun onRequestPermissionFailureWithAskNeverAgain(
                                permissionDeny: List<String>,
                                permissionNoAsk: List<String>
                            ) {
                                PermissionUtils.permissionFailure(
                                    permissionDeny,
                                    permissionNoAsk,
                                    this@StudyContentOperationDetailActivity
                                )
                            }
                        },
                        false,
                        false,
                        *arrayOf<String>(
                            PermissionStr.READ_EXTERNAL_STORAGE,
                            PermissionStr.WRITE_EXTERNAL_STORAGE
                        )
                    )
                }

                override fun onRequestPermissionFailure(permissionDeny: List<String>) {
                    PermissionUtils.permissionFailure(
                        permissionDeny,
                        null,
                        this@StudyContentOperationDetailActivity
                    )
                }

                override fun onRequestPermissionFailureWithAskNeverAgain(
                    permissionDeny: List<String>,
                    permissionNoAsk: List<String>
                ) {
                    PermissionUtils.permissionFailure(
                        permissionDeny,
                        permissionNoAsk,
                        this@StudyContentOperationDetailActivity
                    )
                }
            },
            false,
            false,
            *arrayOf<String>(PermissionStr.CAMERA)
        )
    }

    /**
     * Reports the page view with a label chosen from the entry source, where any unknown source
     * gets the last label, and sets the title. Null data does nothing.
     */
    private fun initTopData(data: StudyContentListBean?) {
        data?.let {
            var fromValue = when (from) {
                "homepage" -> {
                    "书架"
                }

                "cameraShowNotice" -> {
                    "扫码"
                }

                "bookReWakeActivity" -> {
                    "激活"
                }

                else -> {
                    "其他"
                }
            }
            StudyTrackUtil.studyContentPv(data.column_title, fromValue, it.unionid, it.show_semester)
            mBinding.title.text = data.column_title
        }
    }

    /**
     * Builds one level-0 lecture row per column, in column order. The row copies the plan flags
     * and the min/big column unionids from the column's resource bean. Null data or a null column
     * list gives an empty list.
     */
    private fun makeLevel0ListData(data: StudyContentListBean?): ArrayList<StudyContentItemBean> {
        val list: ArrayList<StudyContentItemBean> = ArrayList()
        data?.let {
            data.column_list?.let {
                for (column in data.column_list) {
                    val studyContentBean = StudyContentItemBean()
                    studyContentBean.title = column.column_title
                    studyContentBean.book_lecture_unionid = column.unionid
                    studyContentBean.level = 0
                    studyContentBean.this_week_plan = column.this_week_plan
                    studyContentBean.this_day_plan = column.this_day_plan
                    studyContentBean.min_column_unionid =
                        column.studyContentResourceListBean?.min_column_unionid
                    studyContentBean.big_column_unionid =
                        column.studyContentResourceListBean?.big_column_unionid
                    list.add(studyContentBean)
                }
            }
        }
        return list
    }

    /**
     * Only the first selected item of the first source list built on this screen that has one
     * keeps its highlight. hasShowLeast is never set back to false in this class, so every later
     * list has all is_selected set to 0. Example: a first list [0, 1, 1] becomes [0, 1, 0]; a
     * later list [1, 0] becomes [0, 0]. Null input gives a new empty list.
     */
    private fun checkHasShowLeast(data: ArrayList<SourceListX>?): ArrayList<SourceListX> {
        // checkHasShowLeast edits the SourceListX objects in place, so any other row holding the
        // same list sees the cleared flags too.
        data?.let {
            for (sourceListX in data) {
                if (sourceListX.is_selected == 1) {
                    if (!hasShowLeast) {
                        hasShowLeast = true
                        continue
                    }
                }
                sourceListX.is_selected = 0
            }
            return data
        }
        return ArrayList()
    }

    /**
     * Wraps the whole source list into a single level-3 row, after highlight filtering. Null data
     * gives an empty list.
     */
    private fun makeLevel3ListData(data: ArrayList<SourceListX>?, bookLectureId: String?): ArrayList<StudyContentItemBean> {
        isRefresh = false
        val list: ArrayList<StudyContentItemBean> = ArrayList()
        data?.let {
            val studyContentBean = StudyContentItemBean()
            studyContentBean.source_list = checkHasShowLeast(data)
            studyContentBean.level = 3
            list.add(studyContentBean)
        }
        return list
    }

    /**
     * Used when a lecture's chapter has no direct resources. A chapter with a non-empty
     * source_list becomes one level-3 row; otherwise its children become level-1 unit rows. Null
     * gives an empty list.
     */
    private fun makeLevelListData(data: StudyContentDetailUnitBean.ChapterInfo?): ArrayList<StudyContentItemBean> {
        val list: ArrayList<StudyContentItemBean> = ArrayList()
        data?.let {
            if (ObjectUtils.isEmpty(data.source_list)) {
                list.addAll(makeLevelListData(data.child, 1))
            } else {
                val studyContentBean = StudyContentItemBean()
                studyContentBean.source_list = checkHasShowLeast(data.source_list)
                studyContentBean.level = 3
                list.add(studyContentBean)
            }
        }
        return list
    }

    /**
     * Builds nested rows for an open unit. Each child becomes a level-2 row, followed by a level-3
     * row when it has resources. Empty children with a non-empty fallback list give one level-3
     * row from the fallback. Null children give an empty list, even when the fallback list is not
     * empty.
     */
    private fun makeLevelListData(data: ArrayList<ChapterInfo.Child>?, arrayList: ArrayList<SourceListX>?): ArrayList<StudyContentItemBean> {
        val list: ArrayList<StudyContentItemBean> = ArrayList()
        data?.let {
            if (!ObjectUtils.isEmpty(data)) {
                for (item in data) {
                    val studyContentBean = StudyContentItemBean()
                    studyContentBean.title = item.title
                    studyContentBean.book_unit_unionid = item.union_id
                    studyContentBean.level = 2
                    list.add(studyContentBean)
                    if (!ObjectUtils.isEmpty(item.source_list)) {
                        val bean = StudyContentItemBean()
                        bean.source_list = checkHasShowLeast(item.source_list)
                        bean.level = 3
                        list.add(bean)
                    }
                }
            } else if(!ObjectUtils.isEmpty(arrayList)) {
                val bean = StudyContentItemBean()
                bean.source_list = checkHasShowLeast(arrayList)
                bean.level = 3
                list.add(bean)
            }
            return list
        }
        return list
    }

    // Adds to defaultPosition for every selected resource found under this unit
    private fun checkIsExp(data: StudyContentDetailUnitBean.ChapterInfo.Child, position: Int) : Boolean{
        // Returns true when the unit's own resources include one with is_selected == 1. If the
        // unit has no resources, any child's resources are checked instead. Example: position 2
        // and a selected resource at child index 1 add 3 to defaultPosition.
        var isExp = false
        if (data.source_list != null && data.source_list.size > 0) {
            for (sourceList in data.source_list) {
                if (sourceList.is_selected != null && sourceList.is_selected == 1) {
                    defaultPosition += position
                    isExp = true
                }
            }
        } else {
            data.child?.let {
                for ((i, child) in it.withIndex()) {
                    if (child.source_list != null && child.source_list.size > 0) {
                        for (sourceList in child.source_list) {
                            if (sourceList.is_selected != null && sourceList.is_selected == 1) {
                                defaultPosition += (position + i)
                                isExp = true
                            }
                        }
                    }
                }
            }
        }
        return isExp
    }

    /**
     * Builds unit rows at the given level. Each row is followed by its inner rows when it is open.
     * i is the index within data, not an adapter position.
     */
    private fun makeLevelListData(data: ArrayList<ChapterInfo.Child>?, level: Int): ArrayList<StudyContentItemBean> {
        val list: ArrayList<StudyContentItemBean> = ArrayList()
        data?.let {
            if (!ObjectUtils.isEmpty(data)) {
                var i = 0
                for (item in data) {
                    val studyContentBean = StudyContentItemBean()
                    // The row keeps the same source_list object as the unit, so later clearing by
                    // checkHasShowLeast also changes what this row holds.
                    studyContentBean.source_list = item.source_list
                    studyContentBean.title = item.title
                    studyContentBean.book_unit_unionid = item.union_id
                    studyContentBean.level = level
                    studyContentBean.child = item.child
                    // Runs before the nested rows are built, so it sees the is_selected flags
                    // before checkHasShowLeast clears them.
                    val isExp = checkIsExp(item, i)
                    // Reopens units that the user had open before the rows were rebuilt.
                    if (unitList.contains(item.union_id ?: "")) {
                        studyContentBean.isSelected = true
                        studyContentBean.isExp = true
                    }
                    // isShowLast is never set back to false. So only the first unit found with a
                    // selected resource is opened, marked selected and added to unitList.
                    if (isExp && !isShowLast) {
                        studyContentBean.isExp = true
                        studyContentBean.isSelected = true
                        setUnitListData(item.union_id ?: "")
                    }
                    list.add(studyContentBean)
                    // Open rows get their nested rows right after them. Those rows come from the
                    // two-argument overload, so they are levels 2 and 3 whatever level was passed
                    // in.
                    if (studyContentBean.isExp) {
                        isShowLast = true
                        val belowChild = makeLevelListData(item.child, item.source_list)
                        list.addAll(belowChild)
                    }
                    i+= 1
                }
            }
            return list
        }
        return list
    }

    /**
     * Adds the id only once.
     */
    private fun setUnitListData(unitId: String) {
        if (!unitList.contains(unitId)) {
            unitList.add(unitId)
        }
    }

    /**
     * Removes the id if it is present.
     */
    private fun removeUnitListData(unitId: String) {
        if (unitList.contains(unitId)) {
            unitList.remove(unitId)
        }
    }

    /**
     * Attaches the adapter when the catalogue view exists, fills it with lecture rows and sends
     * one plan-show tracking event per lecture. A week plan takes priority over a day plan. The
     * click listener below is installed only when data is not null.
     */
    private fun initAdapter(data: StudyContentListBean?) {
        val dataRcy1 = dataRcy
        if (dataRcy1 != null) {
            dataRcy1.adapter = parentAdapter
        }
        data?.let {
            parentAdapter.setParentDataBean(data)
            val level0Data = makeLevel0ListData(it)
            parentAdapter.setList(level0Data)
            // Any exception thrown by the tracking calls is caught and ignored, so setAdapter work
            // and the click listener below still run.
            try {
                for (item in level0Data) {
                    if (item.this_week_plan == 1) {
                        AiTeacherTrackUtil.studyContentDetailPlanShow("1", "周任务")
                    } else if (item.this_day_plan == 1) {
                        AiTeacherTrackUtil.studyContentDetailPlanShow("1", "天任务")
                    } else {
                        AiTeacherTrackUtil.studyContentDetailPlanShow("2", "")
                    }
                }
            } catch (e: Exception){

            }

            // Handles clicks on level-0 and level-1 rows; level-2 and level-3 rows are ignored
            // here. A selected row collapses; an unselected row expands.
            parentAdapter.setOnItemClickListener { view, position1 ->
                var position = position1
                val list = parentAdapter.list
                // Ignores a position beyond the current list, since rows may have been removed
                // after the click was bound.
                if (position >= list.size) return@setOnItemClickListener
                val item: StudyContentItemBean = list[position]
                if (item.level != 3 && item.level != 2) {
                    StudyTrackUtil.chapterFilterClickTrack(
                        data.column_title,
                        data.show_grade,
                        data.show_subject,
                        data.show_semester,
                        "",
                        item.level,
                        data.unionid
                    )
                    if (item.isSelected) {
                        item.isSelected = !item.isSelected
                        if (item.level == 1) {
                            removeUnitListData(item.book_unit_unionid ?: "")
                        }
                        // Collapse: drop every deeper item that follows the clicked one
                        while (true) {
                            // Example: clicking the level-0 row at 2 with rows 3 and 4 at levels 1
                            // and 3 and row 5 at level 0 removes rows 3 and 4. Each removal moves
                            // the next row to the same index, so position is stepped back.
                            position += 1
                            if (position >= list.size || list[position].level <= item.level) {
                                break
                            }
                            list.remove(list[position])
                            position -= 1
                        }
                        parentAdapter.notifyDataSetChanged()
                    } else {
                        if (list[position].level == 0 ||
                            list[position].level == 1 ||
                            list[position].level == 2
                        ) {
                            item.isSelected = !item.isSelected
                            // currentPosition records the clicked row as the insertion point for
                            // the rows below it.
                            currentPosition = position
                        } else {
                            item.isSelected = !item.isSelected
                            currentPosition = position
                        }
                        if (list[position].level == 1) {
                            setUnitListData(item.book_unit_unionid ?: "")
                        }
                        parentAdapter.notifyDataSetChanged()
                        // A lecture loads its units asynchronously, and the studyContentUnitsBean
                        // observer inserts them at currentPosition + 1. A unit inserts its nested
                        // rows at once from its stored child and source_list.
                        if (list[position].level == 0) {
                            loading()
                            mViewModel.getStudyContentUnitsBean(unionId, item.book_lecture_unionid)
                        } else {
                            parentAdapter.addListAndRefresh(
                                currentPosition + 1, makeLevelListData(
                                    list.get(
                                        currentPosition
                                    ).child, list.get(currentPosition).source_list
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Connects every view model LiveData to this screen. Course info starts the list request, the
     * list builds the catalogue, and unit loads and refreshes change the rows in place.
     */
    private fun initObs() {
        // A result of exactly 1 opens the AI teacher page for this book. Any other value or a
        // failed response does nothing.
        mViewModel.needCreatePlan.observe(this as LifecycleOwner) { response ->
            if (response.isSuccess) {
                val data = response.data
                if (data != null && data == 1) {
                    ARouter.getInstance().build("/course/AiTeacherActivity")
                        .withString("from", "1")
                        .withString("bookId", unionId)
                        .navigation()
                }
            }
        }

        // On success this requests the study-content list, hands the course info to the adapter,
        // and builds the two pager pages with their tab bar. On failure it shows the response
        // message.
        mViewModel.courseInfo.observe(this as LifecycleOwner) { response ->
            if (response.isSuccess) {
                mViewModel.getStudyContentList(unionId)
                val binding: ActivityStudyContentOpBinding = mBinding
                this@StudyContentOperationDetailActivity.parentAdapter.setCourseInfoBean(response.data)
                val arrayList: ArrayList<View> = ArrayList<View>()
                // The left page is itself a RecyclerView for the course details. The right page is
                // a layout whose inner RecyclerView becomes dataRcy for initAdapter.
                leftRcy =
                    this@StudyContentOperationDetailActivity.layoutInflater.inflate(
                        R.layout.activity_study_content_op_left,
                        null
                    ) as RecyclerView
                arrayList.add(leftRcy!!)
                arrayList.add(
                    this@StudyContentOperationDetailActivity.layoutInflater.inflate(
                        R.layout.activity_study_content_op_right, null
                    ).apply {
                        dataRcy = findViewById(R.id.study_content_info_rcy)
                    })

                // Tab titles are in page order: index 0 is the left page and index 1 is the
                // catalogue.
                val pagerTitleArray: MutableList<String> = arrayListOf("课程简介", "学习目录")
                binding.vp.setAdapter(
                    BookVideoListViewPagerAdapter(arrayList)
                )
                val commonNavigator = CommonNavigator(this@StudyContentOperationDetailActivity)
                commonNavigator.adapter = object : CommonNavigatorAdapter() {
                    override fun getCount(): Int {
                        return pagerTitleArray.size
                    }

                    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                        val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                        colorTransitionPagerTitleView.normalColor =
                            this@StudyContentOperationDetailActivity.resources.getColor(R.color.common_color_333333_50p)
                        colorTransitionPagerTitleView.selectedColor =
                            this@StudyContentOperationDetailActivity.resources.getColor(R.color.common_color_333333)
                        colorTransitionPagerTitleView.text = pagerTitleArray[index]
                        colorTransitionPagerTitleView.textSize = 16.0f
                        // Shifts each title 20 dp to the right.
                        colorTransitionPagerTitleView.offsetLeftAndRight(
                            ScreenUtil.dip2px(20.0f)
                        )
                        // Clicking a title moves the pager to that title's page.
                        colorTransitionPagerTitleView.setOnClickListener {
                            binding.vp.setCurrentItem(
                                index
                            )
                        }
                        return colorTransitionPagerTitleView
                    }

                    // The underline is a fixed 40 dp by 3 dp line in one colour, lowered by 20
                    // pixels.
                    override fun getIndicator(context: Context): IPagerIndicator {
                        val linePagerIndicator = LinePagerIndicator(context)
                        linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                        linePagerIndicator.lineHeight =
                            DeviceUtil.dpToPx(this@StudyContentOperationDetailActivity, 3.0f)
                                .toFloat()
                        linePagerIndicator.lineWidth =
                            DeviceUtil.dpToPx(this@StudyContentOperationDetailActivity, 40.0f)
                                .toFloat()
                        linePagerIndicator.setColors(
                            ContextCompat.getColor(
                                this@StudyContentOperationDetailActivity,
                                R.color.color_ffb867
                            )
                        )
                        linePagerIndicator.yOffset = 20.0f
                        return linePagerIndicator
                    }
                }
                binding.tabLayout.navigator = commonNavigator
                ViewPagerHelper.bind(binding.tabLayout, binding.vp)
                // Opens on the catalogue page rather than the details page.
                binding.vp.setCurrentItem(1)

                val adapter = StudyContentAdAdapter(this@StudyContentOperationDetailActivity).apply {
                    leftRcy?.adapter = this
                }
                // The detail_url list feeds the details page adapter.
                val ads: List<String>? = response.data?.detail_url
                adapter.setList(ads)
                adapter.notifyDataSetChanged()
                binding.buycl.visibility = View.VISIBLE
                // If data is null, string concatenation puts the text "null" in place of the
                // price.
                binding.buy.text = "¥" + response.data?.price + "立刻购买"
                binding.buy.setOnClickListener {
                    // Opens the order page only when order_url is present, after adding a sourceId
                    // parameter to it, and then closes this screen.
                    if (response.data == null) return@setOnClickListener
                    if (response.data?.order_url != null) {
                        ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                            .withString(
                                "web_url_load_key",
                                UrlConfig.urlAddValue("sourceId", "100000172", response.data?.order_url!!)
                            )
                            .navigation()
                        finish()
                    }
                }
            } else {
                ToastUtils.show(response.message)
            }
        }

        // Replaces the rows under one lecture after a refresh. It counts the rows after the
        // lecture's current row up to the next level-0 row. Example: position 2, rows 3 to 5 at
        // levels 1, 3, 1 and row 6 at level 0 give remove 3, start 3, end 6.
        mViewModel.studyContentUnitsBeanRefresh.observe(this as LifecycleOwner) { bean: StudyContentDetailUnitBean? ->
            bean?.let {
                val list: ArrayList<StudyContentItemBean> = parentAdapter.list
                var remove = 0
                var i = 0
                // indexOfFirst gives -1 when the lecture row is gone. The guard below then skips
                // the splice.
                val position: Int = list.indexOfFirst {
                    it.level == 0 && it.book_lecture_unionid == bean.book_lecture_unionid
                }

                for (studyContentItemBean in list) {
                    if (i > position) {
                        // Counting stops at the next level-0 row, because rows at levels 1 to 3
                        // belong to this lecture.
                        if (studyContentItemBean.level < 1) {
                            break
                        }
                        remove += 1
                    }
                    i += 1
                }
                val start: Int = position + 1
                val end: Int = position + 1 + remove
                BookLogger.i(TAG, "lectureIds before: ${lectureIds.toString()}")
                // The lecture leaves the pending queue even if its row was not found.
                if (lectureIds.contains(bean.book_lecture_unionid)) {
                    lectureIds.remove(bean.book_lecture_unionid)
                }
                BookLogger.i(TAG, "lectureIds after: ${lectureIds.toString()}")
                // If the lecture row is no longer in the list, nothing is replaced. A lecture on
                // the last row appends the new rows.
                if (position >= 0 && start >= 0 && end <= list.size) {
                    list.subList(start, end).clear()
                    list.addAll(start, makeLevelListData(bean.chapter_info))
                    parentAdapter.setHasShowLeast(false)
                    parentAdapter.notifyDataSetChanged()
                }
            }
        }

        // A true result means the role check passed, so the permissions are requested. Any other
        // result shows the role-check dialog, whose action routes to the first role-check screen.
        // Either way the floating loading view is hidden.
        mViewModel.studyUserInfoResult.observe(this as LifecycleOwner) {
            hideLoading()
            if (it == true) {
                intPermissionCamera()
            } else {
                if (mCommonSelectPhotoDialog == null) {
                    mCommonSelectPhotoDialog =
                        CommonCheckUserRoleDialog(this@StudyContentOperationDetailActivity) {
                            ARouter.getInstance().build("/shelf/UserRoleCheckFirstActivity")
                                .navigation()
                        }
                    mCommonSelectPhotoDialog?.setCancelable(true)
                    mCommonSelectPhotoDialog?.setCanceledOnTouchOutside(false)
                }
                // Shows the dialog only if it is not already showing, so repeated results do not
                // stack it.
                if (!mCommonSelectPhotoDialog!!.isShowing) {
                    mCommonSelectPhotoDialog!!.show()
                }
            }
        }

        // Result of a lecture click. First it copies exp and gold values to rows with the same
        // lecture id. Then it inserts rows after currentPosition: one level-3 row when the chapter
        // has direct resources, or unit rows otherwise. When neither is present, it shows a
        // failure toast.
        mViewModel.studyContentUnitsBean.observe(this as LifecycleOwner) { bean: StudyContentDetailUnitBean? ->
            hideLoading()
            for (item in parentAdapter.list) {
                if (item.book_lecture_unionid == bean?.book_lecture_unionid) {
                   item.expValue = bean?.expValue ?: 0
                   item.goldValue = bean?.goldValue ?: 0
                }
            }
            if (!ObjectUtils.isEmpty(bean?.chapter_info?.source_list)) {
                // defaultPosition is reset here, before the rows are built. In the branch below,
                // checkIsExp adds to it while building. Example: currentPosition 4 and a selected
                // resource in the unit at index 2 give 5 + 2 = 7.
                defaultPosition = currentPosition + 1
                parentAdapter.addListAndRefresh(
                    currentPosition + 1, makeLevel3ListData(bean?.chapter_info?.source_list, bean?.book_lecture_unionid)
                )
            } else if (!ObjectUtils.isEmpty(bean?.chapter_info)) {
                defaultPosition = currentPosition + 1
                parentAdapter.addListAndRefresh(
                    currentPosition + 1, makeLevelListData(bean?.chapter_info)
                )
            } else {
                ToastUtils.show("加载失败")
            }
            BookLogger.i(TAG, "defaultPosition: $defaultPosition")
        }


        // On success shows the floating image loaded from the response's img.
        mViewModel.advBean.observe(this as LifecycleOwner) {
            if (it.isSuccess) {
                mBinding.floatPag.visibility = View.VISIBLE
                ImageLoadingUtil.loadImg(
                    this,
                    it.data?.img,
                    mBinding.floatPag
                )
            }
        }

        // On success stores the list, sets hideSearch, sets the title and builds the catalogue. On
        // failure the main status view shows its error state, whose retry calls OnRetryClick.
        mViewModel.studyContentList.observe(this as LifecycleOwner) {
            if (it.isSuccess) {
                mBinding.studyContentMultipleStatusView.showContent()
                studyContentListBean = it.data
                hideSearch = it.data?.search_conf?.show_search == 0
                initTopData(it.data)
                initAdapter(it.data)
            }else{
                mBinding.studyContentMultipleStatusView.showError()
            }
        }

        // Three states. A null result hides both teacher views. A non-null but empty chat shows
        // only the small icon. Anything else, including a null chat, shows the large card with the
        // animation. The icon and card clicks open the plan page and close this screen.
        mViewModel.titleList.observe(this as LifecycleOwner) { data ->
            val teacherImg = findViewById<PAGView>(R.id.teacherImg)
            if (data == null) {
                mBinding.teacherIcon.visibility = View.GONE
                mBinding.teacherCl.visibility = View.GONE
            } else if (data.chat != null && data.chat.size == 0) {
                AiTeacherTrackUtil.studyContentDetailAiSmallShow(studyContentListBean?.column_title, unionId)
                mBinding.teacherCl.visibility = View.GONE
                mBinding.teacherIcon.visibility = View.VISIBLE
                mBinding.teacherIcon.setOnClickListener {
                    AiTeacherTrackUtil.studyContentDetailAiSmallClick(studyContentListBean?.column_title, unionId)
                    ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                        .withString("web_url_load_key", studyContentListBean?.learning_plan_icon?.jump_url)
                        .navigation()
                    finish()
                }
            }else {
                // Without the animation file, both teacher views are hidden and nothing else in
                // this branch runs.
                val animId = PagUtils.getPagPath("study_teacher.pag")
                if (animId == null || animId.isEmpty()) {
                    mBinding.teacherIcon.visibility = View.GONE
                    mBinding.teacherCl.visibility = View.GONE
                    return@observe
                }
                val pagFile = PAGFile.Load(animId)
                if (data.chat != null && data.chat.size > 0) {
                    // The card text is the first render of the first chat entry, when both exist.
                    if (data.chat.get(0).render != null && data.chat.get(0).render.size > 0) {
                        mBinding.teacherTextValue.text = data.chat.get(0).render.get(0).textString.toString()
                    }
                }

                val buttons = data.chat?.firstOrNull()?.render?.firstOrNull()?.button
                // The sign button appears only when the first render has at least one button, and
                // it uses button 0's text and jump URL.
                if (buttons != null && buttons.size >= 1) {
                    mBinding.teacherSign.text = buttons.get(0).text
                    mBinding.teacherSign.visibility = View.VISIBLE
                    StudyTrackUtil.studyTalkTopShow(studyContentListBean?.column_title, unionId,
                        buttons.get(0).text)
                    mBinding.teacherSign.setOnClickListener {
                        StudyTrackUtil.studyTalkTopClick(studyContentListBean?.column_title, unionId,
                            buttons.get(0).text)
                        ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                            .withString("web_url_load_key", buttons.get(0).jump)
                            .navigation()
                    }
                }

                mBinding.teacherTextValue.setOnClickListener {
                    AiTeacherTrackUtil.studyContentDetailAibigTalkClick(studyContentListBean?.column_title, unionId)
                }
                // The first label is used when there are two or more buttons, the second
                // otherwise. Elvis binds tighter than >, so this reads (size or 0) > 1.
                AiTeacherTrackUtil.studyContentDetailAibigShow(studyContentListBean?.column_title, unionId,
                    if (buttons?.size ?: 0 > 1) "去打卡" else "制定计划")
                mBinding.teacherCl.visibility = View.VISIBLE
                mBinding.teacherIcon.visibility = View.GONE
                teacherImg.setComposition(pagFile)
                teacherImg.setRepeatCount(0)
                teacherImg.setOnClickListener {
                    AiTeacherTrackUtil.studyContentDetailAibigClick(studyContentListBean?.column_title, unionId,
                        if (buttons?.size ?: 0 > 1) "去打卡" else "制定计划")
                    ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                        .withString("web_url_load_key", studyContentListBean?.learning_plan_icon?.jump_url)
                        .navigation()
                    finish()
                }
                teacherImg.play()

                // Closing the card swaps it for the small icon, which scales in from 0 to 1 over
                // 500 ms. The icon's click is replaced with one that opens the plan page without a
                // tracking call.
                mBinding.teacherCloseImg.setOnClickListener {
                    AiTeacherTrackUtil.studyContentDetailAibigClose(studyContentListBean?.column_title, unionId)
                    mBinding.teacherIcon.visibility = View.VISIBLE
                    mBinding.teacherCl.visibility = View.GONE
                    mBinding.teacherIcon.setOnClickListener {
                        ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                            .withString("web_url_load_key", studyContentListBean?.learning_plan_icon?.jump_url)
                            .navigation()
                        finish()
                    }

                    val animator = ObjectAnimator.ofPropertyValuesHolder(
                        mBinding.teacherIcon,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 0.0f, 1.0f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.0f, 1.0f)
                    )
                    animator.duration = 500
                    animator.start()
                }
            }

        }

        // Forwards each search result with the current title text, book id, hint and search title.
        // Nothing happens while searchHelper is null.
        mViewModel.studyContentSearch.observe(this as LifecycleOwner) {
            searchHelper?.setSearchData(it, mBinding.title.text.toString(), unionId, searchEditHint, searchTitle)
        }
    }

    /**
     * Opens a lecture's units the same way a click does, and also queues the lecture so that the
     * next resume reloads it.
     */
    private fun initExp(book_lecture_unionid: String) {
        lectureIds.add(book_lecture_unionid)
        loading()
        mViewModel.getStudyContentUnitsBean(unionId, book_lecture_unionid)
    }

    /**
     * Retry from the error state requests only the list again, not course info, so the pager built
     * from course info is not rebuilt.
     */
    override fun OnRetryClick() {
        mBinding.studyContentMultipleStatusView.showLoading()
        mViewModel.getStudyContentList(unionId)
    }
}
