/*
 * Shows one RAZ chapter's detail screen: it loads the chapter from RazChapterDetailVM, splits its
 * units into a top tab list and up to five unit slots, and opens a classroom or vertical video
 * player when a unit is tapped. Intent extras set bookId and chapterId in onPrepareIntent;
 * initData then wires observers and clicks and sends the first request, and each later success
 * runs handleDetail again to rebuild the screen. The study mode (1 sequential, any other non-zero
 * value free, 0 not yet chosen) decides which slots are locked and which one pulses. Background
 * music is started or resumed on resume and paused or stopped on pause, keyed by bgmId.
 */
package com.garrora.publish.monkeybook.raz.detail.activity

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.bean.StudyContentJumpBean
import com.garrora.publish.framework.extension.clickWithTrigger
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.common.audio.player.AudioPlayerManager
import com.garrora.publish.monkeybook.databinding.RazChapterDetailActivityBinding
import com.garrora.publish.monkeybook.leap.pkgfork.PackageFork
import com.garrora.publish.monkeybook.main.bean.MkBookChapterResourceListBean.SourceListX
import com.garrora.publish.monkeybook.main.ext.mergeRazData
import com.garrora.publish.monkeybook.main.vm.DataCenterManager
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean
import com.garrora.publish.monkeybook.raz.chapterlist.bean.RazStutyType
import com.garrora.publish.monkeybook.raz.chapterlist.dialog.RazSelectStudyDialog
import com.garrora.publish.monkeybook.raz.detail.vm.RazChapterDetailVM
import com.garrora.publish.monkeybook.track.RazTrackUtil
import com.garrora.publish.monkeybook.utils.SimpleAudioListener
import java.io.Serializable

/**
 * RAZ 章节详情页
 */
class RazChapterDetailActivity : BaseVmActivity<RazChapterDetailActivityBinding, RazChapterDetailVM>() {


    /**
     * Playback id returned by AudioPlayerManager.playRaw; it stays null until the first delayed
     * resumeBgm run, and while it is null onPause returns without touching the player.
     */
    private var bgmId: String? = null
    /**
     * Latest chapter detail from handleDetail. It stays null until the first success, so before
     * that goToClassroom builds nothing and unit taps do nothing.
     */
    private var detailBean: MkDetailUnitBean? = null

    /**
     * Current study mode, read from the intent. Value 0 means no mode is chosen yet: handleDetail
     * then opens the first-entry dialog and lays out the units as in sequential mode.
     */
    var learnMode = 0
    /**
     * Set by the first handleDetail, so onResume only refreshes after data has been shown once.
     */
    private var isFirstLoaded = false
    var bookId = ""
    private var chapterId = ""

    /**
     * Mode picked in a dialog but not yet confirmed by the server; the leanModeSucceedLivedata
     * observer copies it into learnMode. It starts at 1, the sequential value.
     */
    var mTipFlag = 1 //随心学或顺序学
    /**
     * Unit view that is currently pulsing. It is kept so the next handleDetail can stop that pulse
     * and reset its scale before it picks a new target.
     */
    private var highlightIv: View? = null
    /**
     * Endless pulse animator on highlightIv. It is cancelled on every rebuild and released in
     * onDestroy.
     */
    private var highlightAnimator: ObjectAnimator? = null

    companion object {
        private const val A_TAG = "【自营】"
        private const val B_TAG = "【RAZ】"
        private const val M_TAG = A_TAG + " " + B_TAG

        /**
         * Builds the launch intent with the extra keys that onPrepareIntent reads back.
         */
        fun start(context: Context, levelUnionId: String?, lectureUnionId: String?, learnMode: Int?) {
            // The cast selects the Serializable putExtra overload for a nullable Int. A null mode
            // therefore reads back as 0 through the getIntExtra default.
            val intent = Intent(context, RazChapterDetailActivity::class.java)
                .putExtra("key_level_id", levelUnionId)
                .putExtra("key_lecture_id", lectureUnionId)
                .putExtra("learn_mode", learnMode as Serializable?)
            context.startActivity(intent)
        }
    }

    override fun getViewBinding(): RazChapterDetailActivityBinding {
        return RazChapterDetailActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): RazChapterDetailVM {
        // NewInstanceFactory creates the VM with its no-argument constructor, scoped to this
        // activity.
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[RazChapterDetailVM::class.java]
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Runs right after super has attached the base context, before any view or data setup.
        PackageFork.installPackageFork(this)
    }

