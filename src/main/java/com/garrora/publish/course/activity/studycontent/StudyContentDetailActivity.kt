/*
 * Shows one book's study contents as a flat list that behaves like a collapsible tree. Level 0
 * rows are top chapters, level 1 and 2 rows are units and sub-units, and a level 3 row carries a
 * whole group of resources. initData requests the content list, and its observer fills the header
 * cards, search icon, floating button and teacher banner before building the level 0 rows.
 * Expanding a level 0 row, automatically or by tap, requests unit data, and that observer inserts
 * the new rows right after currentPosition. Event bus messages queue lecture ids whose chapter is
 * reloaded and swapped in place by the refresh observer. The row list in parentAdapter,
 * currentPosition, defaultPosition and the selection flags are shared by the click handler, the
 * row builders and the observers.
 */
package com.garrora.publish.course.activity.studycontent

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.bean.BookMainFixEvent
import com.garrora.publish.common.bean.StudyContentJumpBean
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.event.UpdateBookDataEvent
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.common.utils.PagUtils
import com.garrora.publish.common.utils.data.listener.OnViewClickListener
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.common.web.utils.VideoPlayEnterUtil
import com.garrora.publish.course.R
import com.garrora.publish.course.adapter.StudyContentCardListAdapter
import com.garrora.publish.course.adapter.StudyContentInfoAdapter
import com.garrora.publish.course.adapter.StudyContentParentsAdapter
import com.garrora.publish.course.bean.ConfigDataBean
import com.garrora.publish.course.bean.RefreshStudyContentLectureUnionid
import com.garrora.publish.course.bean.StudyContentDeleteCacheBean
import com.garrora.publish.course.bean.StudyContentDetailUnitBean
import com.garrora.publish.course.bean.StudyContentItemBean
import com.garrora.publish.course.bean.StudyContentListBean
import com.garrora.publish.course.bean.StudyContentResourceListBean
import com.garrora.publish.course.databinding.ActivityStudyContentBinding
import com.garrora.publish.course.dialog.ChooseTeacherDialog
import com.garrora.publish.course.dialog.CommonCheckUserRoleDialog
import com.garrora.publish.course.dialog.WXGuideDialog
import com.garrora.publish.course.track.AiTeacherTrackUtil
import com.garrora.publish.course.track.StudyTrackUtil
import com.garrora.publish.course.utils.DiversionUtils
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.lib.img.ImageLoadingUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * Acts as its own retry listener for the status view and as its own page-tracking provider, so
 * OnRetryClick and getTrackProperties are called on this activity directly.
 */
