/*
 * Singleton that holds one pre-rendered CacheWebView together with the course-ware id, package id,
 * page ids and URL it was loaded for. putWebView installs a WebViewClient and registers the
 * "xesApp" JavaScript interface. The client queues page-lifecycle events and serves requests
 * through WebViewCacheResource when it has a response. JavaScript messages go to a registered
 * jsMessage listener, or are queued while none is set. A consumer can check isConfigRender and
 * isLoadCompleteCached, then drain the two queues to replay what happened before it attached.
 * release destroys the view and resets the shared state.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.module.browser.provider.WebFunctionProvider;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.CourseWarePageEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.cachewebviewlib.CacheWebView;
import com.evrirex.parentsmeeting.modules.livebusiness.cachewebviewlib.ErrorWebViewClient;
import com.evrirex.parentsmeeting.modules.livebusiness.entity.ErrorCallbackData;
import com.evrirex.parentsmeeting.modules.livebusiness.entity.PageStartedData;
import com.evrirex.parentsmeeting.modules.livebusiness.entity.WebFunctionMessageData;
import com.evrirex.parentsmeeting.modules.livebusiness.question.QuestionScaleEntity;

import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;

public class WebViewCacheManagerUtil {
    private static final String TAG = "WebViewCacheManagerUtil";

    // 缓存的WebView实例
    private CacheWebView cachedWebView;
    /**
     * These three fields, set by putWebView, are what isConfigRender compares against.
     */
    private int courseWareId;
    private int packageId;
    private String pageIds;
    /**
     * Written from the JavaScript message callback and read by isLoadCompleteCached; volatile
     * makes the write visible across threads.
     */
    private volatile boolean isLoadCompleteCached = false;
    /**
     * Matched as a substring of the URL passed to isLoadCompleteCached.
     */
    private String mUrl;
    /**
     * Kept so that release can set its createPager flag back to false.
     */
    private QuestionScaleEntity questionScaleEntity;

    private WebViewCacheResource webViewCacheResource;

    /**
     * Unbounded queues, so offer never blocks or drops. They are cleared in release() and when a
     * cached view is replaced.
     */
    private final LinkedBlockingQueue<CallbackCacheItem<?>> webViewClientCallbacks = new LinkedBlockingQueue<>();
    private final LinkedBlockingQueue<CallbackCacheItem<?>> jsInterfaceCallbacks = new LinkedBlockingQueue<>();

    /**
     * External listener for JavaScript messages; while it is null, messages are queued in
     * jsInterfaceCallbacks instead.
     */
    private WebFunctionProvider.OnMessage jsMessage;

    private final WebFunctionProvider.OnMessage onMessage = (name, data, webViews) -> {
        // A message whose "type" is "loadComplete" marks the pre-render as finished and logs the
        // resource counts. The message is still forwarded or queued like any other.
        if (data != null && TextUtils.equals("loadComplete", data.optString("type"))) {
            isLoadCompleteCached = true;
            String msg = "预渲染 loadComplete: " + courseWareId + "_" + packageId + "_" + pageIds + "\n"
                    + " mUrl:" + mUrl + "&cw_platform=android&pre_render=1" + " \n"
                    + "预加载资源 本地资源个数：" + webViewCacheResource.getLocalResCount() + ",在线资源个数：" + webViewCacheResource.getOnlineResCount();
            UmsAgentManager.umsAgentDebug(ContextManager.getContext(), TAG, msg);
        }
        // Reading the field once means the null check and the call use the same listener even if
        // setJsMessage runs concurrently.
        WebFunctionProvider.OnMessage jsMessage = this.jsMessage;
        if (jsMessage != null) {
            jsMessage.postMessage(name, data, webViews);
        } else {
            cacheCallback(jsInterfaceCallbacks, "onJsCallback", new WebFunctionMessageData(name, data, webViews));
        }
    };

    private WebViewCacheManagerUtil() {
        webViewCacheResource = new WebViewCacheResource();
    }

    /**
     * volatile is needed for the double-checked locking in getInstance to publish a fully built
     * instance.
     */
    private static volatile WebViewCacheManagerUtil instance;

    // 单例模式
    public static WebViewCacheManagerUtil getInstance() {
        if (instance == null) {
            synchronized (WebViewCacheManagerUtil.class) {
                if (instance == null) {
                    instance = new WebViewCacheManagerUtil();
                }
            }
        }
        return instance;
    }

    // 存储当前的WebView实例
    public void putWebView(CacheWebView webView, QuestionScaleEntity scaleEntity, int courseWareId, int packageId, String pageIds, String url) {
        // The identity fields are overwritten before the old view is released, so they always
        // describe the newest view.
        this.questionScaleEntity = scaleEntity;
        this.courseWareId = courseWareId;
        this.packageId = packageId;
        this.pageIds = pageIds;
        this.mUrl = url;
        // The old view is destroyed here, its queued callbacks are cleared and the load-complete
        // flag is reset. jsMessage is kept.
        if (cachedWebView != null) {
            // 如果已经存在旧的WebView，先释放旧的WebView
            releaseWebView(cachedWebView);
            webViewClientCallbacks.clear();
            jsInterfaceCallbacks.clear();
            isLoadCompleteCached = false;
        }
        cachedWebView = webView;

        // The client is installed before the interface is added; "xesApp" is the name under which
        // page script reaches H5WebFunctionProvider.
        setWebViewClient(cachedWebView);
        H5WebFunctionProvider h5WebFunctionProvider = new H5WebFunctionProvider(cachedWebView, onMessage);
        cachedWebView.addJavascriptInterface(h5WebFunctionProvider, "xesApp");
        UmsAgentManager.umsAgentDebug(ContextManager.getContext(), TAG, "putWebView() courseWareId: " + courseWareId + " packageId: " + packageId + " pageIds: " + pageIds);
    }

    // 获取已缓存的WebView实例
    public CacheWebView getWebView() {
        return cachedWebView;
    }

    public void release() {
        // State is cleared only when a view is held, but the resource counts are reset in every
        // case.
        if (cachedWebView != null) {
            // 释放缓存的WebView并清空缓存的回调
            releaseWebView(cachedWebView);
            webViewClientCallbacks.clear();
            jsInterfaceCallbacks.clear();
            if (questionScaleEntity != null) {
                questionScaleEntity.setCreatePager(false);
            }
            // Unlike putWebView, release also drops the listener, so later messages are queued
            // until setJsMessage is called again.
            jsMessage = null;
            cachedWebView = null;
            isLoadCompleteCached = false;
        }
        webViewCacheResource.resetNum();
    }

    // 释放WebView实例
    private void releaseWebView(CacheWebView webView) {
        if (webView == null) {
            return;
        }

        webView.destroy();
    }

    private void setWebViewClient(CacheWebView webView) {
        // Counts restart for each new view, so isPreload and the loadComplete log reflect only the
        // current view.
        webViewCacheResource.resetNum();
        ErrorWebViewClient webViewClient = new ErrorWebViewClient("pk_template_h5") {

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Each lifecycle override calls super first, then queues the callback name with
                // its arguments for later replay.
                cacheCallback(webViewClientCallbacks, "onReceivedError", new ErrorCallbackData(webResourceRequest, webResourceError));
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                cacheCallback(webViewClientCallbacks, "onPageStarted", new PageStartedData(s, bitmap));
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                cacheCallback(webViewClientCallbacks, "onPageFinished", s);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                // A non-null response from WebViewCacheResource is served directly; otherwise the
                // default handling loads the request.
                if (webResourceRequest != null && webResourceRequest.getUrl() != null) {
                    String url = webResourceRequest.getUrl().toString();
                    WebResourceResponse webResourceResponse = webViewCacheResource.shouldInterceptRequest(url);
                    if (webResourceResponse != null) {
                        return webResourceResponse;
                    }
                }
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }
        };

        webView.setWebViewClient(webViewClient);
    }

    /**
     * Returns the live queue, not a copy, so items a caller removes are gone for every other
     * caller.
     */
    public LinkedBlockingQueue<CallbackCacheItem<?>> getWebViewClientCallback() {
        return webViewClientCallbacks;
    }

    public LinkedBlockingQueue<CallbackCacheItem<?>> getJsInterfaceCallback() {
        return jsInterfaceCallbacks;
    }

    /**
     * offer on an unbounded LinkedBlockingQueue always succeeds and never blocks.
     */
    private <T> void cacheCallback(LinkedBlockingQueue<CallbackCacheItem<?>> callbacks, String name, T data) {
        callbacks.offer(new CallbackCacheItem<>(name, data));
    }

    /**
     * True only after loadComplete and when url contains mUrl. For example, with mUrl
     * "x/index.html?id=3", the URL "x/index.html?id=3&cw_platform=android&pre_render=1" matches;
     * an empty url never matches.
     */
    public boolean isLoadCompleteCached(String url) {
        return isLoadCompleteCached && !TextUtils.isEmpty(url) && url.contains(mUrl);
    }

    public boolean isConfigRender(CourseWarePageEntity quePackageEntity) {
        if (quePackageEntity == null) {
            return false;
        }
        int courseWareId = quePackageEntity.getCourseWareId();
        int packageId = quePackageEntity.getPackageId();
        String pageIds = quePackageEntity.getPageIds();
        // All three must match. Ids are compared as ints, and pageIds through Objects.equals, so
        // two null values count as equal.
        return this.courseWareId == courseWareId && this.packageId == packageId && Objects.equals(this.pageIds, pageIds);
    }

    /**
     * Pairs a callback name ("onPageStarted", "onPageFinished", "onReceivedError" or
     * "onJsCallback") with its payload.
     */
    public static class CallbackCacheItem<T> {
        private final String callbackName;
        private final T data;

        public CallbackCacheItem(String callbackName, T data) {
            this.callbackName = callbackName;
            this.data = data;
        }

        public String getCallbackName() {
            return callbackName;
        }

        public T getData() {
            return data;
        }
    }

    public boolean isCachedWebView() {
        return cachedWebView != null;
    }

    public boolean isPreload() {
        // True once WebViewCacheResource reports at least one local resource since its counts were
        // last reset.
        return webViewCacheResource.getLocalResCount() > 0;
    }

    public void setJsMessage(WebFunctionProvider.OnMessage jsMessage) {
        // Only messages arriving after this call go to the listener; messages already queued stay
        // in jsInterfaceCallbacks.
        this.jsMessage = jsMessage;
    }
}
