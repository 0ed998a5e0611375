/*
 * Shows up to two extended-reading resources of a lecture as tappable cover images, or an
 * empty-state message when there are none. The host calls refresh with new lecture data, which
 * stores it and re-runs initData. initData hides both slots, then fills them from resourceList by
 * index. Tapping a cover opens KZYDDetailActivity for that resource and records a click event.
 */
package com.garrora.publish.monkeybook.leap.detail.frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.LeapFragmentKuoZhanYueDuBinding
import com.garrora.publish.monkeybook.leap.LeapTrack
import com.garrora.publish.monkeybook.leap.detail.activity.KZYDDetailActivity
import com.garrora.publish.monkeybook.leap.detail.bean.LectureStatus
import com.garrora.publish.monkeybook.leap.detail.frag.base.IRefresh
import com.garrora.publish.monkeybook.leap.detail.vm.LeapLectureDetailVM
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean

class KuoZhanYueDuFragment : BaseVmFragment<LeapFragmentKuoZhanYueDuBinding, LeapLectureDetailVM>(), IRefresh {

    /**
     * Shared with the host activity, so sibling fragments see the same instance.
     */
    // Named apart on the JVM: the private getter would clash with getMViewModel() below.
    @get:JvmName("mViewModelValue")
    private val mViewModel: LeapLectureDetailVM by activityViewModels()

    /**
     * Satisfies the base class's getter with the activity-scoped instance, so this fragment and
     * its siblings share one view model.
     */
    override fun getMViewModel(): LeapLectureDetailVM = mViewModel

    /**
     * Lecture data whose resourceList feeds the two cover slots; null until refresh supplies it.
     */
    var bookLectureDetailBean: BookLectureDetailBean? = null
    var child: MkDetailUnitBean.ChapterInfo.Child? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): LeapFragmentKuoZhanYueDuBinding {
        return LeapFragmentKuoZhanYueDuBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // Zero when the bean or its list is null, which leads to the empty-state branch below.
        val size = bookLectureDetailBean?.resourceList?.size ?: 0

        // Reset both slots and the spacer first, because refresh re-runs this method: a list that
        // shrinks from two items to one would otherwise leave the second cover showing.
        mBinding?.flBookOne?.visibility = GONE
        mBinding?.space?.visibility = GONE
        mBinding?.flBookTwo?.visibility = GONE

        // Only indexes 0 and 1 are ever shown; with a size of 3, the third resource is ignored.
        if (size > 0) {
            mBinding?.apply {
                val classroomResourceBean = bookLectureDetailBean?.resourceList?.get(0)
                ImageLoadingUtil.loadImg(
                    ivBookOne,
                    classroomResourceBean?.img,
                    R.drawable.common_data_empty_icon,
                    R.drawable.common_data_empty_icon,
                    ivBookOne
                )
                flBookOne.visibility = VISIBLE
                // The done badge appears only when view_status equals the ordinal of
                // LectureStatus.Finished, so it depends on that enum's declaration order.
                ivBookOneDone.visibility = if (classroomResourceBean?.view_status == LectureStatus.Finished.ordinal) {
                    VISIBLE
                } else {
                    GONE
                }
                // The listener captures this resource, and each refresh installs a new listener in
                // place of the old one.
                ivBookOne.setOnClickListener {
                    KZYDDetailActivity.start(requireContext(), bookLectureDetailBean, classroomResourceBean)
                    LeapTrack.clickKZYD(LeapTrack.genLectureJSONObject())
                }
            }
        }
        if (size > 1) {
            mBinding?.apply {
                val classroomResourceBean = bookLectureDetailBean?.resourceList?.get(1)
                ImageLoadingUtil.loadImg(
                    ivBookTwo,
                    classroomResourceBean?.img,
                    R.drawable.common_data_empty_icon,
                    R.drawable.common_data_empty_icon,
                    ivBookTwo
                )
                // The spacer appears only together with the second cover, so a single item leaves
                // no trailing gap.
                space.visibility = VISIBLE
                flBookTwo.visibility = VISIBLE
                ivBookTwoDone.visibility = if (classroomResourceBean?.view_status == LectureStatus.Finished.ordinal) {
                    VISIBLE
                } else {
                    GONE
                }
                ivBookTwo.setOnClickListener {
                    KZYDDetailActivity.start(requireContext(), bookLectureDetailBean, classroomResourceBean)
                    LeapTrack.clickKZYD(LeapTrack.genLectureJSONObject())
                }
            }
        }
        // Runs only when there are no resources; both slots stay hidden from the reset above.
        if (size <= 0) {
            mBinding?.apply {
                root?.showDataNot(R.drawable.common_data_empty_icon, "没有找到学习内容哦")
            }
        }
    }

    companion object {
        /**
         * Arguments start empty, so content reaches the fragment only through refresh.
         */
        fun newInstance(): KuoZhanYueDuFragment {
            val fragment = KuoZhanYueDuFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun refresh(
        child: MkDetailUnitBean.ChapterInfo.Child?,
        bookLectureDetailBean: BookLectureDetailBean?
    ) {
        // Both fields are set before initData, which reads bookLectureDetailBean.
        this.child = child
        this.bookLectureDetailBean = bookLectureDetailBean
        initData()
    }

}
