/*
 * Shows one book's study contents: a header with title, grade, cover and card progress, and a
 * bottom-sheet list of columns in which an opened column gets a resource row inserted right below
 * it. initData asks the view model for the column list, and the observers in initObs fill the
 * header and adapter; a resource response inserts the row under the matching column, and a refresh
 * response swaps that row in place. The open column is tracked twice, by the is_selected flags in
 * the adapter list and by currentExpPosition, and closeExp removes the old row before another
 * opens. On leaving, the "from" extra decides whether to post an UpdateBookDataEvent or route to
 * the main screen, with mainNavigated stopping finish and onDestroy from both routing.
 */
package com.garrora.publish.course.activity.bookrack

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.garrora.publish.bus.ObserverWrapper
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.common.config.BookCloudControlManager
import com.garrora.publish.common.config.H5WebConfig
import com.garrora.publish.common.event.StudyContentRefreshBean
import com.garrora.publish.common.event.UpdateBookDataEvent
import com.garrora.publish.common.network.config.UrlConfig
import com.garrora.publish.common.utils.CommonUtil
import com.garrora.publish.common.utils.data.listener.OnViewClickListener
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.common.utils.statusbar.StatusBarCompat
import com.garrora.publish.common.web.cody.WebScopeBus
import com.garrora.publish.course.R
import com.garrora.publish.course.adapter.StudyContentRcyAdapter
import com.garrora.publish.course.bean.StudyContentListBean
import com.garrora.publish.course.bean.StudyContentListBean.ColumnList
import com.garrora.publish.course.bean.StudyContentResourceListBean
import com.garrora.publish.course.databinding.ActivityStudycontentMainBinding
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.lib.img.ImageLoadingUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StudyContentActivity : BaseVmActivity<ActivityStudycontentMainBinding, StudyContentViewModel>(), OnViewClickListener {

    /**
     * True only while the sheet is in STATE_EXPANDED; setFloatView does nothing unless this is
     * set.
     */
    private var behaviorIsExp = false;

    /**
     * Copied from the list response in setHeadValue, where null becomes 0; the collapse callback
     * reads it to decide whether the question area comes back.
     */
    private var brush_question: Int = 0//是否有题库入口 0：无 1：有

    var floatDy: Int = 0

    /**
     * Book id from the "bookId" extra; it goes into every list and resource request and into the
     * posted UpdateBookDataEvent.
     */
    private var unionId: String = "";

    private var source = "learn_book"

    // homepage 教材首页 bookReWakeActivity 唤醒
    private var from = ""

    /**
     * Set by finish when it has already routed to the main screen, so onDestroy does not route a
     * second time.
     */
    private var mainNavigated = false

    override fun getViewBinding(): ActivityStudycontentMainBinding {
        return ActivityStudycontentMainBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): StudyContentViewModel {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(StudyContentViewModel::class.java)
    }

    /**
     * getStringExtra returns null for a missing extra, and toString on null gives the text "null",
     * so a missing "from" matches neither branch in finish or onDestroy.
     */
    override fun onPrepareIntent(intent: Intent) {
        unionId = intent.getStringExtra("bookId").toString()
        from = intent.getStringExtra("studycontent_intent_from_key").toString()
    }

    /**
     * The adapter is set in initAdapter before the request goes out, because every observer casts
     * the RecyclerView adapter to StudyContentRcyAdapter when a response arrives.
     */
    override fun initData() {
        initView()

        initObs()

        initAdapter()

        mViewModel.getStudyContentList(unionId)

        showLoadingLottie()

        // Same effect as the EventBus subscriber below: either channel reloads the resources of
        // the open column.
        WebScopeBus.studyContentRefreshEvent().observe(
            this,
            object : ObserverWrapper<StudyContentRefreshBean>() {
                override fun onChanged(t: StudyContentRefreshBean) {
                    refreshExp()
                }
            }
        )


    }

    /**
     * From the homepage, the book id is posted so that screen can update. From bookReWakeActivity,
     * the main screen is opened only when the activity is really finishing and finish has not
     * already done it, for example when it is closed by a path other than finish.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (from == "homepage") {
            val update = UpdateBookDataEvent()
            update.unionid = unionId
            EventBus.getDefault().post(update)
        }else if (from == "bookReWakeActivity" && isFinishing && !mainNavigated){
            ARouter.getInstance()
                .build("/app/MainActivity")
                .withInt(
                    "main_intent_from_key",
                    3
                ).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation()
        }
    }

    override fun registerEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bean: StudyContentRefreshBean) {
        refreshExp()
    }

    private fun initView() {
        val sheetBehavior = BottomSheetBehavior.from(mBinding.studyContentLinearLayout)
        // Collapsed height is the real screen height minus 122dp, the status bar and the
        // navigation bar; with a 2400px screen, 122dp as 366px, a 72px status bar and a 96px
        // navigation bar, the peek is 2400-366-72-96 = 1866px.
        val peekHeight = ScreenUtil.getRealHeight(this) - ScreenUtil.dip2px(this, 122f) - StatusBarCompat.getStatusBarHeight(this) - StatusBarCompat.navigationBarHeight(this);
        sheetBehavior.peekHeight = peekHeight;
        sheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            // Collapsed shows the card area, and shows the question area only when brush_question
            // is 1; every other state, including dragging and settling, hides both.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        mBinding.studyContentCardArea.visibility = View.VISIBLE
                        if (brush_question == 1) {
                            mBinding.questionBlankArea.visibility = View.VISIBLE
                        }
                    }
                    else -> {
                        mBinding.studyContentCardArea.visibility = View.GONE
                        mBinding.questionBlankArea.visibility = View.GONE
                    }
                }

                behaviorIsExp = newState == BottomSheetBehavior.STATE_EXPANDED
            }
        })


        mBinding.studyContentBack.setOnClickListener {
            finish()
        }

        mBinding.studyContentScan.setOnClickListener {
            intPermission()
        }

    }

    /**
     * Runs for the back button and for any other finish call, so routing here covers every
     * deliberate close from the re-wake flow.
     */
    override fun finish() {
        // onDestroy skips its own navigation once this has run.
        if (from == "bookReWakeActivity"){
            mainNavigated = true
            ARouter.getInstance()
                .build("/app/MainActivity")
                .withInt(
                    "main_intent_from_key",
                    3
                ).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation()
        }
        super.finish()
    }


    /**
     * 权限检查
     */
    private fun intPermission() {
        // Scan type "1" also requests READ_PHONE_STATE; any other value, null included, asks for
        // the camera only.
        val type = BookCloudControlManager.getInstance.scanType;
        BookLogger.d(TAG, "当前扫码引擎" + type)
        var ss = if (TextUtils.equals(type, "1")) {
            arrayOf(
                PermissionStr.CAMERA,
                PermissionStr.READ_PHONE_STATE,
            )
        } else {
            arrayOf(
                PermissionStr.CAMERA,
            )
        }
        // Grant opens the scanner; a refusal is handed to permissionFailure, which gets the
        // never-ask-again list only in the third callback.
        PermissionUtils.requestPermission(
            this,
            object : PermissionUtils.RequestPermission {
                override fun onRequestPermissionSuccess() {
                    //做正常逻辑
                    intentToZxing()
                }

                override fun onRequestPermissionFailure(permissions: List<String>) {
                    //做拒绝逻辑
                    PermissionUtils.permissionFailure(permissions, null, this@StudyContentActivity)
                }

                override fun onRequestPermissionFailureWithAskNeverAgain(
                    permissions: List<String>,
                    noAsk: List<String>,
                ) {
                    PermissionUtils.permissionFailure(permissions, noAsk, this@StudyContentActivity)
                }
            }, false, false, *ss
        )
    }

    private fun intentToZxing() {
        val aRouter = ARouter.getInstance().build("/course/BookScanActivity")
        aRouter.navigation()
    }

    private fun initAdapter() {
        val adapter = StudyContentRcyAdapter(this, source)
        mBinding.studyContentRecycleView.adapter = adapter;
        mBinding.studyContentRecycleView.addOnScrollListener(StudyContentScrollListener(this, adapter))
        // Example with rows [blank 0, A 1, B 2 open, B's resources 3, C 4]: tapping C at 4 closes
        // B, removes row 3, C moves to 3, and C's resources are requested. Tapping the open B at 2
        // only closes it and resets currentExpPosition to EXPDEFAULT.
        adapter.setOnItemClickListener { view, position ->
            val adapterList = adapter.getList<ColumnList>()
            if (position >= adapterList.size) return@setOnItemClickListener
            // Only rows that carry an is_selected flag are treated as columns; a tap on any other
            // row stops here.
            if (adapterList[position].is_selected == null) return@setOnItemClickListener

            skuChapterId = adapterList[position].unionid ?: ""

            //是否点击展开
            val selected = adapterList[position].is_selected ?: 0
            // A closed column (flag 0) means this tap opens it; an open one (flag 1) means this
            // tap only closes it.
            val itemIsExp = selected == 0

            //关闭已展开的
            val closeNow = closeExp(adapterList as ArrayList<ColumnList>, adapter, position)

            // This toggle matters only for the close case; the open case overwrites it below.
            currentExpPosition = if (currentExpPosition == position) {
                EXPDEFAULT
            } else {
                position
            }


            if (itemIsExp) {
                //已关闭的展开项位于当前项之前时,其子项已被移除,所以当前项位置要-1,才准确
                currentExpPosition = if (closeNow) (position - 1) else position
                val unionid = adapterList[currentExpPosition].unionid
                if (unionid != null) {
                    mViewModel.getStudyContentResourceList(unionid, unionId)
                }
                // The loading overlay is hidden by the resource observer, which also marks the
                // column open.
                showLoadingLottie()
            }
        }

    }

    /**
     * Finds the first open column, clears its flag and removes the row after it, which must be its
     * resource row. Returns true when that column sat above position, so the caller can shift
     * position up by one. Returns false when nothing was open.
     */
    private fun closeExp(
        list: ArrayList<ColumnList>,
        mainShopAdapter: StudyContentRcyAdapter,
        position: Int,
    ): Boolean {
        loop@ for (i in list.indices) {
            if (list[i].is_selected == 1) {
                list[i].is_selected = 0
                mainShopAdapter.notifyItemChanged(i)
                list.removeAt(i + 1)
                mainShopAdapter.notifyItemRemoved(i + 1)
                // Rebinds from the closed column to the end so the rows that moved up show their
                // new positions.
                mainShopAdapter.notifyItemRangeChanged(i, mainShopAdapter.getList<Any>().size - i)
                return i < position
            }
        }

        return false

    }

    private var skuName = ""
    private var skuGrade = ""
    private var skuSubject = ""
    private var skuTerm = ""
    private var skuChapterId = ""

    private fun setHeadValue(respData: StudyContentListBean) {
        skuName = respData.column_title ?: ""
        skuGrade = respData.show_grade ?: ""
        skuSubject = respData.show_subject ?: ""
        skuTerm = respData.show_semester ?: ""
        (mBinding.studyContentRecycleView.adapter as StudyContentRcyAdapter).setTrackValue(skuName, skuGrade, skuSubject, skuTerm, skuSubject)

        mBinding.studyContentName.text = respData.column_title
        brush_question = respData.brush_question ?: 0
        // A null brush_question becomes the text "null", so only an exact 1 shows the entry.
        if (TextUtils.equals("1", respData.brush_question.toString())) {
            mBinding.questionBankIcon.visibility = View.VISIBLE
            mBinding.questionBlankArea.visibility = View.VISIBLE
        } else {
            mBinding.questionBankIcon.visibility = View.GONE
            mBinding.questionBlankArea.visibility = View.GONE
        }

        // The click handler captures this response, so the question-bank link uses the grade and
        // subject from the latest list load.
        mBinding.questionBlankArea.setOnClickListener {
            clickQuestionBank(respData)
        }


        // This test passes whenever show_semester is non-null, so the grade line is left unchanged
        // only when the semester is null; with subject "Math", grade "G3" and semester "Fall" it
        // reads "Math G3 (Fall)".
        if (respData.show_semester?.isNotEmpty() != null) {

            if (TextUtils.isEmpty(respData.show_semester)) {
                mBinding.studyContentGrade.text = respData.show_subject + " " + respData.show_grade
            } else {
                mBinding.studyContentGrade.text =
                    respData.show_subject + " " + respData.show_grade + " (" + respData.show_semester + ")"
            }
        }

        mBinding.studyContentCardValue.text = respData.finish_num.toString()
        mBinding.studyContentCardMaxValue.text = respData.card_num.toString()
        // The cover URL asks for an image sized to 80x109dp converted to pixels.
        var url = CommonUtil.getAliPicUrl(respData.column_img,
            ScreenUtil.dip2px(ContextManager.getContext(), 80f),
            ScreenUtil.dip2px(ContextManager.getContext(), 109f))
        ImageLoadingUtil.loadImg(this, url, R.drawable.main_list_default_icon, R.drawable.main_list_default_icon,
            mBinding.studyContentSurface)

        // No cards hides the card block; otherwise a tap opens jump_url in the web view with
        // source_location=learn_book added.
        if (respData.card_num == 0) {
            mBinding.studyContentCardLayout.visibility = View.GONE
        } else {
            mBinding.studyContentCardLayout.visibility = View.VISIBLE
            mBinding.studyContentCardArea.setOnClickListener {
                ARouter.getInstance()
                    .build("/bookcommon/DsWebViewActivity")
                    .withBoolean("show_aio_share", true)
                    .withString("web_url_load_key", UrlConfig.urlAddValue("source_location", "learn_book", respData.jump_url))
                    .navigation()

            }
        }
    }

    /**
     * Builds the question-bank link from the first entry of grade_id, subject_id and the first
     * comma-separated part of show_grade. When both grade values are empty, it opens the bare URL
     * with no query.
     */
    private fun clickQuestionBank(respData: StudyContentListBean) {
        val gradeId = respData.grade_id?.let { if (it.isNotEmpty()) it.first().toString() else "" } ?: ""
        val subjectId = respData.subject_id.toString()
        val gradeName = respData.show_grade?.split(",")?.firstOrNull()?.toString() ?: ""
        var url = H5WebConfig.getQuestionBankUrl()
        if (gradeId.isEmpty() && gradeName.isEmpty()) {
            ARouter.getInstance()
                .build("/bookcommon/DsWebViewActivity")
                .withString("web_url_load_key", url)
                .withBoolean("hide_actionbar", false)
                .navigation()
            return
        }
        url += "?gradeId=$gradeId&subjectId=$subjectId&subjectName=$gradeName"
        ARouter.getInstance()
            .build("/bookcommon/DsWebViewActivity")
            .withString("web_url_load_key", url)
            .withBoolean("hide_actionbar", false)
            .navigation()
    }

    /**
     * Does nothing while currentExpPosition is EXPDEFAULT or past the list end, so a refresh with
     * no open column sends no request.
     */
    private fun refreshExp() {
        val adapter = mBinding.studyContentRecycleView.adapter as StudyContentRcyAdapter
        val adapterList = adapter.getList<ColumnList>()
        if (currentExpPosition < adapterList.size && currentExpPosition >= 0) {
            showLoadingLottie()
            val unionid = adapterList[currentExpPosition].unionid
            if (unionid != null) {
                mViewModel.getStudyContentResourceListRefresh(unionid, unionId)
            }
        }
    }



    /**
     * Adapter index of the open column, or EXPDEFAULT when none is open; the negative value keeps
     * refreshExp's range check from matching.
     */
    var currentExpPosition = EXPDEFAULT;

    private fun setListValue(list: List<ColumnList>) {
        val adapter = mBinding.studyContentRecycleView.adapter as StudyContentRcyAdapter
        adapter.setList(list)
        // The whole list is replaced, so all rows are redrawn rather than animated.
        adapter.notifyDataSetChanged()
    }


    private fun showLoadingLottie() {
        mBinding.studyContentLoadingLottie.visibility = View.VISIBLE
        // An empty click listener makes the overlay clickable, so taps are taken by it and do not
        // reach the views underneath while loading.
        mBinding.studyContentLoadingLottie.setOnClickListener { }
    }

    private fun hideLoadingLottie() {
        // Hiding the overlay also switches the status view back to content, clearing any earlier
        // error or empty view.
        mBinding.studyContentMultipleStatusView.showContent()
        mBinding.studyContentLoadingLottie.visibility = View.GONE
    }


    /**
     * Shows a pinned label only while the sheet is fully expanded. Tapping it closes the open
     * column through closeExp, ignoring the returned shift, clears the label and resets
     * currentExpPosition.
     */
    fun setFloatView(text: String) {
        if (!behaviorIsExp) return
        mBinding.studyContentFloatView.visibility = View.VISIBLE

        mBinding.studyContentItemIcon.isSelected = true
        mBinding.studyContentItemText.text = text

        mBinding.studyContentFloatView.setOnClickListener {
            val adapter = mBinding.studyContentRecycleView.adapter as StudyContentRcyAdapter
            val list = adapter.getList<ColumnList>()
            closeExp(list as ArrayList<ColumnList>, adapter, 0)
            clearFloatView()
            currentExpPosition = EXPDEFAULT
        }
    }


    /**
     * Returns the label to its hidden, unselected, empty state.
     */
    fun clearFloatView() {
        mBinding.studyContentFloatView.visibility = View.GONE
        mBinding.studyContentItemIcon.isSelected = false
        mBinding.studyContentItemText.text = ""
    }


    /**
     * Three observers: the column list fills the header and adapter, the resource list opens a
     * column, and the refresh list replaces an open column's row.
     */
    private fun initObs() {
        val liveData = mViewModel.studyContentList
        liveData.observe(this) { studyContentListBeanKapiResponse: KapiResponse<StudyContentListBean> ->
            val success = studyContentListBeanKapiResponse.isSuccess
            if (success) {
                studyContentListBeanKapiResponse.data?.let {
                    hideLoadingLottie()
                    setHeadValue(it)
                    mBinding.studyContentRecycleView.visibility = View.VISIBLE
                    it.column_list?.let { list ->
                        if (list.isNotEmpty()) {
                            // An empty ColumnList goes in at index 0, so real columns start at
                            // position 1 and all later positions count this row.
                            val columnList = ColumnList()
                            columnList.is_selected = 0
                            list.add(0, columnList)
                            setListValue(list)
                        } else {
                            onShowEmptyStatueView()
                        }


                        // The first column the server marks open is reset to 0 and its resources
                        // are requested; the resource observer sets the flag back to 1 when it
                        // inserts the row, so the flag and the inserted row stay in step.
                        for (i in list.indices) {
                            if (list[i].is_selected == 1) {
                                //直接请求第一个展开List数据
                                list[i].is_selected = 0
                                val adapter = mBinding.studyContentRecycleView.adapter as StudyContentRcyAdapter
                                adapter.notifyItemChanged(i)
                                val unionid = list[i].unionid
                                if (unionid != null) {
                                    mViewModel.getStudyContentResourceList(unionid, unionId)
                                }
                                break
                            }
                        }
                    } ?: onShowEmptyStatueView()
                } ?: run {
                    // A success without data is shown as the empty view, the same as a missing
                    // column list.
                    hideLoadingLottie()
                    onShowEmptyStatueView()
                }
            } else {
                // On failure the status view shows an error whose retry click goes to
                // OnRetryClick.
                hideLoadingLottie()
                mBinding.studyContentRecycleView.visibility = View.GONE
                mBinding.studyContentMultipleStatusView.visibility = View.VISIBLE
                mBinding.studyContentMultipleStatusView.setOnViewClickListener(this)
                mBinding.studyContentMultipleStatusView.showError()
            }
        }

        val ldRefresh = mViewModel.studyContentResourceListRefresh
        // Unlike the open path, an empty source_list here leaves the list unchanged without a
        // toast, and a response matching no column changes nothing either.
        ldRefresh.observe(this) find@{ studyContentResourceListBeanKapiResponse: KapiResponse<StudyContentResourceListBean> ->
            hideLoadingLottie()
            // 找到当前展开项,替换其后的资源项
            if (studyContentResourceListBeanKapiResponse.isSuccess) {
                studyContentResourceListBeanKapiResponse.data?.let {
                    val adapter = mBinding.studyContentRecycleView.adapter as StudyContentRcyAdapter
                    // The adapter's column ids are updated before the empty check, so they change
                    // even when no row is replaced.
                    adapter.setBig_column_unionid(it.big_column_unionid)
                    adapter.setMin_column_unionid(it.min_column_unionid)
                    adapter.min_column_id = it.min_column_id
                    adapter.big_column_id = it.big_column_id
                    if (it.source_list == null || it.source_list.isEmpty()) {
                        return@find
                    }

                    val adapterList = adapter.getList<ColumnList>()


                    for (i in adapterList.indices) {


                        if (it.min_column_unionid == adapterList[i].unionid) {

                            val columnList = ColumnList()
                            columnList.studyContentResourceListBean = it
                            columnList.unionid = it.big_column_unionid
                            columnList.loadState = 1

                            // A refresh only replaces the existing resource row in place. If the
                            // matched item is not open or has no row below it, nothing changes.
                            if (i + 1 >= adapterList.size || adapterList[i].is_selected != 1) return@find
                            adapterList[i + 1] = columnList
                            adapter.notifyItemChanged(i + 1)
                            adapter.notifyItemRangeChanged(i, adapterList.size - i)

                            // Re-pins the open position to the row that was matched, in case the
                            // rows shifted since the request.
                            currentExpPosition = i
                            return@find
                        }
                    }
                }
            } else {
                ToastUtils.show(resources.getString(R.string.main_load_failure))
            }
        }

        val ld = mViewModel.studyContentResourceList
        // Finds the column whose unionid equals min_column_unionid, marks it open and inserts its
        // resource row right after it, storing big_column_unionid on that row and setting
        // loadState 1. If no column matches, nothing is inserted.
        ld.observe(this) third@{ studyContentResourceListBeanKapiResponse: KapiResponse<StudyContentResourceListBean> ->
            hideLoadingLottie()
            if (studyContentResourceListBeanKapiResponse.isSuccess) {
                studyContentResourceListBeanKapiResponse.data?.let {
                    val adapter = mBinding.studyContentRecycleView.adapter as StudyContentRcyAdapter
                    adapter.setBig_column_unionid(it.big_column_unionid)
                    adapter.setMin_column_unionid(it.min_column_unionid)
                    adapter.min_column_id = it.min_column_id
                    adapter.big_column_id = it.big_column_id
                    if (it.source_list == null || it.source_list.isEmpty()) {
                        // With no resources the column stays closed, because closeExp or the
                        // initial load already reset its flag to 0.
                        ToastUtils.show(resources.getString(R.string.studycontent_exp_item_nodata))
                        return@third
                    }

                    adapter.setExpHeadItem(0)
                    val adapterList = adapter.getList<ColumnList>()
                    for (i in adapterList.indices) {
                        if (it.min_column_unionid == adapterList[i].unionid) {
                            adapterList[i].is_selected = 1
                            adapter.notifyItemChanged(i)
                            val columnList = ColumnList()
                            columnList.studyContentResourceListBean = it
                            columnList.unionid = it.big_column_unionid
                            columnList.loadState = 1
                            adapterList.add(i + 1, columnList)
                            adapter.notifyItemInserted(i + 1)
                            // Rebinds from the opened column to the end so the rows pushed down by
                            // the insert show their new positions.
                            adapter.notifyItemRangeChanged(i, adapterList.size - i)
                            currentExpPosition = i
                            return@third
                        }
                    }
                }
            } else {
                ToastUtils.show(resources.getString(R.string.main_load_failure))
            }
        }
    }


    private fun onShowEmptyStatueView() {
        mBinding.studyContentMultipleStatusView.visibility = View.VISIBLE
        mBinding.studyContentMultipleStatusView.showDataNot(R.drawable.common_data_empty_icon,
            resources.getString(R.string.study_content_error_msg))
    }

    /**
     * Reloads the whole column list; the list observer hides the overlay again on success or
     * failure.
     */
    override fun OnRetryClick() {
        showLoadingLottie()
        mViewModel.getStudyContentList(unionId)
    }


    companion object {
        /**
         * Marks that no column is open; any negative value would fail refreshExp's range check.
         */
        const val EXPDEFAULT = -100
    }
}
