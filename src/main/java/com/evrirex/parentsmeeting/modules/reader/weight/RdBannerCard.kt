/*
 * Shows a banner carousel for the reader home screen as a ConstraintLayout card. The constructor
 * inflates the layout. loadData parses the item's itemList as RdHomeTemp702 entries and passes the
 * first entry's banner list to setBannerData. That method sets the adapter, indicator, click and
 * page listeners, then starts a three-second auto loop. A click opens the banner's scheme through
 * JumpBll and is tracked. A show is tracked when a page is selected while
 * ReaderMainActivity.isResume is true, or tracked once directly when there is only one banner.
 */
package com.evrirex.parentsmeeting.modules.reader.weight

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.reflect.TypeToken
import com.evrirex.common.business.JumpBll
import com.evrirex.common.util.GsonUtils
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.parentsmeeting.modules.reader.R
import com.evrirex.parentsmeeting.modules.reader.activity.ReaderMainActivity
import com.evrirex.parentsmeeting.modules.reader.bean.RdBanner
import com.evrirex.parentsmeeting.modules.reader.bean.RdHomeTemp702
import com.evrirex.parentsmeeting.modules.reader.bean.RdMainItem
import com.evrirex.parentsmeeting.modules.reader.utils.RdTrackUtils
import com.evrirex.ui.widget.banner.Banner
import com.evrirex.ui.widget.banner.adapter.BannerImageAdapter
import com.evrirex.ui.widget.banner.holder.BannerImageHolder
import com.evrirex.ui.widget.banner.indicator.RectangleIndicator
import com.evrirex.ui.widget.banner.listener.OnPageChangeListener

/**
 * Banner布局
 */
class RdBannerCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IRdCard<RdMainItem> {

    /**
     * Found on first use, which comes after init has inflated the layout into this card.
     */
    private val banner: Banner<RdBanner, BannerAdapter> by lazy {
        findViewById(R.id.banner)
    }

    init {
        initViews()
        initEvent()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.rd_item_banner_area, this, true)
    }

    private fun initEvent() {
        // An empty listener makes the card clickable, so taps land on it and do nothing.
        setOnClickListener {}
    }

    override fun loadData(data: RdMainItem) {
        val list = GsonUtils.fromJson<List<RdHomeTemp702>>(
            GsonUtils.toJson(data.itemList),
            object : TypeToken<List<RdHomeTemp702>>() {}.type
        )
        // Only the first parsed entry is read; an empty list leaves the banner as it is.
        if (list.isNotEmpty()) {
            val item: RdHomeTemp702? = list[0]
            val banner: List<RdBanner>? = item?.itemMsg?.banner
            setBannerData(banner)
        }
    }

    private fun setBannerData(list: List<RdBanner>?) {
        // A null or empty list returns early, before any adapter or listener is set.
        if (list.isNullOrEmpty()) return
        banner.adapter = BannerAdapter(list)
        banner.indicator = RectangleIndicator(context)
        // Items with an empty scheme ignore clicks and are not tracked.
        banner.setOnBannerListener { data: RdBanner?, _: Int ->
            if (!TextUtils.isEmpty(data?.scheme)) {
                //支持站内跳转（web、native）
                val uri = Uri.parse(data?.scheme)
                JumpBll.getInstance(context).startMoudle(uri)
                // 埋点
                RdTrackUtils.trackBannerClick(data?.log_msg)
            }
        }
        banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // No show is tracked while the reader main screen is not resumed, or when the
                // adapter has no item at that position.
                if (ReaderMainActivity.isResume) {
                    if (banner.adapter != null && banner.adapter.getData(position) != null) {
                        RdTrackUtils.trackBannerShow((banner.adapter.getData(position) as RdBanner).log_msg)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        // 单个轮播图时，手动埋点
        if (list.size == 1) {
            // A single banner is tracked once here, at setup, without the isResume check that page
            // changes use.
            RdTrackUtils.trackBannerShow((banner.adapter.getData(0) as RdBanner).log_msg)
        }
        // Loop interval in milliseconds, i.e. three seconds per page.
        banner.setLoopTime(3_000)
        banner.isAutoLoop(true)
        banner.start()
    }

    /**
     * Banner轮播图适配器
     */
    class BannerAdapter(mData: List<RdBanner>) : BannerImageAdapter<RdBanner>(mData) {

        override fun onBindView(
            holder: BannerImageHolder, data: RdBanner?, viewIndex: Int, position: Int, size: Int
        ) {
            // The same default drawable serves as both the placeholder and the error image.
            ImageLoader.with(holder.imageView?.context).error(R.drawable.bg_image_default)
                .placeHolder(R.drawable.bg_image_default).load(data?.img_url).into(holder.imageView)
        }
    }

}
