/*
 * Shows a reading-tree unit as a gallery ViewPager2 of up to two cards (character and picture
 * book), fed by ReadingTreeDetailsVM.getUnitList and kept in step with background music. After the
 * pager is laid out, the adapter is built, the observer is registered and the first request is
 * sent. The first result builds the cards. Every later result, requested again from onResume, only
 * recomputes the highlighted resource and pushes fresh lists to registered listeners. The
 * highlight and the music id live in the companion, so the listeners, resumeBgm, BgmHandler and
 * onPause all act on the same values.
 */
package com.garrora.publish.monkeybook.readtree.ui

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.bean.StudyContentJumpBean
import com.garrora.publish.framework.utils.DeviceUtil
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.common.audio.player.AudioPlayerManager
import com.garrora.publish.monkeybook.databinding.RtActivityDetailsBinding
import com.garrora.publish.monkeybook.main.bean.MkBookChapterResourceListBean
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean
import com.garrora.publish.monkeybook.readtree.ReadingTreeDetailEvent
import com.garrora.publish.monkeybook.readtree.adapter.SmartViewPager2Adapter
import com.garrora.publish.monkeybook.readtree.bean.SourceBean
import com.garrora.publish.monkeybook.readtree.view.RTTitleBar
import com.garrora.publish.monkeybook.readtree.vm.ReadingTreeDetailsVM
import com.garrora.publish.monkeybook.track.ReadingTreeTrackUtil
import com.garrora.publish.monkeybook.utils.SimpleAudioListener
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class ReadingTreeDetailsActivity :
    BaseVmActivity<RtActivityDetailsBinding, ReadingTreeDetailsVM>() {


    /**
     * Assigned only inside the viewPager2.post block of onViewCreate; the observer's call to
     * addData relies on that block having run first.
     */
    private lateinit var mAdapter: SmartViewPager2Adapter<SourceBean>

    companion object {
        // Intent extra key that onPrepareIntent reads as the starting card position; the two
        // constants below are also the fragment types registered on the adapter.
        const val CARD_TYPE = "card_type"

        const val CARD_TYPE_CHARACTER = 0       //卡片类型,汉字
        const val CARD_TYPE_PIC_BOOK = 1        //卡片类型,绘本
        // Kept in the companion so the id outlives one instance and is reachable from the static
        // BgmHandler; null means no playback has started or it was stopped on finish.
        var bgmId: String? = null
        // Encoded highlight: position within the card plus card index times 4, or -1 when nothing
        // is highlighted.
        var shownHLIndex = -1
        // Message what value for the delayed background-music start sent from onResume.
        val OPEN_BGM = 10001
    }
    //音乐链接
    private val audioBgPath =
        "https://cdn.example/uploads/app/voice/BGM-huanjie.mp3"

    /**
     * Last unit received from the view model; findNextIndex reads its chapter_info.child list.
     */
    private var detailData: MkDetailUnitBean? = null

    /**
     * Card whose highlight was last computed; only findNextIndex changes it.
     */
    private var currentCardIndex = 0

    private var expandIdStr = ""
    private var initCardIndex = 0

    /**
     * False until the first observer delivery completes; it chooses between building the cards and
     * refreshing them, and gates the refetch in onResume.
     */
    private var isRefresh = false
    private var levelUnionId: String? = null
    private var lectureUnionId: String? = null

    /**
     * Listeners learn the new encoded highlight through onChange and receive a card's updated
     * source list through refresh.
     */
    interface OnShowHLIndexListener {
        fun onChange(index: Int)
        fun refresh(sourceList: ArrayList<MkBookChapterResourceListBean.SourceListX>)
    }

    /**
     * Order matters: on refresh, listener i receives child i's source_list, so listeners must
     * register in card order.
     */
    private val listenterList = mutableListOf<OnShowHLIndexListener>();

    fun addOnShowHLIndexListener(listener: OnShowHLIndexListener) {
        listenterList.add(listener)
    }

    override fun getViewBinding() = RtActivityDetailsBinding.inflate(layoutInflater)

    override fun getViewModel(): ReadingTreeDetailsVM {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            ReadingTreeDetailsVM::class.java
        )
    }

    override fun onPrepareIntent(intent: Intent) {
        expandIdStr = intent.getStringExtra("key_unit_id") ?: ""
        // Default 0 opens the character card; the first load may replace it when a child's
        // union_id matches expandIdStr.
        initCardIndex = intent.getIntExtra(CARD_TYPE, 0)
        levelUnionId = intent.getStringExtra("key_level_id")
        lectureUnionId = intent.getStringExtra("key_lecture_id")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            onPrepareIntent(intent)
        }
        // The new extras take effect only in this request, which runs on the main thread 10 ms
        // later, after onNewIntent returns.
        Handler(Looper.getMainLooper()).postDelayed({
            mViewModel?.getUnitList(levelUnionId, lectureUnionId)
        },10)

    }


    override fun initData() {
    }


    override fun onViewCreate() {
        super.onViewCreate()
        ImmersionBar.with(this, false)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // FLAG_SECURE blocks screenshots and shows the window blank in recent-task previews.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // The companion value may still hold a highlight from an earlier instance, so it is
        // cleared before any card is shown.
        shownHLIndex = -1
        mBinding.titleBar.setAudioIconVisible(false).setTitleTextVisible(false).setCharIconVisible(false)
            .setOnBackClickListener(object : RTTitleBar.OnBackClickListener {
            override fun onClick(v: View) {
                goBack()
            }
        })

        mBinding.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Highlight is recomputed only when the selected card differs from the last
                // computed one; if that card has no data the index stays -1 and currentCardIndex
                // is not updated.
                if (currentCardIndex != position) {
                    shownHLIndex = -1
                    shownHLIndex = findNextIndex(0, position)
                    for (listener in listenterList) {
                        listener.onChange(shownHLIndex)
                    }
                }
                // Position 1 is reported as the picture-book page, any other position as the
                // character page.
                val pageName  = if(position == 1)"阅读绘本" else "趣玩汉字"
                ReadingTreeTrackUtil.pvReadingTreeDetail(detailData?.book_grade_unionid, detailData?.book_grade_title,pageName)

            }
        })

        // Runs after layout so the pager width is known: a 1080 px wide pager gives 108 px gallery
        // padding. Registering the observer and sending the request in the same block guarantees
        // mAdapter is set before the first result calls addData.
        mBinding.viewPager2.post {
            val dp10 = mBinding.viewPager2.width * 0.1
            mAdapter = SmartViewPager2Adapter.Builder<SourceBean>(this)
                .overScrollNever()
                .asGallery(DeviceUtil.dpToPx(this, 56f).toInt(), paddingSize = dp10.toInt())
                .setOffscreenPageLimit(2)
                .addFragment(CARD_TYPE_CHARACTER, CharacterFragment::class.java)
                .addFragment(CARD_TYPE_PIC_BOOK, PicBookFragment::class.java)
                .build(mBinding.viewPager2)
            mBinding.viewPager2.adapter = mAdapter
            mBinding.viewPager2.setCurrentItem(initCardIndex, false)
            //控制viewpager卡片间距
            val dp16 = MarginPageTransformer(DeviceUtil.dpToPx(this, 20f).toInt())
            mBinding.viewPager2.setPageTransformer(dp16)
            registObserver()
            mViewModel.getUnitList(levelUnionId, lectureUnionId)

            resumeBgm()
        }
    }

    /**
     * Finds the first resource on card position, starting at preIndex and wrapping to 0, whose
     * first resource_list entry is missing or has view_status other than 3. It returns pos +
     * position*4, so card 1, pos 2 gives 6. It returns -1 if the card has no data or every entry
     * has view_status 3. When the card exists, it sets currentCardIndex as a side effect.
     */
    fun findNextIndex(preIndex: Int, position: Int): Int {
        if (detailData?.chapter_info?.child == null || detailData?.chapter_info!!.child.size <= position || detailData?.chapter_info!!.child[position].source_list == null) {
            return -1;
        }
        currentCardIndex = position;
        val size =
            detailData?.chapter_info!!.child[currentCardIndex].source_list!!.size
        for (pos in preIndex until size) {
            val statusList: List<StudyContentJumpBean>? =
                detailData?.chapter_info!!.child[currentCardIndex].source_list!![pos].resource_list
            val statusBean: StudyContentJumpBean? =
                statusList?.getOrNull(0)
            if (statusList == null || statusBean == null || statusBean.view_status != 3) {
                return pos + currentCardIndex * 4;
            }
        }
        for (pos in 0 until preIndex) {
            val statusList: List<StudyContentJumpBean>? =
                detailData?.chapter_info!!.child[currentCardIndex].source_list!![pos].resource_list
            val statusBean: StudyContentJumpBean? =
                statusList?.getOrNull(0)
            if (statusList == null || statusBean == null || statusBean.view_status != 3) {
                return pos + currentCardIndex * 4;
            }
        }
        return -1;
    }

    /**
     * 接口请求数据回调
     */
    private fun registObserver() {
        mViewModel.detailSucceedLiveData.observe(this) {
            detailData = it
            if (!TextUtils.isEmpty(detailData?.bg_img)) {
                ImageLoadingUtil.loadViewBackground(
                    this@ReadingTreeDetailsActivity,
                    detailData?.bg_img,
                    R.drawable.rt_details_root_bg,
                    R.drawable.rt_details_root_bg,
                    mBinding.detailLayout
                )
            }

            if (isRefresh) { //从其他页面返回时，重新定位高亮项并刷新资源列表
                // For positions below 4, shownHLIndex % 4 recovers the position within the card (6
                // % 4 = 2), so the search resumes at the previous highlight instead of the start.
                shownHLIndex = if(shownHLIndex != -1) findNextIndex(shownHLIndex % 4,currentCardIndex) else findNextIndex(0,currentCardIndex)
                for (listener in listenterList) {
                    listener.onChange(shownHLIndex)
                }
                // Each child's source list goes to the listener at the same index; children
                // without a list, or without a matching listener, are skipped but still advance
                // the index.
                if(it.chapter_info != null && it.chapter_info!!.child != null){
                    var index = 0
                    for (detailBean in it.chapter_info!!.child){
                        val list = detailBean.source_list
                        if(list != null){
                            listenterList.getOrNull(index)?.apply {
                                refresh(list)
                            }
                        }
                        index +=1
                    }
                }
            } else { //第一次进入界面，初始化卡片
                // First delivery: at most the first two children become cards; later children are
                // ignored.
                if (it.chapter_info != null && it.chapter_info!!.child != null) {
                    var index = 0
                    for (bean2 in it.chapter_info!!.child) {
                        index++
                        if(index >2){
                            break
                        }
                        // A child whose union_id equals the requested unit id becomes the opening
                        // card.
                        if (expandIdStr.isNotEmpty() && expandIdStr == bean2.union_id) {
                            initCardIndex = index - 1
                        }
                        list.add(SourceBean(index - 1, it, bean2))
                    }
                    // Sticky, so subscribers that register later still receive the card list.
                    EventBus.getDefault().postSticky(ReadingTreeDetailEvent(list))
                    mAdapter.addData(list)
                    // Posted so the selection applies after the adapter has taken the new items.
                    mBinding.viewPager2.post {
                        mBinding.viewPager2.setCurrentItem(initCardIndex, false)
                    }
                }
            }
            // A jump_type 1 entry fills the character icon and ends the loop, so entries after it
            // are not shown. Any other type fills the audio icon, and a later such entry replaces
            // an earlier one's icon and click target.
            if (it.icon_list != null) {
                for (iconBean in it.icon_list!!) {
                    if (iconBean.jump_type == 1) {    //汉字卡
                        mBinding.titleBar.setCharIcon(iconBean.icon).setCharText(iconBean.name)
                            .setCharIconVisible(true, true)
                        mBinding.titleBar.setCharClickListener { _ ->
                            ARouter.getInstance()
                                .build("/mk/CharCardActivity")
                                .withString("web_url_load_key", iconBean.jump_urlX)
                                .withBoolean("hide_actionbar", false)
                                .navigation()
                            playAudioOnce(R.raw.rt_click_other)
                            ReadingTreeTrackUtil.iconListClick(it.book_grade_unionid,it.book_grade_title,iconBean.name)
                        }
                        break
                    } else {         //语音评测
                        mBinding.titleBar.setAudioIcon(iconBean.icon).setAudioText(iconBean.name)
                            .setAudioIconVisible(true, true)
                        mBinding.titleBar.setAudioClickListener { _ ->
                            ARouter.getInstance()
                                .build("/mk/CharCardActivity")
                                .withString("web_url_load_key", iconBean.jump_urlX)
                                .withBoolean("hide_actionbar", false)
                                .navigation()
                            playAudioOnce(R.raw.rt_click_other)
                            ReadingTreeTrackUtil.iconListClick(it.book_grade_unionid,it.book_grade_title,iconBean.name)
                        }
                    }
                }
            }
            if (it.book_lecture_img != null) {
                ImageLoadingUtil.loadImg(
                    this@ReadingTreeDetailsActivity,
                    it.book_lecture_img,
                    mBinding.ivCover
                )
            }
            // Set after the first delivery so later results refresh instead of rebuilding, and so
            // onResume starts refetching.
            isRefresh = true
            val pageName  = if(currentCardIndex == 1)"阅读绘本" else "趣玩汉字"
            ReadingTreeTrackUtil.pvReadingTreeDetail(detailData?.book_grade_unionid, detailData?.book_grade_title,pageName)
        }
    }

    /**
     * Resumes the stored playback if the player reports it playing; otherwise starts the raw track
     * again and stores the new id.
     */
    private fun resumeBgm() {
        if(bgmId != null){
            val instance = AudioPlayerManager.getInstance()
            if(instance.isPlaying(bgmId ?: return)){
                instance.resumeWithId(bgmId ?: return)
            }else{
                bgmId = AudioPlayerManager.getInstance().playRaw(
                    this,
                    R.raw.readtree_bgm_huanjie,
                    true,
                    1f,
                    SimpleAudioListener()
                )
            }
        }else{
            bgmId = AudioPlayerManager.getInstance().playRaw(
                this,
                R.raw.readtree_bgm_huanjie,
                true,
                1f,
                SimpleAudioListener()
            )
        }
    }

    /**
     * Removing the pending message keeps music from starting if the page is left within a second
     * of resuming.
     */
    override fun onPause() {
        super.onPause()
        bgmHandler.removeMessages(OPEN_BGM)
        // On finish the track is stopped and the id cleared so the next instance starts fresh;
        // otherwise it is only paused. Both branches return early when no id exists.
        if (isFinishing) {
            AudioPlayerManager.getInstance().stopWithId(bgmId ?: return)
            bgmId = null
        } else {
            AudioPlayerManager.getInstance().pauseWithId(bgmId ?: return)
        }
    }

    override fun onResume() {
        super.onResume()
        // Skipped on the first resume because onViewCreate sends the initial request itself.
        if (isRefresh) {
            mViewModel.getUnitList(levelUnionId, lectureUnionId)
        }
        // Waits 1000 ms before the handler resumes or restarts the music.
        bgmHandler.sendMessageDelayed(Message.obtain(bgmHandler, OPEN_BGM), 1000)
    }

    /**
     * Runs the same resume-or-start logic as resumeBgm on the main looper, using the given context
     * for playRaw.
     */
    class BgmHandler(var context: Context) : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == OPEN_BGM) {
                if(bgmId != null){
                    val instance = AudioPlayerManager.getInstance()
                    if(instance.isPlaying(bgmId ?: return)){
                        instance.resumeWithId(bgmId ?: return)
                    }else{
                        bgmId = AudioPlayerManager.getInstance().playRaw(
                            context,
                            R.raw.readtree_bgm_huanjie,
                            true,
                            1f,
                            SimpleAudioListener()
                        )
                    }
                }else{
                    bgmId =  AudioPlayerManager.getInstance().playRaw(
                        context,
                        R.raw.readtree_bgm_huanjie,
                        true,
                        1f,
                        SimpleAudioListener()
                    )
                }

            }
        }
    }

    /**
     * Created with the activity as context when the instance is constructed.
     */
    var bgmHandler: BgmHandler = BgmHandler(this)

    /**
     * Cards built on the first delivery; the same list goes to the adapter and into the sticky
     * event.
     */
    val list = mutableListOf<SourceBean>()

    /**
     * Plays a short raw sound without storing its id, so this class cannot pause or stop it.
     */
    fun playAudioOnce(rawId: Int) {
        AudioPlayerManager.getInstance().playRaw(
            this,
            rawId,
            SimpleAudioListener()
        )
    }

    fun getCurrentItemPos(): Int {
        return mBinding.viewPager2.currentItem
    }


    override fun onBackPressed() {
        super.onBackPressed()
        goBack()
    }

    /**
     * Returns to ReadingTreeListActivity. FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance in
     * the task and removes the activities above it. This page then finishes, and onPause stops the
     * music.
     */
    private fun goBack() {
        playAudioOnce(R.raw.rt_click_other)
        val intent = Intent(this, ReadingTreeListActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }




}
