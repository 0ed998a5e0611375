/*
 * Shows one lecture as a left menu of its units and a right pane with one fragment per unit. The
 * ids from the intent go to the view model's getUnitListLeap, and the answer comes back through
 * detailSucceedLiveData into handleDetail. The first answer builds the adapter and opens unit 0;
 * each later answer, fetched 800 ms after a resume, refreshes the selected unit. gChildren is the
 * same list the adapter draws, so it is refilled in place. Fragments are cached by position in
 * fragmentList and swapped by hiding all of them and showing one.
 */
package com.garrora.publish.monkeybook.leap.detail

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.hpplay.sdk.source.api.LelinkSourceSDK
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.framework.hostAbility.BookStageHelper
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.LeapActivityLectureDetailBinding
import com.garrora.publish.monkeybook.leap.LeapTrack
import com.garrora.publish.monkeybook.leap.detail.adapter.LeftLectureAdapter
import com.garrora.publish.monkeybook.leap.detail.bean.LectureType
import com.garrora.publish.monkeybook.leap.detail.frag.HuDongKeTangFragment
import com.garrora.publish.monkeybook.leap.detail.frag.KeHouDongHuaFragment
import com.garrora.publish.monkeybook.leap.detail.frag.KeHouLianXiFragment
import com.garrora.publish.monkeybook.leap.detail.frag.KeQianDaoXueFragment
import com.garrora.publish.monkeybook.leap.detail.frag.KuoZhanYueDuFragment
import com.garrora.publish.monkeybook.leap.detail.frag.UnKnowFragment
import com.garrora.publish.monkeybook.leap.detail.frag.XueXiBaoGaoFragment
import com.garrora.publish.monkeybook.leap.detail.frag.base.IRefresh
import com.garrora.publish.monkeybook.leap.detail.vm.LeapLectureDetailVM
import com.garrora.publish.monkeybook.leap.pkgfork.PackageFork
import com.garrora.publish.monkeybook.leap.report.ReportManager
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.bean.MkBookChapterResourceListBean
import com.garrora.publish.monkeybook.main.vm.DataCenterManager
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean

/**
 * des   : 跳一跳 = 课次详情
 */
class LeapLectureDetailActivity : BaseVmActivity<LeapActivityLectureDetailBinding, LeapLectureDetailVM>() {

    /**
     * Built in onPrepareIntent from the intent ids. requestFirstData and doRefresh read its ids
     * and do nothing while it is null.
     */
    private var lectureDetailBean: BookLectureDetailBean? = null
    /**
     * The latest response. loadOrRefreshFragmentLazy dereferences it with !!, so handleDetail must
     * assign it before any fragment is loaded.
     */
    private var mkDetailUnitBean: MkDetailUnitBean? = null
    private var levelUnionId: String = "" //等级id
    private var lectureUnionId: String = "" // 课id
    private var chapterName: String = ""
    /**
     * This exact list instance is handed to LeftLectureAdapter, so it is cleared and refilled and
     * never reassigned; a new list would leave the adapter drawing stale items.
     */
    private var gChildren: ArrayList<MkDetailUnitBean.ChapterInfo.Child>? = arrayListOf()
    /**
     * A null adapter tells handleDetail that the menu is not built yet. If the first answer is
     * empty the adapter stays null, so the next answer takes the first-load path again.
     */
    internal var adapter: LeftLectureAdapter? = null
    /**
     * Index into gChildren of the selected unit. Clicks use it to clear the old flag, and
     * refreshes use it to pick which fragment reloads.
     */
    internal var lastSelectPos = 0//上一次选中的位置
    /**
     * Set in handleDetail on the first non-null answer, even an empty one. Until then onResume
     * does not schedule a refresh.
     */
    private var isFirstLoaded = false
    //fragment缓存
    private val fragmentList = arrayListOf<Fragment?>().apply {
        // 99 null slots so that fragmentList.set(index) can store a fragment at any index from 0
        // to 98. The list never grows, and getOrNull returns null past that range.
        repeat(99) { this.add(null) }
    }

    override fun getViewBinding(): LeapActivityLectureDetailBinding =
        LeapActivityLectureDetailBinding.inflate(layoutInflater)

