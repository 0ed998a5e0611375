/*
 * Handles JavaScript requests to open content. openURL and downloadPDF post an OpenBean on the
 * default EventBus, tagged with an action string, the inherited actionId and the handler, for a
 * subscriber to act on. openErrorBook instead navigates directly through ARouter.
 */
package com.garrora.publish.monkeybook.web.jsbridge.action

import android.webkit.JavascriptInterface

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.config.BookCloudControlManager
import com.garrora.publish.common.network.config.UrlConfig
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.monkeybook.web.jsbean.OpenBean
import com.garrora.publish.monkeybook.web.jsbridge.JsMethodBridgeAnnotation
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler

import org.greenrobot.eventbus.EventBus

class JsAndNativeOpenAction : JsAndNativeBaseAction() {

    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun openURL(args: Any, handler: MonkeyCompletionHandler<String>?) {
        val bean = GsonUtil.getInstance().fromJson(args.toString(), OpenBean::class.java)
        bean.action = "open"
        bean.actionId = actionId
        bean.handler = handler
        EventBus.getDefault().post(bean)
    }

    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun downloadPDF(args: Any, handler: MonkeyCompletionHandler<String>?) {
        val bean = GsonUtil.getInstance().fromJson(args.toString(), OpenBean::class.java)
        bean.action = "download_pdf"
        // The PDF's url is copied into unionid, so subscribers can read it from either field.
        bean.unionid = bean.url
        bean.actionId = actionId
        bean.handler = handler
        EventBus.getDefault().post(bean)
    }

    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun openErrorBook(args: Any, handler: MonkeyCompletionHandler<String>?) {
        var errorUrl: String? = null

        // args and handler are unused: the target comes from the cloud-controlled wrongList, and
        // the handler is never completed.
        errorUrl = BookCloudControlManager.getInstance.wrongList
        if (errorUrl!=null){
            // When wrongList is null nothing happens; otherwise source_location=courseware is
            // added to it before it is handed to DsWebViewActivity under web_url_load_key.
            errorUrl = UrlConfig.urlAddValue("source_location","courseware",errorUrl)
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity").withString("web_url_load_key",errorUrl).navigation()
        }
    }

}
