/*
 * Shows the interactive-classroom card for one lecture and, when tapped, opens the classroom
 * screen for it. The lecture bean arrives through refresh, which only stores it. initView reads
 * the bean once, when the view is created, to load the lecture image. So a later refresh changes
 * what a click opens but not the image already shown. A click hands the bean to DataCenterManager,
 * routes with the returned key and the first resource's id, then logs a tracking event.
 */
package com.garrora.publish.monkeybook.leap.detail.frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.LeapFragmentHuDongKeTangBinding
import com.garrora.publish.monkeybook.leap.LeapTrack
import com.garrora.publish.monkeybook.leap.detail.frag.base.IRefresh
import com.garrora.publish.monkeybook.leap.detail.vm.LeapLectureDetailVM
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.vm.DataCenterManager
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean

/**
 * @description 互动课堂
 */
class HuDongKeTangFragment : BaseVmFragment<LeapFragmentHuDongKeTangBinding, LeapLectureDetailVM>(), IRefresh {
    var bookLectureDetailBean: BookLectureDetailBean? = null  //该互动课堂对应的学习内容


    companion object {
        /**
         * Builds the fragment with an empty argument bundle; the lecture is supplied afterwards
         * through refresh or the public field.
         */
        fun newInstance(child: MkDetailUnitBean.ChapterInfo.Child): HuDongKeTangFragment {
            val args = Bundle()
            return HuDongKeTangFragment().apply {
                arguments = args
            }
        }
    }


    /**
     * The view model is scoped to the host activity, so this fragment shares it with the other
     * fragments there.
     */
    // Named apart on the JVM: the private getter would clash with getMViewModel() below.
    @get:JvmName("mViewModelValue")
    private val mViewModel: LeapLectureDetailVM by activityViewModels()

    override fun getMViewModel(): LeapLectureDetailVM = mViewModel


    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): LeapFragmentHuDongKeTangBinding {
        return LeapFragmentHuDongKeTangBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initEvent()
    }

    /**初始化内容*/
    private fun initView() {
        mBinding?.run {
            ImageLoadingUtil.loadImg(
                context,
                "",
                R.drawable.leap_cv_bg_huobanketang,
                R.drawable.leap_cv_bg_huobanketang,
                ivCover
            )

            ImageLoadingUtil.loadImg(
                context,
                bookLectureDetailBean?.lectureImg ?: "",
                rivLectureImg
            )
        }
    }

    /**初始化事件*/
    private fun initEvent() {
        mBinding?.run {
            root.setOnClickListener {
                // Without a lecture there is nothing to open, so the user only gets a toast, and
                // no navigation or tracking happens.
                if (bookLectureDetailBean == null) {
                    ToastUtils.show("没有找到学习内容哦")
                    return@setOnClickListener
                }

                // The bean goes through DataCenterManager, and only the returned key is put into
                // the route. The !! is needed because a mutable property cannot be smart-cast
                // after the null check.
                val key = DataCenterManager.put(
                    "HuDongKeTangFragment", bookLectureDetailBean!!
                )

                // The resource id is the first resource's unionId, or null when the list is
                // missing or empty.
                ARouter.getInstance()
                    .build("/mk/ClassroomActivity")
                    .withString("key_lecture_detail_bean", key)
                    .withString(
                        "key_resource_id", bookLectureDetailBean?.resourceList?.firstOrNull()?.unionId
                    ).navigation()

                LeapTrack.clickHDKT(LeapTrack.genLectureJSONObject())
            }
        }
    }

    override fun refresh(child: MkDetailUnitBean.ChapterInfo.Child?, lecture: BookLectureDetailBean?) {
        // Only stores the lecture for later clicks; the views are not reloaded here.
        this.bookLectureDetailBean = lecture
    }
}
