/*
 * Routes commands from the Cocos side, delivered as event-bus CocosH5InteractBean posts on the
 * main thread, to H5 pages hosted in overlay BookWebViews keyed by URL. A preload creates or
 * reuses a web view, registers a JS bridge object, sizes it by fractional x/y/w/h inside the top
 * web frame container and leaves it hidden; show and hide then toggle it. Messages sent before a
 * page reports ready are cached per URL and replayed when the page calls the prepare method; after
 * that, sends go straight through. Messages from a page go to the last registered receive handler
 * when its URL matches, and destroy tears down the view and its cache.
 */
package com.garrora.publish.monkeybook.web.jsbridge.controller

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.garrora.publish.common.views.dsweb.BookWebView
import com.garrora.publish.common.views.dsweb.CompletionHandler
import com.garrora.publish.common.web.utils.DsCocosH5InteractInterface
import com.garrora.publish.common.web.utils.DsCocosH5InteractInterface.DsCocosH5CallBack
import com.garrora.publish.common.web.utils.DsCocosH5InteractInterface.DsCocosH5MethodName
import com.garrora.publish.common.web.utils.DsWebViewSettingUtil
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.monkeybook.web.jsbean.CocosH5InteractBean
import com.garrora.publish.monkeybook.web.jsbean.JsCallBackBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * 处理 Cocos 与 Web 的交互
 */
class JsAndNativeCocosH5InteractController : JsAndNativeBaseController() {

    /**
     * H5_NAME_SPACE is both the name the bridge object is registered under and the prefix of every
     * handler name called on the page, so the two must stay equal.
     */
    companion object {
        private const val TAG = "JsAndNativeCocosH5InteractController"
        private const val H5_NAME_SPACE = "minorInteract"
        private const val MAX_PRELOAD_WEBVIEW_NUM = 3
    }

    /**
     * Only one receive registration is held; a new receive action replaces the previous one, so
     * pages with other URLs get no listener.
     */
    private var cocosReceiveHandler: CocosH5InteractBean? = null
    /**
     * Keyed by page URL; the Boolean turns true only after the page calls the prepare method, and
     * send_message checks it to decide between calling the page now and caching.
     */
    private val cocosH5InteractManager = ConcurrentHashMap<String, Triple<BookWebView, DsWebViewSettingUtil, Boolean>>()
    /**
     * Messages per URL waiting for the page to become ready; entries stay until destroy removes
     * them.
     */
    private val cocosStickyMsg = mutableMapOf<String, MutableList<Any>>() // 粘性数据

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleCocosH5Interact(bean: CocosH5InteractBean) {
        // Beans whose actionId the base controller rejects are dropped before any action is
        // handled.
        if (!isValid(bean.actionId)) return
        BookLogger.d(TAG, "handleCocosH5Interact $bean")
        when (bean.action) {
            "preload" -> {
                BookLogger.e(TAG, "PRELOAD")
                preloadInteractionWebView(bean)
            }
            "show" -> {
                BookLogger.e(TAG, "SHOW")
                showOrHideDestBookWebView(bean, View.VISIBLE)
            }
            "hide" -> {
                BookLogger.e(TAG, "HIDE")
                showOrHideDestBookWebView(bean, View.GONE)
            }
            "receive" -> {
                // 记录接收 h5 消息的回调
                BookLogger.e(TAG, "RECEIVE_MESSAGE: ${bean.data}")
                cocosReceiveHandler = bean
            }
            "send_message" -> {
                // 发送消息给 h5
                BookLogger.e(TAG, "SEND_MESSAGE: ${bean.data}")
                // The view must exist and be marked ready; a view that is still loading gets its
                // messages cached like a missing one.
                if (cocosH5InteractManager.containsKey(bean.url) && cocosH5InteractManager[bean.url]?.third == true) {
                    BookLogger.e(TAG, "SEND_MESSAGE: webView 已存在 且建立连接")
                    cocosH5InteractManager[bean.url]?.first?.callHandler(
                        "$H5_NAME_SPACE.${DsCocosH5InteractInterface.DsCocosH5MethodName.cocosSendH5Message.name}",
                        arrayOf(JSONObject().also { json -> json.put("message", bean.data) })
                    )
                } else {
                    BookLogger.e(TAG, "SEND_MESSAGE: webView 不存在，消息缓存备用")
                    val sticky = cocosStickyMsg[bean.url]
                    if (sticky != null) {
                        // Builds a new list of the old entries plus the new message, e.g. [a, b]
                        // becomes [a, b, c], and stores it under the URL.
                        cocosStickyMsg[bean.url] = mutableListOf<Any>().also { list ->
                            list.addAll(sticky)
                            list.add(bean.data)
                        }
                    } else {
                        cocosStickyMsg[bean.url] = mutableListOf<Any>(bean.data)
                    }
                }
            }
            "destroy" -> { // 销毁 webView
                // A URL that was never preloaded returns here, so any cached messages for it are
                // left in place.
                if (!cocosH5InteractManager.containsKey(bean.url)) return
                BookLogger.e(TAG, "DESTROY")
                // The settings helper tears the view down before the entry and its cached messages
                // are dropped, so a later preload for the URL starts fresh.
                cocosH5InteractManager[bean.url]?.second?.destroyWebView()
                cocosH5InteractManager.remove(bean.url)
                cocosStickyMsg.remove(bean.url)
            }
            else -> {}
        }
    }

