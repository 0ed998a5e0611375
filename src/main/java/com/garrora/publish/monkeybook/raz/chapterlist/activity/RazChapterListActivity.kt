/*
 * Shows the chapter list for one RAZ level book and drives its flow. Book info is requested
 * through the view model and handled in LiveData observers. The book-info observer stores the
 * book, builds the top menu icons, applies the learning mode and weekly plan, picks a difficulty
 * and then requests that level's chapters. The chapters observer numbers the columns, finds the
 * first highlighted one and fills the horizontal list, while a second horizontal list behind it
 * scrolls in parallax as the background. Weekly-plan and reward observers update the treasure box
 * and play reward animations. Returning from search, or a matching BookReadEvent, marks the data
 * stale so onResume reloads it, and background music follows pause, resume and finish.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.activity

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.event.UpdateBookDataEvent
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.common.pag.ZYPraiseAwardFactory
import com.garrora.publish.common.pag.enums.PagTransitionEnums
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.MMKV.MMKVUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.common.audio.player.AudioPlayerManager
import com.garrora.publish.monkeybook.databinding.RazChapterListActivityBinding
import com.garrora.publish.monkeybook.main.bean.MkBookChapterResourceListBean
import com.garrora.publish.monkeybook.main.bean.SceneInfoBean
import com.garrora.publish.monkeybook.main.event.BookReadEvent
import com.garrora.publish.monkeybook.main.ext.mergeRazData
import com.garrora.publish.monkeybook.main.vm.DataCenterManager
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean
import com.garrora.publish.monkeybook.raz.chapterlist.adapter.PlanBean
import com.garrora.publish.monkeybook.raz.chapterlist.adapter.RazChapterListAdapter
import com.garrora.publish.monkeybook.raz.chapterlist.bean.RazBookBean
import com.garrora.publish.monkeybook.raz.chapterlist.bean.RazChapterBean
import com.garrora.publish.monkeybook.raz.chapterlist.bean.RazLevelChaptersBean
import com.garrora.publish.monkeybook.raz.chapterlist.bean.RazStutyType
import com.garrora.publish.monkeybook.raz.chapterlist.dialog.RazEvaTipDialog
import com.garrora.publish.monkeybook.raz.chapterlist.dialog.RazSelectLevelDialog
import com.garrora.publish.monkeybook.raz.chapterlist.dialog.RazSelectStudyDialog
import com.garrora.publish.monkeybook.raz.chapterlist.dialog.RazWeeklyPlanDialog
import com.garrora.publish.monkeybook.raz.chapterlist.vm.RazChapterListVM
import com.garrora.publish.monkeybook.track.EvalAccuracyTrackUtil
import com.garrora.publish.monkeybook.track.RazTrackUtil
import com.garrora.publish.monkeybook.utils.SimpleAudioListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGFile
import org.libpag.PAGView
import kotlin.math.max
import kotlin.math.min

/**
 * RAZ章节列表
 */
