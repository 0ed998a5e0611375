/*
 * Shows one lecture's detail page. A unit list sits on the left, and the right pane shows either
 * the selected unit's resources, its sub-chapters, or, when there are no units, the chapter's own
 * resources. Ids come from the intent, and initData asks the view model for the unit list and the
 * course info. Each success emission rebuilds the whole screen and rewires the click listeners.
 * Those listeners pack resources into a BookLectureDetailBean, store it in DataCenterManager and
 * open ClassroomActivity with the returned key. A persisted lock toggle filters out locked
 * resources, courseInfo supplies the purchase URL, and a BookReadEvent makes the next onResume
 * reload the data.
 */
package com.garrora.publish.monkeybook.mobiaids.activity

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.bean.CourseInfoBean
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.network.config.UrlConfig
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.MkMobiaidsDetailActivityBinding
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.bean.MkBookChapterResourceListBean
import com.garrora.publish.monkeybook.main.event.BookReadEvent
import com.garrora.publish.monkeybook.main.vm.DataCenterManager
import com.garrora.publish.monkeybook.mobiaids.adapter.MobiAidsChapterAdapter
import com.garrora.publish.monkeybook.mobiaids.adapter.MobiAidsCoursewareChapterAdapter
import com.garrora.publish.monkeybook.mobiaids.adapter.MobiAidsRightTopAdapter
import com.garrora.publish.monkeybook.mobiaids.adapter.MobiAidsSourceAdapter
import com.garrora.publish.monkeybook.mobiaids.adapter.MobiAidsUnitAdapter
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean
import com.garrora.publish.monkeybook.mobiaids.vm.MobiAidsDetailViewModel
import com.garrora.publish.monkeybook.track.MobiAidsTrackUtil
import com.garrora.publish.monkeybook.utils.toColor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements View.OnClickListener so the back, works-wall and lock buttons all go through onClick.
 */
