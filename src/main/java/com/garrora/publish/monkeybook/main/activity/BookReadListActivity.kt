/*
 * Shows the books of one reading level, grouped by difficulty. The intent supplies the level id,
 * title, colors and background images, and the view model loads that level's content. Each
 * difficulty becomes one fragment page in a ViewPager linked to a TabLayout. A status view covers
 * the page until the first result arrives, then shows the content, an empty state or an error.
 * Once the pager is built, later results only update levelBean's style and count. A BookReadEvent
 * for this level marks the data stale so the next onResume reloads it. Closing the page notifies
 * other screens through EventBus or a router jump.
 */
package com.garrora.publish.monkeybook.main.activity

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.bean.BookMainFixEvent
import com.garrora.publish.common.event.UpdateBookDataEvent
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.MkBookReadlistActivityBinding
import com.garrora.publish.monkeybook.main.adapter.BookDifficultyAdapter
import com.garrora.publish.monkeybook.main.bean.BookDifficultyBean
import com.garrora.publish.monkeybook.main.bean.BookLevelBean
import com.garrora.publish.monkeybook.main.event.BookReadEvent
import com.garrora.publish.monkeybook.main.frg.DifficultyReadBookFragment
import com.garrora.publish.monkeybook.main.vm.BookListViewModel
import com.garrora.publish.monkeybook.track.LectureTrackUtil
import com.garrora.publish.monkeybook.utils.toColor

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 文稿分级列表
 */