    /**
     * Walks the container's children from topmost down and sets visibility on each BookWebView
     * tagged with the URL; the handler is completed once per match, and not at all when nothing
     * matches.
     */
    private fun showOrHideDestBookWebView(bean: CocosH5InteractBean, visibility: Int) {
        listener?.topWebFrameView?.let { container ->
            for (index in container.childCount - 1 downTo 0) {
                val webView = container.getChildAt(index)
                if (webView is BookWebView && webView.tag == bean.url) {
                    webView.visibility = visibility
                    bean.handler.complete(GsonUtil.getInstance().objToJson(JsCallBackBean("0", "cocos 操作 h5 成功")))
                }
            }
        }
    }

    private fun preloadInteractionWebView(bean: CocosH5InteractBean) {
        if (cocosH5InteractManager.size >= MAX_PRELOAD_WEBVIEW_NUM) {
            BookLogger.e(TAG, "preloadInteractionWebView: preloadBookWebViewList size is max")
        }
        // A URL that is already in the map reuses its view, and only its position and size are
        // recomputed below.
        val webView = if (cocosH5InteractManager[bean.url] != null) {
            cocosH5InteractManager[bean.url]?.first!!
        } else {
            BookWebView(context).also { webView ->
                val callBack = object : DsCocosH5CallBack {
                    override fun onCallBack(
                        res: Any?,
                        handler: CompletionHandler<String>?,
                        methodName: DsCocosH5MethodName?,
                    ) {
                        when (methodName) {
                            // h5 准备好了，处理消息发送
                            DsCocosH5MethodName.cocosInteractH5Prepare -> {
                                // Marks the entry ready so that later send_message calls reach the
                                // page directly.
                                cocosH5InteractManager[bean.url]?.let { triple ->
                                    cocosH5InteractManager[bean.url] = Triple(triple.first, triple.second, true)
                                }
                                BookLogger.e(TAG, "cocos to h5: $res")
                                // 发送当前最新消息
                                webView.callHandler(
                                    "$H5_NAME_SPACE.${DsCocosH5MethodName.cocosPreloadH5Message.name}",
                                    arrayOf(JSONObject().also { json -> json.put("message", bean.data) })
                                )
                                // 发送缓存消息
                                cocosStickyMsg[bean.url]?.forEach { msg ->
                                    webView.callHandler(
                                        "$H5_NAME_SPACE.${DsCocosH5MethodName.cocosSendH5Message.name}",
                                        arrayOf(JSONObject().also { json -> json.put("message", msg) })
                                    )
                                }
                            }
                            // 接收 h5 的消息回调
                            DsCocosH5MethodName.cocosReceiveH5Message -> {
                                BookLogger.e(TAG, "h5 to cocos: $res")
                                // Only forwarded when the current receive registration is for this
                                // page's URL; otherwise the page message is dropped.
                                if (bean.url == cocosReceiveHandler?.url) {
                                    cocosReceiveHandler?.handler?.complete(
                                        JSONObject().also { json ->
                                            json.put("url", bean.url)
                                            json.put("data", res)
                                            json.put("code", 0)
                                        }.toString()
                                    )
                                }
                            }
                            else -> {}
                        }
                    }
                }
                // The bridge object is registered before the settings helper loads the URL, so the
                // page can call the prepare and receive methods.
                webView.addJavascriptObject(DsCocosH5InteractInterface(callBack), H5_NAME_SPACE)
                // The tag lets showOrHideDestBookWebView find this view among the container's
                // children.
                webView.tag = bean.url
                val settingUtil = DsWebViewSettingUtil.Builder()
                    .setUrl(bean.url)
                    .setDsWebView(webView)
                    .setContext(listener?.fragmentActivity)
                    .setTitle(null)
                    .build()
                // The view is set up as visible here but is hidden at the addView step, so it
                // appears only after a show action.
                settingUtil?.initWebView(View.VISIBLE)
                cocosH5InteractManager[bean.url] = Triple(webView, settingUtil!!, false)
            }
        }
        // A value that fails to parse becomes 0.0, so a bad w or h falls into the full-screen case
        // below.
        var leftRatio = strToDouble(bean.x)
        var topRatio = strToDouble(bean.y)
        var widthRatio = strToDouble(bean.w)
        var heightRatio = strToDouble(bean.h)
        BookLogger.e(TAG, "preloadInteractionWebView: x=$leftRatio, y=$topRatio, w=$widthRatio, h=$heightRatio")
        // cocos 端传入的信息非法或要求全屏时铺满
        if (leftRatio > 1 || topRatio > 1 || widthRatio == 0.0 || heightRatio == 0.0 || bean.fullScreen == 1) {
            leftRatio = 0.0
            topRatio = 0.0
            widthRatio = 1.0
            heightRatio = 1.0
        }
        // Clamps the right edge to the container; x=0.5 with w=0.8 gives w=0.5.
        if (widthRatio + leftRatio > 1) {
            widthRatio = 1 - leftRatio
        }
        if (topRatio + heightRatio > 1) {
            heightRatio = 1 - topRatio
        }
        // 容器的宽和高，取不到时使用屏幕宽高
        val screenWidth = listener?.topWebFrameView?.width ?: ScreenUtil.getScreenWidth(context)
        val screenHeight = listener?.topWebFrameView?.height ?: ScreenUtil.getScreenHeight(context)
        // Without a container nothing is attached and the preload handler is never completed.
        listener?.topWebFrameView?.let { container ->
            val layoutParams = FrameLayout.LayoutParams((screenWidth * widthRatio).toInt(), (screenHeight * heightRatio).toInt()).also { lp ->
                lp.leftMargin = (screenWidth * leftRatio).toInt()
                lp.topMargin = (screenHeight * topRatio).toInt()
            }
            webView.visibility = View.GONE
            (webView.parent as? ViewGroup)?.removeView(webView)
            container.addView(webView, layoutParams)
            BookLogger.e(TAG, "preloadInteractionWebView: addView ${layoutParams.leftMargin} ${layoutParams.topMargin} ${layoutParams.width} ${layoutParams.height}")
            bean.handler.complete(GsonUtil.getInstance().objToJson(JsCallBackBean("0", "H5创建成功")))
        }
    }

    /**
     * Any non-numeric or empty string yields 0.0 instead of throwing.
     */
    private fun strToDouble(value: String): Double {
        return try {
            value.toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
            0.0
        }
    }

}
