/*
 * Shows one difficulty level's chapter columns as swipeable pages of grids with a dot indicator,
 * and opens a detail screen when an item is tapped. initData reads the level bean, chapter list
 * and display flag from the arguments, then registers on the activity-scoped BookListViewModel.
 * Each content signal from that model rebuilds every page through initPagerView. initPagerView
 * cuts the list into fixed-size pages, and setIndicator builds or restyles the dots. mCurrentIndex
 * is shared by the page listener, the dots and the page restore, so a rebuild keeps the page the
 * user was on.
 */
package com.garrora.publish.monkeybook.main.frg

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.DeviceUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.MkBookDifficultyFragmentBinding
import com.garrora.publish.monkeybook.main.adapter.BookDifficultyViewPagerAdapter
import com.garrora.publish.monkeybook.main.adapter.BookLectureAdapter
import com.garrora.publish.monkeybook.main.adapter.BookLectureSmallAdapter
import com.garrora.publish.monkeybook.main.bean.BookLevelBean
import com.garrora.publish.monkeybook.main.bean.MkBookChapterBean
import com.garrora.publish.monkeybook.main.vm.BookDifficultyViewModel
import com.garrora.publish.monkeybook.main.vm.BookListViewModel
import com.garrora.publish.monkeybook.track.LectureTrackUtil
import com.garrora.publish.monkeybook.track.MobiAidsTrackUtil
import java.util.ArrayList

class DifficultyBookFragment : BaseVmFragment<MkBookDifficultyFragmentBinding, BookDifficultyViewModel>() {