class BookReadListActivity : BaseVmActivity<MkBookReadlistActivityBinding, BookListViewModel>(),
    View.OnClickListener {

    /**
     * Set only in initResultData, so a null or empty card list leaves it false and a later result
     * can still build the tabs; once true, results never rebuild the pager.
     */
    private var isHasData: Boolean = false//是否请求过数据并已展示
    private var unionId: String = ""
    /**
     * from and fromRewake are read from the same extra key, so they always hold the same value;
     * onDestroy compares one with "homepage" and the other with "bookReWakeActivity".
     */
    private var from: String = ""
    /**
     * Assigned in onPrepareIntent; any read before that throws, because it is lateinit.
     */
    private lateinit var levelBean: BookLevelBean
    /**
     * Holds the card list that built the pager; tab titles and custom views index into it by
     * position, so it must stay in step with the fragment list.
     */
    private val difficultyList = mutableListOf<BookDifficultyBean>()

    /**
     * Set by onMessageEvent and cleared in onResume when it triggers the reload.
     */
    private var isNeedRefresh = false
    private var fromRewake = ""

    override fun getViewBinding(): MkBookReadlistActivityBinding {
        return MkBookReadlistActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): BookListViewModel {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            BookListViewModel::class.java
        )
    }

    override fun onPrepareIntent(intent: Intent) {
        unionId = intent.getStringExtra("key_level_id") ?: ""
        from = intent.getStringExtra(
            "studycontent_intent_from_key"
        ) ?: ""
        val title = intent.getStringExtra("key_title") ?: ""
        val bgColor =
            intent.getStringExtra("key_subject_bgcolor") ?: ""
        val bgImgV =
            intent.getStringExtra("key_subject_bgimg_v") ?: ""
        val bgImgH =
            intent.getStringExtra("key_subject_bgimg_h") ?: ""
        fromRewake = intent.getStringExtra("studycontent_intent_from_key") ?: ""
        // pageStyle and columnCnt are written later, from each loaded result.
        levelBean = BookLevelBean(unionId, title, "", bgColor, bgImgV, bgImgH)
    }

    override fun initData() {
        registObserver()
        mBinding.ivGoback.setOnClickListener(this)
        // Keeps two pages on each side of the current one alive, so neighbouring difficulty
        // fragments are not recreated while swiping.
        mBinding.vpContent.offscreenPageLimit = 2

        mBinding.viewStatus.showLoading()
        mViewModel.getBookReadContentList(levelBean.unionId)
        // Tapping the status view requests the same level again, and the result comes back through
        // the observers registered above.
        mBinding.viewStatus.setOnViewClickListener {
            mViewModel.getBookReadContentList(levelBean.unionId)
        }
    }

    private fun registObserver() {
        mViewModel.contentReadSucceedLivedate.observe(this) {
            levelBean.pageStyle = it.pageStyle
            levelBean.columnCnt = it.columnCnt
            levelBean.pageStyle = it.pageStyle
            if (!isHasData) {//不进行重复数据添加和UI更新
                // A null card list shows the empty state. A non-null but empty list shows the
                // header without tabs. Both report listShow with an empty name and 0.
                if (it.cardList != null) {
                    mBinding.viewStatus.showContent()
                    mBinding.tvName.text = it.columnTitle
                    mBinding.clRoot.setBackgroundColor(
                        it.bgColor.toColor("#ffffff")
                    )
                    ImageLoadingUtil.loadImg(this, it.bgImg, mBinding.ivBg)
                    // Uses the count just copied into levelBean; for example, columnCnt 12 shows
                    // 共12本.
                    mBinding.tvBookNum.text = "共${levelBean.columnCnt}本"
                    difficultyList.clear()
                    difficultyList.addAll(it.cardList!!)
                    if (difficultyList.isNotEmpty()) {//有难度列表展示
                        initResultData()
                    } else {
                        LectureTrackUtil.listShow("", 0)
                    }
                } else {
                    LectureTrackUtil.listShow("", 0)
                    mBinding.viewStatus.showDataNot(
                        R.drawable.common_data_empty_icon,
                        resources.getString(R.string.mk_content_empty_msg)
                    )
                }
            }
        }
        mViewModel.contentFailureLivedate.observe(this) {
            mBinding.viewStatus.showError()
        }
    }

    /**
     * 初始化Tab和ViewPager
     */
    private fun initResultData() {
        isHasData = true
        // One fragment per difficulty, in list order, each given the shared levelBean and its own
        // difficulty.
        val df = mutableListOf<Fragment>()
        for (item in difficultyList) {
            df.add(DifficultyReadBookFragment.newInstance(levelBean, item))
        }
        // Tracking reports the first difficulty, the one shown on open; for example, a first item
        // with three children reports its name and 3.
        val name = difficultyList[0].showDifficult
        val count = difficultyList[0].children?.size ?: 0

        LectureTrackUtil.listShow(name, count)
        var isAttachTab = true
        //只有一个tab且tab的名称为空时隐藏tab，并且不attach
        if (difficultyList.size == 1 && TextUtils.isEmpty(difficultyList[0].showDifficult)) {
            mBinding.tlTab.visibility = View.GONE
            isAttachTab = false
        }
        // The fourth mediator argument is its smoothScroll flag; attach() runs in both cases, so
        // even a hidden tab layout still gets its tabs.
        mBinding.vpContent.adapter =
            BookDifficultyAdapter(this, df)
        TabLayoutMediator(
            mBinding.tlTab,
            mBinding.vpContent,
            true,
            isAttachTab
        ) { tab, position ->
            val difficult = difficultyList[position].showDifficult
            // A blank difficulty name gets the placeholder 空; the custom views set below replace
            // this text with the name plus the count.
            val tabName = if (("" == difficult)) "空" else difficult
            tab.text = tabName
        }.attach()

        // Custom views are set after attach() because the mediator creates the tabs there; the ?.
        // skips positions with no tab.
        for (size in 0 until difficultyList.size) {
            mBinding.tlTab.getTabAt(size)?.setCustomView(getTabView(size, difficultyList[size]))

        }
        mBinding.tlTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                changeTab(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                changeTab(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    /**
     * 修改文稿分级的主题tab
     */
    private fun changeTab(tab: TabLayout.Tab, isSelect: Boolean) {
        // The selected label is fully opaque and the others are at half alpha; tabs without a
        // custom view or label are skipped.
        tab.customView?.findViewById<TextView>(R.id.tv_name)?.alpha = if (isSelect) 1f else 0.5f
    }

    private fun getTabView(position: Int, difficultyBean: BookDifficultyBean): View {
        // selectedTabPosition is -1 while no tab is selected, so it is clamped to 0 and the first
        // tab starts highlighted.
        var currentTabPosition = mBinding.tlTab.selectedTabPosition
        if (currentTabPosition < 0) {
            currentTabPosition = 0
        }
        //创建一个View
        val view = LayoutInflater.from(this).inflate(
            R.layout.mk_book_read_difficulty_item,
            null
        )
        val tv = view.findViewById<TextView>(R.id.tv_name)
        // For example, difficulty A with columnCnt 5 reads A(5本).
        tv.text = difficultyBean.showDifficult + "(" + difficultyBean.columnCnt + "本)"
        tv.alpha = if (position == currentTabPosition) 1f else 0.5f
        // Removes any compound drawables from the inflated label, along with their padding, so
        // only the text shows.
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        tv.compoundDrawablePadding = 0
        return view
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_goback -> {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //如果是从首页打开，关闭时发送广播更新首页数据
        if (from == "homepage") {
            val event = UpdateBookDataEvent()
            event.unionid = unionId
            EventBus.getDefault().post(event)
        } else if (fromRewake == "bookReWakeActivity") {
            ARouter.getInstance()
                .build("/app/MainActivity")
                .withInt("main_intent_from_key", 3)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation()
        }
        // Posted on every close, whatever the source.
        EventBus.getDefault().post(BookMainFixEvent(2))
    }


    override fun registerEventBus(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // Reloads with the intent's unionId, the same id stored in levelBean; after the pager is
        // built, this result only updates levelBean's style and count.
        if (isNeedRefresh) {
            isNeedRefresh = false
            mViewModel.getBookReadContentList(unionId)
        }
    }

    /**
     * Delivered on the main thread; only events for this level set the flag, and the reload waits
     * for onResume, when the page is shown again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BookReadEvent) {
        //更新当前的数据信息
        if (event.levelUnionId == levelBean.unionId) {
            isNeedRefresh = true
        }
    }

}
