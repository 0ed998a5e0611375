/*
 * Shows a lecture's resources as a selectable list and, when start is tapped, opens the classroom
 * page with a copy of the lecture detail that holds only the chosen resource. initData copies
 * bookLectureDetailBean's resources into gResourceList, builds the adapter and wires the start
 * button. The adapter's click callback keeps currentIndex and the selection flags in step. refresh
 * swaps in a new detail, reapplies the selection by currentIndex and runs initData if no adapter
 * was built yet. The ViewModel comes from the activity's store, and onDestroy clears the homework
 * flag that start sets.
 */
package com.garrora.publish.monkeybook.leap.detail.frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.LeapFragmentKeHouLianXiBinding
import com.garrora.publish.monkeybook.leap.LeapTrack
import com.garrora.publish.monkeybook.leap.detail.adapter.KeHouLianXIAdapter
import com.garrora.publish.monkeybook.leap.detail.frag.base.IRefresh
import com.garrora.publish.monkeybook.leap.detail.vm.LeapLectureDetailVM
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.vm.DataCenterManager
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean
import com.garrora.publish.monkeybook.utils.interact.net.NetInteractDataRepo
import com.garrora.publish.monkeybook.utils.interact.net.biz.impl.KHLXReportSuperManager

class KeHouLianXiFragment :
    BaseVmFragment<LeapFragmentKeHouLianXiBinding, LeapLectureDetailVM>(), IRefresh {

    /**
     * Scoped to the activity's ViewModelStore, so sibling fragments in the same activity share
     * this instance.
     */
    // Named apart on the JVM: the private getter would clash with getMViewModel() below.
    @get:JvmName("mViewModelValue")
    private val mViewModel: LeapLectureDetailVM by
        createViewModelLazy(LeapLectureDetailVM::class, { requireActivity().viewModelStore },
            factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    override fun getMViewModel(): LeapLectureDetailVM = mViewModel

    companion object {
        /**
         * The arguments bundle is empty, so initData relies on bookLectureDetailBean being set
         * beforehand; otherwise it shows the empty state.
         */
        fun newInstance(): KeHouLianXiFragment {
            val args = Bundle()
            val fragment = KeHouLianXiFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Both parameters are ignored: the binding inflates from the fragment's own layoutInflater and
     * is not attached to a parent.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        LeapFragmentKeHouLianXiBinding.inflate(layoutInflater)

    var bookLectureDetailBean: BookLectureDetailBean? = null
    var child: MkDetailUnitBean.ChapterInfo.Child? = null
    var gResourceList: MutableList<ClassroomResourceBean> = mutableListOf()
    /**
     * Position of the selected item; the start button also uses it to index
     * bookLectureDetailBean.resourceList, so both lists must keep the same order.
     */
    var currentIndex = 0
    override fun initData() {
        // With no detail set, the root shows the empty-state icon and message instead of the list.
        bookLectureDetailBean?.let { detail ->
            detail.resourceList?.let {
                // The adapter keeps this same list instance, so refresh can change its contents in
                // place and then notify.
                gResourceList.clear()
                gResourceList.addAll(it)
                // Marks the first item selected; an empty list selects nothing.
                gResourceList.firstOrNull()?.isSelected = true
                mBinding?.rvContent?.adapter = KeHouLianXIAdapter(gResourceList) { index: Int ->
                    currentIndex = index
                    // Leaves exactly one item selected: tapping index 2 of 4 gives flags false,
                    // false, true, false.
                    gResourceList.forEachIndexed { i, bean ->
                        bean.isSelected = (index == i)
                    }
                    mBinding?.rvContent?.adapter?.notifyDataSetChanged()
                }
                mBinding?.ivStart?.setOnClickListener {
                    // If currentIndex is past the end of the list, the tap does nothing.
                    bookLectureDetailBean?.resourceList?.getOrNull(currentIndex)?.let {
                        bookLectureDetailBean?.run {
                            this.isLeapHomework = true
                        }
                        // Each start installs a new report manager as the shared one on
                        // NetInteractDataRepo.
                        val reportSuperManager = KHLXReportSuperManager()
                        NetInteractDataRepo.hdktReportManager = reportSuperManager
                        // Fills the report manager's shared tables for every resource, not just
                        // the chosen one, keyed by position: starNum stored as text, plus the
                        // resource itself.
                        bookLectureDetailBean?.resourceList?.forEachIndexed { i: Int, resource: ClassroomResourceBean ->
                            KHLXReportSuperManager.lastValue[i] = "${resource.starNum}"
                            KHLXReportSuperManager.resourceBeanMap[i] = resource
                        }
                        // The classroom page receives a copy holding only the chosen resource
                        val detailCopy = bookLectureDetailBean?.copy()
                        val singleList = mutableListOf<ClassroomResourceBean>()
                        singleList.add(it)
                        detailCopy?.resourceList = singleList
                        if (detailCopy != null) {
                            // put returns the key that the classroom route carries, together with
                            // the chosen resource's unionId.
                            DataCenterManager.put(
                                "KeHouLianXiFragment", detailCopy
                            )
                                .let { key ->
                                    ARouter.getInstance().build("/mk/ClassroomActivity")
                                        .withString("key_lecture_detail_bean", key)
                                        .withString("key_resource_id", it.unionId)
                                        .navigation()
                                }
                        }
                        LeapTrack.clickKHLX(LeapTrack.genLectureJSONObject())
                    }
                }
            }
        } ?: mBinding?.root?.showDataNot(
            R.drawable.common_data_empty_icon,
            "没有找到学习内容哦"
        )
    }

    /**
     * Keeps the earlier currentIndex, so after a refresh the selection stays at the same position.
     */
    override fun refresh(child: MkDetailUnitBean.ChapterInfo.Child?, bookLectureDetailBean: BookLectureDetailBean?) {
        this.child = child
        this.bookLectureDetailBean = bookLectureDetailBean
        bookLectureDetailBean?.let { detail ->
            detail.resourceList?.let {
                gResourceList.clear()
                gResourceList.addAll(it)
                gResourceList.forEachIndexed { index, bean ->
                    bean.isSelected = (currentIndex == index)
                }
                // A null adapter means initData has not yet built the list.
                if (mBinding?.rvContent?.adapter == null) {
                    // An earlier initData without a detail left the empty state showing.
                    mBinding?.root?.showContent()
                    initData()
                }
            }
        }
        // Runs even when the new detail or its resource list is null, redrawing whatever
        // gResourceList already holds.
        mBinding?.rvContent?.adapter?.notifyDataSetChanged()
    }

    /**
     * Resets the flag set on start, on whichever detail this fragment held last.
     */
    override fun onDestroy() {
        super.onDestroy()
        bookLectureDetailBean?.run {
            this.isLeapHomework = false
        }
    }
}
