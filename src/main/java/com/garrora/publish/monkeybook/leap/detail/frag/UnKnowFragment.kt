/*
 * A fallback page that always shows the empty-state icon and message. refresh accepts the same
 * lecture data as the sibling fragments and stores it, but never redraws, so the screen does not
 * change with the data.
 */
package com.garrora.publish.monkeybook.leap.detail.frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.LeapFragmentUnKnowBinding
import com.garrora.publish.monkeybook.leap.detail.frag.base.IRefresh
import com.garrora.publish.monkeybook.leap.detail.vm.LeapLectureDetailVM
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean

class UnKnowFragment : BaseVmFragment<LeapFragmentUnKnowBinding, LeapLectureDetailVM>(), IRefresh {

    // Named apart on the JVM: the private getter would clash with getMViewModel() below.
    @get:JvmName("mViewModelValue")
    private val mViewModel: LeapLectureDetailVM by activityViewModels()

    /**
     * Returns the activity-scoped view model, the same instance the sibling fragments obtain.
     */
    override fun getMViewModel(): LeapLectureDetailVM = mViewModel

    var bookLectureDetailBean: BookLectureDetailBean? = null
    var child: MkDetailUnitBean.ChapterInfo.Child? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): LeapFragmentUnKnowBinding {
        return LeapFragmentUnKnowBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // Ignores the stored fields, so the message shown is always the same.
        mBinding?.apply {
            root?.showDataNot(R.drawable.common_data_empty_icon, "没有找到学习内容哦")
        }
    }

    companion object {
        /**
         * An empty Bundle is attached, and this fragment reads no arguments.
         */
        fun newInstance(): UnKnowFragment {
            val fragment = UnKnowFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }


    override fun refresh(
        child: MkDetailUnitBean.ChapterInfo.Child?,
        bookLectureDetailBean: BookLectureDetailBean?
    ) {
        // Only stores the values; initData is not called again, so the view keeps the message set
        // earlier.
        this.child = child
        this.bookLectureDetailBean = bookLectureDetailBean
    }
}
