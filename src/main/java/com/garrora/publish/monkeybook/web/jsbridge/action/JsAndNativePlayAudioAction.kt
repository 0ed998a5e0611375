/*
 * Sends JavaScript audio commands to native playback as PlayAudioBean events on the default
 * EventBus. The four main methods form a grid: action is "play" or "stop", and isBackground is
 * false for audio and true for music, so playMusic posts play with isBackground true. Each bean
 * also carries the inherited actionId and the caller's handler, and replies come only from the
 * subscriber.
 */
package com.garrora.publish.monkeybook.web.jsbridge.action

import android.webkit.JavascriptInterface

import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.monkeybook.web.jsbean.PlayAudioBean
import com.garrora.publish.monkeybook.web.jsbridge.JsMethodBridgeAnnotation
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler

import org.greenrobot.eventbus.EventBus

class JsAndNativePlayAudioAction : JsAndNativeBaseAction() {
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun playAudio(args: Any, handler: MonkeyCompletionHandler<String>?) {
        val bean = GsonUtil.getInstance().fromJson(args.toString(), PlayAudioBean::class.java)
        bean.action = "play"
        // Both fields are assigned after parsing, so any JSON values for action or isBackground
        // never survive.
        bean.isBackground = false
        bean.actionId = actionId
        bean.handler = handler
        EventBus.getDefault().post(bean)
    }

    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun stopAudio(args: Any, handler: MonkeyCompletionHandler<String>?) {
        val bean = GsonUtil.getInstance().fromJson(args.toString(), PlayAudioBean::class.java)
        bean.action = "stop"
        bean.isBackground = false
        bean.actionId = actionId
        bean.handler = handler
        EventBus.getDefault().post(bean)
    }

    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun playMusic(args: Any, handler: MonkeyCompletionHandler<String>?) {
        val bean = GsonUtil.getInstance().fromJson(args.toString(), PlayAudioBean::class.java)
        bean.action = "play"
        // This line is all that separates playMusic from playAudio.
        bean.isBackground = true
        bean.actionId = actionId
        bean.handler = handler
        EventBus.getDefault().post(bean)
    }

    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun stopMusic(args: Any, handler: MonkeyCompletionHandler<String>?) {
        val bean = GsonUtil.getInstance().fromJson(args.toString(), PlayAudioBean::class.java)
        bean.action = "stop"
        bean.isBackground = true
        bean.actionId = actionId
        bean.handler = handler
        EventBus.getDefault().post(bean)
    }

    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun stopAllAudio(args: Any?, handler: MonkeyCompletionHandler<String>?) {
        var bean:PlayAudioBean? = null
        // Unlike the other methods, null args are allowed and skip parsing; a null parse result is
        // likewise replaced by an empty bean, so stopall is always posted.
        if (args != null){
            bean = GsonUtil.getInstance().fromJson(args.toString(), PlayAudioBean::class.java)
        }
        if (bean == null){
            bean = PlayAudioBean()
        }
        bean.action = "stopall"
        bean.isBackground = false
        bean.actionId = actionId
        bean.handler = handler
        EventBus.getDefault().post(bean)
    }

}
