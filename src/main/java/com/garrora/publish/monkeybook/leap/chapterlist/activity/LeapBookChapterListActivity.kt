/*
 * Shows one book level's chapters as a horizontal row of cards, optionally split into difficulty
 * tabs. onPrepareIntent fills levelBean from the intent extras, and initData registers the
 * LiveData observers and requests the chapter list. On success, chapters are grouped by difficulty
 * into map and mapTopMemu, and initResultData turns the active group (or the whole list) into
 * ChapterListBean rows. The adapters are built on the first result and only reset afterwards.
 * Opening a chapter, or receiving a BookReadEvent for this level, sets isNeedRefresh, and onResume
 * then reloads the list.
 */
package com.garrora.publish.monkeybook.leap.chapterlist.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.event.UpdateBookDataEvent
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.LeapBookChapterListActivityBinding
import com.garrora.publish.monkeybook.leap.LeapTrack
import com.garrora.publish.monkeybook.leap.chapterlist.adapter.ChapterListAdapter
import com.garrora.publish.monkeybook.leap.chapterlist.adapter.ChapterTopMemuAdapter
import com.garrora.publish.monkeybook.leap.chapterlist.bean.ChapterListBean
import com.garrora.publish.monkeybook.leap.chapterlist.bean.ChapterListBeanType
import com.garrora.publish.monkeybook.leap.chapterlist.bean.ChapterTopMemuBean
import com.garrora.publish.monkeybook.leap.chapterlist.vm.LeapChapterListVM
import com.garrora.publish.monkeybook.leap.detail.LeapLectureDetailActivity
import com.garrora.publish.monkeybook.leap.pkgfork.PackageFork
import com.garrora.publish.monkeybook.leap.report.ReportManager
import com.garrora.publish.monkeybook.main.bean.BookLevelBean
import com.garrora.publish.monkeybook.main.bean.MkBookChapterBean
import com.garrora.publish.monkeybook.main.event.BookReadEvent
import com.garrora.publish.monkeybook.track.LectureTrackUtil
import com.garrora.publish.monkeybook.track.MobiAidsTrackUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 类描述： 书架 课时列表
 */