class StudyContentDetailActivity :
    BaseVmActivity<ActivityStudyContentBinding, StudyContentDetailViewModel>(),
    OnViewClickListener, ScreenAutoTracker {
    /**
     * Taken from the "bookId" intent extra with toString, so a missing extra leaves the text
     * "null" here rather than an empty string; every view model request in this activity is keyed
     * by it.
     */
    var unionId: String = ""
    private var source = "learn_book"
    private var from = ""
    /**
     * Its list holds every visible row of the tree in display order; code here casts each entry to
     * StudyContentItemBean and reads its level to find where a chapter's children begin and end.
     */
    private val parentAdapter = StudyContentParentsAdapter(this)
    private var state: Int = 0
    /**
     * Union ids of level 1 units the user or the auto-selection has expanded, kept without
     * duplicates, so a rebuilt unit list opens the same units again.
     */
    private val unitList = ArrayList<String>()
    /**
     * The last successful content list response; the tracking calls, the search icon and the
     * teacher banner links read titles, ids and URLs from it, so it stays null until the first
     * load succeeds.
     */
    private var studyContentListBean: StudyContentListBean? = null
    private var needClear = false
    /**
     * Once true, playPagAnim returns at once, so the slide-out animation runs only on the first
     * scroll event while this is false; the scroll listener sets it right after calling
     * playPagAnim.
     */
    var isRight = false
    /**
     * The pending coroutine that moves the floating button back; each scroll event cancels it and
     * starts a new one, so only the one started by the latest scroll is left to run.
     */
    private var job: Job? = null
    private var dialog: ChooseTeacherDialog? = null
    /**
     * Becomes true as soon as one resource with is_selected 1 is kept by checkHasShowLeast, or
     * when a refresh event arrives; after that every later resource list has its selections
     * cleared, and nothing in this file sets it back to false.
     */
    private var hasShowLeast = false
    private var needRefresh = true
    var pageText = "" //搜索栏文案
    var bookId = "" //书id
    var lectureIds = ArrayList<String>() // 用于控制历史定位点击重复查询
    private var searchedLectureIds = ArrayList<String>() // 用于控制搜索定位点击重复查询
    private var isFirst = true // 被覆盖之后重新打开会重复请求，用这个控制
    /**
     * Set after the first automatic scroll, so later unit loads never move the scroll view again.
     */
    private var isScrolled = false
    /**
     * Row index from which scrollToCurrentChild starts looking for the selected resource; 0 means
     * there is nothing to scroll to. The unit observer sets it and checkIsExp adds offsets to it.
     */
    private var defaultPosition = 0
    /**
     * Index of the row whose children are being loaded; the unit data observer inserts its rows at
     * currentPosition + 1, so this must point at the requesting row when the response arrives.
     */
    private var currentPosition = 0
    /**
     * Chapter union id from the "chapter_id" extra; when present, and the page was not opened with
     * the "study" flag, makeLevel0ListData expands that chapter instead of a plan chapter.
     */
    private var defaultChapterId = ""
    /**
     * Guards the plan and chapter-id branches of makeLevel0ListData, so only the first matching
     * chapter is expanded and loaded.
     */
    private var isShowPlan = false
    private var configDataBean: ConfigDataBean? = null
    private var isRefresh = false
    private var isNeedCreatePlan = false
    private var mCommonSelectPhotoDialog: CommonCheckUserRoleDialog? = null
    /**
     * Set once a unit row is expanded while building unit rows; from then on a selected resource
     * no longer expands further units, and chapters marked is_selected are not expanded by
     * makeLevel0ListData.
     */
    private var isShowLast = false
    private var searchHelper: StudyContentSearchHelper? = null //搜索帮助类
    internal var lastScrollY = -1
    internal var searchTitle = ""
    internal var searchEditHint = ""
    internal var isUserClose = false
    /**
     * True when the content list's search_conf has show_search 0; initTopData reads it so the
     * search icon stays hidden even when volumes exist.
     */
    private var hideSearch = false

    override fun getViewBinding(): ActivityStudyContentBinding =
        ActivityStudyContentBinding.inflate(layoutInflater)

    /**
     * Uses NewInstanceFactory, so the view model needs a no-argument constructor and is scoped to
     * this activity instance.
     */
    override fun getViewModel(): StudyContentDetailViewModel =
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(StudyContentDetailViewModel::class.java)

    /**
     * Reads every launch parameter before initData issues its requests. A missing
     * "studycontent_intent_from_key" becomes the text "null" through the string template, which
     * matches none of the source checks in initTopData and onDestroy.
     */
    override fun onPrepareIntent(intent: Intent) {
        unionId = intent.getStringExtra("bookId").toString()
        from = "${intent.getStringExtra("studycontent_intent_from_key")}"
        needClear = intent.getBooleanExtra("plan", false)
        defaultChapterId = intent.getStringExtra("chapter_id") ?: ""
        isStudy = intent.getBooleanExtra("study", false)
        // Only a launch from bookReWakeActivity sets this flag; onDestroy checks the same source
        // to decide whether to go back to the main screen.
        isNeedCreatePlan = (from == "bookReWakeActivity")
        // The optional config JSON is parsed with Gson into configDataBean; when the extra is
        // absent the field stays null.
        val configString = intent.getStringExtra("config_data")
        if (configString != null) {
            configDataBean =
                GsonUtil.getInstance().fromJson(configString, ConfigDataBean::class.java)
        }
    }

    /**
     * When the launch intent carries "study" true, makeLevel0ListData skips the chapter-id and
     * plan defaults and expands only the chapters the server marks with is_selected 1.
     */
    private var isStudy = false

    /**
     * Requests course info; the courseInfo observer hands a successful result to parentAdapter.
     */
    private fun initVp() {
        mViewModel.getCourseInfo(unionId)
    }

    /**
     * 粗筛进来的，当checkDefaultTeacher返回null的时候，弹dialog让用户选择
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(list: StudyContentResourceListBean.SourceListX?) {
        list?.let {
            val removeAt = checkDefaultTeacher(it)
            if (removeAt != null) {
                jumpDefaultTeacher(removeAt, it)
            } else {
                dialog = ChooseTeacherDialog(list, this)
                dialog?.init()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(refreshStudyContentLectureUnionid: RefreshStudyContentLectureUnionid) {
        hasShowLeast = true
        val book_lecture_unionid = refreshStudyContentLectureUnionid.book_lecture_unionid
        if (book_lecture_unionid != null) {
            BookLogger.d(
                TAG,
                "onMessageEvent: $book_lecture_unionid"
            )
            if (!lectureIds.contains(book_lecture_unionid)) {
                lectureIds.add(book_lecture_unionid)
            }

            if (!searchedLectureIds.contains(book_lecture_unionid)) {
                searchedLectureIds.add(book_lecture_unionid)
            }
        }
    }

    /**
     * 检查是否有默认老师，有的话返回
     */
    private fun checkDefaultTeacher(list: StudyContentResourceListBean.SourceListX): StudyContentJumpBean? {
        val resourceId = list.resource_id.toString()
        val defaultTeacherId = getNativeDefaultTeacher(resourceId)
        if (!TextUtils.isEmpty(defaultTeacherId)) {
            val removeAt =
                list.resource_list.firstOrNull { it.teacher_unionid == defaultTeacherId }
            return removeAt
        }
        return null
    }

    /**
     * 进入默认老师
     */
    private fun jumpDefaultTeacher(
        resourceListBean: StudyContentJumpBean,
        list: StudyContentResourceListBean.SourceListX
    ) {
        if (TextUtils.isEmpty(resourceListBean.source_number_id)) {
            resourceListBean.source_number_id = resourceListBean.content_id
        }
        resourceListBean.content_id = resourceListBean.unionid
        resourceListBean.min_column_id = list.min_column_id.toString()
        resourceListBean.min_column_unionid = list.min_column_unionid.toString()
        resourceListBean.column_id = list.big_column_id.toString()
        BookLogger.i(
            TAG,
            "默认老师：" + GsonUtil.getInstance().objToJson(resourceListBean)
        )
        VideoPlayEnterUtil.getInstance.enterVideoActivity(resourceListBean, this, false)
    }

    /**
     * 获取原生的默认老师id
     */
    private fun getNativeDefaultTeacher(id: String): String {
        return BookShareDataManager.getInstance().getString(id, "", 2)
    }

    /**
     * An open search result panel is re-queried on every resume. The first resume only clears
     * isFirst and returns, because initData has already loaded everything. Later resumes launch a
     * coroutine on the lifecycle scope that refreshes the expanded chapters from the current row
     * list.
     */
    override fun onResume() {
        super.onResume()

        if (mBinding.searchResultLayout.searchResultFloatCl.isVisible) {
            mViewModel.getStudyContentSearch(unionId, pageText, bookId)
        }
        if (isFirst) {
            isFirst = false
            return
        }

        synchronized(parentAdapter.list) {
            lifecycleScope.launch { refreshSpreadsOnResume(parentAdapter.list) }
        }
    }

    // 通过对比 parent列表中 searchedLectureIds 中数据，与searchedLectureIds 中一致要刷新对应chapter并且从list中remove
    private fun refreshSearchedLectureIds() {
        synchronized(parentAdapter.list) {
            parentAdapter.list.forEachIndexed { index, item ->
                val parentData = item as StudyContentItemBean
                if (parentData.level == 0 && parentData.isSelected) {
                    // 只取当前展开chapter
                    if (searchedLectureIds.contains(parentData.book_lecture_unionid)) {
                        searchedLectureIds.remove(parentData.book_lecture_unionid)
                        parentData.book_lecture_unionid?.let {
                            refreshSpread(it, index)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the diversion config with type 2 from the content list response. The guide dialog is
     * shown, its exposure tracked and its submit action wired to the jump only when IsShow and
     * Switch are both true; a null config shows nothing.
     */
    private fun getWXDialog() {
        val configBean =
            DiversionUtils.getConfigDataBean(
                studyContentListBean?.Config,
                2
            )
        BookLogger.d(
            TAG,
            "configBean :$configBean"
        )
        if (configBean != null && configBean.IsShow && configBean.Switch) {
            val dialog = WXGuideDialog(
                this@StudyContentDetailActivity,
                false,
                configBean
            )
            dialog.show()
            BookLogger.e(
                TAG,
                "学习列表页马上领取曝光 unionid = ${studyContentListBean?.unionid}"
            )
            StudyTrackUtil.showDiversionBannerGet(
                studyContentListBean?.unionid,
                studyContentListBean?.column_title
            )
            dialog.setOnSelectActionListener(object : WXGuideDialog.OnGotoActionListener {
                override fun onSelectSubmit() {
                    DiversionUtils.doJumpWxOrH5(this@StudyContentDetailActivity, configBean)
                    StudyTrackUtil.studyFloatBannerClick(
                        studyContentListBean?.unionid,
                        studyContentListBean?.column_title
                    )
                }
            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: StudyContentDeleteCacheBean) {
        BookLogger.d(
            TAG,
            "remove cache = ${event.id}"
        )
        if (mViewModel.dataMap.containsKey(event.id)) {
            mViewModel.dataMap.remove(event.id)
        }
        if (!searchedLectureIds.contains(event.id)) {
            searchedLectureIds.add(event.id)
            refreshSearchedLectureIds()
        }
    }

    /**
     * BookMainFixEvent(2) is posted on every close. A page opened from the home page also posts
     * UpdateBookDataEvent with this book's unionId. A page opened from bookReWakeActivity goes to
     * the main screen with CLEAR_TOP only when the user closed it with the back button or back
     * key, as recorded in isUserClose. The chooser dialog is destroyed before super.onDestroy.
     */
    override fun onDestroy() {
        EventBus.getDefault().post(BookMainFixEvent(2))
        if (from == "homepage") {
            val updateBookDataEvent = UpdateBookDataEvent()
            updateBookDataEvent.unionid = unionId
            EventBus.getDefault().post(updateBookDataEvent)
        } else if (from == "bookReWakeActivity") {
            if (isUserClose) {
                ARouter.getInstance()
                    .build("/app/MainActivity")
                    .withInt("main_intent_from_key", 3)
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation()
            }
        }
        dialog?.destroyDialog()
        super.onDestroy()
    }

    /**
     * Shows the floating status view over the list as a loading overlay; hideLoading shows its
     * content state and removes it with GONE, so the two calls must stay paired around each
     * request.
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
     * The back button records isUserClose before finishing, so onDestroy can tell a user close
     * apart. The full-page status view shows loading until the content list observer shows content
     * or an error. The content list and course info requests are the two starting loads, and the
     * observers are registered in between.
     */
    override fun initData() {
        mBinding.studyContentBack.setOnClickListener {
            isUserClose = true
            finish()
        }
        mBinding.studyContentMultipleStatusView.showLoading()
        mBinding.studyContentMultipleStatusView.setOnViewClickListener(this)
        mViewModel.getStudyContentList(unionId)
        initObs()
        initVp()
    }

    /**
     * 对展开进行刷新，根据索引遍历到chapter，然后remove掉，再重新addAll
     * chapter_info !=null 正常刷新
     * chapter_info ==null 刷新空页面
     */
    internal fun refreshSpread(book_lecture_unionid: String, position: Int) {
        mViewModel.studyContentUnitsBeanRefresh(unionId, book_lecture_unionid, position)
    }

    /**
     * 实体物理按键
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_BACK -> {
                // 处理Home键或Back键
                if (mBinding.searchResultLayout.searchResultFloatCl.isVisible) {
                    mBinding.searchResultLayout.searchResultFloatCl.visibility = View.GONE
                    false
                } else if (mBinding.searchLayout.searchFloatCl.isVisible) {
                    mBinding.searchLayout.searchFloatCl.visibility = View.GONE
                    false
                } else {
                    isUserClose = true
                    super.onKeyDown(keyCode, event)
                }

            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

    private fun intoCamera() {
        if (BookUserManager.getInstance().getCurrentUserInfo().isBindCard()) {
            intPermissionCamera()
        } else {
            loading()
            mViewModel.getUserInfoResult()
        }

    }

    /**
     * Asks for the camera first and asks for both storage permissions only after the camera is
     * granted; CameraPermissionCallback handles the second result. A plain denial passes null for
     * the never-ask list, while a permanent denial passes both lists to permissionFailure.
     */
    private fun intPermissionCamera() {
        PermissionUtils.requestPermission(
            this,
            object : PermissionUtils.RequestPermission {
                override fun onRequestPermissionSuccess() {
                    PermissionUtils.requestPermission(
                        this@StudyContentDetailActivity,
                        CameraPermissionCallback(this@StudyContentDetailActivity),
                        false,
                        false,
                        PermissionStr.READ_EXTERNAL_STORAGE,
                        PermissionStr.WRITE_EXTERNAL_STORAGE
                    )
                }

                override fun onRequestPermissionFailure(permissionDeny: MutableList<String>) {
                    PermissionUtils.permissionFailure(
                        permissionDeny,
                        null,
                        this@StudyContentDetailActivity
                    )
                }

                override fun onRequestPermissionFailureWithAskNeverAgain(
                    permissionDeny: MutableList<String>,
                    permissionNoAsk: MutableList<String>
                ) {
                    PermissionUtils.permissionFailure(
                        permissionDeny,
                        permissionNoAsk,
                        this@StudyContentDetailActivity
                    )
                }
            },
            false,
            false,
            PermissionStr.CAMERA
        )
    }

    /**
     * 记忆曲线顶部卡片数据填充
     */
    private fun initTopData(data: StudyContentListBean?) {
        if (data != null) {
            val entrance_flag = when (from) {
                "homepage" -> "书架"
                "cameraShowNotice" -> "扫码"
                "bookReWakeActivity" -> "激活"
                else -> "其他"
            }
            StudyTrackUtil.studyContentPv(
                data.column_title,
                entrance_flag,
                data.unionid,
                data.show_semester
            )
            // 获取搜索项
            val searchConf = data.search_conf
            // The content list observer has already made the icon visible unless search is hidden.
            // This branch can still hide it when search_conf has no volumes; with a null
            // search_conf the earlier visibility stays.
            if (searchConf != null) {
                // 如果 searchConf 不为空，执行这里的逻辑
                if (!hideSearch && !ObjectUtils.isEmpty(searchConf.volumes)) {
                    mBinding.searchIcon.visibility = View.VISIBLE
                } else {
                    mBinding.searchIcon.visibility = View.GONE
                }
                searchTitle = searchConf.select_name
            }
            // The helper is created on the first tap and reused. initFloatView is called again on
            // every tap with the response captured when the header was built.
            mBinding.searchIcon.setOnClickListener {
                if (searchHelper == null) {
                    searchHelper = StudyContentSearchHelper()
                }
                searchHelper?.initFloatView(
                    this@StudyContentDetailActivity,
                    mBinding.searchLayout.searchFloatCl, mBinding.searchResultLayout.searchResultFloatCl,
                    data.search_conf,
                    StudyContentSearchListener(this@StudyContentDetailActivity),
                    unionId,
                    data.column_title ?: "",
                    bookId
                )
            }
            val gradeName = BookUserManager.getInstance().getCurrentUserInfo().gradeName

            // The exposure tracking for each card is wrapped in try, so a tracking failure does
            // not stop the card adapter from being set up.
            data.icon_list?.let { iconList ->
                try {
                    iconList.forEach {
                        StudyTrackUtil.studyPlanShow(
                            data.column_title,
                            data.unionid,
                            if (data.learning_plan_status == 1) "1" else "0",
                            it.name,
                            it.id,
                            gradeName
                        )
                    }
                } catch (e: Exception) {
                }

                val adapter = StudyContentCardListAdapter()
                mBinding.topRcy.adapter = adapter
                adapter.setList(iconList)
                // needRefresh is cleared first. Tracking failures are swallowed. jump_type 1 opens
                // the card URL in the web view with the action bar shown; any other type goes to
                // the camera permission flow when the URL contains the text 20001, and to the
                // default jump handler otherwise.
                adapter.setOnItemClickListener { _, position ->
                    needRefresh = false
                    try {
                        StudyTrackUtil.studyPlanClick(
                            data.column_title,
                            data.unionid,
                            if (data.learning_plan_status == 1) "1" else "0",
                            iconList[position].name,
                            iconList[position].id,
                            gradeName
                        )
                    } catch (e: Exception) {
                    }
                    if (iconList[position].jump_type == 1) {
                        ARouter.getInstance()
                            .build("/bookcommon/DsWebViewActivity")
                            .withString(
                                "web_url_load_key",
                                iconList[position].jump_urlX
                            )
                            .withBoolean("hide_actionbar", false)
                            .navigation()
                    } else {
                        if (iconList[position].jump_urlX.contains("20001")) {
                            intPermissionCamera()
                        } else {
                            JumpManager.instance
                                .jumpDefault(iconList[position].jump_urlX)
                        }
                    }

                }
            }
            mBinding.title.text = data.column_title
        }
    }


    /**
     * 下拉列表第一个级组装l
     */
    private fun makeLevel0ListData(data: StudyContentListBean?): ArrayList<StudyContentItemBean> {
        val listData = ArrayList<StudyContentItemBean>()
        // 判断是否有本周或当天需要学习的
        var hasThisWeeStudyContent =
            data?.column_list?.find { it.this_week_plan == 1 || it.this_day_plan == 1 } != null
        data?.column_list?.forEachIndexed { index, columnListBean ->
            val bean = StudyContentItemBean()
            // 册数 下一级目录标题
            bean.title = columnListBean.column_title
            // 册数id
            bean.book_lecture_unionid = columnListBean.unionid
            // 册数，下级课列表标识
            bean.level = 0

            bean.this_week_plan = columnListBean.this_week_plan
            bean.this_day_plan = columnListBean.this_day_plan
            // 判断曾经取过默认值，没取过，定位默认
            if (!isStudy && (!TextUtils.isEmpty(defaultChapterId) || hasThisWeeStudyContent)) {
                if (!TextUtils.isEmpty(defaultChapterId)) {
                    if (!isShowPlan) {
                        if (columnListBean.unionid == defaultChapterId) {
                            bean.isExp = true
                            bean.isSelected = true
                            currentPosition = index
                            isShowPlan = true
                            columnListBean.unionid?.let { initExp(it) }
                        }
                    }
                } else {
                    if (columnListBean.this_week_plan == 1 || columnListBean.this_day_plan == 1) {
                        if (!isShowPlan) {
                            bean.isExp = true
                            bean.isSelected = true
                            currentPosition = index
                            isShowPlan = true
                            columnListBean.unionid?.let { initExp(it) }
                        }
                    }
                }
            } else {
                // 判断是否有后台设定当前已学一级标题
                if (columnListBean.is_selected == 1 && !isShowLast) {
                    bean.isExp = true
                    bean.isSelected = true
                    currentPosition = index
                    columnListBean.unionid?.let {
                        initExp(it)
                    }
                }
            }

            bean.min_column_unionid =
                columnListBean.studyContentResourceListBean?.min_column_unionid
            bean.big_column_unionid = columnListBean.studyContentResourceListBean?.big_column_unionid
            listData.add(bean)
        }
        return listData
    }

    /**
     * 检查过滤，确保只有一个课件（资源）选中
     */
    private fun checkHasShowLeast(list: ArrayList<StudyContentResourceListBean.SourceListX>?): ArrayList<StudyContentResourceListBean.SourceListX> {
        if (list != null) {
            for (item in list) {
                val state = item.is_selected
                if (state != null) {
                    if (state == 1 && !hasShowLeast) {
                        hasShowLeast = true
                        continue
                    } else {
                        item.is_selected = 0
                    }
                } else {
                    item.is_selected = 0
                }
            }
            return list
        }
        return ArrayList()
    }

    /**
     * Wraps the whole resource list in a single level 3 row after applying the one-selection rule;
     * a null list produces no rows.
     */
    private fun makeLevel3ListData(
        list: ArrayList<StudyContentResourceListBean.SourceListX>?,
        book_lecture_unionid: String?
    ): ArrayList<StudyContentItemBean> {
        isRefresh = false
        // 课件第三步组装
        val listData = ArrayList<StudyContentItemBean>()
        list?.let {
            val bean = StudyContentItemBean()
            bean.source_list = checkHasShowLeast(it)
            bean.level = 3
            listData.add(bean)
        }
        return listData
    }

    /**
     * 参数1：单元数据
     * 同一级别，相邻处理
     */
    private fun makeLevelListData(data: StudyContentDetailUnitBean.ChapterInfo?): ArrayList<StudyContentItemBean> {
        val listData = ArrayList<StudyContentItemBean>()
        if (data != null) {
            if (ObjectUtils.isEmpty(data.source_list)) {
                // 没有课件列表时解析下级
                listData.addAll(makeLevelListData(data.child, 1))
            } else {
                // 课件组装在level3
                val bean = StudyContentItemBean()
                bean.source_list = checkHasShowLeast(data.source_list)
                bean.level = 3
                listData.add(bean)
                data.source_list?.forEach { sourceListItem ->
                    pvStudyTrackUtil(sourceListItem)
                }
            }
        }
        return listData

    }


    /**
     * 参数1：级别数据
     * 参数2：对应节集合
     */
    private fun makeLevelListData(
        data: ArrayList<StudyContentDetailUnitBean.ChapterInfo.Child>?,
        arrayList: ArrayList<StudyContentResourceListBean.SourceListX>?
    ): ArrayList<StudyContentItemBean> {
        val listData = ArrayList<StudyContentItemBean>()

        // 判断二级中章是不是空？
        if (data != null) {
            if (!ObjectUtils.isEmpty(data)) {
                // 不是空的，按二级数据
                data.forEach { levelItem ->
                    val bean = StudyContentItemBean()
                    bean.title = levelItem.title
                    bean.book_unit_unionid = levelItem.union_id
                    bean.level = 2
                    listData.add(bean)
                    if (!ObjectUtils.isEmpty(levelItem.source_list)) {
                        val bean1 = StudyContentItemBean()
                        bean1.source_list = checkHasShowLeast(levelItem.source_list)
                        bean1.level = 3
                        listData.add(bean1)
                        bean1.source_list?.forEach { sourceList ->
                            pvStudyTrackUtil(sourceList)
                        }
                    }

                }
            } else {
                // 是空的，课件放到level3
                if (!ObjectUtils.isEmpty(arrayList)) {
                    val bean = StudyContentItemBean()
                    bean.source_list = checkHasShowLeast(arrayList)
                    bean.level = 3
                    listData.add(bean)
                    bean.source_list?.forEach { sourceList ->
                        pvStudyTrackUtil(sourceList)
                    }
                }
            }
        }

        return listData
    }

    /**
     * 检查定位是否自动选中
     */
    private fun checkIsExp(it: StudyContentDetailUnitBean.ChapterInfo.Child, index: Int): Boolean {
        var result = false
        if (it.source_list != null && it.source_list!!.isNotEmpty()) {
            it.source_list?.forEach { sourceListItem ->
                if (sourceListItem.is_selected == 1) {
                    defaultPosition += (index)
                    result = true
                }
            }
        } else {
            it.child?.forEachIndexed { cIndex, child ->
                if (child.source_list != null && child.source_list!!.isNotEmpty()) {
                    child.source_list?.forEach { sourceListItem ->
                        if (sourceListItem.is_selected == 1) {
                            defaultPosition += (index + cIndex)
                            result = true
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * 参数1：二级数据
     * 参数2：层级
     */
    private fun makeLevelListData(
        data: ArrayList<StudyContentDetailUnitBean.ChapterInfo.Child>?,
        level: Int
    ): ArrayList<StudyContentItemBean> {
        // 数组转换，设置层级
        val listData = ArrayList<StudyContentItemBean>()
        if (data != null && !ObjectUtils.isEmpty(data)) {
            data.forEachIndexed { index, levelItem ->
                val bean = StudyContentItemBean()
                bean.source_list = levelItem.source_list
                bean.title = levelItem.title
                bean.book_unit_unionid = levelItem.union_id
                bean.level = level
                bean.child = levelItem.child
                if (unitList.contains(levelItem.union_id ?: "")) {
                    bean.isExp = true
                    bean.isSelected = true
                }
                // checkIsExp runs for every child, even after isShowLast is set, so its offset is
                // added to defaultPosition whenever a selected resource is found.
                val isExp = checkIsExp(levelItem, index)
                if (isExp && !isShowLast) {
                    bean.isExp = true
                    bean.isSelected = true
                    setUnitListData(levelItem.union_id ?: "")
                }
                listData.add(bean)
                if (bean.isExp) {
                    isShowLast = true
                    listData.addAll(makeLevelListData(levelItem.child, levelItem.source_list))
                }
            }
        }
        return listData
    }

    /**
     * Remembers an expanded unit without duplicates, so a rebuilt unit list reopens it.
     */
    private fun setUnitListData(unionId: String) {
        if (!unitList.contains(unionId)) {
            unitList.add(unionId)
        }
    }

    /**
     * Forgets a collapsed unit, so rebuilt lists no longer reopen it; unknown ids are ignored.
     */
    private fun removeUnitListData(unionId: String) {
        if (unitList.contains(unionId)) {
            unitList.remove(unionId)
        }
    }

    /**
     * Attaches the adapter and fills it with level 0 rows. Building those rows may already start
     * unit requests through initExp. Each row's plan state is tracked inside try, so a tracking
     * failure does not stop the click handler from being attached. A null response leaves the
     * adapter empty.
     */
    private fun initAdapter(data: StudyContentListBean?) {
        mBinding.studyContentInfoRcy.adapter = parentAdapter
        if (data != null) {
            parentAdapter.setParentDataBean(data)
            //组装列表数据
            val list = makeLevel0ListData(data)
            parentAdapter.setList(list)
            try {
                list.forEach {
                    if (it.this_week_plan == 1) {
                        AiTeacherTrackUtil.studyContentDetailPlanShow(
                            "1",
                            "周任务"
                        )
                    } else if (it.this_day_plan == 1) {
                        AiTeacherTrackUtil.studyContentDetailPlanShow(
                            "1",
                            "天任务"
                        )
                    } else {
                        AiTeacherTrackUtil.studyContentDetailPlanShow("2", "")
                    }
                }
            } catch (e: Exception) {

            }
            // Taps on level 2 and level 3 rows do nothing here. A tapped open row closes and
            // removes every following row whose level is deeper than its own. For example, with
            // rows [0: level 0 open, 1: level 1, 2: level 3, 3: level 0], tapping row 0 removes
            // rows 1 and 2. A closed row opens: a level 0 row waits for a unit request, while
            // deeper rows expand at once from the data they already carry.
            parentAdapter.setOnItemClickListener { _, i ->
                var position = i
                val parentAdapterList = parentAdapter.list
                // A stale index from a list that shrank since the tap is ignored rather than read
                // out of range.
                if (position >= parentAdapterList.size) {
                    return@setOnItemClickListener // 防护
                }
                val itemData =
                    parentAdapterList[position] as StudyContentItemBean // 较大列表下单个item
                if (itemData.level != 3 && itemData.level != 2) {
                    StudyTrackUtil.chapterFilterClickTrack(
                        data.column_title,
                        data.show_grade,
                        data.show_subject,
                        data.show_semester,
                        "", 0, data.unionid
                    )
                    // 如果点击的item是已经展开的则k收回子节
                    if (itemData.isSelected) {
                        itemData.isSelected = !itemData.isSelected
                        if (itemData.level == 1) {
                            removeUnitListData(itemData.book_unit_unionid ?: "")
                        }
                        // 清理
                        while ((position + 1 < parentAdapterList.size && (parentAdapterList[position + 1] as StudyContentItemBean).level > itemData.level)) {
                            parentAdapterList.remove(parentAdapterList[position + 1])
                        }
                        parentAdapter.notifyDataSetChanged()
                    } else {
                        // 否则展开子节，需要请求了
                        itemData.isSelected = !itemData.isSelected
                        // currentPosition must be set before the request, because the unit data
                        // observer inserts its rows at currentPosition + 1.
                        currentPosition = position
                        val current = parentAdapterList[position] as StudyContentItemBean
                        if (current.level == 1) {
                            setUnitListData(itemData.book_unit_unionid ?: "")
                        }
                        parentAdapter.notifyDataSetChanged()
                        if (current.level == 0) {
                            //重新加载二级列表
                            loading()
                            current.book_lecture_unionid?.let {
                                mViewModel.getStudyContentUnitsBean(
                                    unionId, it
                                )
                            }
                        } else {
                            // 根据库件集合/下级集合 在parentAdapterList中展开
                            val child = current.child
                            val sourcelist = current.source_list
                            parentAdapter.addListAndRefresh(
                                currentPosition + 1,
                                makeLevelListData(child, sourcelist)
                            )
                        }
                    }

                }
            }
        }
    }


    /**
     * Each scroll cancels the pending return animation, runs the slide-out only while isRight is
     * false, and starts a fresh coroutine with the current scroll offset. The listener replaces
     * any earlier one, so calling this more than once leaves a single handler.
     */
    private fun playFloat() {
        mBinding.nsv.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            job?.cancel()
            playPagAnim(mBinding.floatPag)
            isRight = true
            if (scrollY != lastScrollY) {
                lastScrollY = scrollY
            }
            job = lifecycleScope.launch {
                rollbackFloatAfterDelay(scrollY)
            }
            job?.start()
        }
    }

    /**
     * Moves the view 46 dp to the right and fades it from full opacity to 0.3 at the same time
     * over 240 ms with acceleration. Because of the isRight check it runs once per scroll burst.
     */
    private fun playPagAnim(it: View) {
        if (isRight) {
            return
        }
        // 平移动画：从当前X坐标到目标X坐标
        val translateAnim =
            ObjectAnimator.ofFloat(it, View.TRANSLATION_X, 0f, ScreenUtil.dip2px(46F).toFloat())
        translateAnim.duration = 240
        // 透明度动画：从不透明渐变到半透明
        val alphaAnim = ObjectAnimator.ofFloat(it, "alpha", 1f, 0.3f)
        alphaAnim.duration = 240
        // 创建 AnimatorSet
        val d = AnimatorSet()
        d.interpolator = AccelerateInterpolator()
        // 组合动画
        d.playTogether(translateAnim, alphaAnim)
        d.start()


    }

    /**
     * Reverses playPagAnim, moving the view from 46 dp back to 0 and fading it from 0.3 to full
     * opacity over 240 ms with deceleration. It does not check or change isRight.
     */
    internal fun rollbackPagAnim(it: View) {
        // 平移动画：从当前X坐标到目标X坐标
        val translateAnim =
            ObjectAnimator.ofFloat(it, View.TRANSLATION_X, ScreenUtil.dip2px(46F).toFloat(), 0f)
        translateAnim.duration = 240

        // 透明度动画：从半透明恢复到不透明
        val alphaAnim = ObjectAnimator.ofFloat(it, "alpha", 0.3f, 1f)
        alphaAnim.duration = 240
        // 创建 AnimatorSet
        val d = AnimatorSet()
        d.interpolator = DecelerateInterpolator()
        // 组合动画
        d.playTogether(translateAnim, alphaAnim)
        d.start()
    }

    private fun hideSearchArea() {
        mBinding.searchIcon.visibility = View.GONE
    }


    /**
     * Registers every view model observer. Several of them depend on state left by others: unit
     * results use currentPosition, and the search and teacher results read studyContentListBean.
     */
    private fun initObs() {
        mViewModel.courseInfo.observe(this) { response ->
            if (response.isSuccess()) {
                parentAdapter.setCourseInfoBean(response.data)
            }
        }
        // Only a response value of 1 opens the plan creation page for this book; any other value
        // does nothing.
        mViewModel.needCreatePlan.observe(this) { response ->
            if (response.isSuccess()) {
                when (response.data) {
                    1 -> {
                        // 1：跳转新建计划页面
                        ARouter.getInstance()
                            .build("/course/AiTeacherActivity")
                            .withString("from", "1")
                            .withString("bookId", unionId)
                            .navigation()
                    }

                }
            }
        }
        // Replaces the rows under a refreshed chapter. Rows after the chapter's current row are
        // counted until the next level 0 row, so for position 3 with rows 4 to 6 at level 1 or
        // deeper and row 7 at level 0, count is 3 and rows 4 to 6 are swapped for freshly built
        // ones. Other chapters stay untouched.
        mViewModel.studyContentUnitsBeanRefresh.observe(this) { bean ->
            if (bean != null) {
                val parentList = parentAdapter.list
                // indexOfFirst gives -1 when the chapter row is no longer in the list; the size
                // check further down then skips the swap.
                val position = parentList.indexOfFirst {
                    it.level == 0 && it.book_lecture_unionid == bean.book_lecture_unionid
                }

                var count = 0
                for ((index, item) in parentList.withIndex()) {
                    val currentItem = item as StudyContentItemBean
                    if (index > position) {
                        if (currentItem.level < 1) {
                            break
                        }
                        count++
                    }
                }
                val startIndex = position + 1
                val endIndex = position + 1 + count
                BookLogger.i(TAG, "lectureIds before: $lectureIds")
                // 页面刷新完成删除lextureIds
                if (lectureIds.contains(bean.book_lecture_unionid)) {
                    lectureIds.remove(bean.book_lecture_unionid)
                }
                BookLogger.i(TAG, "lectureIds after: $lectureIds")
                // subList end is exclusive, so endIndex may equal the list size when the chapter
                // is the last one; nothing is swapped if the chapter row is no longer in the list.
                if (position >= 0 && endIndex <= parentList.size) {
                    parentList.subList(startIndex, endIndex).clear()
                    parentList.addAll(startIndex, makeLevelListData(bean.chapter_info))
                    // 刷新状态清除
                    parentAdapter.setHasShowLeast(false)
                    parentAdapter.notifyDataSetChanged()
                }
            }
        }
        // Result of the user info check, which loading() was shown for. True continues to the
        // permission requests. False shows the role-check dialog, which is created once and opened
        // only when it is not already showing; the dialog's action opens the role check page.
        mViewModel.studyUserInfoResult.observe(this) {
            hideLoading()
            if (it) {
                intPermissionCamera()
            } else {
                if (mCommonSelectPhotoDialog == null) {
                    mCommonSelectPhotoDialog =
                        CommonCheckUserRoleDialog(this@StudyContentDetailActivity) {
                            ARouter.getInstance()
                                .build("/shelf/UserRoleCheckFirstActivity")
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
        // Handles a newly loaded chapter. First the experience and gold values are copied onto
        // every row with the same lecture id. The chapter's own resources become one level 3 row;
        // otherwise its units are built; an empty chapter shows a load-failure toast. New rows go
        // in at currentPosition + 1, and defaultPosition is set to that index before the builders
        // add their offsets.
        mViewModel.studyContentUnitsBean.observe(this) { bean ->
            hideLoading()
            val parentList = parentAdapter.list

            parentList.forEach { item ->
                val currentItem = item as StudyContentItemBean
                if (currentItem.book_lecture_unionid == bean?.book_lecture_unionid) {
                    currentItem.expValue = bean?.expValue ?: 0
                    currentItem.goldValue = bean?.goldValue ?: 0
                }
            }
            val chapterInfo = bean?.chapter_info?.source_list
            if (!ObjectUtils.isEmpty(chapterInfo)) {
                defaultPosition = currentPosition + 1
                parentAdapter.addListAndRefresh(
                    currentPosition + 1,
                    makeLevel3ListData(chapterInfo, bean?.book_lecture_unionid)
                )
                bean?.chapter_info?.source_list?.forEach { sourceListItem ->
                    pvStudyTrackUtil(sourceListItem)
                }
            } else if (!ObjectUtils.isEmpty(bean?.chapter_info)) {
                defaultPosition = currentPosition + 1
                parentAdapter.addListAndRefresh(
                    currentPosition + 1,
                    makeLevelListData(bean?.chapter_info)
                )
            } else {
                ToastUtils.show("加载失败")
            }
            BookLogger.i(
                TAG,
                "defaultPosition: $defaultPosition"
            )
            // The scroll is queued twice, on the list and then on the scroll view, so the
            // measurement happens after the inserted rows have had a chance to lay out. It runs
            // only once per page because of isScrolled.
            if (defaultPosition != 0 && !isScrolled) {
                val list = parentAdapter.list
                mBinding.studyContentInfoRcy.post {
                    mBinding.nsv.post {
                        scrollToCurrentChild(list)
                    }
                }
            }

        }
        // A successful banner response shows its image in the floating button and enables the
        // scroll animation; no click action is set here.
        mViewModel.advBean.observe(this) { response ->
            if (response.isSuccess()) {
                mBinding.floatPag.visibility = View.VISIBLE
                ImageLoadingUtil.loadImg(this, response.data?.img, mBinding.floatPag)
                playFloat()
            }
        }
        // On success the page shows its content, stores the response, offers the guide dialog,
        // sets search visibility and, when learning_plan_status is 1, asks for the plan chat. The
        // floating button is set up next. The header and tree are built last, so initTopData can
        // still hide the search icon that was made visible here. On failure the error state offers
        // retry through OnRetryClick.
        mViewModel.studyContentList.observe(this) { response ->
            if (response.isSuccess()) {
                mBinding.studyContentMultipleStatusView.showContent()
                studyContentListBean = response.data
                getWXDialog()
                hideSearch = response.data?.search_conf?.show_search == 0
                if (hideSearch) {
                    hideSearchArea()
                } else {
                    StudyTrackUtil.floatSearchShow(
                        response.data?.column_title,
                        response.data?.unionid
                    )
                    mBinding.searchIcon.visibility = View.VISIBLE
                }
                if (studyContentListBean != null && studyContentListBean?.learning_plan_status == 1) {
                    mViewModel.getPlanChat("4", unionId)
                }
                val configDataBean =
                    DiversionUtils.getConfigDataBean(
                        studyContentListBean?.Config,
                        3
                    )

                var advLoaded = false

                // A type 3 diversion config with Switch on takes priority, so the ad branch is
                // skipped and advLoaded stays false.
                if (configDataBean != null && configDataBean.Switch) {
                    // 分流逻辑优先
                } else {
                    // With adv_status 1 the ad image fills the floating button, and a tap opens
                    // the ad URL in the web view only when the URL is not null.
                    if (studyContentListBean != null && studyContentListBean?.adv_status == 1) {
                        advLoaded = true
                        mBinding.floatPag.visibility = View.VISIBLE
                        ImageLoadingUtil.loadImg(
                            this,
                            response.data?.adv_conf?.img,
                            mBinding.floatPag
                        )
                        playFloat()
                        val url = response.data?.adv_conf?.url
                        StudyTrackUtil.studyFloatShow(
                            studyContentListBean?.column_title,
                            unionId
                        )
                        mBinding.floatPag.setOnClickListener {
                            if (url != null) {
                                BookLogger.d("studyContentListBean", "url:$url")
                                StudyTrackUtil.studyFloatClick(
                                    studyContentListBean?.column_title,
                                    unionId
                                )
                                ARouter.getInstance()
                                    .build("/bookcommon/DsWebViewActivity")
                                    .withString("web_url_load_key", url)
                                    .navigation()
                            }
                        }
                    }
                }
                // Without an ad, an enabled type 3 config resizes the button to 96 by 96 dp, shows
                // its image and jumps on tap. A config with Switch off changes nothing here. Only
                // a missing config hides the button. For example, Switch true and adv_status 1
                // still show the 96 dp diversion button, because the ad branch was skipped.
                if (!advLoaded) {
                    val configData =
                        DiversionUtils.getConfigDataBean(
                            studyContentListBean?.Config,
                            3
                        )
                    BookLogger.i(TAG, "configData$configData")
                    if (configData != null) {
                        if (configData.Switch) {
                            mBinding.floatPag.visibility = View.VISIBLE
                            val params = mBinding.floatPag.layoutParams
                            params.height = ScreenUtil.dip2px(96F)
                            params.width = ScreenUtil.dip2px(96F)
                            mBinding.floatPag.layoutParams = params
                            ImageLoadingUtil.loadImg(
                                this@StudyContentDetailActivity,
                                configData.Image,
                                mBinding.floatPag
                            )
                            playFloat()

                            BookLogger.e(
                                TAG,
                                "学习列表页浮层按钮曝光 unionid = ${studyContentListBean?.unionid}"
                            )
                            StudyTrackUtil.showDiversionFloatinglayerSkip(
                                studyContentListBean?.unionid,
                                studyContentListBean?.column_title
                            )
                            mBinding.floatPag.setOnClickListener {
                                StudyTrackUtil.studyFloatinglayerClick(
                                    studyContentListBean?.unionid,
                                    studyContentListBean?.column_title
                                )
                                DiversionUtils.doJumpWxOrH5(this@StudyContentDetailActivity, configData)
                            }
                        }
                    } else {
                        mBinding.floatPag.visibility = View.GONE
                    }
                }

                initTopData(response.data)
                initAdapter(response.data)
            } else {
                mBinding.studyContentMultipleStatusView.showError()
            }
        }
        // A null result hides both teacher views. A chat list that is present but empty switches
        // to the small icon, whose tap opens the plan URL and finishes the page. Any other result,
        // including a null chat list, shows the large animated banner, unless the animation file
        // path is empty, which hides both views.
        mViewModel.titleList.observe(this) { bean ->
            val teacherImg = findViewById<PAGView>(R.id.teacherImg)
            if (bean == null) {
                mBinding.teacherIcon.visibility = View.GONE
                mBinding.teacherCl.visibility = View.GONE
            } else {
                if (bean.chat != null && bean.chat.size == 0) {
                    //组装完之后，chat为empty，隐藏掉
                    AiTeacherTrackUtil.studyContentDetailAiSmallShow(
                        studyContentListBean?.column_title,
                        unionId
                    )
                    hideTeacherArea()
                    mBinding.teacherIcon.visibility = View.VISIBLE
                    mBinding.teacherIcon.setOnClickListener {
                        AiTeacherTrackUtil.studyContentDetailAiSmallClick(
                            studyContentListBean?.column_title,
                            unionId
                        )
                        ARouter.getInstance()
                            .build("/bookcommon/DsWebViewActivity")
                            .withString(
                                "web_url_load_key",
                                studyContentListBean?.learning_plan_icon?.jump_url
                            )
                            .navigation()
                        finish()

                    }
                } else {
                    // 顶部逻辑部分
                    // 加载 PAG 文件
                    val path = PagUtils.getPagPath("study_teacher.pag")
                    if (path.isEmpty()) {
                        hideTeacherArea()
                        return@observe
                    }
                    val pag = PAGFile.Load(path)
                    // 顶部逻辑部分2
                    if (bean.chat != null && bean.chat.size > 0
                        && bean.chat[0].render != null && bean.chat[0].render.size > 0
                    ) {
                        val sp = bean.chat[0].render[0].textString.toString()
                        //大文案
                        mBinding.teacherTextValue.text = sp
                    }

                    // 判断数量决定是否显示 teacherSign
                    val button = bean.chat?.getOrNull(0)?.render?.getOrNull(0)?.button
                    // The sign button appears only when that render item has at least one button,
                    // and it opens that button's jump URL. The tracking label is "去打卡" when there
                    // is more than one button and "制定计划" otherwise.
                    if (button != null && button.size >= 1) {
                        val buttonValue = button[0]
                        mBinding.teacherSign.text = buttonValue.text
                        mBinding.teacherSign.visibility = View.VISIBLE
                        StudyTrackUtil.studyTalkTopShow(
                            studyContentListBean?.column_title,
                            unionId,
                            button[0].text
                        )
                        // 设置点击事件
                        mBinding.teacherSign.setOnClickListener {
                            StudyTrackUtil.studyTalkTopClick(
                                studyContentListBean?.column_title,
                                unionId,
                                button[0].text
                            )
                            ARouter.getInstance()
                                .build("/bookcommon/DsWebViewActivity")
                                .withString(
                                    "web_url_load_key",
                                    buttonValue.jump
                                )
                                .navigation()
                        }

                    }
                    mBinding.teacherTextValue.setOnClickListener {
                        AiTeacherTrackUtil.studyContentDetailAibigTalkClick(
                            studyContentListBean?.column_title,
                            unionId
                        )
                    }
                    AiTeacherTrackUtil.studyContentDetailAibigShow(
                        studyContentListBean?.column_title,
                        unionId,
                        if ((button?.size ?: 0) > 1) "去打卡" else "制定计划"
                    )
                    mBinding.teacherCl.visibility = View.VISIBLE
                    mBinding.teacherIcon.visibility = View.GONE
                    // 设置 PAG 资源
                    teacherImg.setComposition(pag)
                    teacherImg.setRepeatCount(0) // 无限循环
                    teacherImg.setOnClickListener {
                        AiTeacherTrackUtil.studyContentDetailAibigClick(
                            studyContentListBean?.column_title,
                            unionId,
                            if ((button?.size ?: 0) > 1) "去打卡" else "制定计划"
                        )
                        //这里要跳转AI计划
                        ARouter.getInstance()
                            .build("/bookcommon/DsWebViewActivity")
                            .withString(
                                "web_url_load_key",
                                studyContentListBean?.learning_plan_icon?.jump_url
                            )
                            .navigation()
                        finish()
                    }

                    teacherImg.play()
                    // Closing swaps the banner for the small icon and gives the icon a plan-page
                    // tap that finishes the page, without the small-icon tracking. The icon then
                    // grows from scale 0 to 1 on both axes over 500 ms.
                    mBinding.teacherCloseImg.setOnClickListener {
                        AiTeacherTrackUtil.studyContentDetailAibigClose(
                            studyContentListBean?.column_title,
                            unionId
                        )
                        mBinding.teacherIcon.visibility = View.VISIBLE
                        mBinding.teacherCl.visibility = View.GONE
                        mBinding.teacherIcon.setOnClickListener {

                            ARouter.getInstance()
                                .build("/bookcommon/DsWebViewActivity")
                                .withString(
                                    "web_url_load_key",
                                    studyContentListBean?.learning_plan_icon?.jump_url
                                )
                                .navigation()
                            finish()
                        }

                        // 创建缩放动画
                        val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f)
                        val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f)
                        val animator =
                            ObjectAnimator.ofPropertyValuesHolder(mBinding.teacherIcon, scaleX, scaleY)
                        animator.duration = 500
                        animator.start()

                    }


                }
            }
        }
        // Passes each search response to the helper together with the current title and hint; a
        // response that arrives before the search icon was ever tapped is ignored, because the
        // helper does not exist yet.
        mViewModel.studyContentSearch.observe(this) { response ->
            searchHelper?.setSearchData(
                response,
                mBinding.title.text.toString(),
                unionId,
                searchEditHint,
                searchTitle
            )
        }
    }

    /**
     * Walks forward from defaultPosition within the current chapter and stops at the first level 3
     * row that has a selected resource, or at the next level 0 row or the end of the list. It then
     * measures the selected resource inside that row's inner list and scrolls so it sits at the
     * vertical middle of the status view area. Both defaultPosition and isScrolled are left so
     * that it never runs again.
     */
    private fun scrollToCurrentChild(list: List<Any>) {
        val istList = list
        var position = defaultPosition
        // 定位到第二级 第三级
        while (position < istList.size && (istList[position] as StudyContentItemBean).level != 0) {
            val item = (istList[position] as StudyContentItemBean)
            if (item.level == 3) {
                // 单册内最下一级（level3代表单册下最下一级）
                item.source_list?.firstOrNull { it.is_selected == 1 }
                    ?.let { break } // 找到首个is_selected的位置然后break
            }
            position++
        }
        defaultPosition = position
        BookLogger.i(
            TAG,
            "defaultPosition add after: $defaultPosition"
        )

        // The row may be off screen, in which case findViewByPosition gives null, the child view
        // stays null and itemTop is taken as 0.
        val chapterView =
            mBinding.studyContentInfoRcy.layoutManager?.findViewByPosition(defaultPosition)
        val itemInfoRcy = chapterView?.findViewById<RecyclerView>(R.id.info_rcy)
        val listInfoRcy = itemInfoRcy?.adapter
        var chapterAdapter: StudyContentInfoAdapter? = null
        var childPosition = 0
        if (listInfoRcy != null && listInfoRcy is StudyContentInfoAdapter) {
            chapterAdapter = listInfoRcy
            val adapterList = chapterAdapter.list
            // indexOfFirst gives -1 when nothing is selected; coerceAtLeast turns that into 0, so
            // the first resource is used instead.
            childPosition = adapterList?.indexOfFirst { s ->
                s.is_selected == 1
            }?.coerceAtLeast(0) ?: 0
        }
        BookLogger.i(
            TAG,
            "childPosition = $childPosition"
        )
        val vh = itemInfoRcy?.findViewHolderForAdapterPosition(childPosition)
        var view: View? = null
        if (vh != null) {
            view = vh.itemView
        }
        val itemLocation = IntArray(2)
        view?.getLocationInWindow(itemLocation)
        val itemTop = itemLocation[1]
        BookLogger.i(
            TAG,
            "itemTop: $itemTop ${view == null}"
        )
        val rcyLocation = IntArray(2)
        mBinding.studyContentMultipleStatusView.getLocationInWindow(rcyLocation)
        val rcyTop = rcyLocation[1]
        val rcyHeight = mBinding.studyContentMultipleStatusView.height
        val scrollY2 = mBinding.nsv.scrollY
        BookLogger.i(TAG, "scrollY: $scrollY2")
        BookLogger.i(TAG, "rcyTop: $rcyTop")

        // Converts the item's window position into a scroll offset that centres it in the status
        // view. For example, itemTop 1500, scrollY 200, rcyTop 300 and height 1200 give 1500 + 200
        // - 300 - 600 = 800.
        val scrollTo = itemTop + scrollY2 - rcyTop - rcyHeight / 2
        BookLogger.i(TAG, "scrollTo: $scrollTo")
        mBinding.nsv.smoothScrollTo(0, scrollTo)
        defaultPosition = 0
        isScrolled = true
    }

    private fun hideTeacherArea() {
        mBinding.teacherCl.visibility = View.GONE
        mBinding.teacherIcon.visibility = View.GONE
    }

    /**
     * Tracks one resource group as viewed, using the highest view_status among its resources. For
     * example, statuses [1, 3] give 3 and the label "2-已完成"; a null or empty resource list, or any
     * other value, gives an empty label.
     */
    private fun pvStudyTrackUtil(sourceListItem: StudyContentResourceListBean.SourceListX) {
        val viewStatus = when (sourceListItem.resource_list?.maxOfOrNull { it.view_status }) {
            1 -> "0-未开始"
            2 -> "1-已学习"
            3 -> "2-已完成"
            else -> ""
        }
        val caName = getCaName(sourceListItem.type)
        StudyTrackUtil.learnResourcePvTrack(
            studyContentListBean?.column_title,
            caName,
            viewStatus,
            studyContentListBean?.unionid,
            sourceListItem.resource_id
        )
    }

    /**
     * Records the id as loading, shows the overlay and requests the chapter. The response is
     * inserted at currentPosition + 1, so callers set currentPosition before calling this.
     */
    private fun initExp(book_lecture_unionid: String) {
        lectureIds.add(book_lecture_unionid)
        // 进行加载框处理
        loading()
        mViewModel.getStudyContentUnitsBean(unionId, book_lecture_unionid)

    }

    /**
     * Reloads only the content list; its observer rebuilds the top area and replaces all tree rows
     * through setList.
     */
    override fun OnRetryClick() {
        mBinding.studyContentMultipleStatusView.showLoading()
        mViewModel.getStudyContentList(unionId)
    }

    override fun registerEventBus(): Boolean {
        return true
    }

    /**
     * Always reports the same page labels, with this book's unionId as sku_id.
     */
    override fun getTrackProperties(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("page_source", "学习内容页")
        jsonObject.put("event_name", "app页面离开")
        jsonObject.put("sku_id", unionId)
        return jsonObject
    }

    //    GTOP:课件, GTAD:音频, GTKD:知识清单, GTCW:互动课件, GTEB:电子书, GTTP:试卷, 其他:视频
    private fun getCaName(type: String): String {
        return when (type) {
            "GTOP" -> {
                "课件"
            }

            "GTAD" -> {
                "音频"
            }

            "GTKD" -> {
                "知识清单"
            }

            "GTCW" -> {
                "互动课件"
            }

            "GTEB" -> {
                "电子书"
            }

            "GTTP" -> {
                "试卷"
            }

            else -> {
                "视频"
            }
        }
    }

    override fun getScreenUrl(): String {

        return ""
    }


}
