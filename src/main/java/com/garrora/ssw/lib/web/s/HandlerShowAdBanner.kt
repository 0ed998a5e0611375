/*
 * Handles the showAdHandler web action. It acknowledges the request, parses the body into
 * ShowAdBannerBean with Gson, and passes its fields to a BannerRepository that fills the
 * BannerWebView supplied by the page's IWebAdapterProtocol. An empty body, bad JSON, a protocol of
 * another type, or a missing activity or banner view ends the call with no further output.
 */
package com.garrora.ssw.lib.web.s

import androidx.fragment.app.FragmentActivity
import com.garrora.service.web.base.Action
import com.garrora.service.web.base.IHandleWebActionStrategy
import com.garrora.service.web.base.IWebAdapterProtocol
import com.garrora.service.web.base.WebViewContext
import com.garrora.service.web.response.CommonResponse
import com.garrora.ssw.lib.web.banner.api.BannerRepository
import com.garrora.ssw.lib.web.banner.view.BannerWebView
import com.garrora.ssw.lib.web.bean.ShowAdBannerBean
import com.garrora.tiku.utils.GsonHelper

@Action(actionName = "showAdHandler")
class HandlerShowAdBanner : IHandleWebActionStrategy {

    /**
     * Created on first display and reused after that, so it stays built from the first activity it
     * received.
     */
    private var bannerRepository: BannerRepository? = null

    override fun handleAction(webViewContext: WebViewContext?) {
        if (webViewContext == null) {
            return
        }
        val gsonStr = webViewContext.body
        if (gsonStr.isNullOrEmpty()) {
            return
        }
        // Success is sent before parsing, so the page is told success even when the body fails to
        // parse or no banner is shown.
        webViewContext.function?.onCallBack(CommonResponse.success("success"))
        val bannerBean: ShowAdBannerBean? = try {
            GsonHelper.instance.gson.fromJson(
                gsonStr,
                ShowAdBannerBean::class.java
            )
        } catch (e: Exception) {
            null
        }
        if (bannerBean == null) {
            return
        }
        val adapterProtocol = webViewContext.protocol as? IWebAdapterProtocol ?: return
        val activity = adapterProtocol.activity ?: return
        val bannerView = adapterProtocol.bannerView as? BannerWebView ?: return
        showBannerContent(activity, bannerView, bannerBean)
    }

    override fun onRelease() {

    }

    private fun showBannerContent(
        activity: FragmentActivity,
        bannerView: BannerWebView,
        bannerBean: ShowAdBannerBean
    ) {
        if (bannerRepository == null) {
            bannerRepository = BannerRepository(activity)
        }
        bannerRepository?.initData(
            bannerView,
            bannerBean.imageId,
            bannerBean.imageUrl,
            bannerBean.questionId,
            bannerBean.points
        )
    }

}
