/*
 * Shows a web page as a full-window, transparent dialog-style activity and lets the page's script
 * call back into the app. onViewCreate runs the parent setup first, then sizes the window,
 * registers the bridge object and clears the backgrounds. When the script calls the bridge, an
 * InviteSuccessBean is posted on the default EventBus for any subscriber.
 */
package com.garrora.publish.course.activity.dialogoperation

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout

import com.garrora.publish.common.bean.InviteSuccessBean
import com.garrora.publish.common.views.dsweb.BookWebView
import com.garrora.publish.common.views.dsweb.CompletionHandler
import com.garrora.publish.common.web.DsWebViewActivity
import com.garrora.publish.course.R
import com.garrora.publish.course.studyinterface.DsWebInterface
import com.garrora.publish.framework.logger.BookLogger

import org.greenrobot.eventbus.EventBus

class ShelfOpDialogActivity : DsWebViewActivity() {
    override fun onViewCreate() {
        super.onViewCreate()
        setWindowSize()
        setJsBridge()
        // Alpha 0 makes both the web view and its container transparent, so whatever lies behind
        // the activity shows through.
        bookWebView?.setBackgroundColor(Color.argb(0, 0, 0, 0))
        findViewById<ConstraintLayout>(R.id.ds_background).setBackgroundColor(Color.argb(0, 0, 0, 0))
    }

    private fun setWindowSize() {
        val lp: WindowManager.LayoutParams = window.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT //设置宽度
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT //设置高度
        lp.gravity = Gravity.CENTER
        window.attributes = lp
        setFinishOnTouchOutside(false)
    }

    /**
     * 和H5交互，H5调用原生更新vip信息
     */
    private fun setJsBridge() {
        val dwi = DsWebInterface()
        // The handler argument is not used; each call from the page posts a new event.
        dwi.setHandlerCallback { handler: CompletionHandler<String> ->
            BookLogger.e(TAG, "H5 js 通知更新vip权益信息")
            EventBus.getDefault().post(InviteSuccessBean())

        }
        val webView: BookWebView? = bookWebView
        // The page script must use this exact name; if the web view is null, no bridge is added.
        webView?.addJavascriptObject(dwi, "springsemesteractivity2024")
    }

}
