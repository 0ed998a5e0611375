/*
 * Shows the end screen of a picture book, with the cover image loaded from a resource bean passed
 * in the arguments. It offers back, restart and creator actions. The arguments arrive from a
 * Bundle or an Intent's extras, and initData reads both beans from them before wiring the buttons.
 * Restarting sets the lecture's picture-book type, notifies onCompleteListener, then removes this
 * fragment.
 */
package com.garrora.publish.monkeybook.leap.detail.frag.kzyd

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.LeapFragmentKuoZhanYueDuCompleteBinding
import com.garrora.publish.monkeybook.leap.detail.bean.PictureBookType
import com.garrora.publish.monkeybook.leap.detail.frag.FragmentManagerUtil
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.vm.ClassRoomFragViewModel
import com.garrora.publish.monkeybook.main.vm.DataCenterManager

/**
 *
 * 拓展阅读--绘本结束界面
 *
 */
class KZYDCompleteFragment : BaseVmFragment<LeapFragmentKuoZhanYueDuCompleteBinding, ClassRoomFragViewModel>() {

    /**
     * Called by both the record and cover buttons before this fragment removes itself; if it is
     * unset, restarting only removes the fragment.
     */
    interface OnCompleteListener {
        fun onRestart()
    }

    companion object {
        fun newInstance(bundle: Bundle): KZYDCompleteFragment = KZYDCompleteFragment().apply {
            arguments = bundle
        }

        /**
         * If the intent has no extras, arguments stay null and initData finds neither bean.
         */
        fun newInstance(intent: Intent): KZYDCompleteFragment = KZYDCompleteFragment().apply {
            this.arguments = intent.extras
        }
    }

    private var lectureDetailBean: BookLectureDetailBean? = null
    var onCompleteListener: OnCompleteListener? = null
    private var resourceBean: ClassroomResourceBean? = null
    override fun getMViewModel(): ClassRoomFragViewModel =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(ClassRoomFragViewModel::class.java)

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): LeapFragmentKuoZhanYueDuCompleteBinding = LeapFragmentKuoZhanYueDuCompleteBinding.inflate(
        layoutInflater, container, false
    )

    override fun initData() {

        // The arguments hold only a key, and the bean itself comes from DataCenterManager; the
        // cast throws if the stored object is some other type.
        lectureDetailBean = arguments?.getString("key_lecture_detail_bean")?.let {
            DataCenterManager.getDataByKeyName(it)
        } as BookLectureDetailBean?
        resourceBean = arguments?.getParcelable("resource_bean")
        mBinding?.apply {
            ivBack.setOnClickListener {
                activity?.finish()
            }
            ivRecord.setOnClickListener {
                // The type is changed before onRestart runs, so the listener already sees the new
                // value on this bean.
                lectureDetailBean?.pictureBookType = PictureBookType.RECORD.TEXT
                onCompleteListener?.onRestart()
                FragmentManagerUtil.remove(activity, this@KZYDCompleteFragment)
            }
            ivCreator.setOnClickListener {
                arguments?.apply {
                    // This fragment's own arguments are passed on, so the creator screen receives
                    // the same lecture key and resource bean.
                    val fragment = KZYDCreatorFragment.newInstance(this)
                    FragmentManagerUtil.push(activity, fragment)
                }
            }

            // Tapping the cover does the same as the record button.
            ivBookCover.setOnClickListener{
                lectureDetailBean?.pictureBookType = PictureBookType.RECORD.TEXT
                onCompleteListener?.onRestart()
                FragmentManagerUtil.remove(activity, this@KZYDCompleteFragment)
            }

            // Loads video_cover_img into the cover with leap_course_bg for both drawable
            // arguments; a null resource bean gives a null URL.
            mBinding?.ivBookCover?.let {
                ImageLoadingUtil.loadImg(
                    mBinding?.ivBookCover,
                    resourceBean?.video_cover_img,
                    R.drawable.leap_course_bg,
                    R.drawable.leap_course_bg,
                    mBinding?.ivBookCover
                )
            }
        }
    }
}