    private fun initView() {
    }

    /**
     * Order matters: observers must be registered before requestFirstData, otherwise the first
     * result could be posted with nobody listening to it.
     */
    override fun initData() {
        hideSystemUI()
        initView()
        initObserver()
        initEvent()
        requestFirstData()
    }

    /**
     * Uses bookId and chapterId, so onPrepareIntent must already have filled them. The loading
     * view is replaced later by content, empty or error.
     */
    private fun requestFirstData() {
        mBinding.viewStatus.showLoading()
        mViewModel.getRazChapterDetail(bookId, chapterId)
    }

    /**
     * Reloads without showing the loading state, so the current layout stays visible until
     * handleDetail redraws it.
     */
    private fun doRefresh() {
        BookLogger.v(
            TAG, M_TAG +
                    " doRefresh"
        )
        mViewModel.getRazChapterDetail(bookId, chapterId)
    }

    /**
     * Missing id extras become empty strings, and a missing mode becomes 0, which counts as "not
     * chosen".
     */
    public override fun onPrepareIntent(intent: Intent) {
        bookId = intent.getStringExtra("key_level_id") ?: ""
        chapterId = intent.getStringExtra("key_lecture_id") ?: ""
        learnMode = intent.getIntExtra("learn_mode", 0)
    }

    private fun initObserver() {
        // Each success rebuilds the whole screen, whether it comes from the first load, a retry, a
        // mode change or a resume refresh.
        mViewModel.detailSucceedLiveData.observe(this) {
            handleDetail(it)
        }
        mViewModel.detailFailedLiveData.observe(this) {
            mBinding.viewStatus.showError()
        }

        // Only after the server accepts the mode is it applied locally and globally. The chapter
        // is then reloaded so that the lock layout and the mode icon are redrawn.
        mViewModel.leanModeSucceedLivedata.observe(this) {
            learnMode = mTipFlag
            RazStutyType.learnMode = mTipFlag
            mBinding.viewStatus.showLoading()
            mViewModel.getRazChapterDetail(bookId, chapterId)
            ToastUtils.show("学习模式设置成功")
        }
        mViewModel.leanModeFailureLivedata.observe(this) {
            ToastUtils.show("学习模式设置失败")
        }

    }

    private fun initEvent() {
        // Retry from the status view repeats the same detail request.
        mBinding.viewStatus.setOnViewClickListener {
            mViewModel.getRazChapterDetail(
                bookId,
                chapterId
            )
        }

        mBinding.ivBack.setOnClickListener {
            onBackPressed()
        }

        //动画单元
        mBinding.razTopTabView?.setOnItemClickListener { position ->
            when (position) {
                // Tab positions map to a fixed order: 0 opens the try-see units, 1 opens the 歌谣
                // units.
                0 -> goToAnimUnit()
                1 -> goToMusicUnit()
            }
        }

        mBinding.ivStudySelect.setOnClickListener {
            // A mode of 0 is shown as 1, so the dialog always opens with a real selection.
            val showLearnMode = if (learnMode == 0) {
                1
            } else {
                learnMode
            }
            val razSelectStudyDialog = RazSelectStudyDialog(showLearnMode, false)
            razSelectStudyDialog.initDialog(
                this@RazChapterDetailActivity,
                object : RazSelectStudyDialog.OnDialogShow {
                    override fun onConfirmClick(tipFlag: Int) {
                        // Choosing the mode that is already active only shows a toast. No request
                        // is sent and mTipFlag is left unchanged.
                        if (learnMode == tipFlag) {
                            if (learnMode == 1) {
                                ToastUtils.show("当前已是顺序学")
                            } else {
                                ToastUtils.show("当前已是随心学")
                            }
                        } else {
                            // The pending mode is stored first, so the success observer can apply
                            // exactly what was requested.
                            mTipFlag = tipFlag
                            mViewModel.setLearnMode(bookId, tipFlag)
                            // 埋点
                            RazTrackUtil.detailClickChapterListLearnhabitAction(
                                if (tipFlag == 1) "顺序学" else "随心学",
                                "确定"
                            )
                        }
                    }

                    // Closing sends only the tracking event; no mode change is requested.
                    override fun close(tipFlag: Int) {
                        // 埋点
                        RazTrackUtil.detailClickChapterListLearnhabitAction(
                            if (tipFlag == 1) "顺序学" else "随心学",
                            "关闭"
                        )
                    }
                }
            )
            // 埋点
            RazTrackUtil.detailChangeChapterListLearnhabitChange(
                if (showLearnMode == 1) "顺序学" else "随心学"
            )
        }
    }

