/*
 * Groups the general-purpose calls of the JavaScript bridge. Most methods parse the argument's
 * text with Gson into a bean, attach the caller's handler and post the bean on the default
 * EventBus, leaving navigation, back handling and startup to subscribers. registerBridge and
 * initFinish answer their handler directly. The two remote-loading methods fetch data themselves,
 * through Glide for images and HttpURLConnection for JSON, and reply with the result.
 */
package com.garrora.publish.monkeybook.web.jsbridge.action

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.webkit.JavascriptInterface

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.garrora.publish.common.utils.Base64Util
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.monkeybook.web.jsbean.CocosDoJumpBean
import com.garrora.publish.monkeybook.web.jsbean.CocosWillAppearBean
import com.garrora.publish.monkeybook.web.jsbean.GoBackActionBean
import com.garrora.publish.monkeybook.web.jsbean.GoBackBean
import com.garrora.publish.monkeybook.web.jsbean.ImgBean
import com.garrora.publish.monkeybook.web.jsbean.ImgResultBean
import com.garrora.publish.monkeybook.web.jsbean.InitFinishBean
import com.garrora.publish.monkeybook.web.jsbean.JsCallBackBean
import com.garrora.publish.monkeybook.web.jsbean.RegisterBridge
import com.garrora.publish.monkeybook.web.jsbean.jumpUrlBean
import com.garrora.publish.monkeybook.web.jsbridge.JsMethodBridgeAnnotation
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

import org.greenrobot.eventbus.EventBus

/**
 * 常用api
 */
class JsAndNativeNormalAction : JsAndNativeBaseAction() {

    @JavascriptInterface
    @JsMethodBridgeAnnotation(isSyn = true)
    fun registerBridge(args: Any?, handler: MonkeyCompletionHandler<String>): Any? {
        // Announces the registration with the inherited actionId; args are not read.
        EventBus.getDefault().post(RegisterBridge(actionId))
        BookLogger.d("initFinish","registerBridge")
        handler.complete("1", true)
        // Because the method is declared isSyn, this fixed string is the synchronous return value,
        // separate from the "1" already sent through the handler.
        return "registerBridge 原生"
    }


    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun initFinish(args: Any, handler: MonkeyCompletionHandler<String>) {
        val bean = GsonUtil.getInstance().fromJson(args.toString(), InitFinishBean::class.java)
        val bean1 = JsCallBackBean()
        val back_time = bean.back_time
        BookLogger.d("initFinish", "back_time:$back_time")
        // A non-empty back_time is the only case that reaches subscribers: it yields code "0" and
        // posts the parsed InitFinishBean, while a null or empty value yields code "1" and posts
        // nothing.
        if (!TextUtils.isEmpty(back_time)) {
            bean1.code = "0"
            EventBus.getDefault().post(bean)
        } else {
            bean1.code = "1"
        }
        // The handler is completed in both cases with the serialized JsCallBackBean, so JavaScript
        // always gets an answer.
        handler.complete(GsonUtil.getInstance().gson.toJson(bean1),true)

    }


    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun onVideoEvent(args: Any?, handler: MonkeyCompletionHandler<String>?) {
        // args is ignored; only the handler is passed to the inherited seedCallBack.
        seedCallBack(handler)
    }

    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun jumpUrl(args: Any?, handler: MonkeyCompletionHandler<String>?) {
        BookLogger.e(TAG, "JumpUrl: $args")
        val bean = GsonUtil.getInstance().fromJson(args.toString(), jumpUrlBean::class.java)
        // The handler is attached and the bean posted only when ObjectUtils.isNotEmpty accepts the
        // parsed bean; otherwise the call is dropped and the handler is never completed.
        if (ObjectUtils.isNotEmpty(bean)) {
            bean.handler = handler
            EventBus.getDefault().post(bean)
        }
    }


    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun onNativeBackEvent(args: Any?, handler: MonkeyCompletionHandler<String>?) {
        // The bean is built empty rather than parsed, so args never reaches the subscriber; only
        // the handler does.
        val bean = GoBackActionBean()
        bean.handler = handler
        EventBus.getDefault().post(bean)
    }

    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun lockNativeBack(args: Any?, handler: MonkeyCompletionHandler<String>?) {
        // No handler or actionId is attached, so subscribers get only the parsed fields and
        // JavaScript gets no reply.
        val bean = GsonUtil.getInstance().fromJson(args.toString(), GoBackBean::class.java)
        EventBus.getDefault().post(bean)
    }

    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun applicationNotify(args: Any?, handler: MonkeyCompletionHandler<String>?) {
    }


