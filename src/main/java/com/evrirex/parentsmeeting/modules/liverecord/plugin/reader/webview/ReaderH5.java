/*
 * Hosts the reader H5 page in a cached WebView and routes the page's messages to native code. The
 * constructor resolves the context from the provider's weak reference, captures course data for
 * URL parameters and starts the offline cache manager preloading. bindContainer builds the WebView
 * once, lazily, and then moves its wrapper layout into whatever container is passed, so the page
 * can be reparented repeatedly. Requests are served from the offline cache when it has a match.
 * Page messages arrive through two JavaScript bridges that share onMessage, which dispatches them
 * to the WebActionExecutor by their "type" field.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.reader.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrora.evrirex.hybrid.jsbridge.TalJsBridge;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.util.ViewUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.module.browser.Utils.WebviewUtil;
import com.evrirex.parentsmeeting.module.browser.provider.WebFunctionProvider;
import com.evrirex.parentsmeeting.modules.livebusiness.cachewebviewlib.CacheWebView;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.commonh5.LCH5CacheManager;
import com.evrirex.parentsmeeting.modules.liverecord.R;
import com.evrirex.parentsmeeting.modules.liverecord.executor.WebActionExecutor;

import org.json.JSONObject;

/**
 * 阅读 H5 模块
 */
public class ReaderH5 {

    private final DLLoggerToDebug loggerToDebug;

    private CacheWebView webView;
    private ViewGroup webContainer;
    private View webStatusView;

    private ReaderH5JsBridgeApi jsBridgeApi;
    private ReaderH5WebFunctionProvider jsProvider;
    private WebActionExecutor h5ActionExecutor;
    private final ILiveRoomProvider liveRoomProvider;
    private final Context context;
    private final ReaderH5Info readerH5Info;
    private LCH5CacheManager lch5CacheManager;
    private View loadingAnim;//加载动画

    public ReaderH5(ILiveRoomProvider liveRoomProvider) {
        this.liveRoomProvider = liveRoomProvider;
        // The context is null if the weak reference was already cleared, and bindContainer and
        // initWebView then do nothing.
        context = liveRoomProvider.getWeakRefContext()
                .get();
        this.readerH5Info = new ReaderH5Info(liveRoomProvider);
        this.loggerToDebug = new DLLoggerToDebug(liveRoomProvider.getDLLogger(), "ReaderBiz");
        lch5CacheManager = new LCH5CacheManager(context);
        lch5CacheManager.setEnablePreload(true);
        lch5CacheManager.loadUrl();
    }

    public void setH5ActionExecutor(WebActionExecutor h5ActionExecutor) {
        this.h5ActionExecutor = h5ActionExecutor;
    }

    public void bindContainer(ViewGroup container) {
        bindContainer(container, null);
    }

    public void bindContainer(ViewGroup container, ViewGroup.LayoutParams layoutParams) {
        if (context == null || container == null) {
            return;
        }
        initWebView();
        if (webContainer == null) {
            return;
        }
        // Detaches the wrapper from any previous parent first, because adding a view that already
        // has a parent throws.
        ViewUtils.removeSelf(webContainer);
        // -1 is MATCH_PARENT, so by default the page fills the container.
        ViewGroup.LayoutParams params = layoutParams != null ? layoutParams : new ViewGroup.LayoutParams(-1, -1);
        webContainer.setLayoutParams(params);
        container.addView(webContainer);
    }