    companion object {
        private const val A_TAG = "【自营】"
        private const val B_TAG = "【Cocos】"
        /**
         * Prefix for the error log written when a chapter's landing-page value is not recognised.
         */
        private const val M_TAG = "【自营】 【Cocos】"

        /**
         * The argument keys written here must match the ones initData reads, including the
         * spelling "key_chatper_data".
         */
        fun newInstance(
            levelBean: BookLevelBean,
            isShow: Boolean,
            list: ArrayList<MkBookChapterBean.ColumnList>
        ): DifficultyBookFragment {
            val args = Bundle()
            val fragment = DifficultyBookFragment()
            args.putParcelable("key_level_bean", levelBean)
            args.putSerializable("key_chatper_data", list)
            args.putBoolean("key_isshow", isShow)

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Index of the selected page, set in onPageSelected; it picks the highlighted dot in
     * setIndicator and the page restored at the end of initPagerView.
     */
    var mCurrentIndex = 0
    private var isShow: Boolean = false
    /**
     * Stays null if the argument is missing, and then the content observer builds nothing.
     */
    private var data: ArrayList<MkBookChapterBean.ColumnList>? = null
    private var levelBean: BookLevelBean? = null
    private var levelId: String? = null
    private var pageStyle: String? = null
    /**
     * Keeps the listener added by the last initPagerView call so the next rebuild can remove it
     * first instead of stacking listeners on the same ViewPager.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MkBookDifficultyFragmentBinding =
        MkBookDifficultyFragmentBinding.inflate(layoutInflater)

    /**
     * NewInstanceFactory creates the view model with its no-argument constructor, scoped to this
     * fragment rather than to the activity.
     */
    override fun getMViewModel() =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(BookDifficultyViewModel::class.java)

    /**
     * registObserver runs last, so the fields it reads are already filled from the arguments.
     */
    override fun initData() {
        levelBean = arguments?.getParcelable("key_level_bean")
        levelId = levelBean?.unionId
        pageStyle = levelBean?.pageStyle
        data = arguments?.getSerializable("key_chatper_data") as ArrayList<MkBookChapterBean.ColumnList>?
        isShow = arguments?.getBoolean("key_isshow") ?: false

        registObserver()
    }


    //通过 activityViewModels 获取 BookListViewModel 从而监听
    private val actViewModel: BookListViewModel by activityViewModels()
    /**
     * Every emission rebuilds all pages from the same stored list, and the `!!` throws if the
     * binding's itemVp is null at that moment.
     */
    private fun registObserver() {
        actViewModel.contentSucceedLivedate.observe(this, {
            val activity = activity
            val list = data
            if (activity != null && list != null) {
                initPagerView(activity, mBinding?.itemVp!!, list)
            }
        })

    }

    /**
     * With isShow true a page is 2 rows × 6 columns = 12 items, otherwise 1 × 5 = 5. For example,
     * 14 items with isShow true give a residue of 2, so there are 14 / 12 + 1 = 2 pages.
     */
    fun initPagerView(activity: Activity, viewPager: ViewPager, dataList: ArrayList<MkBookChapterBean.ColumnList>) {
        val rowSmallCount = if (isShow) 2 else 1
        val columSmallNum = if (isShow) 6 else 5

        val totalCount = dataList.size
        val fullPageSmallNum = rowSmallCount * columSmallNum

        // An empty list returns before touching the pager, so whatever it showed before stays in
        // place.
        if (totalCount == 0 || columSmallNum == 0)
            return

        val smallResidueNum = totalCount % fullPageSmallNum
        val pageNum = totalCount / fullPageSmallNum + (if (smallResidueNum == 0) 0 else 1)
        val viewList : MutableList<View> = ArrayList()

        // Dots are built or refreshed only when there is more than one page.
        if(pageNum>1){
            setIndicator(pageNum, activity )
        }

        for (i in 0 until pageNum) {
            val view: ConstraintLayout = LayoutInflater.from(activity).
            inflate(R.layout.mk_book_difficulty_recycleview, viewPager, false) as ConstraintLayout
            val rlist: RecyclerView = view.findViewById(R.id.rv_list)
            rlist.layoutManager = GridLayoutManager(activity, columSmallNum)

            // Pages cover [formIndex, toIndex). In the 14-item example, page 0 is 0..12 and page 1
            // is 12..14. With 10 items at 5 per page the residue is 0, so the last page takes a
            // full 5 (5..10).
            val formIndex = i * fullPageSmallNum
            val toIndex =
                if (i == pageNum - 1) {  //最后一页不满屏
                    val resdiue = if (smallResidueNum == 0) fullPageSmallNum else smallResidueNum
                    formIndex + resdiue
                } else formIndex + fullPageSmallNum

            // subList is a view backed by dataList rather than a copy, and the click handler below
            // indexes into it by position within this page.
            val showList = dataList.subList(formIndex, toIndex)
            // isShow picks the small-item adapter, matching the denser 2×6 grid chosen above.
            val adapter: BaseQuickAdapter<MkBookChapterBean.ColumnList, *> = if (isShow) {
                BookLectureSmallAdapter(showList)
            } else BookLectureAdapter(showList)

            rlist.adapter = adapter
            viewList.add(view)

            // The index is checked against this page's slice, and items with a null unionid are
            // ignored before any tracking or navigation happens.
            adapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View?, index: Int ->
                if (ObjectUtils.isEmpty(showList) || showList.size <= index) return@setOnItemClickListener
                val unionid = showList[index].unionid  ?: return@setOnItemClickListener
                LectureTrackUtil.listClick(unionid)

                // Missing level or column values become "" or the text "null", because toString is
                // called on nullable values.
                MobiAidsTrackUtil.detailClickChapterPageBlank(
                    levelBean?.unionId ?: "",levelBean?.columnTitle.toString(),showList[index].unionid.toString(),
                    showList[index].column_title.toString())
                // pageStyle "1" opens the read detail screen, and "3" branches on the chapter's
                // landing page. Any other style records the click but opens nothing.
                when (pageStyle) {
                    "1" -> {
                        ARouter.getInstance().build("/mk/LikeReadDetailActivity")
                            .withString("key_level_id", levelId)
                            .withString("key_lecture_id", unionid)
                            .withString("key_from", "bookshelf")
                            .navigation()
                    }
                    "3" -> {
                        // An empty landing-page value opens nothing.
                        if (ObjectUtils.isNotEmpty(showList[index].chapter_landingpage)){
                            when (showList[index].chapter_landingpage) {
                                "0" -> {
                                    ARouter.getInstance().build("/mk/MobiAidsDetailActivity")
                                        .withString("key_level_id", levelId)
                                        .withString("key_lecture_id", unionid)
                                        .withString("key_from", "bookshelf")
                                        .navigation()
                                }
                                //RAZ
                                "1" -> {
                                    // The RAZ screen gets the chapter's landing URL and resource
                                    // id as well as the level and lecture ids.
                                    ARouter.getInstance().build("/mk/ClassroomRazActivity")
                                        .withString("web_url_load_key", showList[index].chapter_landingpage_url)
                                        .withString("web_raz_column_info_key_id", showList[index].chapter_landingpage_resource)
                                        .withString("key_level_id", levelId)
                                        .withString("key_lecture_id", unionid)
                                        .withBoolean("hide_actionbar", true)
                                        .withString("key_from", "bookshelf")
                                        .navigation()
                                }
                                else ->{
                                    // Unknown landing-page values are only logged, not shown to
                                    // the user.
                                    BookLogger.e(TAG, "${M_TAG} 章节信息错误！")
                                }
                            }
                        }

                    }
                }


            }
        }

        viewPager.adapter =
            BookDifficultyViewPagerAdapter(viewList)
        // Setting the limit to the page count keeps every page view alive, so viewList[position]
        // always refers to a view that is in use.
        viewPager.offscreenPageLimit = viewList.size
        // Removes the listener from the previous build before adding the new one.
        pageChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Each page is a ConstraintLayout inflated above, so the cast and the rv_list
                // lookup match how the pages were built.
                val rlist: RecyclerView = (viewList[position] as ConstraintLayout).findViewById(R.id.rv_list)
                when (val madapter = rlist.adapter) {
                    is BookLectureAdapter -> madapter.notifyDataSetChanged()
                    is BookLectureSmallAdapter -> madapter.notifyDataSetChanged()
                }

                // Recorded so a later rebuild or a call to setIndicator highlights this page.
                mCurrentIndex = position

                //设置指示器选中的状态切换
                mBinding?.indicator?.let {
                    // Walks however many dots exist. With a single page, setIndicator is skipped
                    // and any dots from an earlier build remain.
                    for (i in 0 until it.childCount) {
                        val dot = it.getChildAt(i) as ImageView
                        if (i == position) {
                            dot.setImageResource(R.drawable.mk_chapter_dot_selected)
                        } else {
                            dot.setImageResource(R.drawable.mk_chapter_dot)
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }.also { pageChangeListener = it })
        // Returns to the page recorded before the rebuild, or to 0 on the first build.
        viewPager.currentItem = mCurrentIndex

    }

    /**
     * If the dot count already equals pageSize, the dots are restyled in place. Otherwise they are
     * cleared and pageSize new dots are made. For example, 3 pages with mCurrentIndex 1 give
     * plain, selected and plain dots.
     */
    private fun setIndicator( pageSize : Int, activity  :Activity) {
        var oldStyle = false
        if (mBinding?.indicator?.childCount == pageSize) {
            oldStyle = true
            //这里直接循环设置当前和选中样式
            for (i in 0 until pageSize) {
                (mBinding?.indicator?.getChildAt(i) as ImageView).setImageResource(
                    if (i == mCurrentIndex) R.drawable.mk_chapter_dot_selected else R.drawable.mk_chapter_dot
                )
            }
        }
        if (!oldStyle) {
            mBinding?.indicator?.removeAllViews()
            for (i in 0 until pageSize) {
                val dot = ImageView(activity)
                dot.setImageResource(
                    if (i == mCurrentIndex) R.drawable.mk_chapter_dot_selected else R.drawable.mk_chapter_dot
                )
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                if (i > 0) {
                    // Every dot after the first gets an 8dp left gap, converted to pixels for this
                    // device.
                    params.leftMargin = DeviceUtil.dpToPx(activity, 8f).toInt()
                }
                dot.layoutParams = params
                mBinding?.indicator?.addView(dot)
            }
        }
    }

    /**
     * Adds nothing beyond the base class behaviour.
     */
    override fun onResume() {
        super.onResume()
    }
}
