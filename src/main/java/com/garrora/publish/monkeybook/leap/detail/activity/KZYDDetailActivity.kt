/*
 * Shows one reading resource with a read button and a record button, each marked done from the
 * resource bean and later from ChangeKzydEvent. start hands the beans over through companion
 * fields, which onPrepareIntent copies into the page. Either button copies the lecture bean,
 * limits its resourceList to this resource and sets pictureBookType. It then makes sure
 * PictureBookReportManager.staticReportReadMap has an entry for the resource and routes to
 * /mk/ClassroomActivity with a DataCenterManager key and the resource id. onDestroy posts
 * BookReadEvent for the level and clears the shared report map.
 */
package com.garrora.publish.monkeybook.leap.detail.activity

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.monkeybook.databinding.LeapActivityKzydDetailBinding
import com.garrora.publish.monkeybook.leap.detail.bean.ChangeKzydEvent
import com.garrora.publish.monkeybook.leap.detail.bean.LectureStatus
import com.garrora.publish.monkeybook.leap.detail.bean.PictureBookType
import com.garrora.publish.monkeybook.leap.detail.vm.LeapLectureDetailVM
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.event.BookReadEvent
import com.garrora.publish.monkeybook.main.vm.DataCenterManager
import com.garrora.publish.monkeybook.utils.interact.net.biz.impl.PictureBookReportManager

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 朗读 - 录音
 */
class KZYDDetailActivity : BaseVmActivity<LeapActivityKzydDetailBinding, LeapLectureDetailVM>() {
    private var lectureDetailBean: BookLectureDetailBean? = null
    private var resourceBean: ClassroomResourceBean? = null
    /**
     * Set from the resource bean's unionId and sent as key_resource_id by both buttons.
     */
    private var resourceId: String? = null

    companion object {
        const val KEY_RESOURCE_BEAN = "resource_bean"
        /**
         * start hands the beans over through these companion fields, not through the intent.
         * onPrepareIntent copies them into the instance, and onDestroy resets them to null once
         * the page is finishing.
         */
        private var mLectureDetailBean: BookLectureDetailBean? = null
        private var mResourceBean: ClassroomResourceBean? = null

        @JvmStatic
        fun start(
            context: Context, lectureDetailBean: BookLectureDetailBean?,
            resourceBean: ClassroomResourceBean?
        ) {
            // The intent carries no extras; the beans reach the page only through the companion
            // fields set below.
            val intent = Intent(context, KZYDDetailActivity::class.java)
            mResourceBean = resourceBean
            mLectureDetailBean = lectureDetailBean
            context.startActivity(intent)
        }
    }

    override fun getViewBinding() = LeapActivityKzydDetailBinding.inflate(layoutInflater)

    override fun onPrepareIntent(intent: Intent) {
        // Both beans may be null here; the title then stays empty, no done mark is set from the
        // bean, and both buttons do nothing.
        lectureDetailBean = mLectureDetailBean
        resourceBean = mResourceBean
        resourceId = resourceBean?.unionId
    }

    override fun initData() {
        ImmersionBar.with(this, false)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()
        initViews()
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        resourceBean?.apply {
            // Read counts as done when view_status equals LectureStatus.Finished's ordinal, and
            // record counts as done when reportReadList has at least one entry.
            mBinding.ivReadDone.isVisible =
                view_status == LectureStatus.Finished.ordinal
            mBinding.ivRecordDone.isVisible =
                !reportReadList.isNullOrEmpty()
        }
        mBinding.ivRead.setOnClickListener {
            resourceBean?.let { bean ->
                val tlectureDetailBean = lectureDetailBean?.copy()
                val list = arrayListOf<ClassroomResourceBean>()
                list.add(bean)
                tlectureDetailBean?.resourceList = list
                tlectureDetailBean?.pictureBookType = PictureBookType.READ.TEXT
                // The report key is built from the level, lecture, unit and resource union ids of
                // the clicked resource.
                val key = PictureBookReportManager.genPictureBookKey(
                    bean.levelUnionId,
                    bean.lectureUnionId,
                    bean.unitUnionId,
                    bean.unionId
                )
                var currentMap = PictureBookReportManager.staticReportReadMap[key]
                val reportMap = bean.reportReadList
                // An entry already in the map is kept as is; only a missing one is seeded from
                // reportReadList, keyed by each report's sort as a string, so sort 3 lands under
                // "3".
                if (currentMap == null) {
                    currentMap = PictureBookReportManager.genCurrentReportReadMap()
                    reportMap?.forEach {
                        currentMap?.put(it.sort.toString(), it)
                    }
                }
                PictureBookReportManager.staticReportReadMap[key] = currentMap
                tlectureDetailBean?.let {
                    // The routed page gets the key, not the bean; the extra names match those
                    // KZYDClassRoomActivity.start uses.
                    val key = DataCenterManager.put("KZYDDetailActivity", it)
                    ARouter.getInstance()
                        .build("/mk/ClassroomActivity")
                        .withString("key_lecture_detail_bean", key)
                        .withString("key_resource_id", resourceId).navigation()
                }
            }
        }
        mBinding.ivRecord.setOnClickListener {
            resourceBean?.let { bean ->
                val tlectureDetailBean = lectureDetailBean?.copy()
                val list = arrayListOf<ClassroomResourceBean>()
                list.add(bean)
                tlectureDetailBean?.resourceList = list
                tlectureDetailBean?.pictureBookType = PictureBookType.RECORD.TEXT
                val key = PictureBookReportManager.genPictureBookKey(
                    bean.levelUnionId,
                    bean.lectureUnionId,
                    bean.unitUnionId,
                    bean.unionId
                )
                var currentMap = PictureBookReportManager.staticReportReadMap[key]
                val reportMap = bean.reportReadList
                if (currentMap == null) {
                    currentMap = PictureBookReportManager.genCurrentReportReadMap()
                    reportMap?.forEach {
                        currentMap?.put(it.sort.toString(), it)
                    }
                }
                PictureBookReportManager.staticReportReadMap[key] = currentMap
                tlectureDetailBean?.let {
                    val key = DataCenterManager.put("KZYDDetailActivity", it)
                    ARouter.getInstance()
                        .build("/mk/ClassroomActivity")
                        .withString("key_lecture_detail_bean", key)
                        .withString("key_resource_id", resourceId).navigation()
                }
            }
        }
    }