    @SuppressLint({"ResourceType", "JavascriptInterface"})
    private void initWebView() {
        // This guard limits initialization to once, until onDestroy clears webView.
        if (webView != null || context == null) {
            return;
        }

        webContainer = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.live_business_reader_web, null);
        webStatusView = webContainer.findViewById(R.id.ll_browser_net_status);
        loadingAnim = webContainer.findViewById(R.id.loading_view_anim);
        webView = new CacheWebView(context);
        webView.setBackgroundColor(Color.BLACK);
        webView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        ViewGroup holder = (ViewGroup) webContainer.findViewById(R.id.holder);
        holder.addView(webView);
        webView.setWebViewClient(new ReaderH5WebViewClient("reader_h5") {
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Only main-frame failures show the error view; failed subresources are ignored.
                if (webResourceRequest != null && webResourceRequest.isForMainFrame()) {
                    checkNetWorkStatus(true);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // The loading animation is hidden as soon as a page starts, not when it finishes.
                if (loadingAnim != null) {
                    loadingAnim.setVisibility(View.GONE);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (lch5CacheManager != null) {
                    String url = request.getUrl().toString();
                    // A non-null response from the cache manager is served locally, while null
                    // falls through to the normal load.
                    WebResourceResponse offlineOB = lch5CacheManager.shouldInterceptRequest(view, url);
                    if (offlineOB != null) {
                        loggerToDebug.d("离线资源：使用 " + url);
                        return offlineOB;
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }
        });
        webView.setWebChromeClient(new ReaderH5WebChromeClient() {

        });
        jsProvider = new ReaderH5WebFunctionProvider(webView, onMessage);
        // Pages reach native code as "xesApp" through jsProvider or as "WXJsBridge" through
        // jsBridgeApi, and both forward to the same onMessage.
        webView.addJavascriptInterface(jsProvider, "xesApp");

        this.jsBridgeApi = new ReaderH5JsBridgeApi(context, webView, onMessage);
        TalJsBridge.createHolder(webView).inject(jsBridgeApi, "WXJsBridge");

        if (AppConfig.DEBUG) {
            // Content debugging is switched on only in debug builds; this is a static WebView
            // setting.
            WebView.setWebContentsDebuggingEnabled(true);
        }

        webStatusView.findViewById(R.id.btn_browser_error_refresh).setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Retry hides the error view and reloads the current page.
                webStatusView.setVisibility(View.GONE);
                if (webView != null) {
                    webView.reload();
                }
            }
        });
    }

    /**
     * Messages with no JSON body, or those arriving before setH5ActionExecutor, are dropped. The
     * where and originMsg arguments are ignored, and a missing "type" reaches the executor as an
     * empty string.
     */
    private final WebFunctionProvider.OnMessage onMessage = new WebFunctionProvider.OnMessage() {
        @Override
        public void postMessage(String where, JSONObject jo, String originMsg) {
            if (jo == null || h5ActionExecutor == null) {
                return;
            }
            h5ActionExecutor.executeAction(jo.optString("type"), jo);
            if (AppConfig.DEBUG) XesLog.i("998Interaction reader h5 postMessage", jo);
        }
    };

    public void loadUrl(String url) {
        if (webView != null) {
            // Course and user parameters are appended before loading. Calls made before
            // bindContainer do nothing because webView is still null.
            webView.loadUrl(readerH5Info.addQueryParameter(url));
        }
    }

    /**
     * 课件内交互消息
     */
    public void transmitToCourseware(String json) {
        if (webView != null) {
            // json is spliced unchanged into the script as the function argument, so it must
            // already be a valid JavaScript expression, such as an object literal.
            String url = "javascript:transmitToCourseware(" + json + ")";
            webView.loadUrl(url);
        }
    }

    private void checkNetWorkStatus(boolean isWebViewError) {
        // The only caller passes true, so a WebView error always shows the status view. With
        // false, the view is hidden only when the network state is nonzero.
        if (NetWorkHelper.getNetWorkState(BaseApplication.getContext()) != 0 && !isWebViewError) {
            webStatusView.setVisibility(View.GONE);
        } else {
            webStatusView.setVisibility(View.VISIBLE);
        }
    }

    public void onDestroy() {
        // Clearing the field makes later loadUrl and transmitToCourseware calls no-ops and lets
        // initWebView build a fresh WebView.
        WebviewUtil.destroyWebView(webView);
        webView = null;
        lch5CacheManager = null;
    }
}
