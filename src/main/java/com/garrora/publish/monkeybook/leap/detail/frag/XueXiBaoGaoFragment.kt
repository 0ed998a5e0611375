/*
 * Shows a lesson's study report entry: it shows an empty state when no chapter child is set, and
 * otherwise sets the finish title and shows or hides the start button depending on whether the
 * child is finished. The start button opens a web page and records a click event. The page address
 * combines a host picked by build environment with the lecture's union ids. refresh stores the
 * child and lecture detail and then reruns initData, so the view reflects whichever values were
 * set last.
 */
package com.garrora.publish.monkeybook.leap.detail.frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.LeapFragmentXueXiBaoGaoBinding
import com.garrora.publish.monkeybook.leap.LeapTrack
import com.garrora.publish.monkeybook.leap.detail.bean.LectureStatus
import com.garrora.publish.monkeybook.leap.detail.frag.base.IRefresh
import com.garrora.publish.monkeybook.leap.detail.vm.LeapLectureDetailVM
import com.garrora.publish.monkeybook.leap.h5.LeapWebViewActivity
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean

/**
 * 学习报告
 */
class XueXiBaoGaoFragment :
    BaseVmFragment<LeapFragmentXueXiBaoGaoBinding, LeapLectureDetailVM>(), IRefresh {

    /**
     * Set through refresh; when null, initData shows the empty state and returns before the button
     * is wired.
     */
    var child: MkDetailUnitBean.ChapterInfo.Child? = null
    var bookLectureDetailBean: BookLectureDetailBean? = null

    // Named apart on the JVM: the private getter would clash with getMViewModel() below.
    @get:JvmName("mViewModelValue")
    private val mViewModel: LeapLectureDetailVM by activityViewModels()

    /**
     * The view model comes from activityViewModels, so fragments in the same activity share one
     * instance.
     */
    override fun getMViewModel(): LeapLectureDetailVM = mViewModel

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): LeapFragmentXueXiBaoGaoBinding {
        return LeapFragmentXueXiBaoGaoBinding.inflate(layoutInflater)
    }

    override fun initData() {
        val child = this.child
        if (child == null) {
            mBinding?.root?.showDataNot(R.drawable.common_data_empty_icon, "没有找到学习内容哦")
            return
        }
        // The status is compared with the enum's position, so reordering LectureStatus changes
        // which value counts as finished.
        if (child.view_status == LectureStatus.Finished.ordinal) {
            mBinding?.apply {
                tvFinishTitle.text = "恭喜你！已完成本课学习！"
                tvFinishSubTitle.visibility = View.VISIBLE
                ivStart.visibility = View.VISIBLE
            }
        } else {
            mBinding?.apply {
                tvFinishTitle.text = "完成所有学习内容才可以生成学习报告哦！"
                tvFinishSubTitle.visibility = View.GONE
                ivStart.visibility = View.GONE
            }
        }

        // Debug is checked before pre, so a build reporting both gets the test host.
        val reportHost = if (AppConfig.isDebug()) {
            "https://test.library.example/"
        } else if (AppConfig.isPre()) {
            "https://pre.library.example/"
        } else {
            "https://library.example/"
        }
        // Missing fields become empty strings, for example both ids null gives
        // "?book_unionid=&level_unionid=".
        val reportUrl = reportHost + "touch/libu-study-report/#/?book_unionid=${bookLectureDetailBean?.levelUnionId ?: ""}&level_unionid=${bookLectureDetailBean?.lectureUnionId ?: ""}"
        val reportTitle = "《${bookLectureDetailBean?.lectureTitle ?: ""}》的学习报告"

        // Each run replaces the previous listener, so the latest URL and title apply. It is set
        // even while the button is hidden.
        mBinding?.ivStart?.setOnClickListener {
            LeapWebViewActivity.start(
                requireContext(),
                reportUrl,
                reportTitle
            )

            LeapTrack.clickXXBG(LeapTrack.genLectureJSONObject())
        }
    }

    override fun refresh(child: MkDetailUnitBean.ChapterInfo.Child?, bookLectureDetailBean: BookLectureDetailBean?) {
        // Both fields are overwritten, including with null, before initData rebuilds the view.
        this.child = child
        this.bookLectureDetailBean = bookLectureDetailBean
        initData()
    }

    companion object {
        fun newInstance(): XueXiBaoGaoFragment {
            return XueXiBaoGaoFragment().apply {
                // The bundle stays empty because the data arrives later through refresh rather
                // than through arguments.
                arguments = Bundle()
            }
        }
    }
}