    /**
     * 加载远程图片
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun loadRemoteImage(args: Any?, handler: MonkeyCompletionHandler<String>?) {
        val bean = GsonUtil.getInstance().fromJson(args.toString(), ImgBean::class.java)
        if (bean?.url != null) {
            // Glide decodes asynchronously and this method returns at once; a missing url means no
            // load and no reply at all.
            Glide.with(ContextManager.getContext()).asBitmap().load(bean.url).into(object :
                CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val result = Base64Util.bitmapToBase64(resource)
                    // On success the reply carries the Base64 text of the bitmap with status 0; on
                    // failure (below) it carries an empty string with status 1.
                    handler?.complete(GsonUtil.getInstance().objToJson(ImgResultBean(result, 0)))
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    handler?.complete(GsonUtil.getInstance().objToJson(ImgResultBean("", 1)))
                }
            })
        }
    }

    /**
     * 加载远程json
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun loadRemoteJson(args: Any?, handler: MonkeyCompletionHandler<String>?) {
        // ImgBean is reused here only for its url field.
        val bean = GsonUtil.getInstance().fromJson(args.toString(), ImgBean::class.java)
        if (bean?.url != null) {
            try {
                val url = URL(bean.url)
                val connection = url.openConnection() as HttpURLConnection
                try {
                    connection.requestMethod = "GET"
                    // HttpURLConnection's inputStream throws for error statuses such as 404; the
                    // catch below handles this and sends an empty reply.
                    val reader = BufferedReader(InputStreamReader(connection.inputStream))
                    val response = StringBuilder()
                    reader.use {
                        var line: String?
                        // reading stops at the end of the stream
                        while (reader.readLine().also { line = it } != null) {
                            // readLine strips line breaks, so a body with the three lines {, "a":1
                            // and } is returned joined as {"a":1}.
                            response.append(line)
                        }
                    }
                    handler?.complete(response.toString(), true)
                } finally {
                    // This runs whether reading succeeded or threw, and before the catch below
                    // sends its empty reply.
                    connection.disconnect()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure, including a malformed url, replies with an empty string; a null url
                // skips both branches and sends nothing.
                handler?.complete("", true)
            }
        }
    }


    /**
     * cocos跳转
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun doJump(args: Any?, handler: MonkeyCompletionHandler<String>?) {
        BookLogger.e(TAG, "Cocos doJump: $args")
        val bean = GsonUtil.getInstance().fromJson(args.toString(), CocosDoJumpBean::class.java)
        // Same guard as jumpUrl: an empty or null parse result is dropped without completing the
        // handler.
        if (ObjectUtils.isNotEmpty(bean)) {
            bean.handler = handler
            EventBus.getDefault().post(bean)
        }
    }


    /**
     * cocos调原生
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun hmkCocosViewWillAppear(args: Any?, handler: MonkeyCompletionHandler<String>?) {
        BookLogger.e(TAG, "Cocos hmkCocosViewWillAppear: $args")
        val bean = GsonUtil.getInstance().fromJson(args.toString(), CocosWillAppearBean::class.java)
        if (bean != null && ObjectUtils.isNotEmpty(bean)) {
            // The action is fixed to "REGISTER" after parsing, overriding any action value sent
            // from JavaScript.
            bean.action = "REGISTER"
            bean.handler = handler
            EventBus.getDefault().post(bean)
        }
    }

    companion object {
        val TAG = "JsAndNativeNormalApi"
    }
}
