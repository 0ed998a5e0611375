/*
 * Forwards the page's AI audio evaluation calls to native code. Every call except the interrupt
 * parses the JSON argument into a NewEvaluationBean, attaches actionId and the handler, and sets
 * eval_action_type to a code for the request. It then posts the bean on the default EventBus, so a
 * single subscriber can switch on that code. Parse failures are caught and printed; nothing is
 * then posted, and the handler is not invoked from that path. The interrupt call skips parsing and
 * posts an AiAudioInterruptBean built from actionId.
 */
package com.garrora.publish.monkeybook.web.jsbridge.action

import android.webkit.JavascriptInterface
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.monkeybook.web.jsbean.AiAudioInterruptBean
import com.garrora.publish.monkeybook.web.jsbean.NewEvaluationBean
import com.garrora.publish.monkeybook.web.jsbridge.JsMethodBridgeAnnotation
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler
import org.greenrobot.eventbus.EventBus

/**
 * 处理h5和原生交互场景评测类
 */

class JsAndNativeScenesEvlAction : JsAndNativeBaseAction() {

    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun onHmkAiAudioProcessNotify(args: Any, handler: MonkeyCompletionHandler<String>?) {
        try {
            // Codes used in this class: 1 hmkAiAudioStart, 2 onHmkAiAudioProcessNotify, 3
            // offHmkAiAudioProcessNotify, 4 onHmkAiAudioResultNotify, 5 offHmkAiAudioResultNotify,
            // 6 hmkAiAudioCancel, 7 hmkAiAudioStop. Each method must keep its own value, since a
            // duplicate would make two requests look the same to the subscriber.
            GsonUtil.getInstance().gson.fromJson(args.toString(), NewEvaluationBean::class.java).apply {
                this.handler = handler
                actionId = this@JsAndNativeScenesEvlAction.actionId
                eval_action_type = 2
            }.also {
                EventBus.getDefault().post(it)
            }
        } catch (e: Exception) {
            // Any exception from parsing, malformed JSON included, ends here, so no bean is posted
            // for that call.
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun offHmkAiAudioProcessNotify(args: Any, handler: MonkeyCompletionHandler<String>?) {
        try {
            // Differs from onHmkAiAudioProcessNotify only in eval_action_type 3.
            GsonUtil.getInstance().gson.fromJson(args.toString(), NewEvaluationBean::class.java).apply {
                actionId = this@JsAndNativeScenesEvlAction.actionId
                this.handler = handler
                eval_action_type = 3
            }.also {
                EventBus.getDefault().post(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun onHmkAiAudioResultNotify(args: Any, handler: MonkeyCompletionHandler<String>?) {
        try {
            // The result pair uses 4 here and 5 in offHmkAiAudioResultNotify.
            GsonUtil.getInstance().gson.fromJson(args.toString(), NewEvaluationBean::class.java).apply {
                actionId = this@JsAndNativeScenesEvlAction.actionId
                this.handler = handler
                eval_action_type = 4
            }.also {
                EventBus.getDefault().post(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun offHmkAiAudioResultNotify(args: Any, handler: MonkeyCompletionHandler<String>?) {
        try {
            GsonUtil.getInstance().gson.fromJson(args.toString(), NewEvaluationBean::class.java).apply {
                actionId = this@JsAndNativeScenesEvlAction.actionId
                this.handler = handler
                eval_action_type = 5
            }.also {
                EventBus.getDefault().post(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun hmkAiAudioStart(args: Any, handler: MonkeyCompletionHandler<String>?) {
        try {
            // Start uses 1, but stop is 7 and cancel is 6, so the codes do not follow the order of
            // the methods in the class.
            GsonUtil.getInstance().gson.fromJson(args.toString(), NewEvaluationBean::class.java).apply {
                actionId = this@JsAndNativeScenesEvlAction.actionId
                this.handler = handler
                eval_action_type = 1
            }.also {
                EventBus.getDefault().post(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun hmkAiAudioStop(args: Any, handler: MonkeyCompletionHandler<String>?) {
        try {
            GsonUtil.getInstance().gson.fromJson(args.toString(), NewEvaluationBean::class.java).apply {
                actionId = this@JsAndNativeScenesEvlAction.actionId
                this.handler = handler
                eval_action_type = 7
            }.also {
                EventBus.getDefault().post(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun hmkAiAudioCancel(args: Any, handler: MonkeyCompletionHandler<String>?) {
        try {
            GsonUtil.getInstance().gson.fromJson(args.toString(), NewEvaluationBean::class.java).apply {
                actionId = this@JsAndNativeScenesEvlAction.actionId
                this.handler = handler
                eval_action_type = 6
            }.also {
                EventBus.getDefault().post(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 录音打断
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun hmkAiAudioInterruptNotify(args: Any, handler: MonkeyCompletionHandler<String>?) {
        // No try block is needed because nothing is parsed; args is ignored and only actionId and
        // the handler travel with the bean.
        AiAudioInterruptBean(actionId).apply {
            this.handler = handler
        }.also {
            EventBus.getDefault().post(it)
        }
    }



}
