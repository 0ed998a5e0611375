/*
 * Shows a book's chapters in a top list and the resources of the chosen chapter in a bottom list,
 * and opens a detail screen when a resource is tapped. Intent extras fill the fields, then
 * initData requests the chapter list by unionId. That result picks a default chapter in
 * initTopRcy, which requests the chapter's unit list, and the unit result builds the bottom
 * adapter. A bottom tap flattens the unit's resources through mergeData and hands the detail bean
 * and the tapped entry to KZYDDetailActivity. A BookReadEvent for the same unionId sets a flag
 * that onResume turns into one forced reload for the stored chapterId, and onDestroy posts events
 * or navigates depending on where the screen was opened from.
 */
package com.garrora.publish.monkeybook.leap.gift

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.bean.BookMainFixEvent
import com.garrora.publish.common.event.UpdateBookDataEvent
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.MkBookLeapBinding
import com.garrora.publish.monkeybook.leap.detail.activity.KZYDDetailActivity
import com.garrora.publish.monkeybook.leap.gift.adapter.BookLeapGiftBottomAdapter
import com.garrora.publish.monkeybook.leap.gift.adapter.BookLeapGiftTopAdapter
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

class BookLeapGiftActivity : BaseVmActivity<MkBookLeapBinding, BookListViewModel>(),
    View.OnClickListener {

    /**
     * Checked by the content observer: while true, further chapter-list results are ignored.
     */
    private var isHasData = false
    /**
     * Set by onMessageEvent and cleared by onResume, so any number of matching events leads to a
     * single reload.
     */
    private var isNeedRefresh = false
    private var from = ""
    private var unionId = ""
    private var bookTitle = ""
    private var lectureUnionId = ""
    private var fromRewake = ""
    /**
     * Id used by onResume to reload the unit list. It holds the default chapter's unionid from
     * initTopRcy and is then replaced by the lectureUnionId of the last opened resource, which may
     * be null.
     */
    private var chapterId: String? = ""

    override fun getViewBinding(): MkBookLeapBinding {
        return MkBookLeapBinding.inflate(layoutInflater)
    }

    /**
     * NewInstanceFactory builds BookListViewModel through its no-argument constructor, and the
     * instance is scoped to this activity.
     */
    override fun getViewModel(): BookListViewModel {
        return ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(BookListViewModel::class.java)
    }

    /**
     * Missing extras become empty strings, so later comparisons and requests never see null.
     */
    override fun onPrepareIntent(intent: Intent) {
        unionId = intent.getStringExtra("key_level_id") ?: ""
        bookTitle = intent.getStringExtra("key_title") ?: ""
        lectureUnionId = intent.getStringExtra("key_lecture_id") ?: ""
        // from and fromRewake read the same extra, so the branch that onDestroy takes depends only
        // on that one value.
        from = intent.getStringExtra("studycontent_intent_from_key") ?: ""
        fromRewake = intent.getStringExtra("studycontent_intent_from_key") ?: ""
    }

    override fun initData() {
        ImmersionBar.with(this, false).apply {
            hideBar(BarHide.FLAG_HIDE_BAR)
            init()
        }

        registObserver()

        mBinding.ivGoback.setOnClickListener(this)
        mBinding.viewStatus.showLoading()
        mViewModel.getBookContentList(unionId)
        // 设置错误页，空页面点击事件
        mBinding.viewStatus.setOnViewClickListener {
            mViewModel.getBookContentList(unionId)
        }

        LectureTrackUtil.listShowWithLeapBook(bookTitle, unionId)
    }

    private fun registObserver() {
        mViewModel.contentSucceedLivedate.observe(this, Observer {
            if (isHasData) {
                return@Observer
            }
            // A null column_list counts as empty: the empty page is shown and a list-show event
            // with an empty title and a count of 0 is tracked.
            if (it.column_list != null) {
                mBinding.viewStatus.showContent()
                initTopRcy(it)
            } else {
                LectureTrackUtil.listShow("", 0)
                mBinding.viewStatus.showDataNot(R.drawable.common_data_empty_icon, resources.getString(R.string.mk_content_empty_msg))
            }
        })
        // A failure of either the chapter-list request or the unit-list request replaces the
        // screen with the error page, and tapping that page retries only the chapter-list request.
        mViewModel.contentFailureLivedate.observe(this, Observer {
            mBinding.viewStatus.showError()
        })
        mViewModel.detailFailedLiveData.observe(this, Observer {
            mBinding.viewStatus.showError()
        })
        // 底部接口请求结果
        mViewModel.detailSucceedLiveData.observe(this, Observer {
            // Content is shown even when the result is null, and in that case the bottom list
            // keeps its previous adapter.
            mBinding.viewStatus.showContent()
            it?.let {
                val list = it.source_list
                if (list != null) {
                    // A new adapter is built for every result, so the click listener below
                    // captures this response's unit bean and list.
                    val infoAdapter = BookLeapGiftBottomAdapter(list)
                    mBinding.infoRcy.adapter = infoAdapter
                    infoAdapter.notifyDataSetChanged()
                    // Scrolls to each entry that the data marks with is_selected 1.
                    list.forEachIndexed { position, sourceListX ->
                        if (1 == sourceListX.is_selected) {
                            mBinding.infoRcy.smoothScrollToPosition(position)
                        }

                    }
                    //底部adapter的点击事件
                    infoAdapter.setOnItemClickListener { adapter, view, position ->
                        var bean = mergeData(it, list, it.book_grade_unionid, unionId, 3)
                        val resourceList = bean.resourceList
                        // Index of the tapped item's first resource in the flattened list. For
                        // example, resource_list sizes [2, 0, 3] and a tap at position 2 give an
                        // offset of 2 + 0 = 2. Null lists count as zero, as they do in mergeData.
                        val offset = list.take(position).sumOf { it.resource_list?.size ?: 0 }
                        // An item without resources has no entry at its offset, so tapping it
                        // opens nothing.
                        if (list[position].resource_list.isNullOrEmpty()) return@setOnItemClickListener
                        val classRoomResourceBean = resourceList?.get(offset)
                        // view_status becomes 3 for a finished resource (isFinish "1") and 1
                        // otherwise, and is set before the bean is handed to the detail screen.
                        classRoomResourceBean?.view_status = if ("1" == classRoomResourceBean?.isFinish)  3 else 1
                        // Stored so that a later refresh in onResume requests this lecture id.
                        chapterId = classRoomResourceBean?.lectureUnionId
                        classRoomResourceBean?.lectureUnionId?.let {
                            LectureTrackUtil.resourceClickWithLeapBook(
                                bookTitle,
                                unionId,
                                "",
                                it,
                                classRoomResourceBean.unionId
                            )
                        }

                        KZYDDetailActivity.start(this@BookLeapGiftActivity, bean, classRoomResourceBean)
                    }
                }

            }
        })
    }

    /**
     * 顶部adapter
     */
    private fun initTopRcy(obj: MkBookChapterBean?) {
        with(mBinding) {
            obj?.column_list?.let {
                // The adapter shows this same list object, so changing is_selected on its items
                // and calling notifyDataSetChanged redraws the highlight.
                val adapter = BookLeapGiftTopAdapter(it)
                chapterRcy.adapter = adapter
                // A tap makes the tapped chapter the only one with is_selected "1", shows loading
                // and requests that chapter's unit list.
                adapter.setOnItemClickListener { _, _, position ->
                    for (index in 0 until it.size) {
                        it[index].is_selected = if (index == position) "1" else "0"
                    }
                    adapter.notifyDataSetChanged()
                    mBinding.viewStatus.showLoading()
                    it[position].unionid?.let {
                        mViewModel.getUnitList(unionId, it)
                    }
                    it[position].column_title?.let { title ->
                        it[position].unionid?.let {id->
                            LectureTrackUtil.listClickWithLeapBook(bookTitle, unionId, title, id)
                        }
                    }

                }

                // For the default selection, a chapter whose unionid equals the lecture id from
                // the intent wins. If there is no such id or no such chapter (matchIndex -1), the
                // first chapter already marked is_selected "1" is used.
                var hasSelected = false
                //默认选中
                val matchIndex = if (lectureUnionId.isNotEmpty()) it.indexOfFirst { bean -> bean.unionid == lectureUnionId } else -1
                it.forEachIndexed { position, bean ->
                    if (if (matchIndex >= 0) position == matchIndex else "1" == bean.is_selected) {
                        hasSelected = true
                        chapterId = bean.unionid
                        for (index in 0 until it.size) {
                            it[index].is_selected = if (position == index) "1" else "0"
                        }
                        adapter.notifyDataSetChanged()
                        bean.unionid?.let {
                            mViewModel.getUnitList(unionId, it)
                        }
                        chapterRcy.smoothScrollToPosition(position)
                        bean.column_title?.let {title ->
                            bean.unionid?.let {id->
                                LectureTrackUtil.listClickWithLeapBook(bookTitle, unionId, title, id)
                            }
                        }
                        // Leaves the enclosing column_list let block, so only the first match is
                        // selected and the first-item fallback below is skipped.
                        return@let
                    }
                }
                //没有选中项时默认选中第一项
                if (!hasSelected && it.size > 0) {
                    it[0].is_selected = "1"
                    adapter.notifyDataSetChanged()
                    chapterId = it[0].unionid
                    it[0].unionid?.let { it1 -> mViewModel.getUnitList(unionId, it1) }
                    it[0].column_title?.let { title ->
                        it[0].unionid?.let {id ->
                            LectureTrackUtil.listClickWithLeapBook(bookTitle, unionId, title, id)}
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

    //合并为详情页数据
    private fun mergeData(
        data : MkDetailUnitBean,
        sourceXList: ArrayList<MkBookChapterResourceListBean.SourceListX>? = null,
        chapterId: String = "",
        unitId: String = "",
        column_content_type: Int = 0
    ): BookLectureDetailBean {
        // One ClassroomResourceBean is added per resource across all source items, in order, each
        // carrying the unit's book ids and the given chapterId. The click handler's offset depends
        // on this order.
        val classroomResourceList: ArrayList<ClassroomResourceBean> = arrayListOf()
        var evaluation_unionid = ""
        sourceXList?.forEach {
            // For each resource, unionId is the courseware id when that id is present and
            // non-empty, and otherwise the resource's own unionId. The resource's own id is also
            // kept as originUnionId.
            it.resource_list?.forEach { resource ->
                //评测作品UnionId
                val courseware_info = resource.courseware_info
                // This is overwritten for every resource, so the detail bean receives the last
                // resource's current_unionid, or an empty string if that resource has none.
                evaluation_unionid = courseware_info?.current_unionid ?: ""
                //资源id
                val unionId =
                    if (courseware_info?.unionid.isNullOrEmpty()) resource.unionId else courseware_info?.unionid
                        ?: ""
                //原资源id
                val original_unionid = resource.unionId
                //  评测作品UnionId
                val current_unionid = courseware_info?.current_unionid ?: ""
                //资源类型
                val contentType = resource.content_type
                //资源名称
                val title = courseware_info?.title ?: ""
                //星级数
                val stars_num = courseware_info?.stars_num ?: 0
                //评测片段描述
                val desc = courseware_info?.desc ?: ""
                //评测片段图片
                val img = courseware_info?.img ?: ""
                //是否完成
                val is_finish = courseware_info?.is_finish ?: ""
                //评测外链地址
                val url = courseware_info?.url ?: ""
                //单个片段是否包含作品
                val is_work = courseware_info?.is_work ?: ""
                //评测类型
                val evaluation_type = courseware_info?.evaluation_type ?: ""
                //动态资源类型
                val courseware_type = courseware_info?.courseware_type ?: ""
                // 动态资源视图模式，默认horizontal
                val cocos_view_mode = courseware_info?.cocos_view_mode ?: "horizontal"
                // Stays null unless courseware_info carries business_info.
                var businessInfo: Map<String, String>? = null
                val list = courseware_info?.read_detail
                courseware_info?.business_info?.let {
                    businessInfo = it
                }
                //添加视频封面
                val video_cover_img = resource.video_cover_img
                classroomResourceList.add(
                    ClassroomResourceBean(
                        unionId,
                        data.book_grade_id.toString(),
                        data.book_grade_unionid,
                        data.book_lecture_id.toString(),
                        data.book_lecture_unionid,
                        current_unionid,
                        chapterId,
                        contentType,
                        title,
                        desc,
                        img,
                        is_finish,
                        url,
                        is_work,
                        evaluation_type,
                        courseware_type,
                        cocos_view_mode,
                        false,
                        null,
                        false,
                        false,
                        businessInfo,
                        null,
                        video_cover_img,
                        studyContentJumpBean = resource,
                        sourceListX = it,
                        starNum = stars_num,
                        read_detail = list,
                        originUnionId = original_unionid
                    )
                )
            }
        }
        // Book and lecture fields come from the unit bean, while chapterId and column_content_type
        // come from the caller.
        return BookLectureDetailBean(
            data.book_grade_id.toString(),
            data.book_grade_unionid,
            data.bg_color,
            data.bg_img,
            data.hbg_img,
            data.book_lecture_id.toString(),
            data.book_lecture_unionid,
            data.book_lecture_title,
            data.book_lecture_img,
            "",
            "",
            classroomResourceList,
            null,
            evaluation_unionid,
            chapterId,
            null,
            false,
            false,
            false,
            false,
            null,
            false,
            null,"",
            column_content_type)
    }

    override fun onDestroy() {
        super.onDestroy()
        // When opened from the homepage, a refresh event for this book is posted. When opened from
        // the rewake screen, the main activity is opened with CLEAR_TOP and a from-key of 3. For
        // any other origin, neither happens.
        if (from == "homepage") {
            val updateBookDataEvent = UpdateBookDataEvent()
            updateBookDataEvent.unionid = unionId
            EventBus.getDefault().post(updateBookDataEvent)
        }else if (fromRewake == "bookReWakeActivity") {
            ARouter.getInstance().build("/app/MainActivity")
                .withInt("main_intent_from_key", 3)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation()
        }
        // Posted on every destroy, whatever the origin.
        EventBus.getDefault().post(BookMainFixEvent(2))
    }

    override fun onResume() {
        super.onResume()
        // Runs the forced reload (third argument true) at most once per set of events, and only
        // when a chapter id is stored.
        if (isNeedRefresh) {
            isNeedRefresh = false
            chapterId?.let {
                mViewModel.getUnitList(unionId, it, true)
            }
        }
    }

    /**
     * onMessageEvent only receives BookReadEvent while this activity is registered with EventBus,
     * and returning true requests that registration.
     */
    override fun registerEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BookReadEvent) {
        // Events for other books are ignored. The reload waits for onResume so that it runs once
        // the screen is visible again.
        if (event.levelUnionId == unionId) {
            isNeedRefresh = true
        }
    }
}