class LeapBookChapterListActivity : BaseVmActivity<LeapBookChapterListActivityBinding, LeapChapterListVM>(),
    View.OnClickListener {

    /**
     * Built in onPrepareIntent and read by every later request. It must be set before initData
     * runs.
     */
    private lateinit var levelBean: BookLevelBean
    /**
     * Mirrors need_difficult == 1 from the latest response. It decides between the difficulty tabs
     * plus a single group, and the title plus the full list.
     */
    private var needShowDifficult = false
    private var from: String = ""
    private var unionId = ""
    /**
     * Stays -1 when the intent carries no key_difficult, which is the case for intents built by
     * start.
     */
    private var difficult = -1
    private var fromRewake: String = ""
    /**
     * Chapters grouped by their difficult value. A linked map keeps the groups in the order each
     * difficulty first appears in the response.
     */
    private val map = linkedMapOf<Int, ArrayList<MkBookChapterBean.ColumnList>>()
    /**
     * One tab bean per difficulty, in the same order as map. It is filled only when
     * needShowDifficult is true.
     */
    private val mapTopMemu = linkedMapOf<Int, ChapterTopMemuBean>()
    /**
     * Unionid of the chapter most recently opened from this screen. The card with this id is
     * marked with is_selected "1".
     */
    private var selectedUnionId = ""
    /**
     * Difficulty of the selected tab. -1 means none is chosen yet, and the first group is then
     * used. It is kept across reloads, so the tab survives a refresh.
     */
    private var lastKey = -1

    companion object {
        /**
         * Puts only the level id and source. The other extras read in onPrepareIntent fall back to
         * empty strings, and difficulty falls back to -1.
         */
        fun start(context: Context, unionId: String, source: String) {
            val intent = Intent(context, LeapBookChapterListActivity::class.java)
            intent.putExtra("key_level_id", unionId)
            intent.putExtra("studycontent_intent_from_key", source)
            context.startActivity(intent)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        PackageFork.installPackageFork(this)
    }

    override fun onPrepareIntent(intent: Intent) {
        intent.apply {
            unionId = getStringExtra("key_level_id").orEmpty()
            difficult = getIntExtra("key_difficult", -1)
            from = getStringExtra("studycontent_intent_from_key").orEmpty()

            val title = getStringExtra("key_title").orEmpty()
            val bgColor = getStringExtra("key_subject_bgcolor").orEmpty()
            val bgImgV = getStringExtra("key_subject_bgimg_v").orEmpty()
            val bgImgH = getStringExtra("key_subject_bgimg_h").orEmpty()
            // Reads the same extra as from. onDestroy compares it against a different value.
            fromRewake = getStringExtra("studycontent_intent_from_key").orEmpty()

            // The empty third argument and the extras become the level used for requests, the
            // title and tracking.
            levelBean = BookLevelBean(unionId, title, "", bgColor, bgImgV, bgImgH, difficult = difficult)
        }
    }

    override fun initData() {
        //设置状态栏
        ImmersionBar.with(this, false).apply {
            // The immersion bar is set to hide the bars, giving a full-screen layout.
            hideBar(BarHide.FLAG_HIDE_BAR)
        }.init()
        //监听数据返回
        registObserver()

        mBinding.ivBack.setOnClickListener(this)
        mBinding.ivBackTop.setOnClickListener(this)
        mBinding.flAccuracy.setOnClickListener(this)
        //网络请求,获取数据
        mBinding.viewStatus.showLoading()
        // Observers are registered before this request so its result is not missed.
        mViewModel.getBookContentListLeap(levelBean.unionId, levelBean.difficult)
        // The retry tap on the status view repeats the same request.
        mBinding.viewStatus.setOnViewClickListener { mViewModel.getBookContentListLeap(levelBean.unionId, levelBean.difficult) }
    }

    /**
     * 监听数据返回
     */
    private fun registObserver() {
        //相应数据获取 获取成功
        mViewModel.contentSucceedLivedate.observe(this) {
            // A null column_list shows the empty state. An empty but non-null list still shows the
            // content view, and it reaches the map.isNotEmpty() check below.
            if (it.column_list != null) {
                mBinding.viewStatus.showContent()
                needShowDifficult = it.need_difficult == 1
                BookLogger.d(TAG, "needShowDifficult： $needShowDifficult")
                // With difficulty tabs the menu replaces the plain title.
                mBinding.rvTopMenu.visibility = if (needShowDifficult) View.VISIBLE else View.GONE
                mBinding.tvTitle.visibility = if (needShowDifficult) View.GONE else View.VISIBLE
                mBinding.tvTitle.text = levelBean.columnTitle
                levelBean.pageStyle = it.page_style.toString()

                // Both maps are rebuilt from scratch on every successful response, so stale groups
                // and tab selections do not carry over.
                map.clear()
                mapTopMemu.clear()

                it.column_list.forEach {
                    // Appends each chapter to its difficulty group. For example, difficulties [2,
                    // 1, 2] give {2: [a, c], 1: [b]}.
                    if (!map.containsKey(it.difficult)) {
                        val articles = arrayListOf<MkBookChapterBean.ColumnList>()
                        articles.add(it)
                        map[it.difficult] = articles
                    } else {
                        // Replaces the group with a new copy that has the chapter added, rather
                        // than adding to the existing list.
                        val articles = map[it.difficult]
                        val newArticle = arrayListOf<MkBookChapterBean.ColumnList>()
                        articles?.let { newArticle.addAll(it) }
                        newArticle.add(it)
                        map[it.difficult] = newArticle
                    }

                    // The first chapter seen for a difficulty supplies that tab's label and image.
                    if (needShowDifficult && !mapTopMemu.containsKey(it.difficult)) {
                        val bean = ChapterTopMemuBean()
                        bean.difficult = it.difficult
                        bean.show_difficult = it.show_difficult
                        bean.difficult_img = it.difficult_img
                        mapTopMemu[it.difficult] = bean
                    }
                }

                // If the list is empty, nothing is bound and an empty list show is tracked.
                if (map.isNotEmpty()) {
                    initResultData(it)
                } else {
                    LectureTrackUtil.listShow("", 0)
                }

                // These report fields are read later by the accuracy button and by the
                // chapter-click tracking.
                ReportManager.ParamsConfig.bookName = it.column_title
                ReportManager.ParamsConfig.bookId = unionId
                LeapTrack.showChapterList(LeapTrack.genBaseJSONObject())
            } else {
                LectureTrackUtil.listShow("", 0)
                mBinding.viewStatus.showDataNot(R.drawable.common_data_empty_icon, resources.getString(R.string.mk_content_empty_msg))
            }

            // Applied on both branches, so the accuracy entry follows every response.
            mBinding.flAccuracy.visibility = if (it.speech_recognition_rate == 1) View.VISIBLE else View.GONE
        }

        //相应数据获取 获取失败
        mViewModel.contentFailureLivedate.observe(this) {
            // The error view's click listener set in initData retries the request.
            mBinding.viewStatus.showError()
        }
    }

    /**
     * Set once any result has been bound.
     */
    private var isHasData = false
    /**
     * Consumed in onResume to reload after returning from a chapter or after a read event.
     */
    private var isNeedRefresh = false
    private fun initResultData(bookChapterBean: MkBookChapterBean) {
        isHasData = true

        val levelBean = ArrayList<ChapterListBean>()
        if (needShowDifficult) {
            // The first response selects the first difficulty in map order. Later calls keep the
            // user's tab.
            if (lastKey == -1) lastKey = map.keys.first()
            // Tab beans are new after each response, so the selection flag is reapplied here.
            mapTopMemu[lastKey]?.isSelected = true
            map.forEach {
                val difficult = it.value[0].difficult
                val bean = mapTopMemu[difficult]
                // startIndex is 0 while no rows exist, and otherwise the current row count minus
                // one. Only the selected group adds rows, so if it comes first with 3 cards, the
                // later tabs get 2.
                bean?.startIndex = if (levelBean.size <= 0) 0 else levelBean.size - 1

                // Only the selected difficulty's chapters become cards. The other groups are just
                // tabs.
                if (it.key == lastKey) {
                    for (i in 0..it.value.size - 1) {

                        val chapterListBean = ChapterListBean()
                        chapterListBean.type = ChapterListBeanType.CARD
                        chapterListBean.item = it.value[i]
                        // Marks the card of the last opened chapter, so the row highlights it
                        // after a refresh.
                        chapterListBean.item?.is_selected = if (selectedUnionId == chapterListBean.item?.unionid) "1" else "0"

                        levelBean.add(chapterListBean)
                    }
                }
            }
        } else {
            // Without tabs, every chapter is listed in response order.
            bookChapterBean.column_list?.forEach {
                val chapterListBean = ChapterListBean()
                chapterListBean.type = ChapterListBeanType.CARD
                chapterListBean.item = it
                chapterListBean.item?.is_selected = if (selectedUnionId == chapterListBean.item?.unionid) "1" else "0"
                levelBean.add(chapterListBean)
            }
        }

        // A null bg_img is passed as an empty string, which leaves the placeholder drawable to
        // fill the background.
        ImageLoadingUtil.loadImg(this, bookChapterBean.bg_img
            ?: "", R.drawable.leap_class_img_bg, mBinding.ivBg)

        // Adapters and the scroll listener are attached only on the first bind. Later binds just
        // swap the data, so listeners are not added twice.
        if (mBinding.listView.adapter == null) {
            val manager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            mBinding.listView.layoutManager = manager

            // A card tap flags a reload for onResume, opens the detail for this level and chapter,
            // remembers the chapter for highlighting, and tracks the click.
            val adapter = ChapterListAdapter(this, levelBean) { itemView, _bean ->
                isNeedRefresh = true
                // Uses the activity's level field, not the local row list.
                LeapLectureDetailActivity.start(this, this@LeapBookChapterListActivity.levelBean.unionId, _bean.item?.unionid)
                // Set after starting the detail screen. It is read on the next bind, which happens
                // after the reload.
                selectedUnionId = _bean.item?.unionid.orEmpty()
                ReportManager.ParamsConfig.chapterId = _bean.item?.unionid
                ReportManager.ParamsConfig.chapterName = _bean.item?.column_title
                LeapTrack.clickChapter(LeapTrack.genChapterJSONObject())
            }
            mBinding.listView.adapter = adapter
            // The tab adapter is created only if tabs were needed on the first bind. The reset
            // branch uses a safe cast, so a later response that needs tabs would find no adapter
            // to reset.
            if (needShowDifficult) mBinding.rvTopMenu.adapter = ChapterTopMemuAdapter(this, mapTopMemu.values) { itemView, _bean ->
                mapTopMemu.forEach {
                    // Single selection: only the tapped bean is marked selected.
                    it.value.isSelected = (it.value == _bean)
                }
                lastKey = _bean.difficult
                // Rebuilds the cards for the new difficulty. The adapter already exists, so this
                // takes the reset branch.
                initResultData(bookChapterBean)
                mBinding.rvTopMenu.adapter?.notifyDataSetChanged()
                mBinding.listView.scrollToPosition(0)
            }

            // The back-to-start button shows whenever the list can still scroll left.
            mBinding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // 列表未处于起始位置时显示回到顶部按钮
                    mBinding.ivBackTop.visibility =
                        if (recyclerView.canScrollHorizontally(-1)) View.VISIBLE else View.GONE
                }
            })
        } else {
            (mBinding.listView.adapter as? ChapterListAdapter)?.resetDataArr(levelBean)
            // The reset receives the live values view of mapTopMemu.
            if (needShowDifficult) (mBinding.rvTopMenu.adapter as? ChapterTopMemuAdapter)?.resetDataArr(mapTopMemu.values)
        }
    }

    override fun getViewBinding(): LeapBookChapterListActivityBinding {
        return LeapBookChapterListActivityBinding.inflate(layoutInflater)
    }

    /**
     * NewInstanceFactory builds the ViewModel through its no-argument constructor. It is scoped to
     * this activity.
     */
    override fun getViewModel(): LeapChapterListVM {
        return ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[LeapChapterListVM::class.java]
    }

    /**
     * The accuracy screen takes its level id and title from the report fields set when the list
     * loaded.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.iv_back_top -> {
                mBinding.listView.scrollToPosition(0)
            }
            R.id.fl_accuracy -> {
                //跳转语音评测准确度设置
                ARouter.getInstance().build("/eval/EvalAccuracySetActivity")
                    .withInt("page_type", 0)
                    .withString("key_level_id", ReportManager.ParamsConfig.bookId)
                    .withString("key_title", ReportManager.ParamsConfig.bookName)
                    .navigation()
            }
        }
    }

    /**
     * The action depends on where the screen was opened from. Other sources do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Tells the home page which book to update by posting that book's unionid.
        if (from == "homepage") {
            //通知首页更新书籍数据
            EventBus.getDefault().post(UpdateBookDataEvent().apply { unionid = unionId })
        } else if (fromRewake == "bookReWakeActivity") {
            //返回首页
            ARouter.getInstance().build("/app/MainActivity")
                .withInt("main_intent_from_key", 3)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation()
        }
    }

    /**
     * Tracking runs on every resume. The reload runs only once per flag.
     */
    override fun onResume() {
        super.onResume()
        if (isNeedRefresh) { //返回刷新数据
            isNeedRefresh = false
            // Reloads with the fields from the intent, which match the values stored in levelBean.
            mViewModel.getBookContentListLeap(unionId, difficult)
        }

        //打点
        MobiAidsTrackUtil.detailPvChapterPagelistBlank(fromRewake, unionId, levelBean.columnTitle)
    }

    /**
     * Only chapter-read events for this level set the reload flag. The reload itself waits for
     * onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BookReadEvent) {
        if (event.levelUnionId == levelBean.unionId) {
            isNeedRefresh = true
        }
    }

}
