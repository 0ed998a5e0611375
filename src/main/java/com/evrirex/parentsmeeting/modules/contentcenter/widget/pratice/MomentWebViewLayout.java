/*
 * A RelativeLayout that hosts an X5 web view under a loading overlay and a reload panel, and
 * switches which of these is visible as page callbacks arrive. loadUrl syncs login cookies for
 * auto-login hosts, loads the page, and arms a five-second timer. The timer reloads the page
 * unless the chrome client sees progress above 20 first. Both error callbacks set mIsError so that
 * onPageFinished keeps the reload panel showing, and onPageStarted clears the flag. The owner must
 * call destroy to tear down the view and cancel the timer; after that, the methods that null-check
 * the view do nothing.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget.pratice;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.logerhelper.UmsAgentUtil;
import com.evrirex.contentcommon.comment.listener.OnDataLoadedListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.corebrowser.view.XesWebChromeClient;
import com.evrirex.lib.corebrowser.view.XesWebView;
import com.evrirex.lib.corebrowser.view.XesWebViewClient;
import com.evrirex.lib.frameutils.network.XesNetworkUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.thread.XesMainHandlerUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.config.AppSchemeInfo;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.browser.business.BrowserBll;
import com.evrirex.parentsmeeting.module.browser.business.XesWebViewCookieUtils;
import com.evrirex.parentsmeeting.module.browser.provider.WebFunctionProvider;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.ui.dataload.XesCommonLoadingView;

import java.util.HashMap;
import java.util.Map;

public class MomentWebViewLayout extends RelativeLayout {

    private TextView tvMomentDetailReload;
    private RelativeLayout rlDetailH5TestReLoad;
    private RelativeLayout rlLoadBg;
    private XesCommonLoadingView ivLoading;
    private RelativeLayout rlMomentDetailLoad;
    /**
     * Last argument to loadUrl, including javascript: URLs; it is used only in logs and error
     * reports.
     */
    private String url;
    String TAG = "WebViewLayout";
    private XesWebView webView;
    private Logger logger = LoggerFactory.getLogger("WebViewLayout");
    private Handler mHandler = XesMainHandlerUtils.getMainHandler();
    private OnDataLoadedListener onDataLoadedListener;
    /**
     * Last non-javascript URL loaded; the reload button and login() reuse it, and it stays null
     * until the first http load.
     */
    private String httpurl;

    public MomentWebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MomentWebViewLayout(Context context) {
        super(context);
        init();
    }

    /**
     * Static counter shared by all instances: incremented in init, and decremented in destroy only
     * when teardown reaches that line without throwing.
     */
    private static int CREATE_COUNBT = 0;

    private void init() {
        CREATE_COUNBT++;
        logger.setLogMethod(false);
        // Inflating attaches the layout's children to this view, so every findViewById below
        // depends on running after it.
        inflate(getContext(), R.layout.view_friend_circle_web_layout, this);
        tvMomentDetailReload = (TextView) findViewById(R.id.bt_friend_detail_h5_reload);
        rlDetailH5TestReLoad = (RelativeLayout) findViewById(R.id.rl_friend_detail_h5_reload);
        webView = (XesWebView) findViewById(R.id.web_friend_detail_h5_practise);
        rlLoadBg = (RelativeLayout) findViewById(R.id.rl_friend_detail_h5_load_bg);
        ivLoading = (XesCommonLoadingView) findViewById(R.id.iv_friend_detail_h5_load_img);
        rlMomentDetailLoad = (RelativeLayout) findViewById(R.id.rl_friend_detail_h5_load_layout);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        //设置是否显示缩放按钮，默认false
        webSettings.setBuiltInZoomControls(false);
        //设置不显示自带的缩放控件
        webSettings.setDisplayZoomControls(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        //设置字体大小，默认100
        webSettings.setTextZoom(100);
        // On API 16 and above, file URLs may still be loaded because setAllowFileAccess is true,
        // but their scripts cannot reach other file or cross-origin content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(2);
        }
        String userAgentString = webSettings.getUserAgentString();
        String webUa = AppBaseInfo.getWebUa(true);
        // The app's own UA suffix is appended to the engine default rather than replacing it, so
        // servers see both parts.
        webSettings.setUserAgentString(userAgentString + webUa);
        webView.setWebChromeClient(new TestWebChromeClient());
        webView.setWebViewClient(new TestWebViewClient());
        tvMomentDetailReload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A network state of 0 is treated as offline and only shows a toast; otherwise the
                // reload panel is hidden and the last http URL is loaded directly, bypassing this
                // class's loadUrl.
                if (XesNetworkUtils.getNetWorkState(getContext()) != 0) {
                    rlDetailH5TestReLoad.setVisibility(GONE);
                    webView.loadUrl(httpurl);
                } else {
                    XesToastUtils.showToastCenterWithDuration("没有网络", R.drawable.player_shape_mid_toast_bg, Toast.LENGTH_SHORT);
                }

            }
        });
    }

    /**
     * Stretches the reload panel to the full height of its parent; it is safe to call any time
     * after construction, because init has already looked up the panel.
     */
    public void setLoadFull() {
        ViewGroup.LayoutParams layoutParams = rlDetailH5TestReLoad.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        rlDetailH5TestReLoad.setLayoutParams(layoutParams);
    }

    /**
     * first stays true until the first http load; postTime is true while a timeout post is pending
     * and not yet cancelled by progress.
     */
    boolean first = true;
    boolean postTime = false;

    /**
     * url must not be null, because startsWith is called on it directly; javascript: URLs skip
     * cookie sync, the httpurl update and the timer.
     */
    public void loadUrl(String url) {
        this.url = url;
        Map<String, String> debugLog = new HashMap<>();
        debugLog.put("logtype", "loadUrl");
        debugLog.put("url", "" + url);
        if (!url.startsWith("javascript")) {
            // A non-empty host means the URL qualifies for auto-login, so login cookies are synced
            // before the load and the request carries them.
            String mUrlHost = BrowserBll.isAutoLogin(url);
            logger.d("loadUrl:url=" + url + ",mUrlHost=" + mUrlHost);
            boolean isAutoLogin = !XesStringUtils.isEmpty(mUrlHost);
            debugLog.put("isAutoLogin", "" + isAutoLogin);
            if (isAutoLogin) {
                XesWebViewCookieUtils.syncWebLogin(url, mUrlHost);
            }
            XrsCrashReport.d(TAG, "loadUrl:url=" + url);
        }
        // The script below runs in the still-current document, so the forced reload is only
        // issued when the same page is requested again.
        String lastHttpUrl = httpurl;
        webView.loadUrl(url);
        if (!url.startsWith("javascript")) {
            // Only http loads replace httpurl, so later script calls never change what the reload
            // button or login() reloads.
            this.httpurl = url;
            // From the second http load of the same URL on, a javascript location.reload(true)
            // follows the load; the first call after construction skips it.
            if (!first && url.equals(lastHttpUrl)) {
                debugLog.put("first", "false");
                webView.loadUrl("javascript:window.location.reload( true )");
            }
            first = false;
            postTime = true;
            // Each http load posts a timeout 5000 ms out; removeCallbacks in onProgressChanged and
            // destroy clears every pending post of this runnable.
            mHandler.postDelayed(timeOut, 1000 * 5);
        }
        UmsAgentManager.umsAgentDebug(getContext(), "web_layout_log", debugLog);
    }

    /**
     * Fires when no progress above 20 has been seen within 5 s. It calls webView.reload rather
     * than loadUrl, so it neither re-syncs cookies nor arms a new timer.
     */
    Runnable timeOut = new Runnable() {
        @Override
        public void run() {
            postTime = false;
            logger.d("loadUrl:timeOut");
            Map<String, String> debugLog = new HashMap<>();
            debugLog.put("logtype", "timeOut");
            debugLog.put("url", "" + url);
            UmsAgentManager.umsAgentDebug(getContext(), "web_layout_log", debugLog);
            if (webView != null) {
                webView.reload();
            }
        }
    };


    public String getHttpurl() {
        return httpurl;
    }

    /**
     * Re-syncs login cookies for the current page's host and reloads it. It does nothing before
     * the first http load or after destroy.
     */
    public void login() {
        if (webView != null && httpurl != null) {
            String mUrlHost = BrowserBll.isAutoLogin(httpurl);
            XesWebViewCookieUtils.syncWebLogin(httpurl, mUrlHost);
            webView.reload();
        }
    }

    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * The view is detached from its parent before it is stopped and its clients are cleared, so no
     * later callback reaches this layout. An exception skips the rest of the try block, including
     * nulling the view, but the timeout is still removed because that step sits outside the try.
     */
    public void destroy() {

        if (webView != null) {
            try {
                ViewParent parent = webView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(webView);
                }
                webView.stopLoading();
                webView.removeAllViews();
                webView.setOnLongClickListener(null);
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                // CookieSyncManager is a process-wide singleton, so this stops syncing for the
                // whole app, not only for this view.
                CookieSyncManager.getInstance().stopSync();
                webView.destroy();
                webView = null;
                CREATE_COUNBT--;
                logger.d("destroy:CREATE_COUNBT=" + CREATE_COUNBT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(timeOut);

        }
    }

    /**
     * Returns null once destroy has completed.
     */
    public WebView getWebView() {
        return webView;
    }

    /**
     * Requires a live view, because it does not null-check it. Interfaces added after a page has
     * loaded become visible to scripts only from the next load.
     */
    public void addJavascriptInterface(WebFunctionProvider webFunctionProvider, String name) {
        webView.addJavascriptInterface(webFunctionProvider, name);
    }

    /**
     * 自定义scheme拦截跳转
     */
    public boolean filterScheme(String uri) {
        // Null or empty URIs return false. An app-scheme URI returns true even when the jump
        // throws, so the web view never navigates to it.
        if (!TextUtils.isEmpty(uri)) {
            if (AppSchemeInfo.isAppScheme(uri)) {
                try {
                    Uri ur = Uri.parse(uri);
                    JumpBll.getInstance(BaseApplication.getContext()).startMoudle(ur, 2);
                } catch (Exception e) {
                    logger.e(e);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Concatenating each value with "" turns nulls into the text "null", so no map value is null.
     * weburl is the last loadUrl argument, which may differ from the URL that failed.
     */
    public void reportHttpError(WebView view, String loadurl, int errorCode, String errorMessage, boolean isForMainFrame) {
        HashMap<String, String> logHashMap = new HashMap<>();
        logHashMap.put("tag", TAG);
        logHashMap.put("status", "false");
        logHashMap.put("loadurl", "" + loadurl);
        logHashMap.put("isformain", "" + isForMainFrame);
        logHashMap.put("weburl", "" + url);
        logHashMap.put("errcode", errorCode + "");
        logHashMap.put("errmsg", errorMessage + "");
        UmsAgentManager.umsAgentDebug(view.getContext(), "creative_webview_error", logHashMap);
    }

    /**
     * Reveals the page and hides the overlay and reload panel. The listener is notified from a
     * runnable posted to the view's queue, so it runs after this call returns; if the view is
     * already destroyed, no notification is sent.
     */
    public void loadH5Success() {

        if (webView != null) {
            webView.setVisibility(VISIBLE);
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // 设置数据加载成功
                    notifyDataLoaded();
                }
            });
        }
        if (rlLoadBg != null) {
            rlLoadBg.setVisibility(GONE);
        }
        if (rlMomentDetailLoad != null) {
            rlMomentDetailLoad.setVisibility(GONE);
        }
        if (rlDetailH5TestReLoad != null) {
            rlDetailH5TestReLoad.setVisibility(GONE);
        }

    }

    public void onWebViewResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void onWebViewPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Calls the page's global pauseAudio function through a javascript: URL sent straight to the
     * view, so it is not logged and arms no timer.
     */
    public void onAudioPause() {
        if (webView != null) {
            webView.loadUrl("javascript:" + "pauseAudio()");
        }
    }

    private class TestWebChromeClient extends XesWebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            ConsoleMessage.MessageLevel messageLevel = consoleMessage.messageLevel();
            // Errors and warnings are flagged separately from other console levels when the
            // message is forwarded to analytics.
            boolean isErrorOrWarning = messageLevel == ConsoleMessage.MessageLevel.ERROR || messageLevel == ConsoleMessage.MessageLevel.WARNING;
            UmsAgentUtil.webConsoleMessage(getContext(), TAG, url, consoleMessage, isErrorOrWarning);
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            logger.d("onProgressChanged:newProgress=" + newProgress + ",postTime=" + postTime);
            // Progress above 20 counts as the page responding. Example: if progress is still at 10
            // when 5 s have passed, timeOut fires and reloads; if progress reaches 30 at 2 s, the
            // timer is cancelled.
            if (newProgress > 20) {
                if (postTime) {
                    postTime = false;
                    mHandler.removeCallbacks(timeOut);
                }
            }
        }
    }

    /**
     * Set by either error callback, cleared in onPageStarted, and read in onPageFinished to decide
     * whether the error layout should be re-applied.
     */
    private boolean mIsError = false;

    private class TestWebViewClient extends XesWebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // App-scheme URLs are handed to the in-app router and consumed; all others use the
            // base client's handling.
            if (filterScheme(url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            logger.d("onPageStarted:mIsError=" + mIsError);
            // View failures here are caught and reported, and the load container below is still
            // shown even when one of these calls throws.
            try {
                ivLoading.setVisibility(VISIBLE);
                rlLoadBg.setVisibility(VISIBLE);
                webView.setVisibility(INVISIBLE);
                ivLoading.startLoadingView();
            } catch (Exception e) {
                logger.e("onPageStarted:e=" + e);
                XrsCrashReport.postCatchedException(e);
            }

            rlMomentDetailLoad.setVisibility(VISIBLE);
            // Cleared at the start of each page, so an error from an earlier load cannot leave the
            // reload panel showing after a later success.
            mIsError = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // If an error arrived during this load, the reload panel is shown and the page is
            // hidden once it finishes; the loading animation is stopped in every case.
            if (mIsError) {
                rlMomentDetailLoad.setVisibility(VISIBLE);
                rlDetailH5TestReLoad.setVisibility(VISIBLE);
                ivLoading.setVisibility(GONE);
                rlLoadBg.setVisibility(GONE);
                webView.setVisibility(INVISIBLE);
            }
            ivLoading.stopLoadingView();

            logger.d("onPageFinished:mIsError=" + mIsError + ",iv=" + ivLoading.getVisibility()
                    + "," + rlMomentDetailLoad.getVisibility() + ",v=" + rlDetailH5TestReLoad.getVisibility() + "," + rlLoadBg.getVisibility());
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            logger.d("onReceivedError1:main=" + webResourceRequest.isForMainFrame());
            // Subresource failures are only reported; only main-frame failures switch to the
            // reload layout.
            if (webResourceRequest.isForMainFrame()) {
                rlMomentDetailLoad.setVisibility(VISIBLE);
                rlDetailH5TestReLoad.setVisibility(VISIBLE);
                ivLoading.setVisibility(GONE);
                rlLoadBg.setVisibility(GONE);
                webView.setVisibility(INVISIBLE);
                mIsError = true;
            }
            ivLoading.stopLoadingView();
            reportHttpError(webView, "" + webResourceRequest.getUrl(), webResourceError.getErrorCode(), webResourceError.getDescription() + "", webResourceRequest.isForMainFrame());

        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            logger.d("onReceivedError2");
            super.onReceivedError(webView, errorCode, description, failingUrl);
            rlMomentDetailLoad.setVisibility(VISIBLE);
            rlDetailH5TestReLoad.setVisibility(VISIBLE);
            ivLoading.setVisibility(GONE);
            rlLoadBg.setVisibility(GONE);
            MomentWebViewLayout.this.webView.setVisibility(INVISIBLE);
            mIsError = true;
            ivLoading.stopLoadingView();
            reportHttpError(MomentWebViewLayout.this.webView, failingUrl + "", errorCode, description + "", true);
        }

        /**
         * Only logs the request and returns the base client's response.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            logger.d("shouldInterceptRequest:url=" + webResourceRequest.getUrl());
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        /**
         * Only logs the URL and then defers to the base client.
         */
        @Override
        public void onLoadResource(WebView webView, String url) {
            logger.d("shouldInterceptRequest:url=" + url);
            super.onLoadResource(webView, url);
        }
    }


    /**
     * The listener is notified through loadH5Success.
     */
    public void setOnDataLoadedListener(OnDataLoadedListener onDataLoadedListener) {
        this.onDataLoadedListener = onDataLoadedListener;
    }

    private void notifyDataLoaded() {
        if (onDataLoadedListener != null) {
            onDataLoadedListener.onLoaded();
        }
    }
}