class MobiAidsDetailActivity :
    BaseVmActivity<MkMobiaidsDetailActivityBinding, MobiAidsDetailViewModel>(), View.OnClickListener {


    companion object {

        /**
         * Passed as the first argument to DataCenterManager.put for every bean sent to
         * ClassroomActivity; logging uses TAG instead.
         */
        private const val M_TAG = "MobiAidsDetailActivity"
    }

    /**
     * Set by onMessageEvent and consumed in onResume, so any number of events before a resume
     * cause a single reload.
     */
    private var isNeedRefresh:Boolean = false

    override fun getViewBinding(): MkMobiaidsDetailActivityBinding {
        return MkMobiaidsDetailActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): MobiAidsDetailViewModel {
        // NewInstanceFactory builds the view model with its no-argument constructor, scoped to
        // this activity.
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[MobiAidsDetailViewModel::class.java]
    }


    /**
     * Index of the selected unit. It indexes bookUnitBeanList and, in reloadContentRcyList,
     * detailData.chapter_info.child, which works because bookUnitBeanList is filled from that same
     * list in the same order.
     */
    private var leftSelectItemPosition = 0
    private lateinit var bookUnitAdapter: MobiAidsUnitAdapter
    private lateinit var chapterAdapter: MobiAidsChapterAdapter
    private lateinit var chapterCoursewareAdapter: MobiAidsCoursewareChapterAdapter
    private lateinit var sourceAdapter: MobiAidsSourceAdapter
    private var sourceLocation = ""
    private var levelUnionId = ""
    private var lectureUnionId = ""
    /**
     * Union id of the selected unit, copied into every ClassroomResourceBean and
     * BookLectureDetailBean built by sourceListToLectureDetailBean; it stays empty when the
     * lecture has no units.
     */
    private var unitId = ""
    private var chapterName = ""
    private var lectureDetailBean: BookLectureDetailBean? = null
    /**
     * After these lists are handed to the adapters in initData, the code only changes them in
     * place with clear/addAll; it never reassigns them.
     */
    private var chapterBeanList: ArrayList<MkDetailUnitBean.ChapterInfo.Child> = arrayListOf()
    private var coursewareChapterBeanList: ArrayList<MkBookChapterResourceListBean.SourceListX> = arrayListOf()
    private var sourceList: ArrayList<MkBookChapterResourceListBean.SourceListX> = arrayListOf()
    private var bookUnitBeanList: ArrayList<MkDetailUnitBean.ChapterInfo.Child> = arrayListOf()
    /**
     * Last successful response, kept so the lock toggle can re-filter the current list without a
     * new request.
     */
    private var detailData: MkDetailUnitBean? = null
    /**
     * Null until the courseInfo observer fires; while it is null or has no order_url, a locked
     * resource never opens the purchase page.
     */
    private var bookCourseInfo: CourseInfoBean? = null
    
    // 试题隐藏功能相关
    private var showTryLockResource = false
    /**
     * Recomputed on every load; locked resources are filtered out only while this is true and
     * showTryLockResource is false.
     */
    private var isHasTryLockResource = false
    
    override fun onPrepareIntent(intent: Intent) {
        // Missing extras become empty strings, so lectureDetailBean is non-null once this method
        // has run.
        levelUnionId = intent.getStringExtra("key_level_id").orEmpty()
        lectureUnionId = intent.getStringExtra("key_lecture_id").orEmpty()
        sourceLocation = intent.getStringExtra("key_from").orEmpty()
        lectureDetailBean = BookLectureDetailBean(levelUnionId = levelUnionId, lectureUnionId = lectureUnionId)
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplies the hidden-bar mode each time the window regains focus, so bars that appeared
        // while focus was elsewhere are hidden again.
        if (hasFocus) {
            with(ImmersionBar.with(this,false)) {
                hideBar(BarHide.FLAG_HIDE_BAR)
                init()
            }
        }
    }

    override fun initData() {
        with(ImmersionBar.with(this,false)) {
            hideBar(BarHide.FLAG_HIDE_BAR)
            init()
        }
        MobiAidsTrackUtil.detailShow()
        // These three adapters exist before registOberver runs, because its listeners use them;
        // bookUnitAdapter is instead created per emission, since it needs node_color_conf from the
        // response.
        chapterAdapter = MobiAidsChapterAdapter(chapterBeanList)
        sourceAdapter = MobiAidsSourceAdapter(sourceList)
        chapterCoursewareAdapter = MobiAidsCoursewareChapterAdapter(coursewareChapterBeanList)
        mBinding.ivGoback.setOnClickListener(this)
        mBinding.tvWall.setOnClickListener(this)
        mBinding.tvLock.setOnClickListener(this)

        lectureDetailBean?.let { bean ->
            mBinding.viewStatus.showLoading()
            // Unit list and course info are separate requests, so the detail UI can be built
            // before bookCourseInfo is set.
            mViewModel.getUnitList(bean.levelUnionId, bean.lectureUnionId)
            mViewModel.getCourseInfo(bean.levelUnionId)
        }

        // The retry tap re-requests only the unit list, not the course info.
        mBinding.viewStatus.setOnViewClickListener {
            mViewModel.getUnitList(lectureDetailBean?.levelUnionId, lectureDetailBean?.lectureUnionId)
        }
        registOberver()
        
        // 初始化试题隐藏功能状态 - 从配置中获取
        showTryLockResource = BookShareDataManager.getInstance().getBoolean("showTryLockResource", false, 2)
        if (showTryLockResource) {
            with(mBinding.tvLock) {
                setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lock_on, 0, 0)
                text = "隐藏付费资源"
            }
        }
    }

    /**
     * 检查是否为矩形封面资源
     */
    private fun isRectCover(sourceList: List<MkBookChapterResourceListBean.SourceListX>): Boolean {
        // Returns true if any resource of any source has a non-empty cover_img; for an empty list
        // it returns false. For example, if only the second source's resource has a cover image,
        // the result is still true. The loop never stops early, so every cover is logged.
        var isRectCover = false
        sourceList.forEach {
            it.resource_list?.forEach { list ->
                BookLogger.i(TAG, "source cover ${it.title} cover img :${list.cover_img}---")
                isRectCover = isRectCover || ObjectUtils.isNotEmpty(list.cover_img)
            }
        }
        return isRectCover
    }

    private fun registOberver() {
        // Runs on the first load, on a retry and on each onResume refresh. Each run re-creates
        // bookUnitAdapter and re-registers every item click listener against the new data.
        mViewModel.detailSucceedLiveData.observe(this) { data ->
            detailData = data
            
            // 检查是否有试题资源
            isHasTryLockResource = hasTryLockResource(data)

            chapterName = data.book_lecture_title.orEmpty()
            with(mBinding) {
                // 根据是否有试题资源决定是否显示 tvLock
                if (isHasTryLockResource) {
                    // The lock button is shown only when there is at least one locked resource to
                    // hide.
                    mBinding.tvLock.visibility = View.VISIBLE
                } else {
                    mBinding.tvLock.visibility = View.GONE
                }
                viewStatus.showContent()
                bookUnitAdapter = MobiAidsUnitAdapter(bookUnitBeanList, data.node_color_conf)
                if (!TextUtils.isEmpty(data.hbg_img)) {
                    ImageLoadingUtil.loadImg(this@MobiAidsDetailActivity, data.hbg_img, imgBg)
                }
                // When icon_list is null or empty, topRcy's visibility is left as it was.
                if (null != data.icon_list && data.icon_list.size > 0) {
                    topRcy.visibility = View.VISIBLE
                    topRcy.adapter = MobiAidsRightTopAdapter(data.icon_list).apply {
                        setOnItemClickListener { _, _, position ->
                            if (data.icon_list.size <= position) {
                                return@setOnItemClickListener
                            }
                            // An icon with id "4" opens the works activity, the same as tv_wall;
                            // every other icon opens its jump_urlX in the web view route.
                            if (data.icon_list[position].id == "4") {
                                MobiAidsTrackUtil.detailWorkClick()
                                startActivity(Intent(this@MobiAidsDetailActivity, MobiAdisWorksActivity::class.java).apply {
                                    putExtra("key_level_id", lectureDetailBean?.levelUnionId)
                                    putExtra("key_lecture_id", lectureDetailBean?.lectureUnionId)
                                })
                            } else {
                                ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                                    .withString("web_url_load_key", data.icon_list[position].jump_urlX)
                                    .navigation()
                            }
                            // Tracked after either navigation, using the tapped icon's name.
                            MobiAidsTrackUtil.detailClickChapterPageNodeToppart(
                                levelUnionId,
                                data.book_lecture_title.orEmpty(),
                                lectureUnionId,
                                data.icon_list[position]?.name.orEmpty(),
                                data.book_grade_title.orEmpty()
                            )
                        }
                    }
                }
                tvName.text = data.book_lecture_title
                // 课程结构数据
                if (null != data.chapter_info && null != data.chapter_info.child && data.chapter_info.child.size > 0) {
                    unitList.visibility = View.VISIBLE
                    val shape1 = GradientDrawable()
                    shape1.shape = GradientDrawable.RECTANGLE
                    shape1.cornerRadius = ScreenUtil.dip2px(14f).toFloat()
                    // toColor gets the fallback "#ffe4a7"; the outer elvis covers a null
                    // node_color_conf or node_list_color.
                    val nodeListColorStr = data.node_color_conf?.node_list_color?.toColor("#ffe4a7")
                        ?: ("#ffe4a7".toColor())
                    shape1.setColor(nodeListColorStr)
                    unitList.background = shape1
                    rlAclassBookUnitList.adapter = bookUnitAdapter
                    // Cleared before refilling so a reload does not append duplicate units.
                    bookUnitBeanList.clear()
                    val unitList = data.chapter_info.child
                    // 获取到上次学习的单元
                    for ((index, child) in unitList.withIndex()) {
                        if (child.extend_info?.last_read == 1) {
                            leftSelectItemPosition = index
                            break
                        }
                    }
                    // A kept index that is now past the end of a shorter list falls back to the
                    // first unit.
                    if (leftSelectItemPosition >= unitList.size) leftSelectItemPosition = 0
                    // getOrNull returns null only for an empty list, which the enclosing condition
                    // already rules out.
                    val topChild: MkDetailUnitBean.ChapterInfo.Child? = unitList.getOrNull(leftSelectItemPosition)
                    topChild?.let { mChild ->
                        mChild.isSelect = true
                        tvAclassBookKnowledgeContent.text = mChild.extend_info?.desc
                        // Fills in missing progress counts before the units are handed to the
                        // adapter.
                        setChildExtendInfo(unitList)
                        bookUnitBeanList.addAll(unitList)
                        bookUnitAdapter.notifyDataSetChanged()
                        rlAclassBookUnitList.scrollToPosition(leftSelectItemPosition)
                        unitId = mChild.union_id
                        flChapterDesc.visibility = if (mChild.extend_info?.desc.isNullOrEmpty()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                        tvAclassBookKnowledgeContent.text = mChild.extend_info?.desc

                        // A unit without sub-chapters lists its resources on the right; otherwise
                        // its sub-chapters are listed.
                        if (mChild.child.isNullOrEmpty()) {
                            //章节资源列表
                            infoRcy.adapter = sourceAdapter
                            sourceList.clear()
                            // 根据试题隐藏功能过滤资源
                            if (isHasTryLockResource && !showTryLockResource) {
                                val filteredSourceList = filterUnlockedResources(mChild.source_list)
                                sourceList.addAll(filteredSourceList)
                            } else {
                                mChild.source_list?.let { sourceList.addAll(it) }
                            }
                            // Rectangular covers hide the description frame and switch the source
                            // adapter to layout type 1.
                            val rectCover = isRectCover(sourceList)
                            if (rectCover) { // 矩形封面隐藏标题栏目
                                flChapterDesc.visibility = View.GONE
                            }
                            sourceAdapter.adapterType = if (rectCover) 1 else 0
                            
                            // Scrolls to each source whose first resource is selected; the loop
                            // does not break, so the last match wins.
                            sourceList.forEachIndexed forEach@{ index, child ->
                                if (child.resource_list?.getOrNull(0)?.courseware_info?.is_selected == "1") {
                                    mBinding.infoRcy.scrollToPosition(index)
                                }
                            }
                        } else {
                            // 二级
                            infoRcy.adapter = chapterAdapter
                            chapterBeanList.clear()
                            chapterBeanList.addAll(mChild.child)
                            // The same rule applies here: the last sub-chapter with last_read == 1
                            // decides the scroll position.
                            chapterBeanList.forEachIndexed forEach@{ index, child ->
                                if (child.extend_info?.last_read == 1) {
                                    mBinding.infoRcy.scrollToPosition(index)
                                }
                            }
                        }
                    }
                    val radius = ScreenUtil.dip2px(12f).toFloat()
                    val shape2 = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        // The radii pairs run top-left, top-right, bottom-right, bottom-left, so
                        // the top-left and bottom-right corners are rounded and the other two are
                        // square.
                        cornerRadii = floatArrayOf(radius, radius, 0f, 0f, radius, radius, 0f, 0f)
                        setColor(data.node_color_conf?.knowledge_fm_color?.toColor("#fd934c")
                            ?: ("#fd934c".toColor()))
                    }
                    tvAclassBookKnowledgeTitle.background = shape2
                    tvAclassBookKnowledgeTitle.setTextColor(data.node_color_conf?.knowledge_text_color?.toColor("#ffffff")
                        ?: ("#ffffff".toColor()))
                    val radius1 = ScreenUtil.dip2px(15f).toFloat()
                    val shape3 = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        // Draws a 3dp white border around the description frame.
                        setStroke(ScreenUtil.dip2px(3f), resources.getColor(android.R.color.white))
                        cornerRadius = radius1
                        setColor(data.node_color_conf?.knowledge_bg_color?.toColor("#ffffff")
                            ?: ("#ffffff".toColor()))
                    }
                    flChapterDesc.background = shape3

                    // A unit tap clears every selection flag, selects the tapped unit and rebuilds
                    // the right pane by the same rules as the initial load. The final notify moves
                    // the highlight.
                    bookUnitAdapter.setOnItemClickListener { _, _, position ->
                        bookUnitBeanList.forEach { it.isSelect = false }
                        bookUnitBeanList.getOrNull(position)?.let { mChild ->
                            mChild.isSelect = true
                            //知识点描述
                            flChapterDesc.visibility = if (mChild.extend_info?.desc.isNullOrEmpty()) View.GONE else View.VISIBLE
                            tvAclassBookKnowledgeContent.text = mChild.extend_info?.desc
                            unitId = mChild.union_id
                            // Stored before the lists are rebuilt, so the tracking call below and
                            // reloadContentRcyList see the new unit.
                            leftSelectItemPosition = position
                            if (mChild.child.isNullOrEmpty()) {
                                // 章节资源
                                infoRcy.adapter = sourceAdapter
                                sourceList.clear()
                                // 根据试题隐藏功能过滤资源
                                if (isHasTryLockResource && !showTryLockResource) {
                                    val filteredSourceList = filterUnlockedResources(mChild.source_list)
                                    sourceList.addAll(filteredSourceList)
                                } else {
                                    mChild.source_list?.let { sourceList.addAll(it) }
                                }
                                val rectCover = isRectCover(sourceList)
                                if (rectCover) { // 矩形封面隐藏标题栏目
                                    flChapterDesc.visibility = View.GONE
                                }
                                sourceAdapter.adapterType = if (rectCover) 1 else 0

                                sourceList.forEachIndexed forEach@{ index, chapter ->
                                    if (chapter.resource_list?.getOrNull(0)?.courseware_info?.is_selected == "1") {
                                        infoRcy.scrollToPosition(index)
                                    }
                                }
                            } else {
                                //2级章节资源
                                infoRcy.adapter = chapterAdapter
                                chapterBeanList.clear()
                                chapterBeanList.addAll(mChild.child)
                                chapterAdapter.notifyDataSetChanged()
                                //滚动到当前播放位置
                                chapterBeanList.forEachIndexed forEach@{ index, chapter ->
                                    if (chapter.extend_info?.last_read == 1) {
                                        mBinding.infoRcy.scrollToPosition(index)
                                    }
                                }
                            }
                            // The tap has just set leftSelectItemPosition to position, so this
                            // index is in range.
                            MobiAidsTrackUtil.detailClickChapterPageNodeBlank(
                                levelUnionId,
                                data.book_lecture_title.orEmpty(),
                                lectureUnionId,
                                bookUnitBeanList[leftSelectItemPosition].union_id
                            )
                        }
                        bookUnitAdapter.notifyDataSetChanged()
                    }
                    // A sub-chapter tap sends that sub-chapter's whole source_list, tagged with
                    // its union_id, to the classroom.
                    chapterAdapter.setOnItemClickListener { _, _, position ->
                        //2级章节资源
                        if (chapterBeanList.size <= position) {
                            return@setOnItemClickListener
                        }
                        val detailBean = chapterBeanList[position].source_list?.let {
                            sourceListToLectureDetailBean(data, it, chapterBeanList[position].union_id)
                        }
                        BookLogger.e(TAG, "节-小节 .onItemClick: ${GsonUtil.getInstance().objToJson(detailBean)}")
                        // Covers both a null source_list (detailBean is null) and an empty one.
                        if (detailBean?.resourceList.isNullOrEmpty()) {
                            ToastUtils.show("暂无资源")
                            return@setOnItemClickListener
                        }
                        detailBean?.let {
                            // Only the returned key travels through ARouter; the bean itself stays
                            // in DataCenterManager.
                            val key = DataCenterManager.put(M_TAG, it)
                            ARouter.getInstance().build("/mk/ClassroomActivity")
                                .withString("key_lecture_detail_bean", key)
                                .withBoolean("key_is_show_tab", true)
                                .navigation()
                        }
                        // Guards the unit lookup used for tracking.
                        if (bookUnitBeanList.size > leftSelectItemPosition) {
                            val unit = bookUnitBeanList[leftSelectItemPosition]
                            MobiAidsTrackUtil.detailClickChapterPageSmallnodeBlank(
                                levelUnionId,
                                data.book_lecture_title.orEmpty(),
                                lectureUnionId,
                                unit.title,
                                unit.union_id,
                                data.book_grade_title.orEmpty()
                            )
                        }
                    }
                    // A resource tap sends the tapped source and every source after it. For
                    // example, with 5 sources a tap on index 2 sends 3 resources, starting at the
                    // tapped one.
                    sourceAdapter.setOnItemClickListener { _, _, position ->
                        if (sourceList.size <= position) {
                            return@setOnItemClickListener
                        }
                        val detailBean = sourceListToLectureDetailBean(data, sourceList.subList(position, sourceList.size))
                        BookLogger.e(TAG, "节-资源 .onItemClick: ${GsonUtil.getInstance().objToJson(detailBean)}")
                        val source = sourceList[position]
                        if (ObjectUtils.isNotEmpty(source.resource_list) && ObjectUtils.isNotEmpty(source.resource_list?.get(0))) {
                            // 付费锁定资源跳转购买页
                            if ("2" == source.resource_list?.get(0)?.is_lock && ObjectUtils.isNotEmpty(bookCourseInfo?.order_url)) {
                                BookLogger.e(TAG, "节-资源 已锁定:")
                                ActivityUtils.finishOtherActivities("MainActivity")
                                ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                                    .withString(
                                        "web_url_load_key",
                                        UrlConfig.urlAddValue("sourceId", "100000173", bookCourseInfo?.order_url)
                                    )
                                    .navigation()
                                return@setOnItemClickListener
                            }
                            // The classroom also gets the tapped resource's unionId, in addition
                            // to the list key.
                            val key = DataCenterManager.put(M_TAG, detailBean)
                            ARouter.getInstance().build("/mk/ClassroomActivity")
                                .withString("key_lecture_detail_bean", key)
                                .withString("key_resource_id", source.resource_list?.get(0)?.unionId)
                                .navigation()
                            // Tracked only after a classroom navigation, never for the purchase
                            // page.
                            trackResource(source)
                        }
                    }
                } else {
                    // 没有单元 直接显示章节资源
                    flChapterDesc.visibility = if (data.chapter_info?.extend_info?.desc.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    tvAclassBookKnowledgeContent.text = data.chapter_info?.extend_info?.desc
                    val radius = ScreenUtil.dip2px(12f).toFloat()
                    val rightKnowledgeTitle = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        cornerRadii = floatArrayOf(radius, radius, 0f, 0f, radius, radius, 0f, 0f)
                        setColor(data.node_color_conf?.knowledge_fm_color?.toColor("#fd934c")
                            ?: ("#fd934c".toColor()))
                    }
                    tvAclassBookKnowledgeTitle.background = rightKnowledgeTitle
                    tvAclassBookKnowledgeTitle.setTextColor(data.node_color_conf?.knowledge_text_color?.toColor("#ffffff")
                        ?: ("#ffffff".toColor()))

                    unitList.visibility = View.GONE
                    // This adapter is what reloadContentRcyList checks to know it must refilter
                    // the chapter-level list.
                    infoRcy.adapter = chapterCoursewareAdapter
                    coursewareChapterBeanList.clear()
                    // 根据试题隐藏功能过滤资源
                    if (isHasTryLockResource && !showTryLockResource) {
                        val filteredSourceList = filterUnlockedResources(data.chapter_info?.source_list)
                        coursewareChapterBeanList.addAll(filteredSourceList)
                    } else {
                        data.chapter_info?.source_list?.let { coursewareChapterBeanList.addAll(it) }
                    }
                    // The adapter uses layout type 1 when any listed resource has a cover image.
                    chapterCoursewareAdapter.adapterType = if (isRectCover(coursewareChapterBeanList)) 1 else 0
                    coursewareChapterBeanList.forEachIndexed forEach@{ index, chapter ->
                        if (chapter.resource_list?.getOrNull(0)?.courseware_info?.is_selected == "1") {
                            mBinding.infoRcy.scrollToPosition(index)
                        }
                    }
                    // A courseware tap sends the tapped item and every item after it, the same as
                    // the resource tap above.
                    chapterCoursewareAdapter.setOnItemClickListener { _, _, position ->
                        if (coursewareChapterBeanList.size <= position) {
                            return@setOnItemClickListener
                        }
                        val detailBean = sourceListToLectureDetailBean(
                            data,
                            coursewareChapterBeanList.subList(position, coursewareChapterBeanList.size)
                        )
                        BookLogger.e(TAG, "章-资源.onItemClick: ${GsonUtil.getInstance().objToJson(detailBean)}")
                        val chapter = coursewareChapterBeanList[position]
                        if (ObjectUtils.isNotEmpty(chapter.resource_list) && ObjectUtils.isNotEmpty(chapter.resource_list?.get(0))) {
                            // Here a locked resource always stops the tap: it opens the purchase
                            // page when order_url is set and otherwise does nothing.
                            if ("2" == chapter.resource_list?.get(0)?.is_lock) {
                                BookLogger.e(TAG, "章-资源 已锁定:")
                                if (ObjectUtils.isNotEmpty(bookCourseInfo?.order_url)) {
                                    ActivityUtils.finishOtherActivities("MainActivity")
                                    ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                                        .withString(
                                            "web_url_load_key",
                                            UrlConfig.urlAddValue("sourceId", "100000173", bookCourseInfo?.order_url)
                                        )
                                        .navigation()
                                }
                                return@setOnItemClickListener
                            }
                            val key = DataCenterManager.put(M_TAG, detailBean)
                            ARouter.getInstance().build("/mk/ClassroomActivity")
                                .withString("key_lecture_detail_bean", key)
                                .withString("key_resource_id", chapter.resource_list?.get(0)?.unionId)
                                .navigation()
                            trackResource(chapter)
                        }
                    }
                }
            }

            MobiAidsTrackUtil.detailPvResourceListResourceBlank(
                pageSource = sourceLocation,
                skuId = levelUnionId,
                chapterName = chapterName,
                chapterId = lectureUnionId,
                skuName = data.book_grade_title.orEmpty(),
            )
        }

        // Shows the error view; its click listener set in initData re-requests the unit list.
        mViewModel.detailFailedLiveData.observe(this) {
            mBinding.viewStatus.showError()
        }
        mViewModel.resourceDetailLiveData.observe(this) {
        }
        // Stored for later taps only; nothing on screen is refreshed when it arrives.
        mViewModel.courseInfo.observe(this) {
            BookLogger.e(TAG, "订单信息：${GsonUtil.getInstance().objToJson(it)}")
            bookCourseInfo = it
        }
    }

    /**
     * 设置章节子资源的 -- extend_info
     */
    private fun setChildExtendInfo(childList:ArrayList<MkDetailUnitBean.ChapterInfo.Child>?) {
        // runCatching swallows exceptions, such as get(0) on an empty resource_list. Children
        // already updated keep their values, and the rest are skipped.
        runCatching {
            childList?.forEach {  child ->
                if (child.extend_info == null) {
                    // Ensures every child has an extend_info so the count checks below can run.
                    child.extend_info = MkDetailUnitBean.ChapterInfo.ExtendInfo()
                }

                // Counts are derived only when child_num is 0, so non-zero counts from the
                // response are kept. For example, 4 sources with 3 first resources at view_status
                // 3 give child_num 4 and child_finish_num 3.
                if (child.extend_info?.child_num == 0) {
                    child.extend_info?.child_num = (child.source_list?.size ?: 0)

                    var finishNum = 0
                    child.source_list?.forEach {
                        if (it.resource_list?.get(0)?.view_status == 3) {
                            finishNum ++
                        }
                    }
                    child.extend_info?.child_finish_num = finishNum
                }
            }
        }
    }

    /**
     * 检查章节资源中是否包含试题资源
     * @param detailBean 章节详情
     * @return 是否包含试题资源
     */
    fun hasTryLockResource(detailBean: MkDetailUnitBean): Boolean {
        // 检查子章节中的资源
        if (null != detailBean.chapter_info && null != detailBean.chapter_info.child && detailBean.chapter_info.child.size > 0) {
            // With units, only leaf units (no sub-chapters) are checked, and the first one with a
            // locked resource ends the search.
            for (child in detailBean.chapter_info.child) {
                val isChild = null == child.child || child.child.isEmpty()
                if (isChild && hasLockedResource(child.source_list)) {
                    return true
                }
            }
        } else {
            // Without units, the chapter's own source list decides.
            return hasLockedResource(detailBean.chapter_info?.source_list)
        }
        return false
    }

    /**
     * 检查资源列表中是否有被锁定的资源
     * @param sourceList 资源列表
     * @return 是否有锁定的资源
     */
    fun hasLockedResource(sourceList: List<MkBookChapterResourceListBean.SourceListX>?): Boolean {
        sourceList?.forEach { source ->
            source.resource_list?.getOrNull(0)?.let { resource ->
                if (resource.is_lock != "0") {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 过滤掉被锁定的资源，只保留未锁定的资源
     * @param sourceList 原始资源列表
     * @return 过滤后的资源列表
     */
    fun filterUnlockedResources(sourceList: List<MkBookChapterResourceListBean.SourceListX>?): List<MkBookChapterResourceListBean.SourceListX> {
        // Keeps only sources whose first resource has is_lock "0". Sources with no resources are
        // dropped, and a null list gives an empty list.
        return sourceList?.filter { source ->
            source.resource_list?.firstOrNull()?.is_lock == "0"
        } ?: emptyList()
    }

    private fun trackResource(source: MkBookChapterResourceListBean.SourceListX) {
        // Returns without tracking when there is no first resource to report.
        if (ObjectUtils.isEmpty(source.resource_list)) return
        val resource = source.resource_list?.get(0)
        if (ObjectUtils.isEmpty(resource)) return
        MobiAidsTrackUtil.detailClickResourcelistResourceBlank(
            skuId = levelUnionId,
            resourceId = resource?.unionId.orEmpty(),
            learnResourceType = resource?.courseware_info?.courseware_type.orEmpty(),
            resourceName = resource?.title.orEmpty(),
            learnStatus = resource?.courseware_info?.is_finish.orEmpty()
        )
    }


    private fun clearChapterList() {
        with(mBinding) {
            chapterBeanList.clear()
            chapterAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Builds one ClassroomResourceBean per source from its first resource, with missing fields as
     * empty strings. chapterUnionId is empty for direct resource taps and set for sub-chapter
     * taps.
     */
    private fun sourceListToLectureDetailBean(
        bean: MkDetailUnitBean, sourceList: List<MkBookChapterResourceListBean.SourceListX>, chapterUnionId: String = ""
    ): BookLectureDetailBean {
        val classroomResourceBeanList = arrayListOf<ClassroomResourceBean>()
        sourceList.forEach {
            // getOrNull lets a source without resources still produce an entry whose fields are
            // all empty.
            val resourceBean = it.resource_list?.getOrNull(0)
            val classroomResourceBean = ClassroomResourceBean(
                unionId = resourceBean?.courseware_info?.unionid.orEmpty(),
                levelId = bean.book_grade_id.toString(),
                levelUnionId = bean.book_grade_unionid,
                lectureId = bean.book_lecture_id.toString(),
                lectureUnionId = bean.book_lecture_unionid,
                unitUnionId = unitId,
                chapterUnionId = chapterUnionId,
                resourceType = resourceBean?.content_type.orEmpty(),
                title = resourceBean?.courseware_info?.title.orEmpty(),
                desc = resourceBean?.courseware_info?.desc.orEmpty(),
                img = resourceBean?.courseware_info?.img.orEmpty(),
                isFinish = resourceBean?.courseware_info?.is_finish.orEmpty(),
                url = resourceBean?.courseware_info?.url.orEmpty(),
                isWorks = resourceBean?.courseware_info?.is_work.orEmpty(),
                coursewareType = resourceBean?.courseware_info?.courseware_type.orEmpty(),
                evaluationType = resourceBean?.courseware_info?.evaluation_type.orEmpty(),
                business_info = resourceBean?.courseware_info?.business_info,
                cocosViewMode = resourceBean?.courseware_info?.cocos_view_mode.orEmpty(),
                sourceListX = it,
            )
            classroomResourceBeanList.add(classroomResourceBean)
        }
        return BookLectureDetailBean(
            levelId = bean.book_grade_id.toString(),
            levelUnionId = bean.book_grade_unionid,
            bgColor = bean.bg_color,
            bgImg = bean.bg_img,
            hbgImg = bean.hbg_img,
            lectureId = bean.book_lecture_id.toString(),
            lectureUnionId = bean.book_lecture_unionid,
            lectureTitle = bean.book_lecture_title,
            lectureImg = bean.book_lecture_img,
            resourceList = classroomResourceBeanList,
            unitUnionId = unitId,
            chapterUnionId = chapterUnionId
        )
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_goback -> {
                finish()
            }
            R.id.tv_wall -> {//作品墙
                MobiAidsTrackUtil.detailWorkClick()
                startActivity(Intent(this@MobiAidsDetailActivity, MobiAdisWorksActivity::class.java).apply {
                    putExtra("key_level_id", lectureDetailBean?.levelUnionId)
                    putExtra("key_lecture_id", lectureDetailBean?.lectureUnionId)
                })
            }
            R.id.tv_lock -> {//试题锁头
                // Flips the toggle, updates the label and icon, shows a toast, refilters the
                // visible list and then persists the new value.
                showTryLockResource = !showTryLockResource
                if (showTryLockResource) {
                    with(mBinding.tvLock) {
                        setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lock_on, 0, 0)
                        text = "隐藏付费资源"
                    }
                    ToastUtils.show("已显示付费资源")
                } else {
                    with(mBinding.tvLock) {
                        setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lock_lock, 0, 0)
                        text = "显示付费资源"
                    }
                    ToastUtils.show("已隐藏付费资源")
                }
                reloadContentRcyList()
                BookShareDataManager.getInstance().put("showTryLockResource", showTryLockResource, 2)
            }
        }
    }

    /**
     * Refilters only when the right pane shows resources or chapter-level courseware. While
     * sub-chapters are shown, nothing changes and no tracking is sent.
     */
    private fun reloadContentRcyList() {
        if (mBinding.infoRcy.adapter is MobiAidsSourceAdapter) {
            val detail = detailData
            // Uses leftSelectItemPosition to find the unit in the stored response; if the index no
            // longer matches a unit, nothing happens.
            detail?.chapter_info?.child?.getOrNull(leftSelectItemPosition)?.let { child ->
                sourceList.clear()
                // 根据试题隐藏功能过滤资源
                if (isHasTryLockResource && !showTryLockResource) {
                    val filteredSourceList = filterUnlockedResources(child.source_list)
                    sourceList.addAll(filteredSourceList)
                } else {
                    child.source_list?.let { sourceList.addAll(it) }
                }
                sourceAdapter.notifyDataSetChanged()
                MobiAidsTrackUtil.detailClickLockResourceBtn(
                    skuId = levelUnionId,
                    skuName = detailData?.book_grade_title.orEmpty(),
                    chapterName = chapterName,
                    chapterId = lectureUnionId,
                    subSectionTitle = child.title,
                    subSectionId = child.union_id,
                    content = if (showTryLockResource) "显示付费资源" else "隐藏付费资源",
                )
            }
        } else if (mBinding.infoRcy.adapter is MobiAidsCoursewareChapterAdapter) {
            // Chapter-level branch: the source is the chapter's own list, and the tracking call
            // sends empty sub-section fields.
            coursewareChapterBeanList.clear()

            // 根据试题隐藏功能过滤资源
            if (isHasTryLockResource && !showTryLockResource) {
                val filteredSourceList = filterUnlockedResources(detailData?.chapter_info?.source_list)
                coursewareChapterBeanList.addAll(filteredSourceList)
            } else {
                detailData?.chapter_info?.source_list?.let { coursewareChapterBeanList.addAll(it) }
            }
            // Re-evaluates the cover layout type, because filtering may have removed every
            // resource that had a cover image.
            chapterCoursewareAdapter.adapterType = if (isRectCover(coursewareChapterBeanList)) 1 else 0
            MobiAidsTrackUtil.detailClickLockResourceBtn(
                skuId = levelUnionId,
                skuName = detailData?.book_grade_title.orEmpty(),
                chapterName = chapterName,
                chapterId = lectureUnionId,
                subSectionTitle = "",
                subSectionId = "",
                content = if (showTryLockResource) "显示付费资源" else "隐藏付费资源",
            )
        }
    }

    /**
     * Delivered on the main thread; it only sets the flag, so the reload waits until the page is
     * resumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BookReadEvent) {
        isNeedRefresh = true
    }

    /**
     * Returning true has the base class register this activity for EventBus, which lets
     * onMessageEvent receive events.
     */
    override fun registerEventBus(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        if(isNeedRefresh){
            // Reset before launching, so later resumes do not start another reload unless a new
            // event arrives.
            isNeedRefresh = false
            lectureDetailBean?.let { bean ->
                lifecycleScope.launch {
                    // Waits 800 ms, then requests the unit list again; its success observer
                    // rebuilds the whole page.
                    delay(800)
                    mViewModel.getUnitList(bean.levelUnionId, bean.lectureUnionId)
                }
            }
        }
    }
}
