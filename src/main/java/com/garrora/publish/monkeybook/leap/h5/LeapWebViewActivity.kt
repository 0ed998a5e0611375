/*
 * Opens a web page in a subclass of the shared web view screen, locks orientation by device type
 * and hands share requests to the page's JavaScript.
 */
package com.garrora.publish.monkeybook.leap.h5

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle

import com.garrora.publish.common.web.DsWebViewActivity
import com.garrora.publish.framework.base.AppConfig

import kotlin.jvm.JvmStatic

class LeapWebViewActivity : DsWebViewActivity(){

    companion object {

        /**
         * Packs the URL, the title and a true show_aio_share flag as extras, then starts the
         * activity from the given context.
         */
        @JvmStatic
        fun start(context: Context, url:String, title:String){
            val intent = Intent(context, LeapWebViewActivity::class.java)
            intent.putExtra("web_url_load_key", url)
            intent.putExtra("web_url_title_key", title)
            intent.putExtra("show_aio_share", true)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set after super.onCreate: landscape on pad devices and portrait everywhere else.
        requestedOrientation = if (AppConfig.isPadDevice) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Calls the page's callSharePoster handler with no data and returns true every time; if
     * bookWebView is null, only the return happens.
     */
    override fun isInterceptorShared(): Boolean {
        bookWebView?.callHandler("callSharePoster",null)
        return true
    }
}
