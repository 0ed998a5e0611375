/*
 * Hosts the creation editing page as a full-screen activity whose only content is a
 * KZYDCreatorFragment. start registers the lecture bean with DataCenterManager and sends the
 * returned key plus the resource bean in the intent. onCreate and onNewIntent both hand the
 * intent's extras unchanged to KZYDCreatorFragment.newInstance. Each time,
 * FragmentManagerUtil.removeAllFragment runs before the new fragment is pushed, so a repeated
 * launch does not stack a second copy. The view model is a LeapLectureDetailVM built with a plain
 * NewInstanceFactory.
 */
package com.garrora.publish.monkeybook.leap.detail.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.ViewModelProvider

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.monkeybook.databinding.LeapActivityKzydCreatorBinding
import com.garrora.publish.monkeybook.leap.detail.frag.FragmentManagerUtil
import com.garrora.publish.monkeybook.leap.detail.frag.kzyd.KZYDCreatorFragment
import com.garrora.publish.monkeybook.leap.detail.vm.LeapLectureDetailVM
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.vm.DataCenterManager

import kotlin.jvm.JvmStatic

/**
 * 分级阅读第三颗粒链: 二创内容编辑页
 *
 */
class KZYDCreatorActivity : BaseVmActivity<LeapActivityKzydCreatorBinding, LeapLectureDetailVM>() {
    companion object {
        @JvmStatic
        fun start(
            context: Context, lectureDetailBean: BookLectureDetailBean?,
            resourceBean: ClassroomResourceBean?
        ) {
            if (lectureDetailBean == null) {
                return
            }
            val key = DataCenterManager.put("KZYDCreatorActivity", lectureDetailBean)
            val intent = Intent(context, KZYDCreatorActivity::class.java)
                .putExtra("key_lecture_detail_bean", key).putExtra("resource_bean", resourceBean as Parcelable?)
            context.startActivity(intent)
        }
    }

    override fun getViewBinding() = LeapActivityKzydCreatorBinding.inflate(layoutInflater)
    override fun getViewModel() =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            LeapLectureDetailVM::class.java
        )

    override fun onPrepareIntent(intent: Intent) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initFragment()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must come first, because initFragment reads the activity's intent and would
        // otherwise rebuild the fragment from the first launch's extras.
        setIntent(intent)
        initFragment()
    }

    private fun initFragment() {
        FragmentManagerUtil.removeAllFragment(this)
        // With no extras, the old fragments are still removed and nothing is pushed, so the page
        // is left empty.
        intent?.extras?.let {
            val fragment = KZYDCreatorFragment.newInstance(it)
            FragmentManagerUtil.push(this, fragment)
        }
    }


    override fun initData() {

        ImmersionBar.with(this, false)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()

    }
}
