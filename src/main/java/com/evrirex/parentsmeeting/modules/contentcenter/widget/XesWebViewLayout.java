/*
 * Hosts a Tencent X5 WebView inside a RelativeLayout, with a loading-animation overlay and an
 * error panel with a reload button. loadUrl stores the URL, syncs login cookies for hosts that
 * BrowserBll picks for auto-login, and starts the load. For non-javascript URLs it forces a hard
 * reload when the same URL is loaded again, and it schedules a 5-second timeout that reloads the
 * page unless progress passes 20 first. The inner WebViewClient shares the mIsError flag:
 * onPageStarted clears it, the error callbacks set it, and onPageFinished reads it to show either
 * the page or the error panel. destroy tears the WebView down and leaves webView null, so loadUrl
 * and addJavascriptInterface must only be called before it.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.logerhelper.UmsAgentUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.browser.business.BrowserBll;
import com.evrirex.parentsmeeting.module.browser.business.XesWebViewCookieUtils;
import com.evrirex.parentsmeeting.module.browser.provider.WebFunctionProvider;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

import java.util.HashMap;
import java.util.Map;

public class XesWebViewLayout extends RelativeLayout {

    /**
     * Tag used for the logger name, the crash-report breadcrumbs and the tag field of error
     * analytics.
     */
    String TAG = "WebViewLayout";
    private Logger logger = LoggerFactory.getLogger(TAG);
    /**
     * Static, so it is shared by every instance: init adds one and destroy takes one away, which
     * gives the number of live layouts that is logged on destroy.
     */
    private static int CREATE_COUNBT = 0;
    /**
     * Posts and cancels the timeOut runnable, so that runnable runs through this Handler rather
     * than on a WebView thread.
     */
    private Handler mHandler = AppMainHandler.getMainHandler();

    public XesWebViewLayout(Context context) {
        super(context);
        init();
    }

    public XesWebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private WebView webView;

    private TextView bt_detail_h5_test_reload;
    private RelativeLayout rl_detail_h5_test_load;
    private RelativeLayout rlLoadBg;
    private ImageView ivLoading;

    private void init() {
        CREATE_COUNBT++;
        logger.setLogMethod(false);
        // Inflates the layout straight into this view, so the findViewById lookups below only work
        // after this line.
        inflate(getContext(), R.layout.widget_webview_layout, this);
        bt_detail_h5_test_reload = (TextView) findViewById(R.id.bt_detail_h5_test_reload);
        webView = (WebView) findViewById(R.id.wv_detail_h5_test);
        rlLoadBg = (RelativeLayout) findViewById(R.id.rl_detail_h5_test_load_bg);
        ivLoading = (ImageView) findViewById(R.id.iv_detail_h5_test_load);
        rl_detail_h5_test_load = (RelativeLayout) findViewById(R.id.rl_detail_h5_test_load);

        WebSettings webSetting = webView.getSettings();
        // 打开JavaScript支持 允许JS
        webSetting.setJavaScriptEnabled(true);
        // 打开本地DOM存储
        webSetting.setDomStorageEnabled(true);
        // 允许访问文件
        webSetting.setAllowFileAccess(true);
        // 打开自动适应
        webSetting.setUseWideViewPort(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);//true则显示屏幕缩放按钮并允许缩放
        webSetting.setDisplayZoomControls(false);//false让屏幕的缩放按钮不显示
        webSetting.setDefaultTextEncodingName("UTF-8");
        webSetting.setTextZoom(100);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // On these API levels, pages loaded from file URLs are blocked from reading other
            // files or other origins, although plain file access stays enabled above.
            webSetting.setAllowFileAccessFromFileURLs(false);
            webSetting.setAllowUniversalAccessFromFileURLs(false);
        }

        // 允许第三方Cookie
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager instance = CookieManager.getInstance();
            instance.setAcceptThirdPartyCookies(webView, true);
        }
        // 允许HTTPS页面加载HTTP资源（兼容模式）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(2);
        }
        // Keeps the engine's default agent and appends a " jzh" token, so servers see the stock
        // string followed by that marker.
        webSetting.setUserAgentString(webSetting.getUserAgentString() + " jzh");

        // 使用自定义的WebViewClient
        webView.setWebChromeClient(new TestWebChromeClient());
        webView.setWebViewClient(new TestWebViewClient());

        bt_detail_h5_test_reload.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Hides the button before reloading; onPageStarted then shows the loading
                // animation, and a new failure shows the button again.
                bt_detail_h5_test_reload.setVisibility(View.GONE);
                // Reloads the last value given to loadUrl, which may be a javascript: URL, not the
                // last http page.
                webView.loadUrl(url);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * url holds every argument of loadUrl, while httpurl holds only non-javascript ones and is
     * what login and the repeat check use.
     */
    private String url;
    private String httpurl;

    /**
     * first turns false after the first non-javascript load; postTime is true while a posted
     * timeOut has not yet been cancelled by progress.
     */
    boolean first = true;
    boolean postTime = false;

    public void loadUrl(String url) {
        this.url = url;
        Map<String, String> logHashMap = new HashMap<>();
        logHashMap.put("logtype", "loadUrl");
        logHashMap.put("url", "" + url);
        // javascript: URLs skip the login sync, crash breadcrumb, repeat check and timeout, and
        // are only loaded and logged.
        if (!url.startsWith("javascript")) {
            // An empty host string means no auto-login; a non-empty host is passed on to the
            // cookie sync.
            String mUrlHost = BrowserBll.isAutoLogin(url);
            logger.d("loadUrl:url=" + url + ",mUrlHost=" + mUrlHost);
            boolean isAutoLogin = !StringUtils.isEmpty(mUrlHost);
            logHashMap.put("isAutoLogin", "" + isAutoLogin);
            if (isAutoLogin) {
                XesWebViewCookieUtils.syncWebLogin(url, mUrlHost);
            }
            XrsCrashReport.d(TAG, "loadUrl:url=" + url);
        }

        webView.loadUrl(url);

        if (!url.startsWith("javascript")) {
            String lastHttpUrl = httpurl;
            httpurl = url;
            if (!first && url.equals(lastHttpUrl)) {
                logHashMap.put("first", "false");
                webView.loadUrl("javascript:window.location.reload( true )");
            }
            first = false;
            // Each non-javascript load posts another timeOut; the removeCallbacks call in
            // onProgressChanged drops every queued copy at once.
            postTime = true;
            // 加载超时后重新加载
            mHandler.postDelayed(timeOut, 5000);
        }
        UmsAgentManager.umsAgentDebug(getContext(), "web_layout_log", logHashMap);
    }

    /**
     * Runs 5000 ms after a load unless progress passed 20 first. It reloads whatever page the
     * WebView currently shows rather than calling loadUrl again, and logs the stored url.
     */
    Runnable timeOut = new Runnable() {

        @Override
        public void run() {
            postTime = false;
            logger.d("loadUrl:timeOut");
            Map<String, String> logHashMap = new HashMap<>();
            logHashMap.put("logtype", "timeOut");
            logHashMap.put("url", "" + url);
            UmsAgentManager.umsAgentDebug(getContext(), "web_layout_log", logHashMap);
            if (webView != null) {
                webView.reload();
            }
        }
    };

    /**
     * Set by a main-frame error, cleared in onPageStarted, and read in onPageFinished to choose
     * which view to show.
     */
    private boolean mIsError = false;

    /**
     * Re-syncs login cookies for the last non-javascript URL, then reloads so the page picks them
     * up; it does nothing after destroy.
     */
    public void login() {
        if (webView != null) {
            String mUrlHost = BrowserBll.isAutoLogin(httpurl);
            XesWebViewCookieUtils.syncWebLogin(httpurl, mUrlHost);
            webView.reload();
        }
    }

    public void addJavascriptInterface(WebFunctionProvider provider, String name) {
        // Passes the bridge object straight to the WebView under the given JavaScript name;
        // webView must not yet be destroyed.
        webView.addJavascriptInterface(provider, name);
    }

    /**
     * 页面销毁
     */
    public void destroy() {
        if (webView != null) {
            try {
                // Detaches the WebView from its parent before tearing it down, so the destroyed
                // view is not left in the hierarchy.
                ViewParent parent = webView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(webView);
                }

                webView.stopLoading();
                webView.removeAllViews();
                webView.setOnLongClickListener(null);
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                // Stops the process-wide cookie sync, not just this view's.
                CookieSyncManager.getInstance().stopSync();
                webView.destroy();
                // Nulling webView makes a second destroy skip this block, so CREATE_COUNBT is
                // decremented only once per instance.
                webView = null;
                CREATE_COUNBT--;
                logger.d("destroy:CREATE_COUNBT=" + CREATE_COUNBT);
            } catch (Exception e) {
                // Teardown errors are only printed; the Handler below is cleared even if teardown
                // failed.
                e.printStackTrace();
            }
        }
        if (mHandler != null) {
            // Passing null removes every pending callback and message on mHandler, including any
            // queued timeOut, so no reload runs after destroy.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Simulates a tap at (0,0) of the WebView: a down event and an up event with times a few
     * milliseconds apart, dispatched directly without going through the parent.
     */
    public void performOneClick() {
        if (webView != null) {
            long downtime = SystemClock.uptimeMillis();
            MotionEvent downG = MotionEvent.obtain(downtime,
                    SystemClock.uptimeMillis() + 1, MotionEvent.ACTION_DOWN, 0, 0, 0);
            MotionEvent upG = MotionEvent.obtain(SystemClock.uptimeMillis() + 2,
                    SystemClock.uptimeMillis() + 3, MotionEvent.ACTION_UP, 0, 0, 0);
            webView.dispatchTouchEvent(downG);
            webView.dispatchTouchEvent(upG);
        }
    }

    /**
     * Sends both the failing resource URL and the page URL from loadUrl; the "" + concatenations
     * turn null values into the text "null" instead of failing.
     */
    public void reportHttpError(WebView view, String loadurl, int errorCode, String description, boolean isForMainFrame) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tag", TAG);
        params.put("status", "false");
        params.put("loadurl", "" + loadurl);
        params.put("isformain", "" + isForMainFrame);
        params.put("weburl", "" + url);
        params.put("errcode", "" + errorCode);
        params.put("errmsg", "" + description);

        UmsAgentManager.umsAgentDebug(view.getContext(), "creative_webview_error", params);
    }

    /**
     * Switches between the loading overlay, the page and the error panel using mIsError.
     */
    private class TestWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            logger.d("onPageStarted:mIsError=" + mIsError);
            try {
                // If the resource is not an AnimationDrawable, the cast below throws; that is
                // caught and reported, and the overlay stays visible without animating.
                Drawable drawable = getResources().getDrawable(R.drawable.animlst_app_loading);
                ivLoading.setImageDrawable(drawable);
                ivLoading.setVisibility(VISIBLE);
                rlLoadBg.setVisibility(VISIBLE);
                AnimationDrawable mAnimationDrawable = (AnimationDrawable) drawable;
                mAnimationDrawable.start();
            } catch (Exception e) {
                logger.e("onPageStarted:e=" + e);
                XrsCrashReport.postCatchedException(e);
            }
            // Cleared after the overlay is shown, so each navigation starts without an error and
            // only a failure during this load can set it again before onPageFinished.
            mIsError = false;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // Example: the main document fails, onReceivedError sets mIsError, and onPageFinished
            // then keeps the reload panel visible and the WebView invisible instead of revealing a
            // broken page.
            if (mIsError) {
                rl_detail_h5_test_load.setVisibility(VISIBLE);
                bt_detail_h5_test_reload.setVisibility(VISIBLE);
                ivLoading.setVisibility(GONE);
                rlLoadBg.setVisibility(GONE);
                XesWebViewLayout.this.webView.setVisibility(INVISIBLE);
            } else {
                rl_detail_h5_test_load.setVisibility(GONE);
                XesWebViewLayout.this.webView.setVisibility(VISIBLE);
            }
            // Stops the animation in both branches, because the overlay may be hidden while its
            // animation is still running.
            Drawable background = ivLoading.getDrawable();
            if (background instanceof AnimationDrawable) {
                ((AnimationDrawable) background).stop();
                logger.d("onPageFinished_stop:url=" + url);
            }
            logger.d("onPageFinished:mIsError=" + mIsError + ",iv=" + ivLoading.getVisibility() + "," + rl_detail_h5_test_load.getVisibility());
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            logger.d("onReceivedError1:main=" + webResourceRequest.isForMainFrame());
            // Only main-frame failures switch to the error panel; failed sub-resources such as
            // images are reported but leave the page visible.
            if (webResourceRequest.isForMainFrame()) {
                rl_detail_h5_test_load.setVisibility(VISIBLE);
                bt_detail_h5_test_reload.setVisibility(VISIBLE);
                ivLoading.setVisibility(GONE);
                rlLoadBg.setVisibility(GONE);
                XesWebViewLayout.this.webView.setVisibility(INVISIBLE);
                mIsError = true;
            }
            reportHttpError(XesWebViewLayout.this.webView, "" + webResourceRequest.getUrl(), webResourceError.getErrorCode(), "" + webResourceError.getDescription(), webResourceRequest.isForMainFrame());
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            logger.d("onReceivedError2");
            super.onReceivedError(webView, errorCode, description, failingUrl);
            rl_detail_h5_test_load.setVisibility(VISIBLE);
            bt_detail_h5_test_reload.setVisibility(VISIBLE);
            ivLoading.setVisibility(GONE);
            rlLoadBg.setVisibility(GONE);
            XesWebViewLayout.this.webView.setVisibility(INVISIBLE);
            mIsError = true;
            reportHttpError(XesWebViewLayout.this.webView, "" + failingUrl, errorCode, "" + description, true);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            logger.d("shouldInterceptRequest:url=" + webResourceRequest.getUrl());
            // Only logs each request and returns the default response, so no request is
            // intercepted.
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        @Override
        public void onLoadResource(WebView webView, String url) {
            // Logs each resource under the shouldInterceptRequest label before the default
            // handling.
            logger.d("shouldInterceptRequest:url=" + url);
            super.onLoadResource(webView, url);
        }
    }

    private class TestWebChromeClient extends WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            ConsoleMessage.MessageLevel messageLevel = consoleMessage.messageLevel();
            // Warnings are counted as errors along with real errors when the console message is
            // reported.
            boolean isError = (messageLevel == ConsoleMessage.MessageLevel.ERROR || messageLevel == ConsoleMessage.MessageLevel.WARNING);

            UmsAgentUtil.webConsoleMessage(getContext(), TAG, url, consoleMessage, isError);
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            logger.d("onProgressChanged:newProgress=" + newProgress + ",postTime=" + postTime);
            // Progress above 20 counts as the page responding. Example: 10 keeps the timeout
            // pending; 35 cancels it and clears postTime, so later progress updates skip this
            // block.
            if (newProgress > 20 && postTime) {
                postTime = false;
                mHandler.removeCallbacks(timeOut);
            }
        }
    }

}
