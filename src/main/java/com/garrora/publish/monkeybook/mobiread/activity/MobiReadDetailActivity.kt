/*
 * Shows one lecture's detail screen. It reads the level and lecture ids from the intent, asks
 * MobiReadDetailViewModel for the lecture, and draws the title, cover, background and a grid of
 * resources when the success LiveData fires; the failure LiveData switches the status view to its
 * error state. The resource list is cut to a fixed size, and that size picks the grid's columns,
 * width percent and item layout. Tapping a resource stores a bean holding that resource and the
 * ones after it in DataCenterManager, then routes to ClassroomActivity with the returned key. A
 * BookReadEvent with isFinish set marks the screen stale, so the next onResume loads it again.
 */
package com.garrora.publish.monkeybook.mobiread.activity

import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.MkMobireadDetailActivityBinding
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.event.BookReadEvent
import com.garrora.publish.monkeybook.main.ext.withBaseInfo
import com.garrora.publish.monkeybook.main.vm.DataCenterManager
import com.garrora.publish.monkeybook.mobiread.adapter.MobiReadResourceAdapter
import com.garrora.publish.monkeybook.mobiread.vm.MobiReadDetailViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MobiReadDetailActivity :
    BaseVmActivity<MkMobireadDetailActivityBinding, MobiReadDetailViewModel>(), View.OnClickListener {
    /**
     * 是否需要刷新页面
     */
    private var isNeedRefresh: Boolean = false
    /**
     * Holds the last loaded lecture so the click handler can read the trimmed list; it stays null
     * until the first successful load.
     */
    private var lectureDetailBean: BookLectureDetailBean? = null
    private var levelId = ""
    private var lectureId = ""
    private var from = ""

    override fun getViewBinding(): MkMobireadDetailActivityBinding {
        return MkMobireadDetailActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): MobiReadDetailViewModel {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(MobiReadDetailViewModel::class.java)
    }

    override fun onPrepareIntent(intent: Intent) {
        // Missing extras become empty strings, and those are still sent to the view model.
        levelId = intent.getStringExtra("key_level_id") ?: ""
        lectureId = intent.getStringExtra("key_lecture_id") ?: ""
        from = intent.getStringExtra("key_from") ?: ""
    }

    override fun initData() {
        ImmersionBar.with(this, false).hideBar(BarHide.FLAG_HIDE_BAR).init()
        val layoutParams: ConstraintLayout.LayoutParams =
            mBinding.spaceStatus.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = ScreenUtil.getStatusBarHeight(this)
        mBinding.ivGoback.setOnClickListener(this)
        registObserver()
        mBinding.viewStatus.showLoading()
        mViewModel.getResourceList(levelId, lectureId,null,null)
        // The status view's click handler repeats the same request with the same ids.
        mBinding.viewStatus.setOnViewClickListener {
            mViewModel.getResourceList(levelId, lectureId,null,null)
        }
    }

    private fun registObserver() {
        mViewModel.detailSucceedLiveData.observe(this) {
            mBinding.viewStatus.showContent()
            initResultData(it)
        }
        mViewModel.detailFailedLiveData.observe(this) {
            mBinding.viewStatus.showError()
        }
    }

    private fun initResultData(detailBean: BookLectureDetailBean) {
        lectureDetailBean = detailBean
        mBinding.tvTitle.text = detailBean.lectureTitle
        ImageLoadingUtil.loadRoundedCornersRight(
            this, detailBean.lectureImg,
            R.drawable.mk_mobiread_cover_default, mBinding.ivCover,
            ScreenUtil.dip2px(6f), 0
        )

        ImageLoadingUtil.loadImg(this, detailBean.hbgImg, mBinding.ivBg)

        val data = ArrayList<ClassroomResourceBean>()
        val resourceList = detailBean.resourceList

        //要么4个 要么10 多了 那就是10个
        if (resourceList != null) {
            var totalCount = resourceList.size
            // The size is cut to ten or four. For example, 12 items give 10, 7 give 4, 4 give 4
            // and 3 give 3. Any count from five to nine falls to four.
            if (totalCount >= 10) {
                totalCount = 10
            } else if (totalCount > 4) {
                totalCount = 4
            }
            for (bean in resourceList) {
                if (data.size < totalCount) {
                    data.add(bean)
                } else {
                    break
                }
            }
        }

        // The trimmed list is written back into the bean, so later clicks see only the items
        // shown.
        detailBean.resourceList = data

        val size = data.size
        val layoutParams: ConstraintLayout.LayoutParams =
            mBinding.rvContent.layoutParams as ConstraintLayout.LayoutParams
        // A size above four can only be ten here. That case gets five columns, giving two rows of
        // five. Any smaller size gets four columns.
        layoutParams.matchConstraintPercentWidth = if (size > 4) 0.542f else 0.537f

        mBinding.rvContent.layoutManager =
            GridLayoutManager(this, if (size > 4) 5 else 4)
        val layoutId =
            if (size > 4) R.layout.mk_mobiread_resource_item_ten else R.layout.mk_mobiread_resource_item_four
        val adapter = MobiReadResourceAdapter(layoutId, data)
        mBinding.rvContent.adapter = adapter

        adapter.setOnItemClickListener { _, _, position ->
            val resourceList = lectureDetailBean?.resourceList ?: ArrayList()
            val isVali = position in 0 until resourceList.size
            if (isVali) {
                val resourceBean = resourceList[position]
                val clickData = ArrayList<ClassroomResourceBean>()
                val list = this.lectureDetailBean!!.resourceList

                // Keeps the tapped item and everything after it. For example, tapping position 2
                // in a ten-item list passes items 2 to 9.
                list?.forEachIndexed { index, item ->
                    if (index >= position) {
                        clickData.add(item)
                    }
                }

                if (clickData.isNotEmpty()) {
                    // The bean returned by withBaseInfo receives the sliced list before it is
                    // stored.
                    val bean = this.lectureDetailBean!!.withBaseInfo()
                    bean.resourceList = clickData
                    // Only the key from DataCenterManager and the tapped resource's unionId travel
                    // as route extras.
                    val key = DataCenterManager.put("MobiReadDetailActivity", bean)
                    ARouter.getInstance().build("/mk/ClassroomActivity")
                        .withString("key_lecture_detail_bean", key)
                        .withString("key_resource_id", resourceBean.unionId)
                        .navigation()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_goback) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before reloading, so one finish event causes only one reload.
        if(isNeedRefresh){
            isNeedRefresh = false
            mViewModel.getResourceList(levelId, lectureId,null,null)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BookReadEvent) {
        if (event.isFinish) {
            isNeedRefresh = true
        }
    }

    override fun registerEventBus(): Boolean {
        return true
    }
}
