/*
 * Hosts a Tencent X5 web view inside a RelativeLayout, with a loading-animation overlay and a
 * tap-to-reload panel drawn over it. Callers use loadUrl, which syncs login cookies for auto-login
 * hosts, loads the page and arms a 5-second timer; the timer reloads the page unless progress has
 * passed 20 first. The inner WebViewClient shows and hides the overlays from page start, finish
 * and error callbacks, and mIsError carries the error state from the error callbacks to
 * onPageFinished. The fields url, httpurl, postTime and mIsError are shared by the public methods
 * and both inner clients, and destroy must be the last call, since it nulls the web view.
 */
package com.evrirex.contentcommon.view.exercise.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrora.evrirex.hybrid.api.web.TalHybridX5Client;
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
import com.evrirex.contentcommon.R;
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

import java.util.HashMap;
import java.util.Map;

public class ExerciseWebViewLayout extends RelativeLayout {
    /**
     * Used as the logger name and also written into every error report as the "tag" value.
     */
    String TAG = "WebViewLayout";
    private Logger logger = LoggerFactory.getLogger(TAG);
    private XesWebView webView;
    /**
     * The timeOut runnable is posted to this handler, and destroy clears everything queued on it.
     */
    private Handler mHandler = AppMainHandler.getMainHandler();
    /**
     * Holds the last argument to loadUrl, javascript: urls included; the timeout log and error
     * reports send it as "url" or "weburl".
     */
    private String url;
    /**
     * Cleared by the first non-javascript load. Every later load of the same page also issues a
     * javascript reload of the page.
     */
    boolean first = true;
    /**
     * True while a timeout is pending for the latest page load; loadUrl sets it, and it is cleared
     * when the timer fires or progress first goes above 20.
     */
    boolean postTime = false;
    /**
     * Runs 5000 ms after a non-javascript loadUrl unless onProgressChanged removed it first; it
     * logs the stall and reloads the page.
     */
    Runnable timeOut = new Runnable() {
        @Override
        public void run() {
            postTime = false;
            logger.d("loadUrl:timeOut");
            Map<String, String> logMap = new HashMap<>();
            logMap.put("logtype", "timeOut");
            // Concatenating with "" turns a null url or itemId into the text "null" rather than
            // failing.
            logMap.put("url", "" + url);
            try{
                logMap.put("itemId", "" + itemId);
            }catch (Exception e){

            }
            UmsAgentManager.umsAgentDebug(getContext(), "web_layout_log", logMap);
            // The view is null after destroy, so a late run only logs.
            if (webView != null) {
                webView.reload();
            }
        }
    };
    /**
     * Holds the last non-javascript url passed to loadUrl; the reload button and login reuse it,
     * and it stays null until the first such load.
     */
    private String httpurl;
    private RelativeLayout rlDetailH5TestReLoad;
    private TextView bt_detail_h5_test_reload;
    private RelativeLayout rlLoadBg;
    private ImageView ivLoading;
    private RelativeLayout rl_detail_h5_test_load;
    /**
     * Static, so it is shared by all instances; init increments it and destroy decrements it,
     * giving the number of live instances for the destroy log.
     */
    private static int CREATE_COUNBT = 0;

    public ExerciseWebViewLayout(Context context) {
        super(context);
        init();
    }

