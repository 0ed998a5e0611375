/*
 * Forwards one JavaScript call from a web page to native code: the page's VIP refresh request and
 * its reply handler go to the callback registered through setHandlerCallback.
 */
package com.garrora.publish.course.studyinterface

import android.webkit.JavascriptInterface

import com.garrora.publish.common.views.dsweb.CompletionHandler
import com.garrora.publish.common.web.utils.BaseDsJsInterface
import com.garrora.publish.framework.logger.BookLogger

class DsWebInterface : BaseDsJsInterface() {

    companion object{
        private  const val TAG = "StudyDsWebInterface"

    }

    /**
     * Stays null until setHandlerCallback runs. Calls that arrive before then, or that have no
     * handler, are only logged and dropped.
     */
    private var completionHandlerCallback :((CompletionHandler<String>)->Unit)? = null

    fun setHandlerCallback(callback :(CompletionHandler<String>)->Unit){
        this.completionHandlerCallback = callback
    }

    //reportNativeRefreshVIPState
    /**
     * 通知SDK刷新VIP信息
     */
    @JavascriptInterface
    fun reportNativeRefreshVIPState(res: Any?, handler: CompletionHandler<String>?) {
        BookLogger.e(TAG, "reportNativeRefreshVIPState")
        if (handler != null) {
            completionHandlerCallback?.invoke(handler)
        }
    }

}