class RazChapterListActivity : BaseVmActivity<RazChapterListActivityBinding, RazChapterListVM>(), View.OnClickListener,
    RazChapterListAdapter.StatusOpenedCallback {
    /**
     * Id returned by AudioPlayerManager.playRaw for the looping background music. It stays null
     * until the first playback and is then used to pause, resume or stop that same track.
     */
    private var bgmId: String? = null
    /**
     * Read from the "key_level_id" extra. Every view-model request uses it, and onMessageEvent
     * compares it with BookReadEvent.levelUnionId.
     */
    internal var bookId = ""
    private var columnTitle = ""
    private var initLectureUnionId = ""
    private var from = ""

    /**
     * Latest book-info response, or null before the first success. The search, evaluation,
     * plan-box and music handlers return early or take a fallback path while it is null.
     */
    private var bookBean: RazBookBean? = null

    /**
     * Set to true only after the user confirms a different difficulty. The next chapters response
     * hides the back-to-current button and clears the flag.
     */
    private var isLevel = false // 切换等级
    /**
     * Latest chapters response. It is internal, so other code in the module can read it.
     */
    internal var chaptersBean: RazLevelChaptersBean? = null
    /**
     * Kept across book-info reloads. A difficulty is picked from difficulty_list only while this
     * is null, so a user's choice survives refreshes.
     */
    private var currDifficulty: RazBookBean.Difficulty? = null

    /**
     * Consumed in onResume. It is set before opening search and by a matching BookReadEvent.
     */
    internal var isNeedRefresh = false // 是否需要刷新
    /**
     * True only for a reload started from onResume. The chapters observer then skips the automatic
     * scroll so the list keeps its position, and it resets the flag after every chapters response.
     */
    private var requestForResume = false // 是否是resume刷新数据

    private var detailBean: MkDetailUnitBean? = null

    /**
     * Index in the list of the first column whose highlight is "1", or -1 when there is none. It
     * decides whether the back-to-current button shows and where that button scrolls to.
     */
    private var guidePos = -1

    /**
     * Copied into RazStutyType.learnMode when a learn-mode change succeeds; it starts at 1.
     */
    internal var mTipFlag = 1

    /**
     * Each missing extra becomes an empty string, so later code never sees null ids.
     */
    override fun onPrepareIntent(intent: Intent) {
        bookId = intent.getStringExtra("key_level_id") ?: ""
        columnTitle = intent.getStringExtra("key_title") ?: ""
        initLectureUnionId = intent.getStringExtra("key_lecture_id") ?: ""
        from = intent.getStringExtra("studycontent_intent_from_key") ?: ""
    }

    override fun initData() {
        // Also called in onResume and when focus returns, so the system bars hide again after
        // dialogs or other screens.
        hideSystemUI()
        // Observers are registered before the first getRazBookInfo call below, so its result is
        // observed.
        registerObserver()
        mBinding.apply {
            ivBack.setOnClickListener(this@RazChapterListActivity)
            ivBackCurr.setOnClickListener(this@RazChapterListActivity)
            bgLevel.setOnClickListener(this@RazChapterListActivity)
            ivLevelArrow.setOnClickListener(this@RazChapterListActivity)
            tvLevel.onClickListener = this@RazChapterListActivity
            ivLevelLeft.setOnClickListener(this@RazChapterListActivity)
            ivPlanEdit.setOnClickListener(this@RazChapterListActivity)
            pagPlanBox.setOnClickListener(this@RazChapterListActivity)
            pagPlanBoxSlack.setOnClickListener(this@RazChapterListActivity)
            ivMenuEva.setOnClickListener(this@RazChapterListActivity)
            ivSearchBg.setOnClickListener(this@RazChapterListActivity)
            ivSearch.setOnClickListener(this@RazChapterListActivity)
            ivMore?.setOnClickListener(this@RazChapterListActivity)
            ivMoreSearch?.setOnClickListener(this@RazChapterListActivity)
            ivMoreAccurary?.setOnClickListener(this@RazChapterListActivity)
        }

        val pagFile = PAGFile.Load(assets, "raz/menu_eva.pag")
        mBinding.ivMenuEva.composition = pagFile
        // A repeat count of -1 makes the evaluation menu animation loop until the view is
        // released.
        mBinding.ivMenuEva.repeatCount = -1
        mBinding.ivMenuEva.play()

        // The loading state stays until a chapters response arrives. A click on the status view
        // (error or empty) sends the book-info request again.
        mBinding.viewStatus.showLoading()
        mViewModel.getRazBookInfo(bookId)
        mBinding.viewStatus.setOnViewClickListener {
            mViewModel.getRazBookInfo(bookId)
        }

        mBinding.listView.addOnScrollListener(scrollListener)
        // The first callback opens the more menu and the second hides it.
        mBinding.razGuide.setOnTryAndCloseListener(
            {
                mBinding.moreLayout.visibility = View.VISIBLE
            },
            {
                mBinding.moreLayout.visibility = View.GONE
            })
        initBg()

        initObserver()
    }

    /**
     * Normal dispatch runs first and its result is returned unchanged. After that, any touch event
     * (down, move or up) outside both the more menu and its toggle button hides the menu, unless
     * the beginner guide is showing.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val dispatchTouchEvent = super.dispatchTouchEvent(ev)
        // 隐藏menu
        if (!eventInView(ev, mBinding.moreLayout) && !eventInView(ev, mBinding.ivMore)) {
            if (mBinding.razGuide.visibility == View.VISIBLE) return dispatchTouchEvent
            mBinding.moreLayout.visibility = View.GONE
            Log.e(TAG, "隐藏moreLayout")
        }
        return dispatchTouchEvent
    }

    /**
     * 事件是否在view范围内
     */
    private fun eventInView(ev: MotionEvent?, view: View): Boolean {
        ev?.let {
            if (view.x <= ev.x && ev.x <= view.x + view.width && view.y <= ev.y && ev.y <= view.y + view.height) {
                return true
            }
        }
        return false
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // The background list moves 45% of the chapter list's horizontal delta, so dx 100 moves it
        // 45 px and it appears to scroll more slowly. dy is passed through unchanged.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // 背景和列表同时滑动
            mBinding.rvBg.scrollBy((dx * 0.45).toInt(), dy)
        }

        // Only when scrolling stops, the back-to-current button shows if guidePos exists but lies
        // outside the visible range. For example, guidePos 12 with items 3..7 visible shows it,
        // and guidePos -1 always hides it. An exception here, such as a failed layout-manager
        // cast, is only printed.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    try {
                        val layoutManager = mBinding.listView.layoutManager as LinearLayoutManager
                        val firstPos = layoutManager.findFirstVisibleItemPosition()
                        val lastPos = layoutManager.findLastVisibleItemPosition()
                        if (guidePos >= 0 && (guidePos < firstPos || guidePos > lastPos)) {
                            mBinding.ivBackCurr.visibility = View.VISIBLE
                        } else {
                            mBinding.ivBackCurr.visibility = View.GONE
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * 初始化背景
     */
    private fun initBg() {
        // The adapter is set once, so repeated calls keep the current background scroll position.
        if (mBinding.rvBg.adapter != null) return
        mBinding.rvBg.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val screenHeight = ScreenUtil.getRealHeight(this)
        // Each tile is as tall as the real screen, and its width is scaled by 1629/1125 to keep
        // that ratio. A height of 1125 px gives 1629 px, and 2250 px gives 3258 px.
        val drawableWidth = screenHeight / 1125f * 1629
        val drawableHeight = screenHeight
        // Reports Integer.MAX_VALUE items so the background never runs out while the chapter list
        // scrolls.
        mBinding.rvBg.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val iv = ImageView(this@RazChapterListActivity)
                iv.scaleType = ImageView.ScaleType.FIT_XY
                iv.layoutParams = ViewGroup.LayoutParams(drawableWidth.toInt(), drawableHeight)
                return object : RecyclerView.ViewHolder(iv) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val iv = holder.itemView as ImageView
                // Tiles cycle through three drawables by position modulo 3. For example, position
                // 4 gets bg_2 and position 6 gets bg_1.
                when (position % 3) {
                    0 -> iv.setImageResource(R.drawable.raz_chapter_list_bg_1)
                    1 -> iv.setImageResource(R.drawable.raz_chapter_list_bg_2)
                    2 -> iv.setImageResource(R.drawable.raz_chapter_list_bg_3)
                }
            }

            override fun getItemCount(): Int {
                return Integer.MAX_VALUE
            }
        }
    }

    private fun registerObserver() {
        // Book-info success, both for the first load and for every reload (retry, resume refresh,
        // learn-mode change).
        mViewModel.infoSucceedLivedata.observe(this) { bean ->
            bookBean = bean
            // Called after bookBean is assigned, because resumeBgm does nothing while bookBean is
            // null.
            resumeBgm()
            // Without a difficulty list, no chapters request is sent and the empty state is shown
            // instead.
            if (bean.difficulty_list != null) {
                // A pending unclaimed prize is played as soon as the info arrives.
                bean.no_receive_prize_info?.play_info?.let {
                    handlePlanBoxScene(it)
                }
                //判断是否是等级测试模式 1：绘本学习模式，2：等级测试模式
                RazStutyType.learnMode = bean.learn_mode
                // A value of 0, which is neither documented mode, opens the mode-selection dialog
                // instead of refreshing the weekly plan.
                if (RazStutyType.learnMode == 0) {
                    //选择学习模式弹框
                    RazSelectStudyDialog(1, true).initDialog(this, SelectStudyDialogListener(this))
                    RazTrackUtil.detailPvChapterListLearnhabitBlank(bookId, columnTitle)
                } else {
                    // A null plan here makes refreshWeekPlanInfo show the default texts and open
                    // the plan dialog.
                    refreshWeekPlanInfo(bookBean?.weekly_plan_info)
                }
                bean.icon_list?.let {
                    // Existing icons are removed first so reloads do not duplicate them.
                    mBinding.llMenus.removeAllViews()
                    for (info in it) {
                        val menuItemView = LayoutInflater.from(this).inflate(R.layout.raz_chapter_list_menu_item, null)
                        val pagMenu = menuItemView.findViewById<PAGView>(R.id.iv_icon)
                        val file = when (info.id) {
                            "16" -> { // 伴学动画
                                PAGFile.Load(assets, "raz/menu_anim.pag")
                            }
                            "17" -> { // 绘本音频
                                PAGFile.Load(assets, "raz/menu_audio.pag")
                            }
                            "24" -> { // 歌谣动画
                                // The "24" icon's height is reduced to 98%, so 100 px becomes 98
                                // px.
                                val param = pagMenu.layoutParams as ConstraintLayout.LayoutParams
                                param.height = (param.height * 0.98f).toInt()
                                pagMenu.layoutParams = param
                                PAGFile.Load(assets, "raz/menu_music.pag")
                            }
                            else -> {
                                // An icon with any other id skips the rest of the loop body, so it
                                // gets no view and no click handler.
                                continue
                            }
                        }
                        pagMenu.composition = file
                        pagMenu.repeatCount = -1
                        pagMenu.play()
                        menuItemView.setOnClickListener {
                            // jump_type 1 opens jump_urlX in the horizontal web view route; any
                            // other value hands the URL to JumpManager.
                            if (info.jump_type == 1) {
                                ARouter.getInstance().build("/bookcommon/HorizontalWebViewActivity")
                                    .withString("web_url_load_key", info.jump_urlX).navigation()
                            } else {
                                JumpManager.instance.jumpDefault(info.jump_urlX)
                            }

                            playAudioOnce(R.raw.raz_click_menu)
                            // Only ids 16, 17 and 24 reach this point, because other ids were
                            // skipped above, so the empty fallback is not used in practice.
                            val trackInfo = when (info.id) {
                                "16" -> {
                                    Triple("click_chapterlist_toppart_video", "点击顶部伴学动画", "video")
                                }
                                "17" -> {
                                    Triple("click_chapterlist_toppart_audio", "点击顶部绘本音频", "audio")
                                }
                                "24" -> {
                                    Triple("click_chapterlist_toppart_video2", "点击顶部歌谣动画", "video2")
                                }
                                else -> Triple("", "", "")
                            }
                            RazTrackUtil.detailClickChapterPageNodeToppart(bookId, trackInfo.third, trackInfo.first, trackInfo.second)
                        }
                        // The "24" icon is inserted at index 0, so it comes first whatever its
                        // position in icon_list. The others keep their response order.
                        if (info.id == "24") {
                            mBinding.llMenus.addView(menuItemView, 0)
                        } else {
                            mBinding.llMenus.addView(menuItemView)
                        }
                    }
                }
                // 等级相关
                if (currDifficulty == null) {
                    // 取默认等级
                    bean.difficulty_list.firstOrNull { it.highlight == 1 }?.let {
                        // A difficulty with highlight 1 becomes the default the first time; later
                        // reloads keep currDifficulty.
                        currDifficulty = it
                    }
                }
                // If nothing is highlighted, the first entry is used. With an empty list
                // currDifficulty stays null and the chapters request goes out with an empty id.
                if (currDifficulty == null) {
                    // 取第一个
                    currDifficulty = bean.difficulty_list.firstOrNull()
                }
                mBinding.tvLevel.text = currDifficulty?.difficulty_name
                mViewModel.getRazLevelChapters(bookId, currDifficulty?.difficulty_id ?: "")
            } else {
                mBinding.viewStatus.showDataNot(R.drawable.common_data_empty_icon, resources.getString(R.string.mk_content_empty_msg))
            }

            // The search, more and guide visibility is decided only on the first successful
            // response. firstInit is declared near the end of the class.
            if (firstInit) {
                firstInit = false

                // Rate 0 shows only the plain search button. Rate 1 shows the more button and the
                // guide flow. Any other value leaves these views as they were.
                if (bean.speech_recognition_rate == 0) {
                    mBinding.ivSearchBg.visibility = View.VISIBLE
                    mBinding.razGuide.visibility = View.GONE
                    mBinding.ivMore.visibility = View.INVISIBLE
                    mBinding.moreLayout.visibility = View.GONE
                } else if (bean.speech_recognition_rate == 1) {
                    mBinding.ivSearchBg.visibility = View.GONE
                    mBinding.ivMore.visibility = View.VISIBLE
                    // 是否展示过新手引导
                    val isTry = MMKVUtil.getBoolean("try_key", "try_key", false)
                    mBinding.razGuide.visibility = if (!isTry) View.VISIBLE else View.GONE
                    mBinding.moreLayout.visibility = if (isTry) View.GONE else View.VISIBLE
                }
            }
        }
        mViewModel.infoFailureLivedata.observe(this) {
            mBinding.viewStatus.showError()
        }
        // Chapters success, for both the first load and difficulty switches or reloads.
        mViewModel.chaptersSucceedLivedata.observe(this) { bean ->
            chaptersBean = bean
            if (bean.column_list != null) {
                mBinding.viewStatus.showContent()
                mBinding.tvLevel.text = currDifficulty?.difficulty_name
                if (isLevel) {
                    mBinding.ivBackCurr.visibility = View.GONE
                    isLevel = false
                }
                val list = ArrayList<RazChapterBean>()
                // Reset on every response so it always refers to the current list.
                guidePos = -1
                // Only column_type 0 columns get a consecutive column_no. Types [0,1,0,2] give
                // numbers 1 and 2 to the first and third columns.
                var nextIndex = 0
                var isAllLearnOver = true
                bean.column_list.forEach {
                    if (it.column_type == 0) {
                        nextIndex++
                        it.column_no = nextIndex
                    }
                    // Each column gets the book's learn mode, or 1 if book info is missing.
                    it.learn_mode = bookBean?.learn_mode ?: 1
                    list.add(it)
                    // 获取第一个可阅读的
                    if (guidePos == -1 && it.highlight == "1") {
                        guidePos = list.size - 1
                    }
                    // 是否所有的绘本都完成了
                    if (isAllLearnOver) {
                        // Once a type-0 column with view_status other than "3" appears, this stays
                        // false. Statuses ["3","2","3"] give false, and ["3","3"] give true.
                        isAllLearnOver = !(it.column_type == 0 && it.view_status != "3")
                    }
                }
                // Only a last column of type 2 gets eva_opened, and it is true only when every
                // type-0 column has status "3".
                if (list.isNotEmpty()) {
                    if (list.last().column_type == 2) {
                        list.last().eva_opened = isAllLearnOver
                    }
                }
                // The adapter and layout manager are created on the first response. Later
                // responses go through refreshDataArr on the same adapter.
                if (mBinding.listView.adapter == null) {
                    val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                    mBinding.listView.layoutManager = layoutManager
                    val adapter = RazChapterListAdapter(
                        this, list,
                        ChapterClickHandler(
                            this
                        )
                    )
                    mBinding.listView.adapter = adapter
                    // The adapter reports the evaluation column opening through
                    // onStatusOpenedSuccess.
                    adapter.setStatusOpenedCallback(this)
                } else {
                    val adapter = mBinding.listView.adapter
                    if (adapter is RazChapterListAdapter) {
                        adapter.refreshDataArr(list)
                    }
                }
                // A resume refresh keeps the user's position; other loads scroll toward the
                // readable book.
                if (!requestForResume) {
                    // 滚动到可阅读的位置
                    mBinding.listView.post {
                        if (guidePos > 0 && guidePos < (mBinding.listView.adapter?.itemCount ?: 0)) {
                            mBinding.listView.smoothScrollToPosition(guidePos)
                        }
                    }
                }
            } else {
                mBinding.viewStatus.showDataNot(R.drawable.common_data_empty_icon, resources.getString(R.string.mk_content_empty_msg))
            }
            // Reset after every response, including empty ones, so only the reload started by
            // onResume skips the scroll.
            requestForResume = false
            RazTrackUtil.detailPvChapterListBlank(from, bookId, chaptersBean?.column_title ?: "")
        }
        mViewModel.chaptersFailureLivedata.observe(this) {
            mBinding.viewStatus.showError()
        }

        // 周计划相关
        mViewModel.planSucceedLivedata.observe(this) { bean ->
            // status 1: 宝箱开启请点击领取  2: 下周开始
            val text = when (bean?.status) {
                1 -> "周计划修改成功，宝箱已开启请点击领取"
                2 -> "修改的周阅读计划将在下一周开始实行"
                else -> "周计划修改成功"
            }
            // 编辑时提示
            if (bean != null && bookBean?.weekly_plan_info != null) {
                ToastUtils.show(text)
            }
            bookBean?.weekly_plan_info = bean
            refreshWeekPlanInfo(bookBean?.weekly_plan_info)
        }
        mViewModel.planFailureLivedata.observe(this) {
            WeeklyPlanChangeFailedObserver(it)
        }
        // The reward was claimed, so the box switches to the static opened image and its
        // animations are released. Setting status 2 locally makes later box clicks do nothing, and
        // then the reward scene plays.
        mViewModel.planRewardSucceedLivedata.observe(this) { sceneInfo ->
            mBinding.pagPlanBoxSlack.freeCache()
            mBinding.pagPlanBoxSlack.visibility = View.GONE
            mBinding.ivPlanBox.visibility = View.VISIBLE
            mBinding.ivPlanBox.setImageResource(R.drawable.raz_chapter_week_plan_box_opened)
            mBinding.pagPlanBox.freeCache()
            mBinding.pagPlanBox.stop()
            mBinding.pagPlanBox.visibility = View.GONE
            bookBean?.weekly_plan_info?.status = 2
            handlePlanBoxScene(sceneInfo)
        }
        mViewModel.planRewardFailureLivedata.observe(this) {
            RewardClaimFailedObserver(it)
        }

        // 切换学习模式
        mViewModel.leanModeSucceedLivedata.observe(this) {
            // The reload sent here also sets RazStutyType.learnMode from the server when it
            // returns. The local value is set right away from mTipFlag.
            mViewModel.getRazBookInfo(bookId)
            RazStutyType.learnMode = mTipFlag
            ToastUtils.show("学习模式设置成功")
        }

        mViewModel.leanModeFailureLivedata.observe(this) {
            SetLearnModeFailedObserver(it)
        }
    }

    private fun initObserver() {
        //完整包数据返回
        mViewModel.detailSucceedLiveData.observe(this) { bean ->
            detailBean = bean
            bean.chapter_info?.source_list?.let { resources ->
                goToCourseUnit(0, resources)
            }
        }
        //完整包数据错误
        mViewModel.detailFailedLiveData.observe(this) {
            InitObserverCallback(it)
        }
    }

    /**
     * Copies entries from index up to, but not including, min(size, 4). Size 6 with index 0 gives
     * entries 0..3, and size 2 gives 0..1. An index at or past that limit gives an empty list, and
     * goToClassroom then returns.
     */
    private fun goToCourseUnit(index: Int, list: ArrayList<MkBookChapterResourceListBean.SourceListX>) {
        val sublistRA: ArrayList<MkBookChapterResourceListBean.SourceListX> = ArrayList()
        for (i in index until Math.min(list.size, 4)) {
            sublistRA.add(list[i])
        }
        goToClassroom(sublistRA)
    }

    //跳转教室
    private fun goToClassroom(resourceIDs: ArrayList<MkBookChapterResourceListBean.SourceListX>) {
        if (resourceIDs.isEmpty()) return
        // Without detailBean nothing is merged and no navigation happens.
        val bookLectureDetailBean = detailBean?.let { it.mergeRazData(resourceIDs) }
        bookLectureDetailBean?.let { bean ->
            val resourceId = resourceIDs[0].resource_list?.get(0)?.unionid ?: ""
            // The merged bean goes through DataCenterManager, and only the returned key travels in
            // the route extras.
            val key = DataCenterManager.put("RazChapterListActivity", bean)
            ARouter.getInstance().build("/mk/ClassroomActivity").withString("key_lecture_detail_bean", key)
                .withString("key_resource_id", resourceId).navigation()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back, R.id.iv_back_empty -> { //详情页返回
                finish()
            }
            R.id.iv_back_curr -> { //返回当前可读的绘本
                // Stops any fling first so it does not fight the smooth scroll below.
                mBinding.listView.stopScroll()
                val count = mBinding.listView.adapter?.itemCount ?: 0
                // Does nothing when no column is highlighted or the index is past the adapter's
                // item count.
                if (guidePos >= 0 && guidePos < count) {
                    val manager = mBinding.listView.layoutManager as LinearLayoutManager
                    val lastPos = manager.findLastVisibleItemPosition()
                    if (guidePos <= lastPos) { // 可读绘本在底部显示区域上面
                        mBinding.listView.smoothScrollToPosition(max(guidePos, 0))
                    } else { // 可读绘本在底部显示区域下面
                        mBinding.listView.smoothScrollToPosition(min(guidePos, count))
                    }
                }
            }
            R.id.iv_level_arrow, R.id.iv_level_left, R.id.tv_level, R.id.bg_level -> {
                // 切换等级
                showLevelDialog()
            }
            R.id.iv_plan_edit -> {
                // 编辑周计划
                showWeekPlanDialog()
            }
            R.id.pag_plan_box, R.id.pag_plan_box_slack -> {
                // 领取奖励 status 0: 未完成 1: 可领取 2: 已领取
                handlePlanBoxClick()
            }
            // isNeedRefresh makes onResume reload book info after search returns. The whole
            // bookBean is passed to search as JSON, and nothing happens before the first info
            // response.
            R.id.iv_search_bg, R.id.iv_search, R.id.iv_more_search -> { //跳转搜索页面
                if (bookBean != null) {
                    isNeedRefresh = true
                    val bookJson = GsonUtil.getInstance().objToJson(bookBean)
                    RazChapterSearchListActivity.start(this, bookId, bookJson)
                    RazTrackUtil.detailClickChapterTopSearch(bookId, chaptersBean?.column_title ?: "")
                }
            }
            R.id.iv_menu_eva -> { // 等级测试
                // With has_eva 1 and a non-empty icon list, every icon whose id is "10" triggers a
                // jump.
                if (bookBean != null && bookBean?.has_eva == 1 && bookBean?.icon_list?.isNotEmpty() == true) {
                    bookBean?.icon_list?.forEach {
                        if (it.id == "10") {
                            JumpManager.instance.jumpDefault(it.jump_urlX)
                        }
                    }
                } else {
                    // Otherwise, learn mode 2 jumps straight to the last column's testing URL, and
                    // any other mode goes through the tip logic in handleEvaChapterClick.
                    if (RazStutyType.learnMode == 2) {
                        JumpManager.instance.jumpDefault(chaptersBean?.column_list?.last()?.raz_testing_url)
                    } else {
                        handleEvaChapterClick(false)
                    }
                }

                // The click sound plays whichever branch ran.
                playAudioOnce(R.raw.raz_click_eva)
            }
            R.id.iv_more -> {
                //更多操作
                mBinding.moreLayout?.let {
                    it.visibility = if (it.visibility == View.VISIBLE)
                        View.GONE
                    else
                        View.VISIBLE
                }
            }
            R.id.iv_more_accurary -> {//调整准确率
                // Opens the accuracy setting page with page_type 2 and this book's id and title.
                val postcard = ARouter.getInstance().build("/eval/EvalAccuracySetActivity")
                postcard
                    .withInt("page_type", 2)
                    .withString("key_level_id", bookId)
                    .withString("key_title", columnTitle)
                postcard.navigation()
                EvalAccuracyTrackUtil.clickChapterlistTopRecognitionrate(bookId, columnTitle)
            }
        }
    }

    /**
     * 等级弹框
     */
    private fun showLevelDialog() {
        // Marks only the entry whose id matches currDifficulty as selected before the dialog
        // opens. A null list shows no dialog.
        val list = bookBean?.difficulty_list
        if (list != null) {
            for (difficulty in list) {
                difficulty.isSelected = currDifficulty?.difficulty_id == difficulty.difficulty_id
            }
            RazSelectLevelDialog(list).initDialog(this, object : RazSelectLevelDialog.OnDialogShow {
                override fun onConfirmClick(selectedDifficulty: RazBookBean.Difficulty?) {
                    if (selectedDifficulty != null) {
                        // Confirming the level already shown sends no request and records no
                        // tracking.
                        if (currDifficulty?.difficulty_id == selectedDifficulty.difficulty_id) return
                        currDifficulty = selectedDifficulty
                        // Lets the chapters observer know this response comes from a level switch.
                        isLevel = true
                        mViewModel.getRazLevelChapters(bookId, selectedDifficulty.difficulty_id)
                        RazTrackUtil.detailClickChapterListTopLevel(
                            bookId,
                            chaptersBean?.column_title ?: "", currDifficulty?.difficulty_name ?: ""
                        )
                    }
                }
            })
        }
    }

    /**
     * 编辑周计划弹框
     */
    private fun showWeekPlanDialog() {
        RazTrackUtil.planClick()
        // Without a plan, the dialog opens in first-time mode with 7 as its preset count.
        val isFirst = bookBean?.weekly_plan_info == null
        RazWeeklyPlanDialog(bookBean?.weekly_plan_info?.expected_num ?: 7, isFirst).initDialog(this,
            object : RazWeeklyPlanDialog.OnDialogShow {
                override fun onConfirmClick(selectedPlan: PlanBean?) {
                    editWeekPlan(selectedPlan)
                    RazTrackUtil.planClickStart()
                }
            })
    }

    /**
     * 编辑计划
     */
    private fun editWeekPlan(selectedPlan: PlanBean?) {
        // A dialog closed without a selection sends no request.
        if (selectedPlan == null) return
        mViewModel.editRazWeeklyPlan(bookId, selectedPlan.count)
    }

    /**
     * Plays the box animation and then a reward animation chosen from the scene. Cards take
     * priority: more than one card gives the double-card type, and one card gives the single-card
     * type. With no cards, both gold and exp must be positive. If only one of them is positive,
     * for example gold 10 and exp 0, the box still plays but no reward animation follows.
     */
    private fun handlePlanBoxScene(sceneInfo: SceneInfoBean?) {
        sceneInfo ?: return
        // Returns with only a log line when there are no cards, gold or exp.
        if (ObjectUtils.isEmpty(sceneInfo.card_list) && sceneInfo.gold_num <= 0 && sceneInfo.exp_num <= 0) {
            BookLogger.e(TAG, "$M_TAG 没有需要发的激励")
            return
        }

        val boxType = PagTransitionEnums.ZYMotivationBoxType.LandscapeMotivationBox
        // 播放宝箱
        BookLogger.e(TAG, "$M_TAG 开始播放宝箱动效")
        ZYPraiseAwardFactory.getBoxManagerWithBoxType(boxType).showPagViewWithBoxType(
            mBinding.pagSuperView
        ) {
            // 宝箱动效播放完成
            BookLogger.e(TAG, "$M_TAG 宝箱动效播放完成")
            val parmaMap = mutableMapOf<String, Any>()
            val rewardType: PagTransitionEnums.ZYPraiseAwardType
            if (ObjectUtils.isNotEmpty(sceneInfo.card_list)) {
                rewardType = if (sceneInfo.card_list.size > 1) {
                    // 双卡
                    PagTransitionEnums.ZYPraiseAwardType.LandscapePraiseAwardTypeDoubleCard
                } else {
                    // 单卡
                    PagTransitionEnums.ZYPraiseAwardType.LandscapePraiseAwardTypeSingleCard
                }
                //图片
                val imgUrls: List<String>? = sceneInfo.card_list?.filterNotNull()?.mapNotNull {
                    it.img
                }
                // Null card entries and cards without an image are left out, and the list is
                // passed only if some URL remains.
                if (imgUrls != null && ObjectUtils.isNotEmpty(imgUrls)) {
                    parmaMap["kPraiseCardList"] = imgUrls
                }
            } else if (sceneInfo.gold_num > 0 && sceneInfo.exp_num > 0) {
                // 金币经验
                rewardType = PagTransitionEnums.ZYPraiseAwardType.LandscapePraiseAwardTypeCoinAndExp
                parmaMap["kPraiseCoinCount"] = sceneInfo.gold_num.toString() //单次获取金币数量
                parmaMap["kPraiseExpCount"] = sceneInfo.exp_num.toString() //单次获取经验数量
                parmaMap["kPraiseTotalCoinCount"] = sceneInfo.total_gold.toString() //总计金币
                parmaMap["kPraiseTotalExpCount"] = sceneInfo.total_exp.toString() //总计经验
            } else {
                // Reached when there are no cards and gold or exp is not positive.
                BookLogger.e(TAG, "$M_TAG callback3")
                return@showPagViewWithBoxType
            }
            // 播放动效
            val manager = ZYPraiseAwardFactory.getPraiseManagerWithPraiseType(rewardType)
            manager?.showPagImageViewWithSuperView(false, mBinding.pagSuperView, parmaMap, HandlePlanBoxSceneCallback(this))
        }
    }

    /**
     * Progress is capped at the expected count while the text is not capped. Expected 7 with 9
     * completed fills the bar at 7 and shows "9/7".
     */
    private fun refreshWeekPlanInfo(weekPlanInfo: RazBookBean.WeeklyPlanInfo?) {
        if (weekPlanInfo != null) {
            mBinding.tvPlanTitle.text = weekPlanInfo.name
            mBinding.tvPlanWeek.text = weekPlanInfo.date_range
            mBinding.pbPlan.max = weekPlanInfo.expected_num
            mBinding.pbPlan.progress = min(weekPlanInfo.expected_num, weekPlanInfo.completion_num)
            mBinding.tvPlanProgress.text = "${weekPlanInfo.completion_num}/${weekPlanInfo.expected_num}"

            // status 0: 未完成 1: 可领取 2: 已领取
            when (weekPlanInfo.status) {
                // Not finished: the idle box animation plays once, the count text shows, and the
                // bar's right margin becomes -10dp.
                0 -> {
                    mBinding.pagPlanBoxSlack.visibility = View.VISIBLE
                    val pagFile = PAGFile.Load(assets, "raz/zy_raz_book_box_slack.pag")
                    mBinding.pagPlanBoxSlack.composition = pagFile
                    mBinding.pagPlanBoxSlack.repeatCount = 1
                    mBinding.pagPlanBoxSlack.play()
                    mBinding.pagPlanBox.freeCache()
                    mBinding.pagPlanBox.visibility = View.GONE
                    mBinding.tvPlanProgress.visibility = View.VISIBLE
                    val params = mBinding.pbPlan.layoutParams as ViewGroup.MarginLayoutParams
                    params.rightMargin = -ScreenUtil.dip2px(10f)
                }
                // Claimable: the glowing box loops, the bar is shown full, the count text is
                // hidden, and the right margin becomes +10dp.
                1 -> {
                    mBinding.pagPlanBoxSlack.freeCache()
                    mBinding.pagPlanBoxSlack.visibility = View.GONE
                    mBinding.pagPlanBox.visibility = View.VISIBLE
                    val pagFile = PAGFile.Load(assets, "raz/plan_box_light.pag")
                    mBinding.pagPlanBox.composition = pagFile
                    mBinding.pagPlanBox.repeatCount = -1
                    mBinding.pagPlanBox.play()
                    mBinding.tvPlanProgress.visibility = View.INVISIBLE
                    mBinding.pbPlan.progress = mBinding.pbPlan.max
                    val params = mBinding.pbPlan.layoutParams as ViewGroup.MarginLayoutParams
                    params.rightMargin = ScreenUtil.dip2px(10f)
                    RazTrackUtil.planRewardShow()
                }
                // Claimed: the static opened image replaces both animations, and the bar is shown
                // full.
                2 -> {
                    mBinding.pagPlanBoxSlack.freeCache()
                    mBinding.pagPlanBoxSlack.visibility = View.GONE
                    mBinding.ivPlanBox.visibility = View.VISIBLE
                    mBinding.ivPlanBox.setImageResource(R.drawable.raz_chapter_week_plan_box_opened)
                    mBinding.pagPlanBox.freeCache()
                    mBinding.pagPlanBox.visibility = View.GONE
                    mBinding.tvPlanProgress.visibility = View.INVISIBLE
                    mBinding.pbPlan.progress = mBinding.pbPlan.max
                    val params = mBinding.pbPlan.layoutParams as ViewGroup.MarginLayoutParams
                    params.rightMargin = ScreenUtil.dip2px(10f)
                }
            }
        } else {
            // 弹默认计划弹框
            mBinding.tvPlanTitle.text = "周计划·阅读7本绘本"
            // With no plan at all, a default 0/7 state is shown and the plan dialog opens.
            mBinding.pbPlan.max = 7
            mBinding.pbPlan.progress = 0
            mBinding.tvPlanProgress.text = "0/7"
            showWeekPlanDialog()
        }
    }

    /**
     * Returns without book info or a plan. Status 0 shows how many books are left, so 7 expected
     * and 3 completed gives 4. Status 1 requests the reward, and status 2 does nothing.
     */
    private fun handlePlanBoxClick() {
        val bookBean = bookBean ?: return
        bookBean.weekly_plan_info ?: return

        if (bookBean.weekly_plan_info?.status == 0) {
            val diff = (bookBean.weekly_plan_info?.expected_num ?: 0) - (bookBean.weekly_plan_info?.completion_num ?: 0)
            ToastUtils.show("周日前完成${diff}本书可领取额外奖励哦")
        } else if (bookBean.weekly_plan_info?.status == 1) {
            mViewModel.receiveTaskReward(bookId)
            RazTrackUtil.planRewardClick()
        }
    }

    /**
     * Called by the adapter when the evaluation column becomes available.
     */
    override fun onStatusOpenedSuccess() {
        ToastUtils.show("当前等级已完成，可以进行等级测试")
    }

    /**
     * 处理评测章节被点击时的逻辑
     * @param isChapter 是否是最后的等级测试
     */
    internal fun handleEvaChapterClick(isChapter: Boolean) {
        chaptersBean?.column_list ?: return
        //是否可以测试等级
        var testingLevel = true
        //是否提示可进行等级测试
        var tipTestingLevel = false
        chaptersBean?.column_list?.forEach {
            if (!tipTestingLevel && it.view_status != "3" && it.column_type == 0) {
                tipTestingLevel = true
            }
            if (it.view_status != "1" && it.column_type == 0) {
                testingLevel = false
                return@forEach
            }
        }

        if (testingLevel) {
            if (isChapter) {
                showEvaAlertDialog(2, "请完成所有绘本再来测试吧！这样结果会更准确哦！", isChapter)
            } else {
                showEvaAlertDialog(1, "建议先读绘本再做测试哦～", isChapter)
            }
        } else {
            if (tipTestingLevel) {
                if (isChapter) {
                    showEvaAlertDialog(2, "请完成所有绘本再来测试吧！这样结果会更准确哦！", isChapter)
                } else {
                    showEvaAlertDialog(1, "建议完成绘本阅读后再来做测试哦～", isChapter)
                }
            } else {
                //直接跳转等级测试
                if (isChapter) {
                    JumpManager.instance.jumpDefault(chaptersBean?.column_list?.last()?.raz_testing_url)
                } else {
                    showEvaAlertDialog(1, "建议完成绘本阅读后再来做测试哦～", isChapter)
                }
            }
        }
    }

    /**
     * 弹出等级测试弹框
     */
    private fun showEvaAlertDialog(tipFlag: Int, tip: String, isChapter: Boolean) {
        // Tip flag 2 is used for chapter clicks and 1 for the menu button. continueRead reuses the
        // back-to-current click, continueEva with flag 2 jumps to the test, otherwise it scrolls
        // to the last column, and close does nothing.
        RazEvaTipDialog(tipFlag, tip).initDialog(this, object : RazEvaTipDialog.OnDialogShow {
            override fun continueRead() {
                mBinding.ivBackCurr.performClick()
            }

            override fun continueEva() {
                if (tipFlag == 2) {
                    //直接跳等级测试
                    JumpManager.instance.jumpDefault(chaptersBean?.column_list?.last()?.raz_testing_url)
                } else {
                    scrollToLast()
                }
            }

            override fun close() {

            }
        })
    }

    /**
     * 滚动到最后一个
     */
    private fun scrollToLast() {
        // Scrolls to the last column, which holds the evaluation entry when its type is 2. An
        // empty list is ignored.
        val count = mBinding.listView.adapter?.itemCount ?: 0
        if (count > 0) {
            val lastPos = count - 1
            mBinding.listView.smoothScrollToPosition(lastPos)
        }
    }

    /**
     * When opened from "homepage", it posts UpdateBookDataEvent with this book's id. When opened
     * from "bookReWakeActivity", it goes to MainActivity with CLEAR_TOP and main_intent_from_key
     * 3. Any other source does neither.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (from == "homepage") {
            val bookData = UpdateBookDataEvent()
            bookData.unionid = bookId
            EventBus.getDefault().post(bookData)
        } else if (from == "bookReWakeActivity") {
            ARouter.getInstance().build("/app/MainActivity").withInt("main_intent_from_key", 3).withFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
                .navigation()
        }
    }

    /**
     * A pending refresh is consumed here and marked as a resume reload, so the chapter list keeps
     * its scroll position.
     */
    override fun onResume() {
        super.onResume()
        hideSystemUI()
        if (isNeedRefresh) {
            isNeedRefresh = false
            requestForResume = true
            mViewModel.getRazBookInfo(bookId)
        }
        resumeBgm()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUI()
        }
    }

    /**
     * Only marks the data stale. The reload itself happens on the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BookReadEvent) {
        if (event.levelUnionId == bookId) {
            isNeedRefresh = true
        }
    }

    override fun getViewBinding() = RazChapterListActivityBinding.inflate(layoutInflater)
    /**
     * NewInstanceFactory creates the view model with its no-argument constructor, scoped to this
     * activity.
     */
    override fun getViewModel() = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(RazChapterListVM::class.java)

    /**
     * 播放背景音乐
     */
    private fun resumeBgm() {
        bookBean ?: return
        bgmId?.let {
            if (AudioPlayerManager.getInstance().isPlaying(it)) {
                AudioPlayerManager.getInstance().resumeWithId(it)
            } else {
                val bgmTmp = AudioPlayerManager.getInstance().playRaw(
                    application, R.raw.raz_bgm,
                    0, 1.0f, SimpleAudioListener()
                )
                bgmId = bgmTmp
            }
        } ?: let {
            val bgmTmp = AudioPlayerManager.getInstance().playRaw(
                application, R.raw.raz_bgm,
                0, 1.0f, SimpleAudioListener()
            )
            bgmId = bgmTmp
        }
    }

    /**
     * Finishing stops the music for good. Any other pause, such as going to the background or
     * opening another screen, only pauses it so resumeBgm can continue the same id.
     */
    override fun onPause() {
        super.onPause()
        //App前后台切换
        if (isFinishing) {
            bgmId?.let {
                AudioPlayerManager.getInstance().stopWithId(it)
            }
        } else {
            bgmId?.let {
                AudioPlayerManager.getInstance().pauseWithId(it)
            }
        }
    }

    /**
     * 播放音效
     */
    internal fun playAudioOnce(rawId: Int) {
        AudioPlayerManager.getInstance().playRaw(this, rawId, SimpleAudioListener())
    }

    /**
     * Read and cleared by the book-info observer, so that one-time visibility setup runs only on
     * the first response.
     */
    private var firstInit = true

    companion object {
        private const val A_TAG = "【自营】"
        private const val B_TAG = "【RAZ】"
        /**
         * Prefix for this screen's BookLogger lines.
         */
        private const val M_TAG = "$A_TAG $B_TAG"

        /**
         * Puts only the level id, initial lecture id and source into the intent. The source is the
         * value onDestroy compares with "homepage" and "bookReWakeActivity".
         */
        fun start(context: Context, unionId: String, initLectureUnionId: String, source: String) {
            val intent = Intent(context, RazChapterListActivity::class.java)
            intent.putExtra("key_level_id", unionId)
            intent.putExtra("key_lecture_id", initLectureUnionId)
            intent.putExtra("studycontent_intent_from_key", source)
            context.startActivity(intent)
        }
    }
}