    private fun goToAnimUnit() {
        // Keeps the source items whose first resource has is_try_see == 1, then opens the first of
        // them. An empty result ends in the isEmpty check of goToClassroom.
        val animUnitList = detailBean?.chapter_info?.source_list?.run {
            val result = ArrayList<SourceListX>()
            for (i in indices) {
                val resourceList = this[i].resource_list
                // Only the first resource of each item is looked at. A null resource_list skips
                // that item.
                val resourceListX: StudyContentJumpBean? = resourceList?.get(0)
                val isTrySee = resourceListX?.is_try_see
                if (isTrySee == 1) {
                    result.add(this[i])
                }
            }
            result
        }
        animUnitList?.let {
            goToClassroom(0, it)
        }
    }

    /**
     * Same filter pattern as goToAnimUnit, but it keeps items whose first resource has
     * learning_phase "歌谣". The classroom always opens at index 0 of that filtered list.
     */
    private fun goToMusicUnit() {
        val musicUnitList = detailBean?.chapter_info?.source_list?.run {
            val result = ArrayList<SourceListX>()
            for (i in indices) {
                val resourceList = this[i].resource_list

                val resource: StudyContentJumpBean? = resourceList?.get(0)
                val learningPhase = resource?.learning_phase
                if("歌谣" == learningPhase) {
                    result.add(this[i])
                }
            }
            result
        }
        musicUnitList?.let {
            goToClassroom(0, it)
        }
    }

    /**
     * 跳转到课时单元
     *
     * @param index
     */
    fun goToCourseUnit(index: Int, list: ArrayList<SourceListX>) {
        // Unit slot taps pass the slot index and animUnitList, so the index is also the position
        // in that list.
        goToClassroom(index, list)
    }

    /**
     *跳转简单课堂
     * 自营、RAZ
     */
    private fun goToClassroom(position: Int, list: ArrayList<SourceListX>) {
        BookLogger.v(
            TAG, M_TAG +
                    " 跳转到Cocos课件教室"
        )
        // An empty list would make list[position] fail below, so it returns before any navigation.
        if(list.isEmpty()){
            return
        }

        val detail = if (detailBean != null) {
            // mergeRazData builds the page data from the detail and the chosen list. If detailBean
            // is still null, the whole branch below is skipped.
            detailBean!!.mergeRazData(list) //构造页面的由参数数据
        } else {
            null
        }

        detail?.let { builder ->
            val mRazBean = list[position].resource_list?.get(0)
            // Stores the built data and gets back an id string. Only that id travels to
            // ClassroomActivity, which reads the data by it. The put happens in both branches.
            val lectureDetailId = DataCenterManager.put("RazChapterDetailActivity", builder)

            // screen_type 2 marks a vertical video. It goes to the vertical player with one
            // converted item instead of the shared data id.
            if(mRazBean?.screen_type == 2){  //是竖版课视频，跳竖版播放页面BookVideoPlayVerticalActivity
                val studyContentJumpBean = mapToStudyContentJumpBean(list[position])
                ARouter.getInstance()
                    .build("/course/BookVideoPlayVerticalActivity")
                    .withBoolean("video_play_single_one_key",true)
                    .withBoolean("video_play_origin_is_webview",false)
                    .withSerializable("video_play_data_key", studyContentJumpBean)
                    .navigation(this)
            }else {
                // Classroom route: it passes the data id, the tapped resource's unionid, the start
                // index and the current learnMode, so the classroom knows the mode.
                ARouter.getInstance().build("/mk/ClassroomActivity")
                    .withString(
                        "key_lecture_detail_bean",
                        lectureDetailId
                    )
                    .withString(
                        "key_resource_id",
                        mRazBean?.unionid ?: ""
                    )
                    .withInt("classroom_index", position)
                    .withInt(
                        "learn_mode",
                        learnMode
                    )
                    .navigation()
            }

            // Navigation has already happened by this point. A missing first resource only skips
            // the tracking event below.
            if(ObjectUtils.isEmpty(mRazBean)){
                return
            }

            val type = list[position].type  //单元类型GTPW则代表quiz
            // Builds the tracking label. Type "GTPW" overrides everything with the quiz label,
            // courseware types "1" to "4" map to fixed labels, and any other value, including "",
            // passes through unchanged. For example, type "X" with courseware_type "2" gives
            // "课件-互动".
            var type1stActivity =
                mRazBean?.courseware_info?.courseware_type ?: "" //课件类型：1-视频，2-互动，3-图片-音频，4-视频-互动
            if (type == "GTPW"){
                type1stActivity = "培优绘本-quiz"
            }else{
                type1stActivity = when (type1stActivity) {
                    "1" -> {
                        "课件-视频"
                    }

                    "2" -> {
                        "课件-互动"
                    }

                    "3" -> {
                        "课件-图片-音频"
                    }

                    "4" -> {
                        "课件-视频-互动"
                    }

                    else -> {
                        type1stActivity
                    }
                }
            }

            // resourceType reports the unlocked flag that handleDetail set on this item for the
            // mode in force when it ran.
            RazTrackUtil.detailClickResourceListResourceBlank(
                skuId = detailBean?.book_grade_unionid ?: "",
                skuName = detailBean?.book_grade_title ?: "",
                resourceId = mRazBean?.unionId ?: "",
                learnResourceType = type1stActivity,
                resourceName = mRazBean?.title ?: "",
                resourceType = if (list[position].unlocked) "解锁" else "锁定",
                learnStatus = mRazBean?.courseware_info?.is_finish ?: ""
            )
        }
    }

