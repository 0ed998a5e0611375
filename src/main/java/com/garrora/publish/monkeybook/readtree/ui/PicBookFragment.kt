/*
 * Shows three activity cards (picture book, dubbing and challenge) for one reading-tree section.
 * It fills their icons, titles and finished marks from the section's source list, and opens the
 * classroom screen when a card is tapped. The section data arrives through initSmartFragmentData
 * or a sticky ReadingTreeDetailEvent, and must be in place before onViewCreated runs initView.
 * Which card pulses depends on the static shownHLIndex on ReadingTreeDetailsActivity; this
 * fragment sets it to 4, 5 or 6 and reacts to changes through a listener registered on that
 * activity. A tap turns the last chapter child into a BookLectureDetailBean, stores it in
 * DataCenterManager and passes its key to the route.
 */
package com.garrora.publish.monkeybook.readtree.ui

import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.RtFragmentPicbookBinding
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.bean.MkBookChapterResourceListBean
import com.garrora.publish.monkeybook.main.vm.DataCenterManager
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean
import com.garrora.publish.monkeybook.readtree.ReadingTreeDetailEvent
import com.garrora.publish.monkeybook.readtree.adapter.interf.SmartFragmentImpl
import com.garrora.publish.monkeybook.readtree.bean.SourceBean
import com.garrora.publish.monkeybook.track.ReadingTreeTrackUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PicBookFragment:Fragment(), SmartFragmentImpl<SourceBean> {

    /**
     * Exists only from onCreateView on, so initView, showHLItem and refreshItem must not run
     * before that.
     */
    lateinit var mBinding: RtFragmentPicbookBinding
    /**
     * Set by initSmartFragmentData or by the sticky event handler. initView and jump read it, so
     * one of them must have run before onViewCreated reaches initView, or the read throws.
     */
    private lateinit var mSourceBean: SourceBean


    override fun initSmartFragmentData(bean: SourceBean) {
        mSourceBean = bean
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = RtFragmentPicbookBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guard avoids a second registration when the view is recreated for the same fragment
        // instance, because unregistering happens only in onDestroy. Registering before initView
        // matters: a sticky ReadingTreeDetailEvent is delivered during register, so it can replace
        // mSourceBean before the cards are filled.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()
    }

    /**
     * Takes the second entry of the event's list and replaces whatever initSmartFragmentData set.
     * A list with fewer than two entries makes the index throw.
     */
    @Subscribe(sticky = true)
    fun initSourceBean(event: ReadingTreeDetailEvent) {
        mSourceBean = event.sourceBeans[1]
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initView(){
        // Each card's tap passes its position 0, 1 or 2 to jump, which opens the classroom
        // starting at that item of the list.
        mBinding.cardPicbook.initPagView(mBinding.pagView1)
                .setImg(R.drawable.rt_icon_picbook)
                .setText("看绘本")
                .setOnClickListener {
                    jump(0)
                }

        mBinding.cardDub.initPagView(mBinding.pagView2)
                .setImg(R.drawable.rt_icon_dub)
                .setText("趣配音")
                .setOnClickListener {
                    jump(1)
                }
        mBinding.cardChallenge.initPagView(mBinding.pagView3)
                .setImg(R.drawable.rt_icon_challenge)
                .setText("乐挑战")
                .setOnClickListener {
                    jump(2)
                }

        // Reads from mSourceBean.child, whereas jump reads the last child of
        // mSourceBean.bean.chapter_info. Entries past index 2 have no card and are ignored.
        val sourceList = mSourceBean.child.source_list
        sourceList?.forEachIndexed { index, it ->
            var icon: String = ""
            // Only GTVD (video cover) and GTCW (courseware image) yield an icon. Any other type,
            // or a missing first resource, leaves the empty string that is passed to setImg.
            when (it.type) {
                "GTVD" -> {
                    icon = it.resource_list?.getOrNull(0)?.video_cover_img ?: ""
                }
                "GTCW" -> {
                    icon = it.resource_list?.getOrNull(0)?.courseware_info?.img ?: ""
                }
            }
            val viewStatus = it.resource_list?.getOrNull(0)?.view_status
            // A view_status of 3 counts as finished; null or any other value does not.
            val finish = viewStatus == 3
            when (index) {
                0 -> {
                    mBinding.cardPicbook.setImg(icon).setText(it.title)
                            .setMarkStatus(finish)
                    // The first unfinished card claims the highlight only while shownHLIndex is
                    // still negative. For example, statuses 3, 1, 0 with shownHLIndex -1 set it to
                    // 5 at index 1, and index 2 then leaves it alone.
                    if (!finish && ReadingTreeDetailsActivity.shownHLIndex < 0) {
                        ReadingTreeDetailsActivity.shownHLIndex = 4
                    }
                }
                1 -> {
                    mBinding.cardDub.setImg(icon).setText(it.title)
                            .setMarkStatus(finish)
                    if (!finish && ReadingTreeDetailsActivity.shownHLIndex < 0) {
                        ReadingTreeDetailsActivity.shownHLIndex = 5
                    }
                }
                2 -> {
                    mBinding.cardChallenge.setImg(icon).setText(it.title)
                            .setMarkStatus(finish)
                    if (!finish && ReadingTreeDetailsActivity.shownHLIndex < 0) {
                        ReadingTreeDetailsActivity.shownHLIndex = 6
                    }
                }
            }
        }
        // With no source list the highlight is neither shown nor cleared here; the listener below
        // may still trigger it later.
        if (sourceList != null) {
            showHLItem()
        }
        (activity as? ReadingTreeDetailsActivity)?.addOnShowHLIndexListener(
                object :ReadingTreeDetailsActivity.OnShowHLIndexListener{
                    // Fired when the activity changes the highlight index; showHLItem rereads the
                    // static value.
                    override fun onChange(index: Int, ) {
                        showHLItem()
                    }

                    // Only the finished marks are refreshed; icons, titles and shownHLIndex stay
                    // as initView left them.
                    override fun refresh(
                        sourceList: ArrayList<MkBookChapterResourceListBean.SourceListX>
                    ) {
                        refreshItem(sourceList)
                    }
                })
    }

    /**
     * Builds one ClassroomResourceBean per item from its first resource, and missing fields become
     * empty strings. The id comes from unionId while the sixth argument uses unionid, both as
     * given.
     */
    private fun merge(
        data: MkDetailUnitBean,
        list: List<MkBookChapterResourceListBean.SourceListX>,
        chapterId: String
    ): BookLectureDetailBean {
        val lecList = arrayListOf<ClassroomResourceBean>()
        for (it in list) {
            val bean = it.resource_list?.getOrNull(0)
            val id = it.resource_list?.getOrNull(0)?.unionId ?: ""
            lecList.add(
                ClassroomResourceBean(
                    id,
                    "${data.book_grade_id}",
                    data.book_grade_unionid,
                    "${data.book_lecture_id}",
                    data.book_lecture_unionid,
                    bean?.unionid ?: "",
                    chapterId,
                    bean?.content_type ?: "",
                    bean?.courseware_info?.title ?: "",
                    bean?.courseware_info?.desc ?: "",
                    bean?.courseware_info?.img ?: "",
                    bean?.courseware_info?.is_finish ?: "",
                    bean?.courseware_info?.url ?: "",
                    bean?.courseware_info?.is_work ?: "",
                    bean?.courseware_info?.evaluation_type ?: "",
                    bean?.courseware_info?.courseware_type ?: "",
                    bean?.courseware_info?.cocos_view_mode ?: "",
                    business_info = bean?.courseware_info?.business_info,
                    sourceListX = it
                )
            )
        }

        // Taken from the second child of chapter_info. When it is absent, the string template
        // below turns the null union_id into the text "null".
        val unit = data.chapter_info.child.getOrNull(1)

        return BookLectureDetailBean(
            "${data.book_grade_id}", data.book_grade_unionid, data.bg_color,
            data.bg_img,
            data.hbg_img,
            "${data.book_lecture_id}", data.book_lecture_unionid,
            data.book_lecture_title,
            data.book_lecture_img, resourceList = lecList, unitUnionId = "${unit?.union_id}",
            chapterUnionId = chapterId
        )
    }

    /**
     * index is the tapped card's position. The click sound plays even when index is past the list
     * and nothing opens.
     */
    private fun jump(index:Int){
        val list = mSourceBean.bean.chapter_info.child.lastOrNull()?.source_list
        val count = list?.size?:0
        // For example, with three items and index 1 the classroom gets items 1 and 2, while
        // stateMap still covers all three.
        if (count > 0 && index < count){
            val stateMap = ArrayMap<String, String>()
            // Maps each item's first-resource unionId to its view_status as text. Items without a
            // resource are skipped, and a repeated unionId keeps the last status.
            mSourceBean.bean.chapter_info.child.lastOrNull()?.source_list?.forEach {
                val status = it.resource_list?.getOrNull(0)
                status?.let { resourceListX ->
                    stateMap[resourceListX.unionId] = "${resourceListX.view_status}"
                }
            }
            DataCenterManager.put("stateMap", stateMap)
            val chapterId = merge(mSourceBean.bean,
                list = mSourceBean.bean.chapter_info.child.lastOrNull()?.source_list?.subList(index, count) ?: emptyList(),
                mSourceBean.bean.chapter_info.child.lastOrNull()?.child?.getOrNull(1)?.union_id ?: "")
            // The merged bean is stored under the returned key, and only that key travels through
            // the route.
            val key = DataCenterManager.put("PicBookFragment", chapterId)
            ARouter.getInstance().build("/mk/ClassroomActivity")
                .withString("key_lecture_detail_bean", key)
                .withBoolean("mk_key_is_read_tree",true)
                .navigation()
            // The tracked title is the first entry of the merged list, which is the tapped item.
            ReadingTreeTrackUtil.clickReadingTreePartSectionClick(mSourceBean.bean.book_grade_unionid,mSourceBean.bean.book_grade_title,chapterId.resourceList?.firstOrNull()?.title ?: "")
        }
        (activity as? ReadingTreeDetailsActivity)?.playAudioOnce(R.raw.rt_click_other)
    }

    /**
     * 呼吸显示
     */
    private fun showHLItem() {
        // Values 4, 5 and 6 select this fragment's picture book, dubbing and challenge cards;
        // anything else frees all three animation views.
        when (ReadingTreeDetailsActivity.shownHLIndex) {
            4 -> {
                // post defers the work to the UI thread's queue instead of running it during the
                // current call.
                mBinding.cardPicbook.post {
                    // The block given here frees the other two cards' animation views.
                    mBinding.cardPicbook.setPagViewShown(true) {
                        mBinding.cardDub.freePagView()
                        mBinding.cardChallenge.freePagView()
                    }
                }
            }
            5 -> {
                mBinding.cardDub.post {
                    mBinding.cardDub.setPagViewShown(true) {
                        mBinding.cardPicbook.freePagView()
                        mBinding.cardChallenge.freePagView()
                    }
                }
            }
            6 -> {
                mBinding.cardChallenge.post {
                    mBinding.cardChallenge.setPagViewShown(true) {
                        mBinding.cardPicbook.freePagView()
                        mBinding.cardDub.freePagView()
                    }
                }
            }
            else -> {
                mBinding.root.post {
                    mBinding.cardPicbook.freePagView()
                    mBinding.cardDub.freePagView()
                    mBinding.cardChallenge.freePagView()
                }
            }
        }
    }

    /**
     * Called from the activity's refresh callback. It stores the new list so a later initView sees
     * it, then updates the marks for positions 0 to 2 with the same finished rule as initView.
     */
    fun refreshItem(sourceList: ArrayList<MkBookChapterResourceListBean.SourceListX>) {
        mSourceBean.child.source_list = sourceList
        sourceList.forEachIndexed { index, item ->
            val resourceListX = item.resource_list?.getOrNull(0)
            val viewStatus = resourceListX?.view_status
            val finish = viewStatus == 3
            when (index) {
                0 -> {
                    mBinding.cardPicbook.setMarkStatus(finish)
                }
                1 -> {
                    mBinding.cardDub.setMarkStatus(finish)
                }
                2 -> {
                    mBinding.cardChallenge.setMarkStatus(finish)
                }
            }
        }
    }

}