    override fun getViewModel(): LeapLectureDetailVM =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(LeapLectureDetailVM::class.java)

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Runs as soon as the base context is attached, before onCreate, on each new instance of
        // the activity.
        PackageFork.installPackageFork(this)
    }

    override fun onResume() {
        super.onResume()
        // The first resume comes before any data and is skipped. Every later resume reloads
        // quietly, with no loading view, after an 800 ms post on viewStatus.
        if (isFirstLoaded) {
            mBinding.viewStatus.postDelayed({
                doRefresh()
            }, 800)
        }
    }

    override fun initData() {
        // Hides the status and navigation bars for this screen.
        ImmersionBar.with(this, false).hideBar(BarHide.FLAG_HIDE_BAR).init()
        initView()
        initObserver()
        initEvent()
        // The observers are registered before the first request is sent.
        requestFirstData()
    }

    private fun initView() {
        // Clears the container and any fragments still held by the manager, and resets
        // localAddFragmentList, so that changeRightFragment starts with nothing marked as added.
        mBinding.flRightMainContainer.removeAllViews()
        removeAllFragment()
        // INVISIBLE rather than GONE, so the mirror button keeps its space in the layout on the
        // external channel.
        mBinding.cvTvMirror.visibility = if (BookStageHelper.isChannelExternal()) View.INVISIBLE else View.VISIBLE
    }

    private fun requestFirstData() {
        lectureDetailBean?.let {
            // Only the first request shows the loading state; doRefresh and retries leave the
            // current content on screen.
            mBinding.viewStatus.showLoading()
            mViewModel.getUnitListLeap(it.levelUnionId, it.lectureUnionId)
        }
    }

    private fun doRefresh() {
        lectureDetailBean?.let { it ->
            mViewModel.getUnitListLeap(it.levelUnionId, it.lectureUnionId)
        }
    }

    override fun onPrepareIntent(intent: Intent) {
        // A missing extra becomes an empty string, so the ids are never null here.
        this.levelUnionId = intent.getStringExtra(KEY_LEVEL_ID) ?: ""
        this.lectureUnionId = intent.getStringExtra(KEY_LECTURE_ID) ?: ""
        lectureDetailBean = BookLectureDetailBean(levelUnionId = this.levelUnionId, lectureUnionId = this.lectureUnionId)
        // The report's chapterId gets the lecture id, and its bookId gets the level id.
        ReportManager.ParamsConfig.chapterId = lectureUnionId
        ReportManager.ParamsConfig.bookId = levelUnionId
    }

    /**
     * 监听
     */
    private fun initObserver() {
        mViewModel.detailSucceedLiveData.observe(this) { handleDetail(it) }
        // Any failure shows the error view and leaves TV projection.
        mViewModel.detailFailedLiveData.observe(this) {
            mBinding.viewStatus.showError()
            mBinding.bvTvProjectionView.exitTvProjection()
        }
        // 跳课转
        mViewModel.resourceDetailLiveData.observe(this) {
            // The resource bean is stored in DataCenterManager, and only the key it returns is
            // passed through the router to ClassroomActivity.
            val dataKey = DataCenterManager.put("LeapLectureDetailActivity", it)
            ARouter.getInstance()
                .build("/mk/ClassroomActivity")
                .withBoolean("key_is_show_tab", true)
                .withString("key_lecture_detail_bean", dataKey)
                .navigation()
        }
    }

    private fun initEvent() {
        // Tapping the status view retries with the same ids, which may be null if
        // lectureDetailBean is null.
        mBinding.viewStatus.setOnViewClickListener {
            mViewModel.getUnitListLeap(lectureDetailBean?.levelUnionId, lectureDetailBean?.lectureUnionId)
        }
        mBinding.ivBack.setOnClickListener { onBackPressed() }

        mBinding.cvTvMirror.setOnClickListener {
            // Works as a toggle: a visible projection view is hidden, otherwise projection starts.
            if (mBinding.bvTvProjectionView.visibility == View.VISIBLE) {
                mBinding.bvTvProjectionView.visibility = View.GONE
            } else {
                mBinding.bvTvProjectionView.initTvProjectionStart()
            }
        }
    }

    /**
     * 处理数据并刷新UI
     */
    private fun handleDetail(detail: MkDetailUnitBean) {
        this.mkDetailUnitBean = detail
        // A null title becomes an empty string for both the header and the report.
        chapterName = detail.book_lecture_title ?: ""
        mBinding.tvChapterName.text = chapterName
        ReportManager.ParamsConfig.chapterName = chapterName
        //处理数据并刷新UI
        this.mkDetailUnitBean?.let {
            mBinding.viewStatus.showContent()
            if (adapter == null) {
                //第一次请求数据刷新ui地方
                isFirstLoaded = true
                handleFirstDataUI(it)
            } else {
                //非第一次，刷新当前选中的fragment
                handleRefreshDataUI(it)
            }
        }
    }

    private fun handleRefreshDataUI(detail: MkDetailUnitBean) {
        // A copy of the children. A null child list gives chaSize 0, and the whole refresh is
        // skipped.
        var children = detail.chapter_info.child?.toMutableList()
        val chaSize = children?.size ?: 0
        if (chaSize > 0) {
            // Items are replaced in place because the adapter holds this same list. New items
            // arrive unselected, so lastSelectPos is marked again. If the list shrank below
            // lastSelectPos, nothing is reloaded. An empty result keeps the old items.
            this.gChildren?.clear()
            this.gChildren?.addAll(children ?: arrayListOf())
            // Example: lastSelectPos 3 and a new list of 2 items gives no selected item and no
            // fragment refresh, but the adapter is still notified.
            if (lastSelectPos in 0 until chaSize) {
                gChildren?.get(lastSelectPos)?.isSelect = true
                loadOrRefreshFragmentLazy(lastSelectPos)
            }
            adapter?.notifyDataSetChanged()
        }
    }

    private fun handleFirstDataUI(detail: MkDetailUnitBean) {
        var children = detail.chapter_info.child?.toMutableList()
        val chaSize = children?.size ?: 0

        // The background image loads only when hbg_img is non-empty; it is set only on this
        // first-load path.
        if (!detail.hbg_img.isNullOrEmpty()) {
            ImageLoadingUtil.loadImg(this, detail.hbg_img, mBinding.imgBg)
        }
        // On an empty list only the empty state shows. No adapter is created, and no fragment is
        // loaded.
        if (children.isNullOrEmpty() || chaSize <= 0) {
            mBinding.viewStatus.showEmpty()
            return
        }
        this.gChildren?.clear()
        this.gChildren?.addAll(children ?: arrayListOf())
        this.gChildren?.let { children ->
            adapter = LeftLectureAdapter(children) { pos ->
                if (pos in 0 until children.size) {
                    children.getOrNull(lastSelectPos)?.isSelect = false
                    children[pos]?.isSelect = true
                    lastSelectPos = pos
                    adapter?.notifyDataSetChanged()
                    // A null type becomes the text "null" through toString.
                    ReportManager.ParamsConfig.lectureResourceType = children[pos]?.column_content_type.toString()
                    ReportManager.ParamsConfig.lectureName = children[pos]?.title
                    // Refreshes the cached fragment, or creates one, before showing it. The tag is
                    // the position as text, for example "2".
                    val fragment = loadOrRefreshFragmentLazy(pos)
                    fragment?.let { it -> changeRightFragment(it, pos.toString()) }
                    LeapTrack.clickLectureItem(LeapTrack.genLectureJSONObject())
                }
            }
            mBinding.rvLeftLectureMenu.layoutManager = LinearLayoutManager(this)
            mBinding.rvLeftLectureMenu.adapter = adapter
            // Unit 0 is selected by default, and only that row is redrawn.
            lastSelectPos = 0
            children[lastSelectPos]?.isSelect = true
            mBinding.rvLeftLectureMenu.adapter?.notifyItemChanged(lastSelectPos)
            ReportManager.ParamsConfig.lectureName = children[lastSelectPos]?.title
            ReportManager.ParamsConfig.lectureResourceType = children[lastSelectPos]?.column_content_type.toString()
            val fragment = loadOrRefreshFragmentLazy(lastSelectPos)
            // Shows unit 0's fragment with tag "0" through the same path that clicks use.
            fragment?.let { it -> setDefaultLeftMenuRightFragment(it, lastSelectPos.toString()) }
        }
    }

    /**
     * Fetches the unit at index, which must be inside gChildren, since the plain [index] access
     * throws otherwise. It builds merged resource data, reuses the cached fragment or creates one
     * by column type, and then pushes the unit and the data to an IRefresh fragment. It returns
     * null only when gChildren or the unit is null.
     */
    internal fun loadOrRefreshFragmentLazy(index: Int): Fragment? {
        var fragment: Fragment? = null
        this.gChildren?.let { children ->
            val child = children[index]
            child?.let { it ->
                var mergeData: BookLectureDetailBean? = null
                // Elvis binds tighter than >, so this reads (size ?: 0) > 0. Example: a null
                // source_list gives 0, and data is merged only for a XueXiBaoGao unit.
                if (it.source_list?.size ?: 0 > 0 || it.column_content_type == LectureType.XueXiBaoGao.ordinal) {
                    mergeData = mergeData(
                        mkDetailUnitBean!!,
                        it.source_list,
                        unitId = it.union_id ?: "",
                        column_content_type = it.column_content_type
                    )
                }
                // A cached fragment is reused, and on later calls it only receives the refresh
                // below.
                fragment = fragmentList.getOrNull(index)
                if (fragment == null) {
                    // KeHouLianXi, PinDu, ShuXie, RenDu and DanCi all use KeHouLianXiFragment, and
                    // any unmatched type gets UnKnowFragment. Only the first two branches pass the
                    // unit at creation.
                    if (it.column_content_type == LectureType.HuDongKeTang.ordinal) {
                        fragment = HuDongKeTangFragment.newInstance(it)
                    } else if (it.column_content_type == LectureType.KeHouDongHua.ordinal) {
                        fragment = KeHouDongHuaFragment.newInstance(it)
                    } else if (it.column_content_type == LectureType.KeQianDaoXue.ordinal) {
                        fragment = KeQianDaoXueFragment.newInstance()
                    } else if (it.column_content_type == LectureType.XueXiBaoGao.ordinal) {
                        fragment = XueXiBaoGaoFragment.newInstance()
                    } else if (it.column_content_type == LectureType.KuoZhanYueDu.ordinal) {
                        fragment = KuoZhanYueDuFragment.newInstance()
                    } else if (it.column_content_type == LectureType.KeHouLianXi.ordinal) {
                        fragment = KeHouLianXiFragment.newInstance()
                    } else if (it.column_content_type == LectureType.PinDu.ordinal) {
                        fragment = KeHouLianXiFragment.newInstance()
                    } else if (it.column_content_type == LectureType.ShuXie.ordinal) {
                        fragment = KeHouLianXiFragment.newInstance()
                    } else if (it.column_content_type == LectureType.RenDu.ordinal) {
                        fragment = KeHouLianXiFragment.newInstance()
                    } else if (it.column_content_type == LectureType.DanCi.ordinal) {
                        fragment = KeHouLianXiFragment.newInstance()
                    } else {
                        fragment = UnKnowFragment.newInstance()
                    }
                    // Caches the new fragment at its menu position so that the next click or
                    // refresh reuses it.
                    fragment?.let { fragmentList.set(index, it) }
                }
                // Fragments built from this screen's data are flagged as the leap type.
                if (mergeData != null) {
                    mergeData?.isLeapType = true
                }
                (fragment as? IRefresh)?.refresh(it, mergeData)
            }
        }
        return fragment
    }

    private fun setDefaultLeftMenuRightFragment(fragment: Fragment, tag: String) {
        changeRightFragment(fragment, tag)
    }

    internal fun changeRightFragment(fragment: Fragment, tag: String) {
        val fragmentManager = supportFragmentManager;
        val transaction: FragmentTransaction = fragmentManager.beginTransaction();
        //hide when in stack
        fragmentManager.fragments.forEach {
            transaction.hide(it)
        }
        val isFragmentContains = fragmentManager.fragments.contains(fragment)
        // The local list records fragments as soon as they are queued. A commit runs later, so the
        // manager's list, findFragmentByTag and isAdded may not yet show an add from an earlier
        // call.
        val isFragmentMan = localAddFragmentList.contains(fragment)
        val isFragmentAdded = fragmentManager.findFragmentByTag(tag) != null
        val isFragmentAdd = fragment.isAdded
        if (!isFragmentMan) {
            localAddFragmentList.add(fragment)
        }

        // The fragment is added only when none of the four checks finds it. Otherwise it is just
        // shown.
        if (!isFragmentContains && !isFragmentAdd && !isFragmentAdded && !isFragmentMan) {
            transaction.add(R.id.fl_right_main_container, fragment, tag);
        }
        //show
        transaction.show(fragment);
        // Does not throw after the state is saved, but then the change can be lost.
        transaction.commitAllowingStateLoss()

    }

    private fun removeAllFragment() {
        val fragmentManager = supportFragmentManager;
        val transaction: FragmentTransaction = fragmentManager.beginTransaction();

        fragmentManager.fragments.forEach {
            transaction.remove(it)
        }
        transaction.commitAllowingStateLoss()
        // Only the local record is reset. The fragmentList cache keeps its entries.
        localAddFragmentList.clear()
    }

    //本地已添加过的fragment
    private val localAddFragmentList: MutableList<Fragment> = arrayListOf()


    /*
    * 合并数据
    * */
    private fun mergeData(
        data: MkDetailUnitBean,
        sourceXList: ArrayList<MkBookChapterResourceListBean.SourceListX>? = null,
        chapterId: String = "",//指代课次
        unitId: String = "",//指代单元
        column_content_type: Int = 0,//栏目内容类型
    ): BookLectureDetailBean {

        // Each resource of every source becomes one ClassroomResourceBean. chapterId stays empty
        // because the only caller does not pass it.
        var classroomResourceBeanList = arrayListOf<ClassroomResourceBean>()
        sourceXList?.forEach { sourceX ->
            sourceX?.resource_list?.forEach { it ->
                var destUnionId = it.courseware_info?.unionid
                // courseware_info.unionid wins when it is non-empty, else the item's own unionId.
                // originUnionId always keeps the item's own id.
                destUnionId = if (destUnionId.isNullOrEmpty()) it.unionId else destUnionId
                classroomResourceBeanList.add(
                    ClassroomResourceBean(
                        unionId = destUnionId,
                        levelId = data?.book_grade_id.toString(),
                        levelUnionId = data?.book_grade_unionid ?: "",
                        lectureId = data?.book_lecture_id.toString(),
                        lectureUnionId = data?.book_lecture_unionid ?: "",
                        unitUnionId = unitId,
                        chapterUnionId = chapterId,
                        resourceType = it.content_type,
                        title = it.courseware_info?.title ?: "",
                        desc = it.courseware_info?.desc ?: "",
                        img = it.courseware_info?.img ?: "",
                        isFinish = it.courseware_info?.is_finish ?: "",
                        url = it.courseware_info?.url ?: "",
                        isWorks = it.courseware_info?.is_work ?: "",
                        evaluationType = it.courseware_info?.evaluation_type ?: "",
                        coursewareType = it.courseware_info?.courseware_type ?: "",
                        video_cover_img = it.video_cover_img,
                        studyContentJumpBean = it,
                        sourceListX = sourceX,
                        starNum = it.courseware_info?.stars_num ?: 0,
                        originUnionId = it.unionId,
                        read_detail = it.courseware_info?.read_detail,
                        view_status = it.view_status,
                        business_info = it.courseware_info?.business_info,
                        column_content_type = column_content_type,
                        cocosViewMode = it.courseware_info?.cocos_view_mode ?: "horizontal"
                    )
                )
            }
        }
        // Wraps the resource list with the lecture-level fields and background images of the
        // response.
        val bookLectureDetailBean = BookLectureDetailBean(
            levelId = data?.book_grade_id.toString(),
            levelUnionId = data?.book_grade_unionid ?: "",
            bgColor = data?.bg_color ?: "",
            bgImg = data?.bg_img ?: "",
            hbgImg = data?.hbg_img ?: "",
            lectureId = data?.book_lecture_id.toString(),
            lectureUnionId = data?.book_lecture_unionid ?: "",
            lectureTitle = data?.book_lecture_title ?: "",
            lectureImg = data?.book_lecture_img ?: "",
            resourceList = classroomResourceBeanList,
            unitUnionId = unitId,
            chapterUnionId = chapterId,
            column_content_type = column_content_type
        )
        return bookLectureDetailBean
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Projection is stopped after the back navigation is handled.
        stopLeboMirror()
    }

    private fun stopLeboMirror() {
        // Any exception from the SDK or the view while stopping projection is ignored.
        try {
            LelinkSourceSDK.getInstance().stopPlay();
            mBinding.bvTvProjectionView.exitTvProjection()
        } catch (ex: Exception) {

        }
    }

    companion object {

        private const val KEY_LEVEL_ID = "key_level_id"
        private const val KEY_LECTURE_ID = "key_lecture_id"

        /**
         * Either id may be null. A null extra reads back as null in onPrepareIntent and then
         * becomes an empty string there.
         */
        fun start(context: Context, levelUnionId: String?, lectureUnionId: String?) {
            val intent = Intent(context, LeapLectureDetailActivity::class.java)
                .putExtra(KEY_LEVEL_ID, levelUnionId)
                .putExtra(KEY_LECTURE_ID, lectureUnionId)
            context.startActivity(intent)
        }

    }

}
