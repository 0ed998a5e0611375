package com.garrora.publish.monkeybook.mobiaids.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.monkeybook.databinding.MkMobiaidsWorksActBinding
import com.garrora.publish.monkeybook.mobiaids.adapter.MobiAidsWorksAdapter
import com.garrora.publish.monkeybook.mobiaids.bean.AideWorkResult
import com.garrora.publish.monkeybook.mobiaids.bean.AidsWorkBean
import com.garrora.publish.monkeybook.mobiaids.vm.MobiAidsWorksViewModel
import com.garrora.publish.monkeybook.utils.str2Long

/**
 * 作品墙: the works recorded in one lecture of the aids book, with the days, time and chapters
 * learnt. Opened from the detail page with the level and lecture union ids.
 */
class MobiAdisWorksActivity : BaseVmActivity<MkMobiaidsWorksActBinding, MobiAidsWorksViewModel>() {

    private var levelUnionId = ""
    private var lectureUnionId = ""

    private val workList: MutableList<AidsWorkBean> = ArrayList()
    private val worksAdapter = MobiAidsWorksAdapter(workList)

    override fun getViewBinding(): MkMobiaidsWorksActBinding {
        return MkMobiaidsWorksActBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): MobiAidsWorksViewModel {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[MobiAidsWorksViewModel::class.java]
    }

    override fun onPrepareIntent(intent: Intent) {
        levelUnionId = intent.getStringExtra("key_level_id").orEmpty()
        lectureUnionId = intent.getStringExtra("key_lecture_id").orEmpty()
    }

    override fun initData() {
        with(ImmersionBar.with(this, false)) {
            hideBar(BarHide.FLAG_HIDE_BAR)
            init()
        }
        mBinding.ivWallBack.setOnClickListener { finish() }
        mBinding.rlWallList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rlWallList.adapter = worksAdapter

        mViewModel.workSucceedLiveData.observe(this) { showWorks(it) }
        mViewModel.workFailedLiveData.observe(this) { showEmpty(true) }
        mViewModel.getWorks(levelUnionId, lectureUnionId)
    }

    private fun showWorks(result: AideWorkResult) {
        mBinding.tvWallName.text = result.book_lecture_title
        mBinding.tvStudyDay.text = result.learn_day_num
        // The learning time comes in seconds, as the book pages report it.
        val seconds = result.user_learn_time.str2Long()
        mBinding.tvStudyHour.text = (seconds / 3600).toString()
        mBinding.tvStudyMinute.text = (seconds % 3600 / 60).toString()
        mBinding.tvPlayNum.text = result.user_lecture_chapter_num
        mBinding.tvTotalNum.text = result.lecture_chapter_num
        worksAdapter.lectureImgUrl = result.book_lecture_img
        workList.clear()
        result.work_list?.let { workList.addAll(it) }
        worksAdapter.notifyDataSetChanged()
        showEmpty(workList.isEmpty())
    }

    private fun showEmpty(empty: Boolean) {
        mBinding.groupEmpty.visibility = if (empty) View.VISIBLE else View.GONE
        mBinding.rlWallList.visibility = if (empty) View.GONE else View.VISIBLE
    }
}
