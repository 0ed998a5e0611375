/*
 * Fetches banner data for a BannerWebView and controls when it appears and how long it stays.
 * initData stores the view and, if any query field is non-empty, posts the fields through
 * BannerApi on the activity's lifecycleScope. A successful result is kept in bannerBean.
 * showContentWithCondition then loads the banner URL into the view, waits startDuration seconds if
 * that is positive, and shows it. Half a second later it starts the countdown animator for
 * duration seconds.
 */
package com.garrora.ssw.lib.web.banner.api

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.garrora.http.BaseRepository
import com.garrora.http.RetrofitHelp
import com.garrora.http.entity.ResultEntity
import com.garrora.ssw.lib.web.banner.bean.BannerBean
import com.garrora.ssw.lib.web.banner.view.BannerWebView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BannerRepository(private val activity: FragmentActivity) : BaseRepository() {

    /**
     * Holds the last banner fetched or built. showContentWithCondition reads it, and each
     * successful fetch replaces it.
     */
    private var bannerBean: BannerBean? = null
    private var bannerView: BannerWebView? = null

    /**
     * @param bannerView 用于显示banner的view
     */
    fun initData(
        bannerView: BannerWebView?,
        imageId: String? = "",
        imageUrl: String? = "",
        questionId: String? = "",
        points: String? = "",
    ) {
        // Set before the fetch so the later display steps can reach the view; with a null view,
        // the load and show calls do nothing.
        this.bannerView = bannerView
        getBannerData(imageId ?: "", imageUrl ?: "", questionId ?: "", points ?: "")
    }

    /**
     * Builds a banner with fixed values (5 s start delay, 10 s duration) and runs the display path
     * without a network call.
     */
    fun showBannerTest() {
        val bannerBean = BannerBean()
        bannerBean.scheme = "https://www.baidu.com"
        bannerBean.bannerUrl = "https://www.baidu.com"
        bannerBean.startDuration = 5
        bannerBean.duration = 10
        this.bannerBean = bannerBean
        showContentWithCondition()
    }

    private fun getBannerData(
        imageId: String = "",
        imageUrl: String = "",
        questionId: String = "",
        points: String = "",
    ) {
        // When all four fields are empty, no request is sent and nothing is shown.
        if (imageId.isEmpty() && imageUrl.isEmpty() && questionId.isEmpty() && points.isEmpty()) return
        activity.lifecycleScope.launch {
            val result = getBannerDataInterface(imageId, imageUrl, questionId, points)
            // A failed result keeps the previous bannerBean and shows nothing.
            if (result.isSuccess()) {
                bannerBean = result.data
                showContentWithCondition()
            }
        }
    }

    private fun showContentWithCondition() {
        val bean = bannerBean ?: return
        // A null, empty or whitespace-only banner URL stops the display.
        val url = bean.bannerUrl?.takeIf { it.trim().isNotEmpty() } ?: return
        val startDuration = bean.startDuration
        // For example, startDuration 3 loads the page at once and shows it 3000 ms later; zero or
        // a negative value shows it immediately.
        if (startDuration > 0) {
            // 延迟展示
            activity.lifecycleScope.launch {
                // 首先加载内容
                loadWebContent(url)
                // 延迟展示
                delay(startDuration * 1000L)
                // 然后展示
                showContent(bean.duration, url, bean.scheme)
            }
        } else {
            // 直接展示
            // 首先加载内容
            loadWebContent(url)
            // 然后展示
            showContent(bean.duration, url, bean.scheme)
        }
    }

    private fun loadWebContent(url: String) {
        bannerView?.loadWebContent(url)
    }

    private fun showContent(duration:Int, url: String, schemeUrl: String?) {
        bannerView?.showWebContent(url, schemeUrl)
        // The countdown starts 500 ms after the content is shown; a duration of 10 becomes 10000
        // ms for the animator.
        activity.lifecycleScope.launch {
            delay(500L)
            bannerView?.startShowDowntimeAnimator(duration * 1000)
        }
    }

    private suspend fun getBannerDataInterface(
        imageId: String = "",
        imageUrl: String = "",
        questionId: String = "",
        points: String = "",
    ): ResultEntity<BannerBean> {
        // Maps the arguments to the request field names: questionId is sent as question_uuid and
        // points as tags.
        val params = mutableMapOf(
            "image_id" to imageId,
            "image_url" to imageUrl,
            "question_uuid" to questionId,
            "tags" to points
        )
        return executeHttp {
            RetrofitHelp.getService(BannerApi::class.java).getBannerData(params)
        }
    }
}
