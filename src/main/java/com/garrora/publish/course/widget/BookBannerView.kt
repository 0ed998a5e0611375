/*
 * Wraps a looping banner carousel in a FrameLayout, fills it with BannerBean items, and reports
 * show and click tracking events whose labels depend on curBannerType. Clicks are routed by URL
 * scheme: "evrirex" links go to JumpManager and others go to the caller-supplied jumpOutBlock.
 * Show events fire on page selection only while the view is attached, because onAttachedToWindow
 * and onDetachedFromWindow flip isExposure. Setting dataList swaps the adapter's data and resets
 * the carousel to its first page.
 */
package com.garrora.publish.course.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner

import com.garrora.publish.common.bean.BannerBean
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.course.adapter.BookBannerSdkAdapter
import com.garrora.publish.course.databinding.MainStudySdkBannerBinding
import com.garrora.publish.course.track.StudyTrackUtil
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.util.BannerUtils

class BookBannerView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Inflated without a parent, so the root has to be added by hand at the end of init.
     */
    private val mBinding = MainStudySdkBannerBinding.inflate(LayoutInflater.from(context))

    private lateinit var adapter: BookBannerSdkAdapter

    var curBannerType: BannerType = BannerType.IDLE

    init {
        // Only a LifecycleOwner context registers the banner as a lifecycle observer; other
        // contexts skip this step.
        if (context is LifecycleOwner) {
            mBinding.sdkBanner.addBannerLifecycleObserver(context)
        }
        mBinding.sdkBanner.indicator = RectangleIndicator(context)
        // Auto-play interval in milliseconds: 5 * 1000 = 5000, one page every five seconds.
        mBinding.sdkBanner.setLoopTime(5 * 1000)
        mBinding.sdkBanner.addOnPageChangeListener(object :OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Each page change may emit a show event, gated by isExposure inside exposureCurPos.
            override fun onPageSelected(position: Int) {
                exposureCurPos(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        // The adapter starts empty and is filled only through the dataList setter.
        adapter = BookBannerSdkAdapter(arrayListOf())
        mBinding.sdkBanner.adapter = adapter
        mBinding.sdkBanner.setOnBannerListener { data, position ->
            if (data is BannerBean) {
                // An item without a jumpUrl does nothing on click and is not tracked.
                val url = data.jumpUrl ?: return@setOnBannerListener
                // runCatching swallows any exception from parsing, jumping or tracking, so a bad
                // URL cannot crash the click handler. A URL with no scheme returns early and also
                // skips tracking.
                kotlin.runCatching {
                    val uri = Uri.parse(url)
                    val scheme = uri.scheme ?: return@runCatching
                    // Non-"evrirex" urls are dropped when jumpOutBlock is null, but the click is
                    // still tracked.
                    when (scheme) {
                        // "evrirex"  走内部跳转
                        "evrirex" -> JumpManager.instance.jumpDefault(url)
                        // 其他 scheme 走回调外部跳转
                        else -> jumpOutBlock?.onOutJump(url)
                    }

                    // Any type other than HAS_BOOK, including IDLE, uses the no-data click label.
                    val showCol = if (curBannerType == BannerType.HAS_BOOK) {
                        "click_wxsdklearn_banner_blank"
                    } else {
                        "click_wxsdknodata_banner_blank"
                    }
                    StudyTrackUtil.wxSdkBannerLearn(
                        showCol,
                        "click",
                        data.bannerId,
                        data.title,
                        position
                    )
                }
            }
        }
        addView(mBinding.root)
    }

    var dataList: List<BannerBean>? = null
        set(value) {
            field = value
            // The adapter is notified before the page is reset to 0, so each new list starts on
            // its first page.
            adapter.setDatas(value)
            adapter.notifyDataSetChanged()
            mBinding.sdkBanner.currentItem = 0
            // Logs the new list as JSON, read back from the field just assigned.
            BookLogger.i("BookBannerView", "setDataList:${GsonUtil.getInstance().objToJson(dataList)}")
        }

    // 是否曝光
    var isExposure: Boolean = false
        set(value) {
            field = value
            if (value) {
                BookLogger.i("BookBannerView", "sdk banner 曝光！")
            }
        }

    /**
     * The item is looked up at the real position derived from currentItem with looping on, while
     * the listener's position argument is the value reported to tracking.
     */
    private fun exposureCurPos(position: Int) {
        // When the view is detached, page changes are not reported.
        if (!isExposure) {
            return
        }
        val realPosition = BannerUtils.getRealPosition(
            true, mBinding.sdkBanner.currentItem,
            mBinding.sdkBanner.realCount
        )

        // ?.let skips tracking when getData yields null.
        adapter.getData(realPosition)?.let {
            val showCol = if (curBannerType == BannerType.HAS_BOOK) {
                "show_wxsdklearn_banner_blank"
            } else {
                "show_wxsdknodata_banner_blank"
            }
            StudyTrackUtil.wxSdkBannerLearn(
                showCol,
                "show",
                it.bannerId,
                it.title,
                position
            )
        }
    }

    // 外跳逻辑由外部处理
    var jumpOutBlock: IOnOutJump? = null

    /**
     * Receives banner URLs whose scheme is not "evrirex".
     */
    interface IOnOutJump {
        fun onOutJump(url: String)
    }

    /**
     * Chooses the tracking labels: only HAS_BOOK gets the "learn" labels, and both NO_BOOK and
     * IDLE get the "nodata" ones.
     */
    enum class BannerType {
        HAS_BOOK, NO_BOOK, IDLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching turns show tracking on, which also triggers the setter's exposure log.
        isExposure = true
        BookLogger.i("BookBannerView", "onAttachedToWindow")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching stops show events for later page changes.
        isExposure = false
        BookLogger.i("BookBannerView", "onDetachedFromWindow")
    }

}
