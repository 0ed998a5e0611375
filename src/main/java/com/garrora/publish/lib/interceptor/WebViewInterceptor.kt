/*
 * ARouter interceptor that reroutes /bookcommon/DsWebViewActivity requests to
 * DsWebViewMultipleActivity when four conditions hold. Before starting it, the interceptor starts
 * WebProcessService if no ":remoteweb" process exists. It then copies a fixed set of extras onto
 * an explicit Intent and interrupts the route. Any other path, a failed condition or any exception
 * continues the original route unchanged.
 */
package com.garrora.publish.lib.interceptor

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.garrora.publish.common.utils.CloudConfigUtil
import com.garrora.publish.common.utils.CommonUtil
import com.garrora.publish.common.web.DsWebViewMultipleActivity
import com.garrora.publish.common.web.WebProcessService
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.hostAbility.BookStageHelper
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.ProcessUtils

@Interceptor(name = "拦截器DsWebViewActivity", priority = 0)
class WebViewInterceptor : IInterceptor {
    val TAG: String = javaClass.simpleName
    override fun init(context: Context) {}
    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        try {
            // The constant is compared first, so a null path simply fails the check.
            if ("/bookcommon/DsWebViewActivity" == postcard.path) {
                val extras = postcard.extras
                val url = extras.getString("web_url_load_key")
                // All four must hold: a non-external channel, the "web_process_new" switch matched
                // against this URL, an existing top activity, and a channel name other than "xes".
                // For example, on the "xes" channel the normal DsWebViewActivity opens even with
                // the switch on.
                if (!BookStageHelper.isChannelExternal()
                    && CloudConfigUtil.needOpenConfig("web_process_new", checkKeyword = url)
                    && ActivityUtils.getTopActivity() != null
                    && "xes" != CommonUtil.getChannelName(ContextManager.getContext())
                ) {
                    // The process name is the package name plus ":remoteweb", so it matches a
                    // process declared with that suffix.
                    if (!ProcessUtils.isProcessExist(postcard.context, ContextManager.getContext().packageName + ":remoteweb")) {
                        BookLogger.i(TAG, "webview进程不存在，被回收，开始创建初始化")
                        // The service is started from the top activity, which the earlier
                        // condition required to be non-null.
                        ActivityUtils.getTopActivity().startService(Intent(postcard.context, WebProcessService::class.java))
                    }

                    // Only the extras listed below reach the new activity. Any other extra on the
                    // postcard is dropped, so new keys must be copied here as well.
                    val intent = Intent(postcard.context, DsWebViewMultipleActivity::class.java)
                    intent.putExtra("web_url_title_key", extras.getString("web_url_title_key"))
                    intent.putExtra("show_share", extras.getBoolean("show_share"))
                    intent.putExtra("show_aio_share", extras.getBoolean("show_aio_share"))
                    intent.putExtra("san_result", extras.getString("san_result"))
                    intent.putExtra("web_url_img_key", extras.getString("web_url_img_key"))
                    intent.putExtra("boxId", extras.getString("boxId"))
                    intent.putExtra("MARKET_GOODS_CONFIRM", extras.getString("MARKET_GOODS_CONFIRM"))
                    intent.putExtra("key_composition", extras.getString("key_composition"))
                    intent.putExtra("hide_actionbar", extras.getBoolean("hide_actionbar"))
                    intent.putExtra("show_upload_log", extras.getBoolean("show_upload_log"))
                    intent.putExtra("web_from_page", extras.getString("web_from_page"))
                    intent.putExtra("web_change_title", extras.getBoolean("web_change_title"))
                    // The URL reused here is the one already checked against the cloud switch.
                    intent.putExtra("web_url_load_key", url)
                    ActivityUtils.getTopActivity().startActivity(intent)
                    // Interrupting with null ends the route after the replacement activity has
                    // been started.
                    callback.onInterrupt(null)
                    return
                }
                callback.onContinue(postcard)
            } else {
                callback.onContinue(postcard)
            }
        } catch (e: Exception) {
            BookLogger.e(TAG, e.toString())
            e.printStackTrace()
            callback.onContinue(postcard)
        }
    }
}
