/*
 * Shows one level's reading-tree columns as a horizontal list, where the item nearest the list's
 * center is highlighted, announced with a click sound and expanded when scrolling stops.
 * onPrepareIntent turns intent extras into levelBean and the lecture id to expand, onViewCreate
 * sets up the full-screen window, title bar and RecyclerView, and initData registers observers and
 * then requests the column list. When the list arrives, the observer fills the title bar, picks
 * the column to expand, adds end margins once the list has a width, and after 200 ms scrolls there
 * and sets adapter.firstExpanded, which turns on the scroll listener's highlighting and sound.
 * Background music starts when data arrives and on onResume, and pauses or stops on onPause, with
 * the work run on the CPU pool and only the newest request applied.
 */
package com.garrora.publish.monkeybook.readtree.ui

import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.framework.utils.ThreadUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.common.audio.player.AudioPlayerManager
import com.garrora.publish.monkeybook.databinding.RtActivityListBinding
import com.garrora.publish.monkeybook.readtree.adapter.RtListAdapter
import com.garrora.publish.monkeybook.readtree.bean.ReadingTreeListBean
import com.garrora.publish.monkeybook.readtree.bean.RtPictureBookLevelBean
import com.garrora.publish.monkeybook.readtree.view.HeaderFooterMarginsDecoration
import com.garrora.publish.monkeybook.readtree.view.RTDownloadLayout
import com.garrora.publish.monkeybook.readtree.view.RTTitleBar
import com.garrora.publish.monkeybook.readtree.vm.ReadingTreeListVM
import com.garrora.publish.monkeybook.track.ReadingTreeTrackUtil
import com.garrora.publish.monkeybook.utils.SimpleAudioListener

/**
 * Registered with the adapter as its click listener, so the adapter calls onItemClickedBefore to
 * scroll the list before it handles a click.
 */
