/*
 * Shows one section of a reading tree as four cards, one per entry of the section's source list,
 * each with a cover image, a title and a mark when the entry's first resource has view_status 3.
 * The SourceBean comes from initSmartFragmentData or from a sticky ReadingTreeDetailEvent, and it
 * must be set before onViewCreated, because initView reads it. Tapping a card stores data in
 * DataCenterManager, opens the classroom route through ARouter and writes the tapped index to
 * ReadingTreeDetailsActivity.shownHLIndex, a highlight index shared through the activity class.
 * showHLItem plays the highlight on the card at that index and frees the other cards, and the
 * activity's listener calls showHLItem and refreshItem when the index or the statuses change.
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
import com.garrora.publish.monkeybook.databinding.RtFragmentCharBinding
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

class CharacterFragment : Fragment(), SmartFragmentImpl<SourceBean> {

    /**
     * Set in onCreateView, so any use before the view exists throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mBinding: RtFragmentCharBinding
    /**
     * Set by initSmartFragmentData or by the sticky event; initView, jump and refreshItem all read
     * it without a check.
     */
    private lateinit var mSourceBean: SourceBean
    override fun initSmartFragmentData(bean: SourceBean) {
        this.mSourceBean = bean
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = RtFragmentCharBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EventBus throws if a subscriber registers twice, and onViewCreated runs again whenever
        // the view is recreated while this instance lives on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()
    }

    /**
     * Being sticky, the last posted event is delivered as soon as register runs, so it replaces
     * mSourceBean before initView. sourceBeans must be non-empty with a SourceBean first, or the
     * index or the cast throws.
     */
    @Subscribe(sticky = true)
    fun initSourceBean(event: ReadingTreeDetailEvent) {
        mSourceBean = event.sourceBeans[0] as SourceBean
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here rather than in onDestroyView keeps the subscription across view
        // recreations, which is why registration is guarded.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Builds one ClassroomResourceBean per entry of list, in the same order, from only the first
     * resource of each entry, with missing fields as "". unionId becomes both the chapterUnionId
     * and the seventh resource argument. If the chapter has no child, unitUnionId is the text
     * "null", because a null union_id is turned into a string.
     */
    private fun merge(data: MkDetailUnitBean,list:List<MkBookChapterResourceListBean.SourceListX>,unionId:String):BookLectureDetailBean{
        val resourceListBeans = arrayListOf<ClassroomResourceBean>()
        list.forEach { source ->
            val resourceBean = source.resource_list?.getOrNull(0)
            resourceListBeans.add(
                ClassroomResourceBean(
                    source.resource_list?.getOrNull(0)?.unionId ?: "",
                    data.book_grade_id.toString(),
                    data.book_grade_unionid,
                    data.book_lecture_id.toString(),
                    data.book_lecture_unionid,
                    resourceBean?.unionid ?: "",
                    unionId,
                    resourceBean?.content_type ?: "",
                    resourceBean?.courseware_info?.title ?: "",
                    resourceBean?.courseware_info?.desc ?: "",
                    resourceBean?.courseware_info?.img ?: "",
                    resourceBean?.courseware_info?.is_finish ?: "",
                    resourceBean?.courseware_info?.url ?: "",
                    resourceBean?.courseware_info?.is_work ?: "",
                    resourceBean?.courseware_info?.evaluation_type ?: "",
                    resourceBean?.courseware_info?.courseware_type ?: "",
                    resourceBean?.courseware_info?.cocos_view_mode ?: "",
                    false, null, false, false,
                    resourceBean?.courseware_info?.business_info,
                    sourceListX = source
                )
            )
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
            resourceList = resourceListBeans,
            unitUnionId = data.chapter_info.child.getOrNull(0)?.union_id.toString(),
            chapterUnionId = unionId
        )
    }
    private fun jump(position: Int) {
        // Navigation happens only when the first child's source list is non-empty and position
        // lies inside it; the click sound at the end plays either way.
        if ((mSourceBean.bean.chapter_info.child.firstOrNull()?.source_list?.size ?: 0) > 0 &&
            position < (mSourceBean.bean.chapter_info.child.firstOrNull()?.source_list?.size ?: 0)
        ) {
            // Maps each entry's first-resource unionId to its view_status as text; entries without
            // a resource are skipped, and duplicate unionIds keep the last status.
            ArrayMap<String, String>().apply {
                mSourceBean.bean.chapter_info.child.firstOrNull()?.source_list?.forEach {
                    it.resource_list?.getOrNull(0)?.apply {
                        put(unionId, view_status.toString())
                    }
                }
            }.also {
                DataCenterManager.put("stateMap", it)
            }

            // subList starts at the tapped entry, so with 4 entries and position 1 the classroom
            // gets entries 1, 2 and 3. The chapter union id comes from the first grandchild, or ""
            // if there is none.
            val chapterId = merge(mSourceBean.bean,mSourceBean.bean.chapter_info.child.firstOrNull()?.source_list?.subList(position,mSourceBean.bean.chapter_info.child.firstOrNull()?.source_list?.size?:0)?: listOf(),mSourceBean.bean.chapter_info.child.firstOrNull()?.child?.getOrNull(0)?.union_id ?: "")

            // apply changes the built bean in place, setting originUnionId to each resource's
            // current unionId before it is stored.
            val lectureDetailBean = chapterId.apply { resourceList?.forEach { it.originUnionId = it.unionId } }
            // The value that put returns, not the bean itself, is passed to the classroom as the
            // key_lecture_detail_bean extra.
            val json = DataCenterManager.put("CharacterFragment", lectureDetailBean)

            ARouter.getInstance()
                .build("/mk/ClassroomActivity")
                .withString("key_lecture_detail_bean", json)
                .withBoolean("mk_key_is_read_tree", true)
                .navigation()

            // Moves the shared highlight to the tapped card at once, without waiting for the
            // activity's listener.
            ReadingTreeDetailsActivity.shownHLIndex = position
            showHLItem()

            //点击内容板块跳转页面
            ReadingTreeTrackUtil.clickReadingTreePartSectionClick(
                mSourceBean.bean.book_grade_unionid,mSourceBean.bean.book_grade_title,
                chapterId.resourceList?.firstOrNull()?.title ?: "")

        }
        (activity as? ReadingTreeDetailsActivity)?.playAudioOnce(
            R.raw.rt_click_other
        )
    }
    private fun initView() {
        mBinding.apply {
            // Click positions follow the card order cardLook 0, cardPlay 1, cardWrite 2, cardRead
            // 3, matching the indexes used below and in showHLItem.
            cardLook.initPagView(pagView1)
                .setImg(R.drawable.rt_icon_look).setText("看一看")
                .setTextBg(R.drawable.rt_shape_text_char_bg_drawable)
                .setOnClickListener {
                    jump(0)
                }
            cardPlay.initPagView(pagView2)
                .setImg(R.drawable.rt_icon_play).setText("玩一玩")
                .setTextBg(R.drawable.rt_shape_text_char_bg_drawable)
                .setOnClickListener {
                    jump(1)
                }
            cardWrite.initPagView(pagView3)
                .setImg(R.drawable.rt_icon_read).setText("读一读")
                .setTextBg(R.drawable.rt_shape_text_char_bg_drawable)
                .setOnClickListener {
                    jump(2)
                }
            cardRead.initPagView(pagView4)
                .setImg(R.drawable.rt_icon_write).setText("写一写")
                .setTextBg(R.drawable.rt_shape_text_char_bg_drawable)
                .setOnClickListener {
                    jump(3)
                }
            // Only the first four entries reach a card; later ones are ignored. GTVD takes the
            // video cover, GTCW takes the courseware image, and any other type leaves url as "".
            mSourceBean.child.source_list?.forEachIndexed { index, x ->
                var url = ""
                if (x.type == "GTVD") {
                    //视频
                    x.resource_list?.getOrNull(0)?.let {
                        url = it.video_cover_img
                    }
                } else if (x.type == "GTCW") {
                    x.resource_list?.let {
                        it.getOrNull(0)?.courseware_info?.let { courseware ->
                            url = courseware.img
                        }
                    }
                }
                val status = x.resource_list?.getOrNull(0)?.view_status
                val isMark = status == 3
                when (index) {
                    0 -> {
                        cardLook.setImg(url).setText(x.title).setMarkStatus(isMark)
                        // The first entry not marked with status 3 takes the highlight, but only
                        // while the index is still negative. For example, statuses 3, 3, 1, 0 with
                        // index -1 give index 2, while an index already set by a tap is kept.
                        if (status != 3 && ReadingTreeDetailsActivity.shownHLIndex < 0)
                            ReadingTreeDetailsActivity.shownHLIndex = 0
                    }

                    1 -> {
                        cardPlay.setImg(url).setText(x.title).setMarkStatus(isMark)
                        if (status != 3 && ReadingTreeDetailsActivity.shownHLIndex < 0)
                            ReadingTreeDetailsActivity.shownHLIndex = 1
                    }

                    2 -> {
                        cardWrite.setImg(url).setText(x.title).setMarkStatus(isMark)
                        if (status != 3 && ReadingTreeDetailsActivity.shownHLIndex < 0)
                            ReadingTreeDetailsActivity.shownHLIndex = 2
                    }

                    3 -> {
                        cardRead.setImg(url).setText(x.title).setMarkStatus(isMark)
                        if (status != 3 && ReadingTreeDetailsActivity.shownHLIndex < 0)
                            ReadingTreeDetailsActivity.shownHLIndex = 3
                    }
                }
            }
            // The highlight is started 500 ms later, after the cards have been given their images
            // and texts, and only if there is a source list.
            if (mSourceBean.child.source_list != null) {
                root.postDelayed({
                    showHLItem()
                }, 500)
            }
            //检查当前播放的索引，给当前索引的view播放高亮
            (activity as? ReadingTreeDetailsActivity)?.addOnShowHLIndexListener(object :
                ReadingTreeDetailsActivity.OnShowHLIndexListener {
                override fun onChange(index: Int) {
                    showHLItem()
                }

                override fun refresh(sourceList: ArrayList<MkBookChapterResourceListBean.SourceListX>) {
                    refreshItem(sourceList)
                }

            })

        }
    }

    /**
     * Each branch posts to its card's queue so that the card has been laid out; the callback
     * passed to setPagViewShown then frees the other three cards.
     */
    fun showHLItem() {
        when (ReadingTreeDetailsActivity.shownHLIndex) {
            0 -> mBinding.cardLook.post {
                mBinding.cardLook.setPagViewShown(true) {
                    //取消其他高亮
                    mBinding.cardPlay.freePagView()
                    mBinding.cardWrite.freePagView()
                    mBinding.cardRead.freePagView()
                }
            }

            1 -> mBinding.cardPlay.post {
                mBinding.cardPlay.setPagViewShown(true) {
                    //取消其他高亮
                    mBinding.cardLook.freePagView()
                    mBinding.cardWrite.freePagView()
                    mBinding.cardRead.freePagView()
                }
            }

            2 -> mBinding.cardWrite.post {
                mBinding.cardWrite.setPagViewShown(true) {
                    //取消其他高亮
                    mBinding.cardLook.freePagView()
                    mBinding.cardPlay.freePagView()
                    mBinding.cardRead.freePagView()
                }
            }

            3 -> mBinding.cardRead.post {
                mBinding.cardRead.setPagViewShown(true) {
                    //取消其他高亮
                    mBinding.cardLook.freePagView()
                    mBinding.cardWrite.freePagView()
                    mBinding.cardPlay.freePagView()
                }
            }

            else -> mBinding.root.post {
                mBinding.cardLook.freePagView()
                mBinding.cardPlay.freePagView()
                mBinding.cardWrite.freePagView()
                mBinding.cardRead.freePagView()
            }
        }
    }

    /**
     * Replaces the stored source list and updates only the marks; images, titles and the highlight
     * stay as initView set them.
     */
    fun refreshItem(sourceList: ArrayList<MkBookChapterResourceListBean.SourceListX>) {
        mSourceBean.child.source_list = sourceList
       // As in initView, entries past the fourth have no card and are skipped.
       sourceList.forEachIndexed { index, x ->
           val status = x.resource_list?.getOrNull(0)?.view_status
           val isMark = status == 3
           when(index){
               0 -> {
                   mBinding.cardLook.setMarkStatus(isMark)
               }
               1 -> {
                    mBinding.cardPlay.setMarkStatus(isMark)
               }
               2 -> {
                   mBinding.cardWrite.setMarkStatus(isMark)
               }
               3 -> {
                   mBinding.cardRead.setMarkStatus(isMark)
               }
           }
       }
    }
}