    /**
     * Copies the first resource's ids and source into a new jump bean for the vertical player.
     * source_number_id takes content_id. If resource_list is null, only min_column_unionid is set.
     */
    fun mapToStudyContentJumpBean(sourceListX: SourceListX): StudyContentJumpBean {
        val studyContentJumpBean = StudyContentJumpBean().apply {
            min_column_unionid = sourceListX.min_column_unionid
            sourceListX.resource_list?.get(0)?.let { resource ->
                column_id = resource.column_id
                content_id = resource.content_id
                content_type = resource.content_type
                min_column_id = resource.min_column_id
                resource_src = resource.resource_src
                screen_type = resource.screen_type
                unionid = resource.unionid
                source_number_id = resource.content_id
            }
        }
        return studyContentJumpBean
    }

    /**
     * 处理数据
     *
     * @param detail
     */
    private fun handleDetail(detail: MkDetailUnitBean) {
        BookLogger.v(
            TAG, M_TAG +
                    " 显示章节详情信息"
        )
        // Marks data as shown, so from now on every onResume triggers doRefresh.
        isFirstLoaded = true
        detailBean = detail
        mBinding.tvTitle.text = detailBean!!.book_lecture_title

        // The word count, theme, time and cover are filled only when raz_units_extend is present.
        // Otherwise the previous values stay on screen.
        val razUnitsExtend = detailBean?.raz_units_extend
        razUnitsExtend?.let {
            //字数
            mBinding.tvWord.text = razUnitsExtend.word_num.toString()
            //主题
            mBinding.tvSubject.text = razUnitsExtend.theme
            //时间
            mBinding.tvTime.text = razUnitsExtend.time_consumption

            val imgUrl = detail.book_lecture_img
            // Orientation is recomputed only when there is an image URL and neither dimension is
            // 0. Otherwise is_landscape keeps its value from the data. For example, 800x600 gives
            // landscape and 600x800 gives portrait.
            if (imgUrl.isNotEmpty()) {
                val width = detail.book_lecture_img_width
                if (width == null || width != 0) {
                    val height = detail.book_lecture_img_height
                    if (height == null || height != 0) {
                        val isLandsScape = detail.book_lecture_img_width > detail.book_lecture_img_height
                        razUnitsExtend.is_landscape = isLandsScape
                    }
                }
            }
            // Exactly one of the two cover groups is visible. The other is INVISIBLE rather than
            // GONE, so it still takes up its layout space.
            if (razUnitsExtend.is_landscape) {
                //是横向图片  (图片的宽 > 图片的长)
                mBinding.groupCover.visibility = View.INVISIBLE
                mBinding.groupCoverLans.visibility = View.VISIBLE
                ImageLoadingUtil.loadRoundedCorners(
                    this@RazChapterDetailActivity,
                    detail.book_lecture_img,
                    mBinding.ivBookCoverLans,
                    ScreenUtil.dip2px(18f), 0
                )
            } else {
                //竖图
                mBinding.groupCover.visibility = View.VISIBLE
                mBinding.groupCoverLans.visibility = View.INVISIBLE
                ImageLoadingUtil.loadRoundedCorners(
                    this@RazChapterDetailActivity,
                    detail.book_lecture_img,
                    mBinding.ivBookCover,
                    ScreenUtil.dip2px(18f), 0
                )
            }
        }

        // A null source list shows the empty state and stops. An empty list shows content but
        // binds no units, tabs, mode icon or highlight.
        val sourceList = detailBean?.chapter_info?.source_list
        if (sourceList != null) {
            mBinding.viewStatus.showContent()
        } else {
            mBinding.viewStatus.showEmpty()
            return
        }

        if (sourceList.isEmpty()) {
            return
        }

        // First visit without a mode: the dialog opens preset to 1 with its second flag true.
        // Confirming it follows the same path as the mode button, through mTipFlag and the success
        // observer.
        if (learnMode == 0) {
            // 首次进入弹出框
            val razSelectStudyDialog = RazSelectStudyDialog(1, true)
            razSelectStudyDialog.initDialog(
                this@RazChapterDetailActivity,
                object : RazSelectStudyDialog.OnDialogShow {
                    override fun onConfirmClick(leanMode: Int) {
                        mTipFlag = leanMode
                        mViewModel.setLearnMode(bookId, leanMode)
                        RazTrackUtil.detailClickChapterListLearnhabitAction(
                            if (leanMode == 1) "顺序学" else "随心学",
                            "确定"
                        )
                    }

                    override fun close(tipFlag: Int) {
                        RazTrackUtil.detailClickChapterListLearnhabitAction(
                            if (tipFlag == 1) "顺序学" else "随心学",
                            "关闭"
                        )
                    }
                }
            )
        }

        //分离动画 音频
        val animUnitList = ArrayList<SourceListX>()
        // Items with is_try_see == 1 or learning_phase "歌谣" go to the top tab list. All the rest
        // become unit slots. For example, flags [0,1,0] with phases [x,x,歌谣] give slots [item0]
        // and tabs [item1, item2].
        val musicUnitList = ArrayList<SourceListX>()
        for (i in sourceList.indices) {
            val resourceList = sourceList[i].resource_list
            // A null resource_list yields nulls here, so such an item counts as a slot unit.
            val resourceListX: StudyContentJumpBean? = resourceList?.get(0)

            val isTrySee = resourceListX?.is_try_see
            val learningPhase = resourceListX?.learning_phase
            if (isTrySee == 1) {
                musicUnitList.add(sourceList[i])
            } else {
                if("歌谣" == learningPhase){
                    musicUnitList.add(sourceList[i])
                }else {
                    animUnitList.add(sourceList[i])
                }
            }
        }

        //顶部Tab
        mBinding.razTopTabView?.setSourceList(musicUnitList)

        //单元学习
        when (learnMode) {
            //顺序学
            0, 1 -> {
                // tempIndex is the unit to highlight, and firstLockedIndex is the first unfinished
                // unit, which is still unlocked. Every unfinished unit after it is locked. Both
                // start at -1, meaning none found.
                var tempIndex = -1
                var firstLockedIndex = -1
                //设置解锁/锁定状态
                for ((index, unit) in animUnitList.withIndex()) {
                    // A view_status of 3 counts as finished, and is_selected "1" counts as
                    // selected; a missing first resource gives neither.
                    val status = unit.resource_list?.getOrNull(0)?.view_status
                    val isDone = status == 3
                    val isSelected = unit.resource_list?.getOrNull(0)?.is_selected
                    val isSelectedB = isSelected == "1"

                    // Finished units are always unlocked, even after a locked one. A selected
                    // finished unit becomes the highlight.
                    if (isDone) {  //已完成单元，解锁，但是不能是选中状态
                        unit.unlocked = true
                        if (isSelectedB) {
                            tempIndex = index
                        }
                    } else {
                        // The first unfinished unit stays unlocked. It takes the highlight unless
                        // an earlier finished unit was already selected. For example, statuses
                        // [3,3,0,0] with none selected give unlocked [T,T,T,F] and highlight 2;
                        // with unit 1 selected the highlight stays 1.
                        if (firstLockedIndex == -1) {
                            unit.unlocked = true
                            //临时下标是-1，说明还没有一个选中状态，则把当前的选中命中
                            if (!isSelectedB && tempIndex != -1) {
                                firstLockedIndex = index
                            } else {
                                tempIndex = index
                                firstLockedIndex = index
                            }

                        } else {
                            // Any unfinished unit after the first one is locked.
                            unit.unlocked = false
                        }
                    }
                    //取出UI对象
                    val tvUnit = when (index) {
                        // Slots are fixed views for indices 0 to 4. Any higher index gets null,
                        // and the null-safe calls below skip it.
                        0 -> {
                            mBinding.tvUnit1
                        }

                        1 -> {
                            mBinding.tvUnit2
                        }

                        2 -> {
                            mBinding.tvUnit3
                        }

                        3 -> {
                            mBinding.tvUnit4
                        }

                        4 -> {
                            mBinding.tvUnit5
                        }

                        else -> {
                            null
                        }
                    }

                    val ivUnit = when (index) {
                        0 -> {
                            mBinding.ivUnit1
                        }

                        1 -> {
                            mBinding.ivUnit2
                        }

                        2 -> {
                            mBinding.ivUnit3
                        }

                        3 -> {
                            mBinding.ivUnit4
                        }

                        4 -> {
                            mBinding.ivUnit5
                        }

                        else -> {
                            null
                        }
                    }

                    // There is no dot group for index 0, so only slots 1 to 4 show one.
                    val gpUnitDot = when (index) {
                        1 -> {
                            mBinding.gpDot1
                        }

                        2 -> {
                            mBinding.gpDot2
                        }

                        3 -> {
                            mBinding.gpDot3
                        }

                        4 -> {
                            mBinding.gpDot4
                        }

                        else -> {
                            null
                        }
                    }

                    val ivStudyStutasDone = when (index) {
                        0 -> {
                            mBinding.ivStudyStutasDone1
                        }

                        1 -> {
                            mBinding.ivStudyStutasDone2
                        }

                        2 -> {
                            mBinding.ivStudyStutasDone3
                        }

                        3 -> {
                            mBinding.ivStudyStutasDone4
                        }

                        4 -> {
                            mBinding.ivStudyStutasDone5
                        }

                        else -> {
                            null
                        }
                    }

                    // Index 0 always uses the unlocked image. This matches the loop above, which
                    // can never lock the first unit.
                    val unitImage = when (index) {
                        1 -> if (unit.unlocked) R.drawable.raz_unit_two else R.drawable.raz_unit_two_locked
                        2 -> if (unit.unlocked) R.drawable.raz_unit_three else R.drawable.raz_unit_three_locked
                        3 -> if (unit.unlocked) R.drawable.raz_unit_four else R.drawable.raz_unit_four_locked
                        4 -> if (unit.unlocked) R.drawable.raz_unit_five else R.drawable.raz_unit_five_locked
                        else -> {
                            R.drawable.raz_unit_one
                        }
                    }

                    gpUnitDot?.visibility = View.VISIBLE
                    //标题赋值
                    tvUnit?.text = unit.title
                    // Bindings are reassigned on every rebuild, so a refresh replaces the old
                    // images, titles and click handlers of the same slots.
                    ivUnit?.setImageResource(unitImage)

                    // A title tap forwards to the image, so both use the single handler below.
                    tvUnit?.clickWithTrigger {
                        ivUnit?.performClick()
                    }
                    // The handler reads unit.unlocked when tapped. Because each rebuild replaces
                    // the handler, it uses the state from the latest load.
                    ivUnit?.clickWithTrigger {
                        if (unit.unlocked) {
                            goToCourseUnit(index, animUnitList)
                        } else {
                            ToastUtils.show("要按顺序学习，才能解锁当前内容哦~")
                        }
                    }
                    // The done badge follows view_status 3 only, not the lock state.
                    ivStudyStutasDone?.visibility = if (isDone) View.VISIBLE else View.GONE
                }

                //光圈
                highlightIv?.clearAnimation()
                // Stops the previous pulse and resets that view's scale first, because the
                // highlight may move to another slot on this rebuild.
                highlightAnimator?.cancel()
                highlightIv?.scaleX = 1f
                highlightIv?.scaleY = 1f

                // With no unit picked, tempIndex stays -1 and no slot pulses after the reset.
                if (tempIndex != -1) {
                    // An index past 4 returns from handleDetail here, so the mode icon at the end
                    // is not set on that pass.
                    val targetIv = when (tempIndex) {
                        0 -> mBinding.ivUnit1
                        1 -> mBinding.ivUnit2
                        2 -> mBinding.ivUnit3
                        3 -> mBinding.ivUnit4
                        4 -> mBinding.ivUnit5
                        else -> return
                    }

                    highlightIv = targetIv
                    // 创建缩放动画
                    val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.05f, 1f)
                    // It scales 1 to 1.05 and back over 1000 ms, repeating forever in REVERSE
                    // mode, so each cycle runs back and forth smoothly.
                    val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.05f, 1f)

                    highlightAnimator = ObjectAnimator.ofPropertyValuesHolder(
                        highlightIv ?: return,
                        scaleX,
                        scaleY
                    ).apply {
                        duration = 1000 // 动画时长
                        repeatCount = ValueAnimator.INFINITE // 无限循环
                        repeatMode = ValueAnimator.REVERSE   // 反向循环
                        start()
                    }
                }

                // The sequential icon is also used when learnMode is 0.
                mBinding.ivStudySelect.setImageResource(R.drawable.raz_detail_order_select)
            }
            //随心学
            else -> {
                // Free mode: nothing is locked. The highlight goes to the last unit whose
                // is_selected is "1", or to no unit if none is selected.
                var tempIndex = -1
                for ((index, unit) in animUnitList.withIndex()) {
                    val status = unit.resource_list?.getOrNull(0)?.view_status
                    val isDone = status == 3
                    val isSelected = unit.resource_list?.getOrNull(0)?.is_selected
                    val isSelectedB = isSelected == "1"

                    if (isSelectedB) {
                        tempIndex = index
                    }

                    //取出UI对象
                    val tvUnit = when (index) {
                        0 -> {
                            mBinding.tvUnit1
                        }

                        1 -> {
                            mBinding.tvUnit2
                        }

                        2 -> {
                            mBinding.tvUnit3
                        }

                        3 -> {
                            mBinding.tvUnit4
                        }

                        4 -> {
                            mBinding.tvUnit5
                        }

                        else -> {
                            null
                        }
                    }
                    val ivUnit = when (index) {
                        0 -> {
                            mBinding.ivUnit1
                        }

                        1 -> {
                            mBinding.ivUnit2
                        }

                        2 -> {
                            mBinding.ivUnit3
                        }

                        3 -> {
                            mBinding.ivUnit4
                        }

                        4 -> {
                            mBinding.ivUnit5
                        }

                        else -> {
                            null
                        }
                    }

                    val gpDot = when (index) {
                        1 -> {
                            mBinding.gpDot1
                        }

                        2 -> {
                            mBinding.gpDot2
                        }

                        3 -> {
                            mBinding.gpDot3
                        }

                        4 -> {
                            mBinding.gpDot4
                        }

                        else -> {
                            null
                        }
                    }

                    val ivDot = when (index) {
                        1 -> {
                            mBinding.ivDot1
                        }

                        2 -> {
                            mBinding.ivDot2
                        }

                        3 -> {
                            mBinding.ivDot3
                        }

                        4 -> {
                            mBinding.ivDot4
                        }

                        else -> {
                            null
                        }
                    }

                    val ivStudyStutasDone = when (index) {
                        0 -> {
                            mBinding.ivStudyStutasDone1
                        }

                        1 -> {
                            mBinding.ivStudyStutasDone2
                        }

                        2 -> {
                            mBinding.ivStudyStutasDone3
                        }

                        3 -> {
                            mBinding.ivStudyStutasDone4
                        }

                        4 -> {
                            mBinding.ivStudyStutasDone5
                        }

                        else -> {
                            null
                        }
                    }

                    // Free mode always uses the unlocked images.
                    val unitImage = when (index) {
                        1 -> R.drawable.raz_unit_two
                        2 -> R.drawable.raz_unit_three
                        3 -> R.drawable.raz_unit_four
                        4 -> R.drawable.raz_unit_five
                        else -> R.drawable.raz_unit_one
                    }

                    // The dot groups for slots 1 to 4 are shown, but their dot images are hidden
                    // in this mode.
                    gpDot?.visibility = View.VISIBLE
                    //隐藏点点
                    ivDot?.visibility = View.INVISIBLE
                    tvUnit?.text = unit.title
                    ivUnit?.setImageResource(unitImage)

                    tvUnit?.clickWithTrigger {
                        ivUnit?.performClick()
                    }
                    // In free mode every slot opens its unit directly, with no lock check.
                    ivUnit?.clickWithTrigger {
                        goToCourseUnit(index, animUnitList)
                    }
                    ivStudyStutasDone?.visibility = if (isDone) View.VISIBLE else View.GONE
                }

                //光圈
                highlightIv?.clearAnimation()
                // Same reset as in sequential mode, because a mode change can move the pulse
                // between the unit images and the background views.
                highlightAnimator?.cancel()
                highlightIv?.scaleX = 1f
                highlightIv?.scaleY = 1f

                if (tempIndex != -1) {
                    // In free mode the background view behind the slot pulses, not the unit image
                    // itself.
                    val targetIv = when (tempIndex) {
                        0 -> mBinding.ivStudyBg1
                        1 -> mBinding.ivStudyBg2
                        2 -> mBinding.ivStudyBg3
                        3 -> mBinding.ivStudyBg4
                        4 -> mBinding.ivStudyBg5
                        else -> return
                    }

                    highlightIv = targetIv
                    // 创建缩放动画
                    val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.15f, 1f)
                    // This pulse is stronger and slower than in sequential mode: it scales to 1.15
                    // over 1200 ms.
                    val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.15f, 1f)

