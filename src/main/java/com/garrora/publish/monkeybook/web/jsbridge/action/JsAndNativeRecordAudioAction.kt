/*
 * Passes the page's audio-recording calls to native code by posting beans on the default EventBus.
 * Start and stop calls parse the JSON argument into an AudioRecorderBean and set status 16 or 32
 * on it, so one subscriber type can tell them apart. The result and interrupt calls ignore the
 * argument and post their own bean types, built from actionId. Every posted bean carries this
 * action's actionId and the page's handler. The simulator variants post the same beans as their
 * real counterparts.
 */
package com.garrora.publish.monkeybook.web.jsbridge.action

import android.webkit.JavascriptInterface
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.monkeybook.web.jsbean.AudioInterruptBean
import com.garrora.publish.monkeybook.web.jsbean.AudioRecorderBean
import com.garrora.publish.monkeybook.web.jsbean.AudioRecordingResultBean
import com.garrora.publish.monkeybook.web.jsbridge.JsMethodBridgeAnnotation
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler
import org.greenrobot.eventbus.EventBus

class JsAndNativeRecordAudioAction : JsAndNativeBaseAction() {

    /**
     * start
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun hmkStartAudioRecording(args: Any, handler: MonkeyCompletionHandler<String>?) {
        GsonUtil.getInstance().fromJson(args.toString(), AudioRecorderBean::class.java).apply {
            // Status 16 marks a start request; hmkEndAudioRecording sets 32 on the same bean type.
            this.status = 16
            actionId = this@JsAndNativeRecordAudioAction.actionId
            this.handler = handler
        }.also {
            EventBus.getDefault().post(it)
        }
    }


    /**
     * start模拟器
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun hmkStartAudioRecordingSimulator(args: Any, handler: MonkeyCompletionHandler<String>?) {
        // Builds the same bean as hmkStartAudioRecording, so subscribers cannot tell a simulator
        // start from a real one.
        GsonUtil.getInstance().fromJson(args.toString(), AudioRecorderBean::class.java).apply {
            this.status = 16
            actionId = this@JsAndNativeRecordAudioAction.actionId
            this.handler = handler
        }.also {
            EventBus.getDefault().post(it)
        }
    }


    /**
     * 模拟录音结果回调
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun hmkRecordingResultSimulator(args: Any, handler: MonkeyCompletionHandler<String>?) {
        // args is not read; the bean is built only from actionId, and then the handler is
        // attached.
        AudioRecordingResultBean(actionId).apply {
            this.handler = handler
        }.also {
            EventBus.getDefault().post(it)
        }
    }

    /**
     * stop
     */

    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun hmkEndAudioRecording(args: Any, handler: MonkeyCompletionHandler<String>?) {
        GsonUtil.getInstance().fromJson(args.toString(), AudioRecorderBean::class.java).apply {
            this.status = 32
            actionId = this@JsAndNativeRecordAudioAction.actionId
            this.handler = handler
        }.also {
            EventBus.getDefault().post(it)
        }
    }

    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun hmkEndAudioRecordingSimulator(args: Any, handler: MonkeyCompletionHandler<String>?) {
        GsonUtil.getInstance().fromJson(args.toString(), AudioRecorderBean::class.java).apply {
            this.status = 32
            actionId = this@JsAndNativeRecordAudioAction.actionId
            this.handler = handler
        }.also {
            EventBus.getDefault().post(it)
        }
    }


    /**
     * 录音打断
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun hmkAudioInterruptNotify(args: Any, handler: MonkeyCompletionHandler<String>?) {
        // Like the result simulator, this posts a bean built from actionId alone and ignores args.
        AudioInterruptBean(actionId).apply {
            this.handler = handler
        }.also {
            EventBus.getDefault().post(it)
        }
    }


}
