/*
 * Handles general bridge requests posted on the event bus and run on the main thread: injecting
 * the bridge script into the web view, opening links in a web page activity or through
 * JumpManager, and keeping the handler that Cocos content registers to hear when its view appears.
 * notifyCocosViewWillAppear does nothing until registerViewWillAppear has stored a handler.
 */
package com.garrora.publish.monkeybook.web.jsbridge.controller

import android.text.TextUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.monkeybook.web.jsbean.CocosDoJumpBean
import com.garrora.publish.monkeybook.web.jsbean.CocosJumpUrlFinishCallback
import com.garrora.publish.monkeybook.web.jsbean.CocosWillAppearBean
import com.garrora.publish.monkeybook.web.jsbean.RegisterBridge
import com.garrora.publish.monkeybook.web.jsbean.RequestHttpCallBack
import com.garrora.publish.monkeybook.web.jsbean.jumpUrlBean
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class JsAndNativeNormalController : JsAndNativeBaseController() {
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun registerBridge(registerBridge: RegisterBridge) {
        // Only this subscriber checks the actionId; the others act on every bean posted to them.
        if (!isValid(registerBridge.actionId)) return
        BookLogger.d(TAG, "registerBridge")
        // The listener supplies the script text, which is run in the web view to set up the method
        // names.
        val jsAndNativeMethodName = listener!!.jsAndNativeMethodName
        webView!!.evaluateJavascript(jsAndNativeMethodName)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun jumpUrl(bean: jumpUrlBean?) {
        BookLogger.d(TAG, "jumpUrl: " + GsonUtil.getInstance().objToJson(bean))
        // Only type "2" with a non-empty url is handled; anything else is ignored and posts no
        // finish event.
        if ("2" == bean?.type) {
            if (ObjectUtils.isNotEmpty(bean?.url)) {
                // 跳转到webView处理
                ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                    .withString("web_url_load_key", bean?.url).navigation()
                // The finish event is posted right after navigation is requested, not after the
                // page loads.
                EventBus.getDefault().post(CocosJumpUrlFinishCallback("1")) // 通知跳转完成
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doJump(doJumpBean: CocosDoJumpBean?) {
        BookLogger.d(TAG, "jumpUrl: " + GsonUtil.getInstance().objToJson(doJumpBean))
        // Any exception thrown while jumping is caught and printed, so a bad URL does not escape
        // the subscriber.
        try {
            if (doJumpBean != null) {
                if(!TextUtils.isEmpty(doJumpBean.getUrl())) {
                    JumpManager.instance.jumpDefault(doJumpBean.getUrl())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Holds only the latest registered handler; a null bean clears it.
     */
    var onCocosWillAppearPrefabCallback: MonkeyCompletionHandler<String>? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun registerViewWillAppear(willAppear: CocosWillAppearBean?) {
        BookLogger.d(TAG, "registerViewWillAppear: " + GsonUtil.getInstance().objToJson(willAppear))
        onCocosWillAppearPrefabCallback = willAppear?.handler

    }

    /**
     * Sends code "0" and an empty JSON param with the false flag; the handler is kept, so each
     * call notifies again.
     */
    fun notifyCocosViewWillAppear() {
        if (onCocosWillAppearPrefabCallback != null) {
            var callBackBean = RequestHttpCallBack()
            callBackBean.code = "0"
            callBackBean.msg = "cocos页面出现"
            callBackBean.param = "{}"
            onCocosWillAppearPrefabCallback?.complete(GsonUtil.getInstance().objToJson(callBackBean), false)
        }
    }


    companion object {
        private const val TAG = "JsAndNativeNormalController"
    }
}
