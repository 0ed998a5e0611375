/*
 * Shows a book level as two linked lists: a row of units on top and a two-row, sideways-scrolling
 * grid of sources below, where tapping a source opens a video. initData asks the view model for
 * the level's content list, and that result builds the unit row and picks one unit, which calls
 * getUnitList. Each detail result replaces the bottom grid and rebuilds bookLectureDetailBean, the
 * flat resource list that grid taps index into. A BookReadEvent for this level flags a reload of
 * the current unit on the next onResume, and onDestroy posts events or navigates depending on the
 * launch extra.
 */
package com.garrora.publish.monkeybook.leap.gift

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.bean.BookMainFixEvent
import com.garrora.publish.common.event.UpdateBookDataEvent
import com.garrora.publish.common.web.utils.VideoPlayEnterUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.MkBookLeapAnimBinding
import com.garrora.publish.monkeybook.leap.gift.adapter.BookLeapAnimBottomAdapter
import com.garrora.publish.monkeybook.leap.gift.adapter.BookLeapAnimTopAdapter
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.bean.MkBookChapterBean
import com.garrora.publish.monkeybook.main.bean.MkBookChapterResourceListBean
import com.garrora.publish.monkeybook.main.event.BookReadEvent
import com.garrora.publish.monkeybook.main.vm.BookListViewModel
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean
import com.garrora.publish.monkeybook.track.LectureTrackUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BookLeapAnimActivity : BaseVmActivity<MkBookLeapAnimBinding, BookListViewModel>(),
    View.OnClickListener {

    /**
     * Content-list results are handled only while this is false.
     */
    private var isHasData: Boolean = false
    /**
     * Set by onMessageEvent for a matching level and consumed once by onResume.
     */
    private var isNeedRefresh: Boolean = false
    private var from = ""
    private var unionId: String = ""
    /**
     * Rebuilt from each detail result; its resourceList holds the resources of all sources
     * flattened in order, and the bottom grid's tap handler indexes into it.
     */
    var bookLectureDetailBean: BookLectureDetailBean? = null
    private var bookTitle: String = ""
    private var lectureUnionId: String = ""
    private var fromRewake = ""
    /**
     * Unionid of the currently selected unit, used by onResume to reload that unit; it becomes
     * null when the chosen unit has no unionid.
     */
    private var chapterId: String? = ""
    override fun getViewBinding(): MkBookLeapAnimBinding {
        return MkBookLeapAnimBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): BookListViewModel {
        return ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[BookListViewModel::class.java]
    }

    override fun onPrepareIntent(intent: Intent) {
        unionId = intent.getStringExtra("key_level_id") ?: ""
        bookTitle = intent.getStringExtra("key_title") ?: ""
        lectureUnionId = intent.getStringExtra("key_lecture_id") ?: ""
        // from and fromRewake read the same extra, so onDestroy's two branches test one value
        // against "homepage" and "bookReWakeActivity".
        from = intent.getStringExtra("studycontent_intent_from_key") ?: ""
        // 从重学页面返回的
        fromRewake = intent.getStringExtra("studycontent_intent_from_key") ?: ""
    }

    override fun initData() {
        // Hides the system bars for a full-screen view.
        ImmersionBar.with(this, false).hideBar(BarHide.FLAG_HIDE_BAR).init()
        registObserver()

        mBinding.ivGoback.setOnClickListener(this)
        mBinding.viewStatus.showLoading()
        mViewModel.getBookContentList(unionId)
        // A span count of 2 with horizontal orientation lays the items out in two rows that scroll
        // sideways.
        mBinding.infoRcy.layoutManager = GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false)
        // Tapping the status view repeats the same content-list request.
        mBinding.viewStatus.setOnViewClickListener {
            mViewModel.getBookContentList(unionId)
        }
        LectureTrackUtil.listShowWithLeapVideo(bookTitle, unionId)
    }

    private fun registObserver() {
        //书籍详情章节数据
        mViewModel.contentSucceedLivedate.observe(this, Observer {
            if (!isHasData) {
                if (it.column_list != null) {
                    mBinding.viewStatus.showContent()
                    initTopRcy(it)
                } else {
                    // Reports an empty list to tracking before showing the empty state.
                    LectureTrackUtil.listShow("", 0)
                    mBinding.viewStatus.showDataNot(
                        R.drawable.common_data_empty_icon,
                        resources.getString(R.string.mk_content_empty_msg)
                    )
                }
            }
        })
        mViewModel.contentFailureLivedate.observe(this, Observer {
            mBinding.viewStatus.showError()
        })
        //书籍详情数据
        mViewModel.detailFailedLiveData.observe(this, Observer {
            mBinding.viewStatus.showError()
        })
        // Each detail result replaces the bottom grid: the adapter is swapped in with the old
        // views discarded, and a fresh two-row horizontal layout manager is attached.
        mViewModel.detailSucceedLiveData.observe(this, Observer {
            mBinding.viewStatus.showContent()
            it?.let { detail ->
                val sourceList = detail.source_list ?: return@let
                val bottomAdapter = BookLeapAnimBottomAdapter(sourceList)
                mBinding.infoRcy.swapAdapter(bottomAdapter, true)
                mBinding.infoRcy.layoutManager = GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false)
                bottomAdapter.notifyDataSetChanged()

                // Scrolls to the first source whose is_selected is 1; if no source is marked, no
                // scroll is requested.
                var index = 0
                for (item: MkBookChapterResourceListBean.SourceListX in sourceList) {
                    if (null != item.is_selected && item.is_selected == 1) {
                        // 找出选择的内容 并滚动到选择的内容
                        mBinding.infoRcy.scrollToPosition(index)
                        break
                    }
                    index++
                }
                val source_list = detail.source_list
                val book_grade_unionid = detail.book_grade_unionid
                // The arguments land by position: book_grade_unionid fills mergeData's unionId
                // parameter, stored as unitUnionId, and this activity's unionId fills its
                // lectureUnionId parameter, stored as chapterUnionId.
                bookLectureDetailBean = mergeData(detail, source_list, book_grade_unionid, unionId)
                // Taps on a source with no resources, whose first resource falls outside
                // resourceList, or that come while it is null or empty, are ignored.
                bottomAdapter.setOnItemClickListener { adapter, view, position ->
                    val resIndex = sourceList.take(position).sumOf { it.resource_list?.size ?: 0 }
                    if (sourceList.getOrNull(position)?.resource_list.isNullOrEmpty() || null == bookLectureDetailBean?.resourceList?.size || bookLectureDetailBean?.resourceList?.size!! <= 0 || resIndex >= (bookLectureDetailBean?.resourceList?.size
                            ?: 0)
                    ) {
                        return@setOnItemClickListener
                    }
                    // Opens that resource by passing the original resource item, which mergeData
                    // keeps as studyContentJumpBean.
                    VideoPlayEnterUtil.getInstance.enterVideoActivity(
                        bookLectureDetailBean?.resourceList?.get(resIndex)?.studyContentJumpBean,
                        this,
                        false
                    )
                }
            }

        })

    }

    /**
     * Builds the unit row from column_list, wires tap selection and selects one unit at start;
     * every selection requests that unit's list.
     */
    private fun initTopRcy(it: MkBookChapterBean) {
        // 单元的Recyclerview 数据
        mBinding.chapterRcy.run {
            it.column_list?.apply {
                val topAdapter = BookLeapAnimTopAdapter(this)
                adapter = topAdapter
                // A tap makes the tapped unit the only one marked "1", shows loading, records
                // chapterId and requests that unit's list. Tracking fires only when the unit has
                // both a title and a unionid.
                topAdapter.setOnItemClickListener { adapter, _, i ->
                    for (ins in indices) {
                        get(ins).is_selected = if (ins == i) "1" else "0"
                    }
                    topAdapter.notifyDataSetChanged()
                    mBinding.viewStatus.showLoading()
                    chapterId = get(i).unionid
                    get(i).unionid?.apply {
                        mViewModel.getUnitList(
                            unionId,
                            this
                        )
                    }
                    get(i).column_title?.let {
                        LectureTrackUtil.listClickWithLeapVideo(
                            bookTitle,
                            unionId,
                            it, get(i).unionid ?: return@let
                        )
                    }
                }
                // Set when the loop selects a unit, so the fallback below runs only when neither
                // the passed lecture nor a pre-marked unit was found.
                var isHasLectureUnionid = false
                // A unit equal to a non-empty lectureUnionId wins; otherwise the first unit in
                // list order already marked "1" is chosen.
                val matchIndex = if (lectureUnionId.isNotEmpty()) indexOfFirst { it.unionid == lectureUnionId } else -1
                for ((position, item) in withIndex()) {
                    // 优先选中传入的讲次，其次是已标记为选中的单元
                    if (if (matchIndex >= 0) position != matchIndex else item.is_selected != "1") {
                        continue
                    }
                    isHasLectureUnionid = true
                    chapterId = item.unionid
                    // Clears every other mark so that exactly one unit shows as selected.
                    for (ins in indices) {
                        get(ins).is_selected = if (ins == position) "1" else "0"
                    }
                    topAdapter.notifyDataSetChanged()
                    item.unionid?.apply {
                        mViewModel.getUnitList(
                            unionId,
                            this
                        )
                    }
                    scrollToPosition(position)
                    break
                }
                // Reached only when no unit is marked "1", so marking position 0 leaves a single
                // selection; an empty list selects nothing and requests nothing.
                if (!isHasLectureUnionid && size > 0) {
                    //没有匹配项时默认选中第0个
                    get(0).is_selected = "1"
                    topAdapter.notifyDataSetChanged()
                    chapterId = get(0).unionid
                    get(0).unionid?.apply {
                        mViewModel.getUnitList(
                            unionId,
                            this
                        )
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivGoback -> {
                finish()
            }
        }
    }

    /**
     * Turns every source's resources, in source order, into ClassroomResourceBean items that carry
     * the detail's level and lecture ids, then wraps them with the detail's display fields. A null
     * sourceList or a null resource_list adds no items.
     */
    private fun mergeData(
        data: MkDetailUnitBean,
        sourceList: ArrayList<MkBookChapterResourceListBean.SourceListX>? = null,
        unionId: String = "",
        lectureUnionId: String = ""
    ): BookLectureDetailBean {
        val incrRes: ArrayList<ClassroomResourceBean> = arrayListOf()
        sourceList?.forEach { xx ->
            xx.resource_list?.forEach { it ->
                val item = it

                // Prefers a non-empty courseware unionid and otherwise falls back to the
                // resource's own unionId; originUnionId below always keeps the resource's own id.
                val itemId = if (item.courseware_info?.unionid?.isNotEmpty() == true) {
                    item.courseware_info?.unionid ?: ""
                } else {
                    item.unionId
                }
                // Missing courseware fields become empty strings or zero stars, and a missing view
                // mode becomes "horizontal".
                incrRes.add(
                    ClassroomResourceBean(
                        unionId = itemId,
                        levelId = data.book_grade_id.toString(),
                        levelUnionId = data.book_grade_unionid,
                        lectureId = data.book_lecture_id.toString(),
                        lectureUnionId = data.book_lecture_unionid,
                        chapterUnionId = lectureUnionId,
                        unitUnionId = unionId,
                        resourceType = item.content_type,
                        title = item.courseware_info?.title ?: "",
                        desc = item.courseware_info?.desc ?: "",
                        img = item.courseware_info?.img ?: "",
                        isFinish = item.courseware_info?.is_finish ?: "",
                        url = item.courseware_info?.url ?: "",
                        isWorks = item.courseware_info?.is_work ?: "",
                        evaluationType = item.courseware_info?.evaluation_type ?: "",
                        coursewareType = item.courseware_info?.courseware_type ?: "",
                        cocosViewMode = item.courseware_info?.cocos_view_mode
                            ?: "horizontal",
                        business_info = item.courseware_info?.business_info,
                        video_cover_img = item.video_cover_img, // 课件封面
                        studyContentJumpBean = item,
                        starNum = item.courseware_info?.stars_num ?: 0,
                        sourceListX = xx,
                        originUnionId = item.unionId,
                        read_detail = item.courseware_info?.read_detail
                    )
                )
            }
        }
        return BookLectureDetailBean(
            levelId = data.book_grade_id.toString(),
            levelUnionId = data.book_grade_unionid,
            bgColor = data.bg_color,
            bgImg = data.bg_img,
            hbgImg = data.hbg_img,
            lectureId = data.book_lecture_id.toString(),
            lectureUnionId = data.book_lecture_unionid,
            lectureTitle = data.book_lecture_title,
            lectureImg = data.book_lecture_img,
            resourceList = incrRes,
            chapterUnionId = lectureUnionId,
            unitUnionId = unionId,
        )
    }


    /**
     * Only a read event for this activity's level flags a refresh, and the reload waits for
     * onResume instead of running here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BookReadEvent) {
        if (event.levelUnionId == unionId) {
            isNeedRefresh = true
        }
    }

    /**
     * Opts into EventBus registration so that onMessageEvent can receive BookReadEvent.
     */
    override fun registerEventBus(): Boolean = true

    override fun onDestroy() {
        super.onDestroy()
        // A homepage launch tells listeners to update this level's book data. A launch from the
        // relearn screen instead returns to MainActivity with main_intent_from_key 3, clearing the
        // activities above it.
        if (from.equals("homepage")) {
            val updateBookDataEvent = UpdateBookDataEvent()
            updateBookDataEvent.unionid = unionId
            EventBus.getDefault()
                .post(updateBookDataEvent)
        } else if (fromRewake.equals("bookReWakeActivity")) {
            ARouter.getInstance()
                .build("/app/MainActivity")
                .withInt("main_intent_from_key", 3)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation()
        }
        // Posted on every destroy, whatever the launch source.
        EventBus.getDefault().post(BookMainFixEvent(2))
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before reloading, so one read event causes one reload. The third
        // argument true is passed only on this path, and nothing reloads while chapterId is null.
        if (isNeedRefresh) {
            isNeedRefresh = false
            chapterId?.let {
                mViewModel.getUnitList(unionId, it, true)
            }
        }
    }
}