class ReadingTreeListActivity : BaseVmActivity<RtActivityListBinding, ReadingTreeListVM>(),
    RtListAdapter.OnItemClickListener {

    /**
     * Assigned in initRecyclerView, and read by the scroll listener, the click callbacks and the
     * data observer.
     */
    lateinit var adapter: RtListAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private val audioBgPath = "https://media.example/source/uploads/app/voice/BGM-tushuliebiao.mp3"
    /**
     * Built in onPrepareIntent, and its unionId is the key for every list request made from
     * initData and the reload button.
     */
    private lateinit var levelBean: RtPictureBookLevelBean
    private var from = ""
    private var unionId = ""
    private var isHasData = false
    private var fromRewake = ""
    /**
     * Id returned by AudioPlayerManager.playRaw for the looping music, used later to resume, pause
     * or stop it, and null until the first play.
     */
    private var bgmId: String? = null
    @Volatile
    private var bgmRequestSeq = 0
    /**
     * Set only by the data observer, and resumeBgm does nothing while it is null, so no music
     * plays before the list has loaded.
     */
    private var mBean: ReadingTreeListBean? = null
    private var isNeedRefresh = false
    var defaultExpandPosition = 0
    /**
     * Lecture id requested through the intent, where an empty value means the server's is_selected
     * flag chooses the column to expand.
     */
    private var expandIdStr = ""
    /**
     * Index of the visible item nearest the list center, computed in onScrolled, and -1 until the
     * first scroll callback.
     */
    private var centerPosition = -1
    /**
     * Last center index that played the center sound, seeded with defaultExpandPosition so the
     * default column reaching the center plays no sound.
     */
    private var expandPos = -1

    override fun onPrepareIntent(intent: Intent) {
        // A missing extra becomes an empty string, so every field read here is non-null.
        unionId = intent.getStringExtra("key_level_id") ?: ""
        from = intent.getStringExtra("studycontent_intent_from_key") ?: ""
        val title = intent.getStringExtra("key_title") ?: ""
        val colorHex = intent.getStringExtra("key_subject_bgcolor") ?: ""
        val subjectBgimgV = intent.getStringExtra("key_subject_bgimg_v") ?: ""
        val subjectBgimgH = intent.getStringExtra("key_subject_bgimg_h") ?: ""
        fromRewake = intent.getStringExtra("studycontent_intent_from_key") ?: ""

        levelBean = RtPictureBookLevelBean(unionId, title, "", colorHex, subjectBgimgV, subjectBgimgH)
        expandIdStr = intent.getStringExtra("key_lecture_id") ?: ""
    }

    override fun getViewBinding() = RtActivityListBinding.inflate(layoutInflater)

    override fun getViewModel(): ReadingTreeListVM {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(ReadingTreeListVM::class.java)
    }

    override fun onViewCreate() {
        super.onViewCreate()
        // Full screen, keep-screen-on and hidden system bars together give the list the whole
        // display.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR)
        immersionBar.init()
        // Both title-bar icons start hidden with no-op listeners, and the data observer shows them
        // and sets their handlers from icon_list.
        mBinding.titleBar.setAudioIconVisible(false)
            .setCharIconVisible(false)
            .setCharClickListener { }
            .setAudioClickListener { }
            .setOnBackClickListener(object : RTTitleBar.OnBackClickListener {
                override fun onClick(v: View) {
                    // The click sound starts before finish, so it plays during the exit.
                    playAudioOnce(R.raw.rt_click_other)
                    this@ReadingTreeListActivity.finish()
                }
            })

        initRecyclerView()
    }

    private fun initRecyclerView() {
        val tempData: ArrayList<ReadingTreeListBean.ColumnList> = ArrayList()
        layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.recyclerView.layoutManager = layoutManager
        // The adapter starts with an empty list, and the observer fills it later through setData.
        adapter = RtListAdapter(this, tempData)
        mBinding.recyclerView.adapter = adapter
        adapter.setLayoutManager(layoutManager)
        // With a cache size of 0, views that scroll off screen go straight to the recycled pool
        // and are bound again when they come back.
        mBinding.recyclerView.setItemViewCacheSize(0)
        adapter.setOnItemClickListener(this)
        // The download overlay starts hidden. The failure observer shows it with a reload button,
        // and the delayed scroll after a successful load hides it.
        mBinding.includeDownload.clDownloadLayout.showDownloadLayout(false)
        mBinding.includeDownload.clDownloadLayout.downloadCallback = object : RTDownloadLayout.DownloadCallback {
            override fun finishPage() {
                this@ReadingTreeListActivity.finish()
            }
        }
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (isInitialRenderCompleted) {
                    val minPosition: Int = layoutManager.findFirstVisibleItemPosition()
                    val maxPosition: Int = layoutManager.findLastVisibleItemPosition()
                    var i = minPosition
                    var distance = Int.MAX_VALUE
                    // Find the visible item closest to the horizontal center of the list
                    while (i <= maxPosition) {
                        val itemView: View? = layoutManager.findViewByPosition(i)
                        if (itemView != null) {
                            // itemCenter is the list's center, and each item's center is taken as
                            // its left edge plus half of adapter.defaultWidth, not its measured
                            // width. For example, a list 1000 wide has its center at 500, and an
                            // item at left 380 with default width 240 is 0 away from it.
                            val itemCenter: Int = (recyclerView.width) / 2
                            // The strict comparison keeps the lower index when two items are
                            // equally far from the center.
                            if (distance > Math.abs(itemCenter - (itemView.left + (adapter.defaultWidth / 2)))) {
                                distance = Math.abs(itemCenter - (itemView.left + (adapter.defaultWidth / 2)))
                                centerPosition = i
                            }
                        }
                        i++
                    }
                    i = minPosition
                    // Highlight only the centered item while it is collapsed
                    while (i <= maxPosition) {
                        val itemView: View? = layoutManager.findViewByPosition(i)
                        if (itemView != null) {
                            val ivHlBg = itemView.findViewById<ImageView>(R.id.iv_hl_bg)
                            val motionContainer = itemView.findViewById<MotionLayout>(R.id.motionContainer)
                            if (adapter.firstExpanded) {
                                // A MotionLayout progress of 0 means the card is at its start
                                // state. Only then can the centered item show its highlight and
                                // become selectedIndex. A moving or expanded card stays
                                // unhighlighted.
                                if (motionContainer.progress == 0.0f) {
                                    ivHlBg.setVisibility(if ((i == centerPosition)) View.VISIBLE else View.GONE)
                                    if (i == centerPosition) {
                                        adapter.selectedIndex = centerPosition
                                    }
                                } else {
                                    ivHlBg.setVisibility(View.GONE)
                                }
                            } else {
                                ivHlBg.setVisibility(View.GONE)
                            }
                        }
                        i++
                    }

                    // Play a sound whenever a new item reaches the center
                    if (adapter.firstExpanded && expandPos != centerPosition) {
                        expandPos = centerPosition
                        recyclerView.post {
                            playAudioOnce(R.raw.rt_s_center)
                        }
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reacts only when scrolling stops, not while dragging or settling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Collapse every expanded item except the centered one
                    val itemCount: Int = adapter.itemCount
                    // The loop covers every adapter item, not only visible ones. Off-screen items
                    // have no view, so only their notifyItemChanged call takes effect.
                    for (i in 0 until itemCount) {
                        if (centerPosition != i && adapter.getItem(i).expand) {
                            val itemView: View? = layoutManager.findViewByPosition(i)
                            itemView?.findViewById<ConstraintLayout>(R.id.back_card_root)?.setVisibility(View.GONE)
                            adapter.notifyItemChanged(i)
                        }
                    }
                    // After the other cards collapse, the centered one is expanded, and if no
                    // scroll has set centerPosition yet, -1 is passed.
                    adapter.startExpand(centerPosition)
                }
            }
        })
    }

    override fun onItemClickedBefore(position: Int, mOriginItemWidth: Int) {
        val recyclerViewWidth = mBinding.recyclerView.width
        var recyclerViewCenterX = recyclerViewWidth / 2
        // offset is the left position that centers an item of the original width. For a list 1000
        // wide and an item 240 wide it is 500 - 120 = 380, and an item wider than the list gives a
        // negative offset and no scroll.
        val offset = recyclerViewCenterX - mOriginItemWidth / 2
        if (offset < 0) {
            return
        }
        // The adapter's scrollType chooses one of three scroll rules, and any other value leaves
        // the list where it is.
        when (adapter.scrollType) {
            // Align the clicked item to the start
            1 -> {
                val layoutManager2 = mBinding.recyclerView.layoutManager
                if (layoutManager2 is LinearLayoutManager) {
                    layoutManager2.scrollToPositionWithOffset(position, 0)
                }
            }
            // Center the clicked item, allowing for the expanded item before it
            2 -> {
                var partialOffset: Int
                val fromPosition = layoutManager.findFirstVisibleItemPosition()
                val expandItem = adapter.expandIndex
                // When the expanded item lies between the first visible position and the clicked
                // one, its extra width is added. With center 500, expand width 600 and original
                // width 240, the offset is 200 alone or 200 + 360 = 560.
                if (fromPosition <= expandItem && expandItem < position) {
                    partialOffset =
                        recyclerViewCenterX - adapter.itemViewExpandWidth / 2 + (adapter.itemViewExpandWidth - mOriginItemWidth)
                } else {
                    partialOffset =
                        recyclerViewCenterX - adapter.itemViewExpandWidth / 2
                }
                val layoutManager2 = mBinding.recyclerView.layoutManager
                if (layoutManager2 is LinearLayoutManager) {
                    layoutManager2.scrollToPositionWithOffset(position, partialOffset)
                }
            }
            // Scroll only when the item lies right of center or is cut off on the left
            3 -> {
                var layoutManager2 = mBinding.recyclerView.layoutManager
                if (layoutManager2 != null) {
                    val targetView: View? = layoutManager2.findViewByPosition(position)
                    if (targetView != null) {
                        // Both checks use this left edge, read before any scroll in this call.
                        val itemLeft: Int = layoutManager2.getDecoratedLeft(targetView)
                        // An item starting at or right of center is moved to the centering offset,
                        // one cut off on the left is aligned to the start, and all others stay
                        // put.
                        if (itemLeft >= recyclerViewCenterX) {
                            layoutManager2 = mBinding.recyclerView.layoutManager
                            if (layoutManager2 is LinearLayoutManager) {
                                layoutManager2.scrollToPositionWithOffset(position, offset)
                            }
                        }
                        if (itemLeft < 0) {
                            layoutManager2 = mBinding.recyclerView.layoutManager
                            if (layoutManager2 is LinearLayoutManager) {
                                layoutManager2.scrollToPositionWithOffset(position, 0)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Required by the listener interface, with nothing to do after a click.
     */
    override fun onItemClickedAfter(position: Int, mOriginItemWidth: Int) {
    }

    /**
     * Required by the listener interface and left empty.
     */
    override fun onExpandFinish(expandIndex: Int, size: Int) {
    }

    /**
     * Whether the given horizontal position lies within the item's bounds.
     * @param itemView
     * @return
     */
    fun isItemInMiddleOfScreen(screenCenter: Int, itemView: View): Boolean {
        val left = itemView.left
        val right = itemView.right
        // The point must lie strictly right of the left edge and strictly left of the right edge.
        // With left 100 and right 300, 100 and 300 give false and 101 gives true.
        return left + 1 <= screenCenter && screenCenter < right
    }

    override fun initData() {
        // Observers are registered before the request, so the response has a handler when it is
        // delivered.
        registObserver()
        mViewModel.getPictureBookContentList(levelBean.unionId)
    }

    private fun registObserver() {
        mViewModel.contentSucceedLivedate.observe(this) {
            if (!isHasData) {
                mBean = it
                // mBean is assigned before resumeBgm because the music task does nothing while
                // mBean is null.
                resumeBgm()
                mBinding.titleBar.setTitleText(it.column_title).setNumText(it.column_desc)
                adapter.levelUnionId = it.unionid ?: ""
                adapter.bookName = it.column_title ?: ""
                // A jump_type of 1 fills the char slot and opens CharCardActivity through ARouter,
                // and any other type fills the audio slot and jumps through JumpManager. If two
                // icons share a slot, the later one replaces the earlier icon and listener.
                it.icon_list?.forEach { iconBean ->
                    if (iconBean.jump_type == 1) {
                        mBinding.titleBar.setCharIcon(iconBean.icon)
                            .setCharText(iconBean.name).setCharIconVisible(true)
                        mBinding.titleBar.setCharClickListener { _ ->
                            ARouter.getInstance().build("/mk/CharCardActivity")
                                .withString("web_url_load_key", iconBean.jump_urlX)
                                .withBoolean("hide_actionbar", false).navigation()
                            playAudioOnce(R.raw.rt_click_other)
                            // Inside these listeners `it` is still the loaded list bean, because
                            // the click parameter is named `_`.
                            ReadingTreeTrackUtil.iconListClick(it.unionid, it.column_title, iconBean.name)
                        }
                    } else {
                        mBinding.titleBar.setAudioIcon(iconBean.icon)
                            .setAudioText(iconBean.name).setAudioIconVisible(true)
                        mBinding.titleBar.setAudioClickListener { _ ->
                            JumpManager.instance.jump(iconBean.jump_urlX)
                            playAudioOnce(R.raw.rt_click_other)
                            ReadingTreeTrackUtil.iconListClick(it.unionid, it.column_title, iconBean.name)
                        }
                    }
                }
                val columnArray = it.column_list
                if (columnArray != null) {
                    // Without a requested lecture id, expand the item the server marks as selected
                    val defaultSelect: Boolean = expandIdStr.isEmpty()
                    // The scan stops at the first column that matches the rule chosen by
                    // defaultSelect.
                    for ((columnIndex, bean) in columnArray.withIndex()) {
                        if (defaultSelect) {
                            if (bean.is_selected == 1) {
                                defaultExpandPosition = columnIndex
                                break
                            }
                        } else {
                            if (bean.unionid == expandIdStr) {
                                defaultExpandPosition = columnIndex
                                break
                            }
                        }
                    }
                    expandPos = defaultExpandPosition
                    // An index outside column_list is skipped. If nothing matches,
                    // defaultExpandPosition keeps its earlier value, which starts at 0.
                    columnArray.getOrNull(defaultExpandPosition)?.expand = true
                    // Flagging the default column as expanded before setData lets the adapter bind
                    // it already expanded.
                    adapter.setData(columnArray)
                    // Posting waits until the list has been laid out, so its width and first
                    // visible view exist.
                    mBinding.recyclerView.post {
                        // Checking for an existing decoration keeps a second delivery from adding
                        // the margins again or repeating the delayed scroll.
                        if (mBinding.recyclerView.itemDecorationCount == 0) {
                            val itemView: View? = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition())
                            if (itemView != null) {
                                // Pad both ends so the first and last items can reach the center
                                val margin: Int = (mBinding.recyclerView.width) / 2 - (adapter.defaultWidth - 1)
                                mBinding.recyclerView.addItemDecoration(HeaderFooterMarginsDecoration(margin, margin))
                            }
                            // The 200 ms delay comes after the margins are added. firstExpanded is
                            // set only after the scroll call, and that turns on the centering
                            // highlight and sound.
                            mBinding.recyclerView.postDelayed({
                                adapter.scrollToPosition(defaultExpandPosition)
                                adapter.firstExpanded = true
                                mBinding.includeDownload.clDownloadLayout.hideDownloadLayout()
                            }, 200)
                        }
                    }
                }
            }
            // The page-view event is sent on every delivery, outside the isHasData check.
            ReadingTreeTrackUtil.pvReadingTreeList(it.unionid, it.column_title)
        }
        mViewModel.contentFailureLivedate.observe(this) {
            // The reload button repeats the request with the same level id, and its result arrives
            // through these same observers.
            mBinding.includeDownload.clDownloadLayout.showFailAndReload(false) {
                mViewModel.getPictureBookContentList(levelBean.unionId)
            }
        }

    }

    private fun resumeBgm() {
        val seq = ++bgmRequestSeq
        ThreadUtils.getCpuPool().execute {
            // Resume and pause/stop run on the CPU pool. Locking on the activity keeps them from
            // interleaving over bgmId, and only the latest request is applied.
            synchronized(this@ReadingTreeListActivity) {
                // Returns early when a newer resume or pause request has already taken the
                // counter.
                if (seq != bgmRequestSeq) return@execute
                if (mBean != null) {
                    if (bgmId != null) {
                        // A music id that is still playing is resumed. Otherwise the raw track
                        // starts again and its new id replaces the old one.
                        if (AudioPlayerManager.getInstance().isPlaying(bgmId ?: return@execute)) {
                            AudioPlayerManager.getInstance().resumeWithId(bgmId ?: return@execute)
                        } else {
                            bgmId = AudioPlayerManager.getInstance().playRaw(this@ReadingTreeListActivity, R.raw.readtree_bgm_tushuliebiao, true, 1f, SimpleAudioListener());
                        }
                    } else {
                        bgmId = AudioPlayerManager.getInstance().playRaw(this@ReadingTreeListActivity, R.raw.readtree_bgm_tushuliebiao, true, 1f, SimpleAudioListener());
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Every pause sends a pause or stop request for the music.
        stopOrPauseBgm()
    }

    private fun playAudioOnce(resId: Int) {
        // No id is kept for these one-shot sounds, so this class never pauses or stops them.
        AudioPlayerManager.getInstance().playRaw(this, resId, SimpleAudioListener())
    }

    private fun stopOrPauseBgm() {
        val seq = ++bgmRequestSeq
        ThreadUtils.getCpuPool().execute {
            synchronized(this@ReadingTreeListActivity) {
                if (seq != bgmRequestSeq) return@execute
                // A finishing activity stops the music, and one only going to the background
                // pauses it. A null id is passed as an empty string.
                if (isFinishing) {
                    AudioPlayerManager.getInstance().stopWithId(bgmId ?: "")
                } else {
                    AudioPlayerManager.getInstance().pauseWithId(bgmId ?: "")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // When the flag is set, it is cleared and the list is loaded again by unionId.
        if (isNeedRefresh) {
            isNeedRefresh = false
            mViewModel.getPictureBookContentList(unionId)
        }
        // Music resumes on every return to the foreground once data has loaded.
        resumeBgm()
    }

    companion object {
        // Enables center tracking while the list scrolls
        var isInitialRenderCompleted = true
    }

}
