/*
 * Shows a lecture's after-class resources as horizontal ViewPager2 pages, or an empty-state view
 * when there are none. Content arrives through refresh, which stores the lecture bean and copies
 * its resource list in place into gResourceList, the list the adapter holds. initData then builds
 * the pager once, adding tab indicators and prev/next arrows when there are two or more pages. The
 * list and the detail ViewModel are shared with the host activity. Tapping a page opens the video
 * screen for that resource and records a tracking event.
 */
package com.garrora.publish.monkeybook.leap.detail.frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.common.bean.WebCallbackBean
import com.garrora.publish.common.web.utils.VideoPlayEnterUtil
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.LeapFragmentKeHouDongHuaBinding
import com.garrora.publish.monkeybook.databinding.LeapItemKeHouDongHuaIndicatorBinding
import com.garrora.publish.monkeybook.leap.LeapTrack
import com.garrora.publish.monkeybook.leap.detail.adapter.KeHouDongHuaAdapter
import com.garrora.publish.monkeybook.leap.detail.frag.base.IRefresh
import com.garrora.publish.monkeybook.leap.detail.vm.LeapLectureDetailVM
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean

/**
 * 课后类型
 */
open class KeHouDongHuaFragment :
    BaseVmFragment<LeapFragmentKeHouDongHuaBinding, LeapLectureDetailVM>(), IRefresh {
    /**
     * activityViewModels scopes this ViewModel to the host activity, so sibling fragments see the
     * same instance that getMViewModel hands to the base class.
     */
    private val viewModel: LeapLectureDetailVM by activityViewModels()
    override fun getMViewModel(): LeapLectureDetailVM {
        return viewModel
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LeapFragmentKeHouDongHuaBinding {
        return LeapFragmentKeHouDongHuaBinding.inflate(layoutInflater)
    }

    /**
     * Stays null until initData finds a non-empty resource list; refresh uses the null check to
     * decide between notifying the adapter and building the pager.
     */
    var adapter: KeHouDongHuaAdapter? = null

    /**
     * The adapter is given this exact list, so refresh refills it in place rather than replacing
     * the reference, and the adapter sees the new items.
     */
    var gResourceList: MutableList<ClassroomResourceBean>? = mutableListOf()
    var bookLectureDetailBean: BookLectureDetailBean? = null

    companion object {
        /**
         * The returned fragment starts with no bean; its content comes later through refresh.
         */
        fun newInstance(child: MkDetailUnitBean.ChapterInfo.Child): KeHouDongHuaFragment {
            val args = Bundle()
            val fragment = KeHouDongHuaFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Falls back to the empty-state view when no bean has been stored or its resource list is null
     * or empty.
     */
    override fun initData() {
        if (bookLectureDetailBean != null) {
            mBinding?.run {
                // Counted from the bean's resourceList, not gResourceList, and captured by the
                // callbacks below as the page bound; for example, 3 resources give valid positions
                // 0 to 2.
                val size = bookLectureDetailBean?.resourceList?.size ?: 0
                if (size > 0) {
                    vp2Content.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                    // The callback receives the tapped position; the toast appears only when
                    // gResourceList is null or the item at that position is null.
                    adapter = KeHouDongHuaAdapter(gResourceList) {
                        var isEnter = false
                        // The cast requires studyContentJumpBean to be a WebCallbackBean; any
                        // other type makes the click throw.
                        gResourceList?.let { list ->
                            list[it]?.also { bean ->
                                isEnter = true
                                //进入视频页面
                                VideoPlayEnterUtil.getInstance.enterVideoActivity(
                                    bean.studyContentJumpBean as WebCallbackBean,
                                    mActivity,
                                    false,
                                )
                                // Logged after the video screen launch, and only when an item was
                                // found.
                                LeapTrack.clickKQDX(LeapTrack.genLectureJSONObject())
                            }
                        }
                        if (!isEnter) {
                            ToastUtils.show("没有找到学习内容哦")
                        }
                    }
                    vp2Content.adapter = adapter
                    // Tabs and arrows are only useful with two or more pages; a single page hides
                    // them all.
                    if (size > 1) {
                        /** 关联 */
                        val tabLayoutMediator =
                            TabLayoutMediator(tlTabIndicator, vp2Content) { tab, position ->
                                val root =
                                    LeapItemKeHouDongHuaIndicatorBinding.inflate(
                                        layoutInflater,
                                        tab.parent,
                                        false
                                    ).root
                                // Each tab gets its own inflated indicator, which starts with the
                                // placeholder image; the selection listener below swaps the image
                                // as tabs change.
                                tab.customView = root
                                tab.customView?.findViewById<ImageView>(R.id.iv_indicator)
                                    ?.also { img ->
                                        img.setImageResource(R.drawable.leap_class_img_place)
                                    }
                            }
                        /** 切换选中与未选中的指示图片 */
                        tlTabIndicator.addOnTabSelectedListener(object :
                            TabLayout.OnTabSelectedListener {
                            // Only the selected tab shows the highlight drawable; onTabUnselected
                            // puts the placeholder back, so exactly one indicator is highlighted.
                            override fun onTabSelected(tab: TabLayout.Tab?) {

                                tab?.customView?.findViewById<ImageView>(R.id.iv_indicator)
                                    ?.also { img ->
                                        img.setImageResource(R.drawable.leap_shape_f09837_5)
                                    }
                            }

                            override fun onTabUnselected(tab: TabLayout.Tab?) {
                                tab?.customView?.findViewById<ImageView>(R.id.iv_indicator)
                                    ?.also { img ->
                                        img.setImageResource(R.drawable.leap_class_img_place)
                                    }
                            }

                            override fun onTabReselected(tab: TabLayout.Tab?) {

                            }

                        })
                        // The mediator needs the pager's adapter, set above, before attach. The
                        // listener is registered first, so it is already in place when attach
                        // creates and selects the tabs.
                        tabLayoutMediator.attach()
                        //默认选中第一个
                        tlTabIndicator.setScrollPosition(0, 0f, true)
                        // setScrollPosition only moves the tab indicator, so the pager is also set
                        // to page 0 to keep both in step.
                        vp2Content.currentItem = 0
                        tlTabIndicator.visibility = View.VISIBLE
                    } else {
                        ivNext.visibility = View.GONE
                        ivPrev.visibility = View.GONE
                        tlTabIndicator.visibility = View.GONE
                    }

                    // Arrow visibility follows the selected page; with 3 pages, position 0 hides
                    // prev, 2 hides next and 1 shows both, while a single page hides both.
                    vp2Content.registerOnPageChangeCallback(object :
                        ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            if (position == 0) {
                                ivPrev.visibility = View.GONE
                            } else {
                                ivPrev.visibility = View.VISIBLE
                            }
                            if (position == size - 1) {
                                ivNext.visibility = View.GONE
                            } else {
                                ivNext.visibility = View.VISIBLE
                            }
                        }
                    })
                    // Both arrows move one page and ignore taps past either end, using the same
                    // captured size.
                    ivPrev.setOnClickListener {
                        val currentItem = vp2Content.currentItem
                        if (currentItem > 0) {
                            vp2Content.currentItem = currentItem - 1
                        }
                    }
                    ivNext.setOnClickListener {
                        val currentItem = vp2Content.currentItem
                        if (currentItem < size - 1) {
                            vp2Content.currentItem = currentItem + 1
                        }
                    }
                } else {
                    // Reached when the bean exists but has no resources.
                    mBinding?.root?.showDataNot(
                        R.drawable.common_data_empty_icon,
                        "没有找到学习内容哦"
                    )
                }
            } ?: kotlin.run {
                mBinding?.root?.showDataNot(R.drawable.common_data_empty_icon, "没有找到学习内容哦")
            }
        } else {
            // Reached when refresh has not yet stored a bean.
            mBinding?.root?.showDataNot(R.drawable.common_data_empty_icon, "没有找到学习内容哦")
        }
    }

    /**
     * The bean is stored even when it has no resources, but the list and the view then stay as
     * they were.
     */
    override fun refresh(
        child: MkDetailUnitBean.ChapterInfo.Child?,
        bookLectureDetailBean: BookLectureDetailBean?
    ) {
        this.bookLectureDetailBean = bookLectureDetailBean
        /**
         *   课后动画
         */
        val size = bookLectureDetailBean?.resourceList?.size ?: 0
        if (size > 0) {
            // Refilled in place, so the adapter's reference stays valid.
            gResourceList?.clear()
            bookLectureDetailBean?.resourceList?.also {
                gResourceList?.addAll(it)
            }
            adapter?.notifyDataSetChanged()
            // No adapter means the pager was never built, so it is built now from the refilled
            // list.
            if (adapter == null) {
                // An earlier initData without resources left the empty state and no adapter.
                mBinding?.root?.showContent()
                initData()
            }
        }
    }
}
