/*
 * Hosts a web view from the com.tencent.smtt SDK inside a RelativeLayout, together with a loading
 * overlay and a reload panel, and loads pages into it. loadUrl syncs login cookies when BrowserBll
 * reports a host for the URL. It also starts a 5-second timeout that reloads the page unless
 * onProgressChanged sees progress above 20 first. The client callbacks switch the overlay and
 * reload panel, sharing mIsError so onPageFinished knows whether a main-frame error came first.
 * Loads, timeouts and errors are sent as UmsAgentManager debug events, and destroy tears down the
 * web view and clears pending handler work.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.weidget;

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

import androidx.fragment.app.FragmentActivity;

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
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.corebrowser.view.XesWebChromeClient;
import com.evrirex.lib.corebrowser.view.XesWebView;
import com.evrirex.lib.corebrowser.view.XesWebViewClient;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.config.AppSchemeInfo;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.browser.business.BrowserBll;
import com.evrirex.parentsmeeting.module.browser.business.XesWebViewCookieUtils;
import com.evrirex.parentsmeeting.module.browser.provider.WebFunctionProvider;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtDetailLog;
import com.evrirex.ui.dataload.XesCommonLoadingView;

import java.util.HashMap;
import java.util.Map;

public class WebViewLayout extends RelativeLayout {
    /**
     * Serves as the logger name, the crash-report tag, the console-message tag and the "tag" field
     * of error reports.
     */
    private String TAG = "WebViewLayout";
    private Logger logger = LoggerFactory.getLogger(TAG);
    private XesWebView webView;
    /**
     * Holds the last string passed to loadUrl, including javascript: strings, and is reported as
     * the page URL in timeout logs, console messages and error events.
     */
    private String url;
    /**
     * Holds the last non-javascript URL; the reload button and login() use it, so they re-request
     * the real page rather than a script.
     */
    private String httpurl;
    /**
     * Main-thread handler that carries the timeOut runnable; destroy clears everything pending on
     * it.
     */
    private Handler mHandler = AppMainHandler.getMainHandler();
    /**
     * Stays true until the first non-javascript load; every later load also injects a forced
     * reload script.
     */
    private boolean first = true;
    private XesCommonLoadingView ivLoading;
    private TextView bt_detail_h5_test_reload;
    private RelativeLayout rlDetailH5TestReLoad;
    private RelativeLayout rl_detail_h5_test_load;
    /**
     * True while a timeOut is pending and not yet cancelled, so onProgressChanged removes it only
     * once per load.
     */
    private boolean postTime = false;
    /**
     * Set by a main-frame error and cleared in onPageStarted; onPageFinished reads it to choose
     * between the page and the reload panel.
     */
    private boolean mIsError = false;

    public WebViewLayout(Context context) {
        super(context);
        init();
    }

    public WebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflates the layout and finds the child views by id before configuring settings, so every
     * field used by the callbacks is set before any load.
     */
    private void init() {
        logger.setLogMethod(false);
        inflate(getContext(), R.layout.ct_video_web_layout, this);
        bt_detail_h5_test_reload = findViewById(R.id.bt_detail_h5_test_reload);
        rlDetailH5TestReLoad = findViewById(R.id.rl_detail_h5_test_reload);
        webView = findViewById(R.id.wv_detail_h5_test);
        ivLoading = findViewById(R.id.lott_h5_test_load_view);
        rl_detail_h5_test_load = findViewById(R.id.rl_detail_h5_test_load);
        WebSettings settings = webView.getSettings();
        //支持js
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true); //设定支持viewport
        settings.setLoadWithOverviewMode(true);   //自适应屏幕
        settings.setSupportZoom(false);//设置是否支持缩放
        settings.setBuiltInZoomControls(false);//是否显示缩放按钮
        settings.setDisplayZoomControls(false);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setTextZoom(100);
        // File access stays on, but file URLs may not read other files or other origins on API 16
        // and above.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上开启混合模式加载
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Appends the app's own UA suffix to the default user agent rather than replacing it.
        settings.setUserAgentString(settings.getUserAgentString() + AppBaseInfo.getWebUa(true));
        webView.setWebChromeClient(new TestWebChromeClient());
        webView.setWebViewClient(new TestWebViewClient());
        bt_detail_h5_test_reload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A network state of 0 is treated as offline; a toast is shown and the reload
                // panel stays visible.
                int netWorkState = NetWorkHelper.getNetWorkState(getContext());
                if (netWorkState == 0) {
                    XesToastUtils.showToastCenterWithDuration("没有网络", R.drawable.player_shape_mid_toast_bg, Toast.LENGTH_SHORT);
                    return;
                }
                rlDetailH5TestReLoad.setVisibility(View.GONE);
                // Loads httpurl again instead of calling reload, so the real page is requested
                // even if the last load was a script.
                webView.loadUrl(httpurl);
            }
        });
    }

    /**
     * Runs 5000 ms after a non-javascript load unless progress passes 20 first. It logs the URL
     * and item id, then reloads the web view once. It does not repost itself, so each loadUrl gets
     * at most one retry.
     */
    private Runnable timeOut = new Runnable() {
        @Override
        public void run() {
            postTime = false;
            logger.d("loadUrl:timeOut");
            Map<String, String> mData = new HashMap<>();
            mData.put("logtype", "timeOut");
            mData.put("url", "" + url);
            try {
                // The context may not be a FragmentActivity; the cast or lookup can throw, and the
                // exception only drops itemId from the event.
                mData.put("itemId", "" + CtDetailLog.getInstance((FragmentActivity) getContext()).getItemId());
            } catch (Exception e) {
            }
            UmsAgentManager.umsAgentDebug(getContext(), "web_layout_log", mData);
            if (webView != null) {
                webView.reload();
            }
        }
    };

    public void loadUrl(String url) {
        this.url = url;
        Map<String, String> mData = new HashMap<>();
        mData.put("logtype", "loadUrl");
        mData.put("url", "" + url);
        // javascript: URLs skip the login cookie sync, the timeout and the httpurl update, but
        // they still replace url. Timeout logs and error reports then use that script string.
        if (!url.startsWith("javascript")) {
            // A non-empty host from isAutoLogin means login cookies for that host must be synced
            // before the page loads.
            String mUrlHost = BrowserBll.isAutoLogin(url);
            logger.d("loadUrl:url=" + url + ",mUrlHost=" + mUrlHost);
            boolean toAutoLogin = !XesStringUtils.isEmpty(mUrlHost);
            mData.put("isAutoLogin", "" + toAutoLogin);
            if (toAutoLogin) {
                XesWebViewCookieUtils.syncWebLogin(url, mUrlHost);
            }
            XrsCrashReport.d(TAG, "loadUrl:url=" + url);
        }
        // Called after the cookie sync so the request already carries the login cookies.
        webView.loadUrl(url);
        if (!url.startsWith("javascript")) {
            this.httpurl = url;
            // Example: the first call loads the URL and sets first to false; a second call loads
            // its URL and then also sends a reload with true to force a fresh fetch.
            if (!first) {
                mData.put("first", "false");
                webView.loadUrl("javascript:window.location.reload( true )");
            }
            first = false;
            postTime = true;
            // The same timeOut instance is posted each time; removeCallbacks in onProgressChanged
            // removes every pending copy at once.
            mHandler.postDelayed(timeOut, 5000);
        }
        try {
            // Same guarded lookup as in timeOut; a failure only omits itemId.
            mData.put("itemId", "" + CtDetailLog.getInstance((FragmentActivity) getContext()).getItemId());
        } catch (Exception e) {
        }
        UmsAgentManager.umsAgentDebug(getContext(), "web_layout_log", mData);
    }

    public String getHttpurl() {
        return httpurl;
    }

    /**
     * Re-checks auto-login for httpurl rather than url, syncs cookies when a host is returned,
     * then reloads the current page.
     */
    public void login() {
        if (webView != null) {
            String mUrlHost = BrowserBll.isAutoLogin(httpurl);
            if (!XesStringUtils.isEmpty(mUrlHost)) {
                XesWebViewCookieUtils.syncWebLogin(httpurl, mUrlHost);
            }
            webView.reload();
        }
    }

    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * Detaches the web view from its parent and stops loading. It clears the clients so no
     * callback touches the overlay views during teardown, then destroys it. loadUrl and
     * addJavascriptInterface do not null-check, so they must be called before this.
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
                // Stops the process-wide CookieSyncManager, not only this view's cookies.
                CookieSyncManager.getInstance().stopSync();
                webView.destroy();
                webView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mHandler != null) {
            // Passing null removes every callback and message on this handler, including a pending
            // timeOut.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public XesWebView getWebView() {
        return webView;
    }

    /**
     * Exposes the provider to page scripts under the given name; call it before loading a page
     * that uses it.
     */
    public void addJavascriptInterface(WebFunctionProvider webFunctionProvider, String xesApp) {
        webView.addJavascriptInterface(webFunctionProvider, xesApp);
    }

    private class TestWebViewClient extends XesWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (filterScheme(url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            try {
                ivLoading.setVisibility(View.VISIBLE);
                ivLoading.startLoadingView();
            } catch (Exception e) {

            }
            rl_detail_h5_test_load.setVisibility(View.VISIBLE);
            mIsError = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!mIsError) {
                ivLoading.setVisibility(View.GONE);
                rl_detail_h5_test_load.setVisibility(View.GONE);
                rlDetailH5TestReLoad.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            } else {
                rl_detail_h5_test_load.setVisibility(View.VISIBLE);
                rlDetailH5TestReLoad.setVisibility(View.VISIBLE);
                ivLoading.setVisibility(View.GONE);
                ivLoading.setVisibility(View.GONE);
            }
            ivLoading.stopLoadingView();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            // Only main-frame failures switch to the error UI; subresource failures are only
            // reported.
            if (request.isForMainFrame()) {
                rl_detail_h5_test_load.setVisibility(View.VISIBLE);
                rlDetailH5TestReLoad.setVisibility(View.VISIBLE);
                ivLoading.stopLoadingView();
                ivLoading.setVisibility(View.GONE);
                ivLoading.setVisibility(View.GONE);
                mIsError = true;
            }
            reportHttpError(webView, "" + request.getUrl(), error.getErrorCode(), "" + error.getDescription(), request.isForMainFrame());
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            logger.d("onReceivedError2");
            super.onReceivedError(view, errorCode, description, failingUrl);
            rl_detail_h5_test_load.setVisibility(View.VISIBLE);
            rlDetailH5TestReLoad.setVisibility(View.VISIBLE);
            ivLoading.stopLoadingView();
            ivLoading.setVisibility(View.GONE);
            webView.setVisibility(View.INVISIBLE);
            mIsError = true;
            reportHttpError(webView, "" + failingUrl, errorCode, "" + description, true);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        @Override
        public void onLoadResource(WebView webView, String url) {
            logger.d("shouldInterceptRequest:url=" + url);
            super.onLoadResource(webView, url);
        }
    }

    private class TestWebChromeClient extends XesWebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            ConsoleMessage.MessageLevel messageLevel = consoleMessage.messageLevel();
            boolean system = false;
            // Errors and warnings are flagged as system messages; other levels are passed as
            // false.
            if (messageLevel == ConsoleMessage.MessageLevel.ERROR || messageLevel == ConsoleMessage.MessageLevel.WARNING) {
                system = true;
            }
            UmsAgentUtil.webConsoleMessage(getContext(), TAG, url, consoleMessage, system);
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            logger.d("onProgressChanged:newProgress=" + newProgress + ",postTime=" + postTime);
            // Progress above 20 counts as the page responding. For example, progress 10 leaves the
            // timeout pending, while progress 25 cancels it and clears postTime so later updates
            // do nothing.
            if (newProgress > 20 && postTime) {
                postTime = false;
                mHandler.removeCallbacks(timeOut);
            }
        }
    }

    public boolean filterScheme(String url) {
        // Empty or null URLs are not handled here and return false.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (AppSchemeInfo.isAppScheme(url)) {
            // Returns true even when parsing or the jump throws; the error is only logged, so the
            // web view still does not load the scheme.
            try {
                Uri contentUrl = Uri.parse(url);
                JumpBll.getInstance(BaseApplication.getContext()).startMoudle(contentUrl, 2);
            } catch (Exception e) {
                logger.e(e);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends a creative_webview_error event where loadurl is the failing resource and weburl is the
     * last loadUrl argument. Each value is concatenated onto "", so null becomes the text "null"
     * instead of throwing.
     */
    public void reportHttpError(WebView view, String loadurl, int errorCode, String msg, boolean isformain) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("tag", TAG);
        stringStringHashMap.put("status", "false");
        stringStringHashMap.put("loadurl", "" + loadurl);
        stringStringHashMap.put("isformain", "" + isformain);
        stringStringHashMap.put("weburl", "" + url);
        stringStringHashMap.put("errcode", "" + errorCode);
        stringStringHashMap.put("errmsg", "" + msg);
        UmsAgentManager.umsAgentDebug(view.getContext(), "creative_webview_error", stringStringHashMap);
    }
}
