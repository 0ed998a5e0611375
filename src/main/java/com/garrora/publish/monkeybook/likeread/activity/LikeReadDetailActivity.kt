/*
 * Shows one lecture's detail screen and routes the user to their own works for that lecture. The
 * level and lecture ids are read from the intent in onPrepareIntent, and initData registers
 * observers before it asks the view model for the detail. A successful load stores the detail and
 * builds the recycler list: a title, the label rows, and at most four resources. Tapping tv_wall
 * either requests the user's works or opens LikeReadEmptyActivity. A works result sends the
 * detail, cut down to one works resource, to the classroom route under a DataCenterManager key. A
 * BookReadEvent with isFinish set marks the screen stale, and the next onResume reloads it.
 */
package com.garrora.publish.monkeybook.likeread.activity

import android.content.Intent
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.MkLikereadDetailActivityBinding
import com.garrora.publish.monkeybook.likeread.adapter.LikeReadDetailAdapter
import com.garrora.publish.monkeybook.likeread.bean.LikeReadLabelList
import com.garrora.publish.monkeybook.likeread.bean.LikeReadTitleBean
import com.garrora.publish.monkeybook.likeread.bean.LikeReadUnitList
import com.garrora.publish.monkeybook.likeread.vm.LikeReadDetailViewModel
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.bean.LectureLabelBean
import com.garrora.publish.monkeybook.main.bean.MyWorksBean
import com.garrora.publish.monkeybook.main.event.BookReadEvent
import com.garrora.publish.monkeybook.main.ext.withBaseInfo
import com.garrora.publish.monkeybook.main.vm.DataCenterManager
import com.garrora.publish.monkeybook.track.LectureTrackUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LikeReadDetailActivity :
    BaseVmActivity<MkLikereadDetailActivityBinding, LikeReadDetailViewModel>(), View.OnClickListener {
    /**
     * Null until the first detail load succeeds; while it is null, tapping tv_wall does nothing
     * and a works result is dropped.
     */
    private var lectureDetailBean: BookLectureDetailBean? = null
    /**
     * Set by the EventBus handler and cleared in onResume, so each finish event causes at most one
     * reload.
     */
    private var isNeedRefresh = false

    private var levelId = ""
    private var lectureId = ""
    /**
     * Copied from isLearnWork on each load; only "1" leads to the works request, and the "0"
     * default sends the user to the empty screen.
     */
    private var hasLearnHistory = "0"
    private var from = ""


    override fun getViewBinding(): MkLikereadDetailActivityBinding {
        return MkLikereadDetailActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): LikeReadDetailViewModel {
        return ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[LikeReadDetailViewModel::class.java]
    }

    override fun onPrepareIntent(intent: Intent) {
        // Missing extras become empty strings, so the view model is always given non-null ids.
        levelId = intent.getStringExtra("key_level_id").orEmpty()
        lectureId = intent.getStringExtra("key_lecture_id").orEmpty()
        from = intent.getStringExtra("key_from").orEmpty()
    }

    override fun initData() {
        ImmersionBar.with(this, false).hideBar(BarHide.FLAG_HIDE_BAR).init()

        mBinding.ivBack.setOnClickListener(this)
        mBinding.tvWall.setOnClickListener(this)

        val params = mBinding.spaceStatus.layoutParams as ConstraintLayout.LayoutParams
        // This spacer's width is set from the status bar height, less 10dp, because the system
        // bars are hidden above.
        params.width = ScreenUtil.getStatusBarHeight(this) - ScreenUtil.dip2px(10F)
        mBinding.spaceStatus.layoutParams = params

        // Observers must be attached before the load request below, or the first result could
        // arrive with no observer to draw it.
        registObserver()

        mViewModel.getLectureDetail(levelId, lectureId)
    }

    private fun registObserver() {
        mViewModel.detailSucceedLiveData.observe(this) {
            // The show event is tracked with the launch source on every successful load, including
            // reloads from onResume.
            LectureTrackUtil.detailShow(from)
            initResultData(it)
        }
        mViewModel.detailFailedLiveData.observe(this) { errorMsg ->
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastUtils.show(errorMsg)
            }
        }
        mViewModel.worksSucceedLiveData.observe(this) { gotoMyLearn(it) }
    }

    private fun initResultData(detailBean: BookLectureDetailBean) {
        lectureDetailBean = detailBean
        hasLearnHistory = detailBean.isLearnWork

        Glide.with(this).load(detailBean.lectureImg).into(mBinding.ivCover)

        val list = mutableListOf<MultiItemEntity>()
        list.add(LikeReadTitleBean(detailBean.lectureTitle))
        initLabelList(list, detailBean.lectureLable)

        // 只取其中四个规则
        val resourceList = detailBean.resourceList
        val tempList = mutableListOf<ClassroomResourceBean>()
        // A null resource list leaves tempList empty, so the unit section is still added, just
        // with no items.
        resourceList?.let { resourceList2 ->
            if (resourceList2.size > 4) {
                tempList.addAll(resourceList2.subList(0, 4))
            } else {
                tempList.addAll(resourceList2)
            }
        }
        // Each kept resource is given the detail's base info and tagged with courseware type "2"
        // before it reaches the adapter.
        tempList.forEach { mediaBean ->
            mediaBean.withBaseInfo(detailBean)
            mediaBean.coursewareType = "2"
        }
        // This overwrites the detail's own list, so gotoMyLearn later searches only these first
        // four resources.
        detailBean.resourceList = tempList
        list.add(LikeReadUnitList(tempList))
        mBinding.rvContent.adapter = LikeReadDetailAdapter(detailBean, list)
    }

    private fun gotoMyLearn(worksBean: MyWorksBean) {
        // An empty resourcesJson stops the navigation, because the classroom screen is sent this
        // string as its works data.
        if (TextUtils.isEmpty(worksBean.resourcesJson)) {
            ToastUtils.show("我的作品数据异常，跳转失败！")
            trackWorksError("1")
            return
        }

        lectureDetailBean?.let {
            val detailBean = it.withBaseInfo()
            // 只保留第一个作品资源
            val temp = mutableListOf<ClassroomResourceBean>()

            // The first resource whose isWorks is "1" is kept; with six resources and the only
            // works item at index 5, temp stays empty because the list was already cut to four.
            it.resourceList?.firstOrNull { mediaBean -> "1" == mediaBean.isWorks }?.let { mediaBean ->
                temp.add(mediaBean)
            }

            if (temp.isEmpty()) {
                trackWorksError("2")
                ToastUtils.show("服务升级中，敬请期待")
                return
            }

            detailBean.resourceList = temp

            // The bean is passed by a key from DataCenterManager and not as an extra; the
            // classroom screen gets that key as key_lecture_detail_bean.
            val uuid = DataCenterManager.put(
                "LikeReadDetailActivity", detailBean
            )
            ARouter.getInstance().build("/mk/ClassroomActivity")
                .withString("key_lecture_detail_bean", uuid)
                .withString("key_my_works", worksBean.resourcesJson)
                .navigation()
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id

        when (id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.tv_wall -> {
                lectureDetailBean?.let {
                    LectureTrackUtil.detailMyWorksClick()
                    if ("1" == hasLearnHistory) {
                        // 获取我的作品
                        mViewModel.getMyLearn(levelId, lectureId)
                    } else {
                        startActivity(Intent(this@LikeReadDetailActivity, LikeReadEmptyActivity::class.java))
                    }
                }

            }
        }
    }


    /**
     * Packs up to four trimmed label names into rows that fit the recycler's measured width. Each
     * label costs its text width at 14dp plus 36dp of padding. Labels with a null or blank name
     * are skipped. A single label always gets a row of its own.
     */
    private fun initLabelList(resultList: MutableList<MultiItemEntity>, labelList: List<LectureLabelBean>?) {
        val tempList = mutableListOf<LectureLabelBean>()

        labelList?.let {// 至拿4个数据去处理
            if (it.size > 4) {
                tempList.addAll(it.subList(0, 4))
            } else {
                tempList.addAll(it)
            }
        }

        if (tempList.isEmpty()) {
            return
        }

        // 只有一个，独占一行
        if (tempList.size == 1) {
            resultList.add(LikeReadLabelList(mutableListOf(LectureLabelBean(tempList[0].name?.trim()))))
            return
        }


        // 控件ROOT宽
        val rootWidth = mBinding.rvContent.measuredWidth
        // 当前行剩余可用宽度
        var rootViewWidth = rootWidth
        // 单标签padding
        val labelPadding = ScreenUtil.dip2px(36F)
        val mTextPaint = Paint()
        mTextPaint.textSize = ScreenUtil.dip2px(this, 14F).toFloat()
        mTextPaint.color = ContextCompat.getColor(this, R.color.mk_color_814004)
        // 单行List
        var tempRowList = mutableListOf<LectureLabelBean>()

        // Example with rootWidth 1000 and label costs 400, 500, 300: after the first label 600 is
        // left, after the second 100 is left, and the third does not fit, so [a, b] is closed and
        // [c] starts a row with 700 left.
        loop@ for (item in tempList) {
            val itemText = item.name?.trim() ?: continue

            if (!TextUtils.isEmpty(itemText)) {
                val temp = mTextPaint.measureText(itemText).toInt() + labelPadding

                // 够用
                if (temp < rootViewWidth) {
                    rootViewWidth -= temp
                    tempRowList.add(LectureLabelBean(itemText))
                    continue@loop
                }

                // 需要换行 看看行内是否有数据
                if (tempRowList.size == 0) {
                    rootViewWidth = 0
                    tempRowList.add(LectureLabelBean(itemText))
                } else {
                    resultList.add(LikeReadLabelList(tempRowList))
                    // 新起一行
                    tempRowList = mutableListOf()
                    // 加入新的标签
                    tempRowList.add(LectureLabelBean(itemText))
                    // 新行剩余可用宽度
                    rootViewWidth = rootWidth - temp
                }

                // 换后行仍旧不能容下，按一行一个独占处理
                if (rootViewWidth <= 0) {
                    resultList.add(LikeReadLabelList(tempRowList))
                    tempRowList = mutableListOf()
                    rootViewWidth = rootWidth
                }
            }
        }

        // The last open row is still pending when the loop ends, so it is added here.
        if (tempRowList.size > 0) {
            resultList.add(LikeReadLabelList(tempRowList))
        }
    }

    override fun onResume() {
        super.onResume()

        // Reloading the detail rebuilds the whole adapter, which picks up a changed isLearnWork
        // after a read has finished.
        if (isNeedRefresh) {
            isNeedRefresh = false
            mViewModel.getLectureDetail(levelId, lectureId)
        }
    }


    override fun registerEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BookReadEvent) {
        // Only events with isFinish mark the screen for a reload; it happens later in onResume,
        // not in this handler.
        if (event.isFinish) {
            isNeedRefresh = true
        }
    }

    private fun trackWorksError(errorType: String) {
    }
}