    private fun initViews() {
        mBinding.tvTitle.text = resourceBean?.title
        // Posted so the background has been measured; before layout its width is 0, and the margin
        // and radii below would all come out as 0.
        mBinding.ivBg.post {
            // The scale is the background width over 540 px. A 1080 px background gives wFit 2, so
            // the end margin is dip2px(10) × 2 and the corner radii are dip2px(12) and dip2px(38).
            val wFit: Float = mBinding.ivBg.width / 540f
            val maxMargin: Int = (ScreenUtil.dip2px(10f) * wFit).toInt()
            val scale = wFit.toFloat()
            val layoutParams =
                mBinding.ivBookCover.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginEnd = maxMargin
            mBinding.ivBookCover.layoutParams = layoutParams
            mBinding.ivBookCover.requestLayout()

            val radiusSm = ScreenUtil.dip2px(6f * scale)
            val radiusLg = ScreenUtil.dip2px(19f * scale)
            // CenterCrop runs before the rounding, the right corners get the large radius and the
            // left corners the small one.
            val multi = MultiTransformation(
                CenterCrop(),
                RoundedCornersTransformation(radiusLg, 0, RoundedCornersTransformation.CornerType.TOP_RIGHT),
                RoundedCornersTransformation(radiusLg, 0, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT),
                RoundedCornersTransformation(radiusSm, 0, RoundedCornersTransformation.CornerType.TOP_LEFT),
                RoundedCornersTransformation(radiusSm, 0, RoundedCornersTransformation.CornerType.BOTTOM_LEFT)
            )

            mBinding.ivBookCover.context?.let { it ->
                Glide.with(mBinding.ivBookCover.context)
                    .load(resourceBean?.img)
                    .transform(multi)
                    .into(mBinding.ivBookCover)
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        lectureDetailBean?.pictureBookType = ""
        // subKzydEvent receives events only while this page is registered on the default bus.
        EventBus.getDefault().unregister(this)
        lectureDetailBean?.let {
            // Posted on every destroy, including ones where the page is not finishing.
            EventBus.getDefault().post(BookReadEvent(it.levelUnionId))
        }
        // Clears the entries for every resource in the map, not only the one this page seeded.
        PictureBookReportManager.staticReportReadMap.clear()
        // Only a finishing page drops the companion beans; a page destroyed without finishing
        // leaves them for a later onPrepareIntent.
        if (isFinishing) {
            mResourceBean = null
            mLectureDetailBean = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subKzydEvent(changeKzydEvent: ChangeKzydEvent) {
        // The two checks are independent; a type matching neither changes nothing, and marks are
        // only ever shown here, never hidden.
        if (changeKzydEvent.type == PictureBookType.READ.TEXT) {
            mBinding.ivReadDone.visibility = View.VISIBLE
        }
        if (changeKzydEvent.type == PictureBookType.RECORD.TEXT) {
            mBinding.ivRecordDone.visibility = View.VISIBLE
        }
    }

    override fun registerEventBus(): Boolean {
        return true
    }


}