    public ExerciseWebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        CREATE_COUNBT++;
        logger.setLogMethod(false);
        // Inflates the layout into this view, so the findViewById lookups below find the layout's
        // children.
        inflate(getContext(), R.layout.dialog_moment_detail_web_layout, this);
        bt_detail_h5_test_reload = (TextView) findViewById(R.id.bt_monment_detail_h5_test_reload);
        rlDetailH5TestReLoad = (RelativeLayout) findViewById(R.id.rl_monment_detail_h5_test_reload);
        webView = (XesWebView) findViewById(R.id.wv_monment_detail_h5_test);
        rlLoadBg = (RelativeLayout) findViewById(R.id.rl_monment_detail_h5_test_load_bg);
        ivLoading = (ImageView) findViewById(R.id.iv_monment_detail_h5_test_load);
        rl_detail_h5_test_load = (RelativeLayout) findViewById(R.id.rl_monment_detail_h5_test_load);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setUseWideViewPort(true);
        // 自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        // 设置不支持缩放
        webSettings.setSupportZoom(false);
        // 不显示缩放工具
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDefaultTextEncodingName("UTF-8");// 设置默认为utf-8
        webSettings.setTextZoom(100);
        // From API 16, pages loaded from file urls may not read other files or other origins, even
        // though file access itself is on.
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
        // Appends the app's own suffix to the engine's default user agent instead of replacing it.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + AppBaseInfo.getWebUa(true));
        webView.setWebChromeClient(new TestWebChromeClient());
        // The hybrid bridge is attached with one TestWebViewClient, and the next line installs a
        // second TestWebViewClient instance directly on the view.
        TalHybridX5Client.attachWebView(webView,new TestWebViewClient());
        webView.setWebViewClient(new TestWebViewClient());
        bt_detail_h5_test_reload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the network state is 0, only a toast is shown and the reload panel stays
                // up. Otherwise the panel is hidden and httpurl is loaded on the view directly,
                // which skips cookie sync and the timeout that loadUrl adds.
                if (NetWorkHelper.getNetWorkState(getContext()) == 0) {
                    XesToastUtils.showToastCenterWithDuration("没有网络", R.drawable.browser_shape_mid_toast_bg, 0);
                } else {
                    rlDetailH5TestReLoad.setVisibility(View.GONE);
                    webView.loadUrl(httpurl);
                }
            }
        });
    }

    /**
     * Stretches the reload panel to its parent's full height instead of the height set in the
     * layout.
     */
    public void setLoadFull() {
        ViewGroup.LayoutParams layoutParams = rlDetailH5TestReLoad.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        rlDetailH5TestReLoad.setLayoutParams(layoutParams);
    }

    /**
     * 加载url，需要自动登录时先同步登录cookie
     *
     * @param url
     */
    public void loadUrl(final String url) {
        // Stored first so that the timeout and error reports see the newest url, even for
        // javascript: calls. url must not be null, because startsWith is called on it.
        this.url = url;
        Map<String, String> logMap = new HashMap<>();
        logMap.put("logtype", "loadUrl");
        logMap.put("url", "" + url);
        if (!url.startsWith("javascript")) {
            // A non-empty host means the url needs auto-login, and its login cookies are synced
            // before the load is issued.
            String mUrlHost = BrowserBll.isAutoLogin(url);
            logger.d("loadUrl:url=" + url + ",mUrlHost=" + mUrlHost);
            boolean isAuto = !XesStringUtils.isEmpty(mUrlHost);
            logMap.put("isAutoLogin", "" + isAuto);
            if (isAuto) {
                XesWebViewCookieUtils.syncWebLogin(url, mUrlHost);
            }
            XrsCrashReport.d(TAG, "loadUrl:url=" + url);
        }
        webView.loadUrl(url);
        if (!url.startsWith("javascript")) {
            String lastHttpUrl = httpurl;
            httpurl = url;
            if (!first && url.equals(lastHttpUrl)) {
                logMap.put("first", "false");
                // Sent right after loadUrl, so later loads of the same page ask the page itself
                // for a forced reload as well.
                webView.loadUrl("javascript:window.location.reload( true )");
            }
            first = false;
            postTime = true;
            // Each call posts another copy of the runnable. A single removeCallbacks in
            // onProgressChanged or destroy removes every queued copy.
            mHandler.postDelayed(timeOut, 5000);
        }
        try{
            logMap.put("itemId", "" + itemId);
        }catch (Exception e){

        }

        // Logged for every call, javascript: urls included, with isAutoLogin and first present
        // only when they were set above.
        UmsAgentManager.umsAgentDebug(getContext(), "web_layout_log", logMap);
    }

    public String getHttpurl() {
        return httpurl;
    }

    private class TestWebChromeClient extends XesWebChromeClient {
        /**
         * Errors and warnings are both reported with isError true; every other level is reported
         * with isError false.
         */
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            ConsoleMessage.MessageLevel level = consoleMessage.messageLevel();
            boolean isError;
            if (level == ConsoleMessage.MessageLevel.ERROR || level == ConsoleMessage.MessageLevel.WARNING) {
                isError = true;
            } else {
                isError = false;
            }
            UmsAgentUtil.webConsoleMessage(getContext(), TAG, url, consoleMessage, isError);
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            logger.d("onProgressChanged:newProgress=" + newProgress + ",postTime=" + postTime);
            // Progress above 20 counts as proof the page is loading. Because of postTime, the
            // removal runs at most once per armed timeout.
            if (newProgress > 20 && postTime) {
                postTime = false;
                mHandler.removeCallbacks(timeOut);
            }
        }
    }

    /**
     * Drives the overlay views from page events. mIsError is set by the error callbacks and read
     * in onPageFinished, which runs after them.
     */
    private class TestWebViewClient extends XesWebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // App-scheme urls are handed to JumpBll and never loaded in the view; every other url
            // gets the default handling.
            if (filterScheme(url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            logger.d("onPageStarted:mIsError=" + mIsError);
            try {
                // A fresh drawable is set on every page start. If it is not an AnimationDrawable
                // the cast throws, the exception is reported, and the views already made visible
                // stay visible.
                Drawable iv = getResources().getDrawable(R.drawable.animlst_app_loading);
                ivLoading.setImageDrawable(iv);
                ivLoading.setVisibility(View.VISIBLE);
                rlLoadBg.setVisibility(View.VISIBLE);
                ((AnimationDrawable) iv).start();
            } catch (Exception e) {
                logger.e("onPageStarted:e=" + e);
                XrsCrashReport.postCatchedException(e);
            }
            rl_detail_h5_test_load.setVisibility(View.VISIBLE);
            // Reset at each start, so an error from an earlier load does not mark this one as
            // failed. Error callbacks during this load set it again before onPageFinished.
            mIsError = false;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // On error the reload panel stays up with the spinner hidden. On success all overlays
            // go, and the web view is made visible again in case the older error callback had
            // hidden it.
            if (mIsError) {
                rl_detail_h5_test_load.setVisibility(View.VISIBLE);
                rlDetailH5TestReLoad.setVisibility(View.VISIBLE);
                ivLoading.setVisibility(View.GONE);
                rlLoadBg.setVisibility(View.GONE);
            } else {
                rlLoadBg.setVisibility(View.GONE);
                rl_detail_h5_test_load.setVisibility(View.GONE);
                rlDetailH5TestReLoad.setVisibility(View.GONE);
                ExerciseWebViewLayout.this.webView.setVisibility(View.VISIBLE);
            }
            // The animation is stopped on both paths, since the spinner may have been hidden while
            // still running.
            Drawable ani = ivLoading.getDrawable();
            if (ani instanceof AnimationDrawable) {
                ((AnimationDrawable) ani).stop();
                logger.d("onPageFinished_stop:url=" + url);
            }
            logger.d("onPageFinished:mIsError=" + mIsError + ",iv=" + ivLoading.getVisibility() + "," + rl_detail_h5_test_load.getVisibility() + ",v=" + rlDetailH5TestReLoad.getVisibility() + "," + rlLoadBg.getVisibility());
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            logger.d("onReceivedError1:main=" + webResourceRequest.isForMainFrame());
            // Only a main-frame failure switches to the reload panel; failed subresources such as
            // images or scripts are reported but leave the page shown.
            if (webResourceRequest.isForMainFrame()) {
                rl_detail_h5_test_load.setVisibility(View.VISIBLE);
                rlDetailH5TestReLoad.setVisibility(View.VISIBLE);
                ivLoading.setVisibility(View.GONE);
                rlLoadBg.setVisibility(View.GONE);
                mIsError = true;
            }
            reportHttpError(ExerciseWebViewLayout.this.webView, "" + webResourceRequest.getUrl(), webResourceError.getErrorCode(), "" + webResourceError.getDescription(), webResourceRequest.isForMainFrame());
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            logger.d("onReceivedError2");
            super.onReceivedError(webView, errorCode, description, failingUrl);
            rl_detail_h5_test_load.setVisibility(View.VISIBLE);
            rlDetailH5TestReLoad.setVisibility(View.VISIBLE);
            ivLoading.setVisibility(View.GONE);
            rlLoadBg.setVisibility(View.GONE);
            ExerciseWebViewLayout.this.webView.setVisibility(View.INVISIBLE);
            mIsError = true;
            reportHttpError(ExerciseWebViewLayout.this.webView, "" + failingUrl, errorCode, "" + description, true);
        }

        /**
         * Only logs; the request is handled by the superclass.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            logger.d("shouldInterceptRequest:url=" + webResourceRequest.getUrl());
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        @Override
        public void onLoadResource(WebView webView, String url) {
            logger.d("shouldInterceptRequest:url=" + url);
            super.onLoadResource(webView, url);
        }

    }

    /**
     * Set by either error callback and cleared in onPageStarted; read in onPageFinished to choose
     * between the reload panel and the page.
     */
    private boolean mIsError = false;

    /**
     * Reloads the current page without a cookie sync or timeout, and does nothing after destroy.
     */
    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    public void destroy() {
        if (webView != null) {
            try {
                // The view is taken out of its parent and stopped before its clients are cleared
                // and it is destroyed. An exception anywhere in this block skips the remaining
                // steps, so the field stays set and the counter is not decremented.
                ViewParent parent = webView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(webView);
                }
                webView.stopLoading();
                webView.removeAllViews();
                webView.setOnLongClickListener(null);
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                CookieSyncManager.getInstance().stopSync();
                webView.destroy();
                webView = null;
                CREATE_COUNBT--;
                TalHybridX5Client.detachWebView(null);
                logger.d("destroy:CREATE_COUNBT=" + CREATE_COUNBT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mHandler != null) {
            // Removes all queued callbacks, including every pending timeOut, so none runs against
            // the destroyed view.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Re-syncs the login cookies for the current page url and reloads, keeping the same page.
     */
    public void login() {
        if (webView != null) {
            // Uses httpurl rather than url, so a javascript: call made since the last page load
            // does not change which host gets its cookies synced.
            String mUrlHost = BrowserBll.isAutoLogin(httpurl);
            if (!XesStringUtils.isEmpty(mUrlHost)) {
                XesWebViewCookieUtils.syncWebLogin(httpurl, mUrlHost);
            }
            webView.reload();
        }
    }

    /**
     * Returns null once destroy has run.
     */
    public XesWebView getWebView() {
        return webView;
    }

    /**
     * Must be called before destroy, because webView is null afterwards and this call would then
     * throw.
     */
    public void addJavascriptInterface(WebFunctionProvider webProvider, String domain) {
        webView.addJavascriptInterface(webProvider, domain);
    }

    public boolean filterScheme(String url) {
        // Returns true for any app-scheme url, even when the jump fails and the exception is only
        // logged. The caller then still treats the url as handled.
        if (!TextUtils.isEmpty(url) && AppSchemeInfo.isAppScheme(url)) {
            try {
                Uri uri = Uri.parse(url);
                JumpBll.getInstance(BaseApplication.getContext()).startMoudle(uri, 2);
            } catch (Exception e) {
                logger.e(e);
            }
            return true;
        }
        return false;
    }

    /**
     * Called by both onReceivedError overloads. loadurl is the failing resource, while weburl is
     * the last url passed to loadUrl, so the two differ for failed subresources.
     */
    public void reportHttpError(WebView webView, String url, int statusCode, String description, boolean isformain) {
        HashMap<String, String> loadMap = new HashMap();
        loadMap.put("tag", TAG);
        loadMap.put("status", "false");
        loadMap.put("loadurl", "" + url);
        loadMap.put("isformain", "" + isformain);
        loadMap.put("weburl", "" + this.url);
        loadMap.put("errcode", "" + statusCode);
        loadMap.put("errmsg", "" + description);
        UmsAgentManager.umsAgentDebug(webView.getContext(), "creative_webview_error", loadMap);
    }

    /**
     * Optional; it appears only in logged events, as "null" while unset.
     */
    private String itemId;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * Calls the page's pauseAudio function directly on the view, so url and httpurl are left
     * unchanged and no timeout is armed. It does nothing after destroy.
     */
    public void onAudioPause() {
        if (webView != null) {
            webView.loadUrl("javascript:pauseAudio()");
        }
    }
}
