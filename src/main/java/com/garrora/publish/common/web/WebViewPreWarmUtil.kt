/*
 * Singleton that keeps a stack of at most two pre-built BookWebView instances and hands them out
 * to activities. The instances are created when the calling thread's queue goes idle. Each WebView
 * is built on a MutableContextWrapper around the application context, and getWebView switches its
 * base context to the requesting Activity. After the first getWebView, preloading adds nothing
 * more to the cache.
 */
package com.garrora.publish.common.web

import android.app.Activity
import android.content.Context
import android.content.MutableContextWrapper
import android.os.Looper
import android.os.MessageQueue

import com.garrora.publish.common.views.dsweb.BookWebView
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ProcessUtils

import java.util.Stack

class WebViewPreWarmUtil private constructor(){

    companion object {
        private const val TAG = "WebViewPreWarmUtil"
        /**
         * 缓存WebView的数量
         */
        private const val CACHED_WEB_VIEW_MAX_NUM = 2
        /**
         * Lives in the companion, so the one cache is shared by the singleton; preload pushes onto
         * it and getWebView pops from it.
         */
        private val M_CACHED_WEB_VIEW_STACK = Stack<BookWebView>()

        val instance: WebViewPreWarmUtil
            get() = Holder.holder
    }

    object Holder {
        val holder = WebViewPreWarmUtil()
    }

    /**
     * Set by the first getWebView and never reset, which stops any later idle preload from
     * creating WebViews.
     */
    private var isUsed:Boolean = false

    /**
     * 主线程空闲时预加载WebView
     */
    fun preload(context: Context) {
        BookLogger.i(TAG, "webView preload")
        // Each preload call adds one handler that creates at most one WebView, so filling both
        // slots takes two calls.
        Looper.myQueue().addIdleHandler(MessageQueue.IdleHandler {
            BookLogger.i(TAG,"queueIdle: ")
                //当缓存不满时 那么在空闲的时候会进行webView预加载 否则停止
                if (M_CACHED_WEB_VIEW_STACK.size < CACHED_WEB_VIEW_MAX_NUM && !isUsed) {
                    val webView: BookWebView? = createWebView(context)
                    webView?.let { M_CACHED_WEB_VIEW_STACK.push(it) }
                }
            false
        })
    }

    private fun createWebView(context: Context): BookWebView? {
        var webView: BookWebView? = null
        BookLogger.i(TAG, "createWebView: pre create webview")
        val start = System.currentTimeMillis()
        // Outside the main process, a data directory suffix is set before construction so this
        // process's WebView data stays apart from the main process.
        if (!ProcessUtils.isMainProcess(context)) {
            BookWebView.setDataDirectorySuffix("remoteweb")
        }
        try {
            webView = BookWebView(MutableContextWrapper(context.applicationContext))
        } catch (e: Exception) {
            BookLogger.e(TAG, "has not webview")
        }
        val endTime = System.currentTimeMillis() - start
        if (webView != null) {
            BookLogger.i(TAG, "createWebView: use time is $endTime;   ${System.currentTimeMillis()} ;X5加载结果:${webView.getX5WebViewExtension() != null}")
        } else {
            BookLogger.e(TAG, "webview init fail")
        }
        return webView
    }

    /**
     * 拿取WebView
     */
    fun  getWebView(context: Activity):BookWebView? {
        BookLogger.i(TAG, "webView getWebView")
        isUsed = true
        // With an empty cache, a new WebView is built right away on the caller's thread.
        return if (M_CACHED_WEB_VIEW_STACK.isEmpty()) {
            val webView = createWebView(context)
            webView?.let {
                // The cast holds because createWebView always builds the view on a
                // MutableContextWrapper.
                val mutableContextWrapper = it.context as MutableContextWrapper
                mutableContextWrapper.baseContext = context
                it
            }
        } else {
            val webView: BookWebView = M_CACHED_WEB_VIEW_STACK.pop()
            val mutableContextWrapper = webView.context as MutableContextWrapper
            mutableContextWrapper.baseContext = context
            webView
        }
    }
}
