/*
 * Exposes two script-callable methods to the page. Each logs the payload and forwards it, with the
 * completion handler, to the injected DsCocosH5CallBack, tagged with a DsCocosH5MethodName. The
 * callback alone decides what to do and whether to answer the page through the handler.
 */
package com.garrora.publish.common.web.utils

import android.webkit.JavascriptInterface

import com.garrora.publish.common.views.dsweb.CompletionHandler
import com.garrora.publish.framework.logger.BookLogger

import org.json.JSONException

/**
 * js交互：接收h5发过来的消息，交给 [DsCocosH5CallBack] 处理。
 */
class DsCocosH5InteractInterface(private val callBack: DsCocosH5CallBack) :
    BaseDsJsInterface() {

    fun getCallBack():DsCocosH5CallBack{
        return callBack
    }

    /**
     * Only cocosReceiveH5Message and cocosInteractH5Prepare are emitted by this class; the other
     * two values are not produced here.
     */
    enum class DsCocosH5MethodName {
        cocosInteractH5Prepare, //准备完成
        cocosSendH5Message, //发给h5的消息
        cocosReceiveH5Message, //收到h5的消息
        cocosPreloadH5Message //告诉h5 cocos预加载结果
    }

    /**
     * A JSONException thrown here is not caught by either bridge method, so it propagates out of
     * the script call.
     */
    interface DsCocosH5CallBack {
        @Throws(JSONException::class)
        fun onCallBack(res: Any?, handler: CompletionHandler<String>?, methodName: DsCocosH5MethodName?)
    }

    /**
     * Logged at error level regardless of content, so every incoming message shows up in error
     * logs.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun cocosReceiveH5Message(res: Any?, handler: CompletionHandler<String>?) {
        BookLogger.e("DsCocosH5InteractInterface", "cocosReceiveH5Message:$res")
        callBack.onCallBack(res, handler, DsCocosH5MethodName.cocosReceiveH5Message)
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun cocosInteractH5Prepare(res: Any?, handler: CompletionHandler<String>?) {
        BookLogger.e("DsCocosH5InteractInterface", "cocosInteractH5Prepare:$res")
        callBack.onCallBack(res, handler, DsCocosH5MethodName.cocosInteractH5Prepare)
    }
}