                    highlightAnimator = ObjectAnimator.ofPropertyValuesHolder(
                        highlightIv ?: return,
                        scaleX,
                        scaleY
                    ).apply {
                        duration = 1200 // 动画时长
                        repeatCount = ValueAnimator.INFINITE // 无限循环
                        repeatMode = ValueAnimator.REVERSE   // 反向循环
                        start()
                    }
                }

                mBinding.ivStudySelect.setImageResource(R.drawable.raz_detail_random_select)

            }
        }
    }

    private fun resumeBgm() {
        BookLogger.v(TAG, M_TAG + " resumeBgm")
        // Waits 500 ms, then stops if the screen is no longer resumed, so music does not start
        // after the user has already left.
        mBinding.viewStatus.postDelayed({
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@postDelayed
            if (bgmId != null) {
                // A known id that is still playing is resumed. A missing or finished one is
                // replaced by a new playRaw, and the returned id is kept for pause and stop.
                if (AudioPlayerManager.getInstance().isPlaying(bgmId ?: return@postDelayed)) {
                    AudioPlayerManager.getInstance().resumeWithId(bgmId ?: return@postDelayed)
                } else {
                    bgmId = AudioPlayerManager.getInstance().playRaw(
                        application,
                        R.raw.raz_bgm_detail,
                        0,
                        1f,
                        SimpleAudioListener()
                    )
                }
            } else {
                bgmId = AudioPlayerManager.getInstance().playRaw(
                    application,
                    R.raw.raz_bgm_detail,
                    0,
                    1f,
                    SimpleAudioListener()
                )
            }
            BookLogger.v(TAG, M_TAG + " resumeBgm bgmId= ${bgmId ?: "Null"}")
        }, 500)
    }

    /**
     * The first load comes from initData. Later resumes reload after 100 ms, so progress made in
     * the classroom shows up on this screen.
     */
    override fun onResume() {
        super.onResume()
        hideSystemUI()
        if (isFirstLoaded) {
            mBinding.viewStatus.postDelayed({
                doRefresh()
            }, 100)
        }
        resumeBgm()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Hides the system UI again whenever focus returns, for example after a dialog closes.
        if (hasFocus) hideSystemUI()
    }


    /**
     * A finishing activity stops its music, while a merely paused one only pauses it. Either way
     * nothing happens while bgmId is null.
     */
    override fun onPause() {
        super.onPause()
        BookLogger.v(TAG, M_TAG + " onPause")
        //离开时停止背景音乐
        if (isFinishing) {
            AudioPlayerManager.getInstance().stopWithId(bgmId ?: return)
        } else {
            AudioPlayerManager.getInstance().pauseWithId(bgmId ?: return)
        }
    }

    override fun onDestroy() {
        // Cancels the endless pulse and drops its listeners before super.onDestroy, so the
        // animator no longer holds the destroyed view.
        highlightAnimator?.run {
            cancel()
            removeAllListeners()
            highlightAnimator = null
        }
        super.onDestroy()
    }
}
