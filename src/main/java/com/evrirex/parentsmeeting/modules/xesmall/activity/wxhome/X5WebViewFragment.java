/*
 * Hosts a Tencent X5 WebView inside a fragment whose layout is built in code: a thin progress bar
 * on top with the web view below it. onCreateView builds the views and calls configWebSettings,
 * which registers two JavaScript bridges plus the chrome and view clients. onViewCreated then
 * reads the fragment arguments and loads either a URL or raw HTML. The isError flag is shared
 * between the clients: page start clears it, the error callbacks set it, and page finish reports
 * it to an optional OnWebLoadingResultListener. The lifecycle overrides pass resume, pause and
 * destroy on to the web view.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.wxhome;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.evrirex.common.base.BaseFragment;
import com.evrirex.common.route.ReflexCenter;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.browser.provider.WebFunctionProvider;
import com.evrirex.parentsmeeting.modules.xesmall.R;

public class X5WebViewFragment extends BaseFragment {
    private static final String TAG = "X5WebViewFragment";

    private static final Logger logger = LoggerFactory.getLogger(TAG);

    public static final String KEY_HANDLE_ERROR = "handle_error";
    /**
     * Argument key for whether the progress bar is used; onViewCreated defaults it to true when
     * the key is absent.
     */
    public static final String KEY_LOADING = "loading";
    /**
     * Used as the fragment argument key for the page to load, as the JSON field name read by
     * expJump, and as the key in the bundle handed to the browser module.
     */
    public static final String KEY_URL = "url";

    /**
     * Cleared in onPageStarted and set by the error callbacks, so its value when onPageFinished
     * runs is what the listener receives.
     */
    private boolean isError = false;
    protected ProgressBar progressBarLoading;
    /**
     * Created in onCreateView, so it is null before that and the public loaders return early; a
     * view passed to setWvWebView gets none of the clients or bridges set up in configWebSettings.
     */
    private WebView wvWebView;

    public WebView getWvWebView() {
        return wvWebView;
    }

    public void setWvWebView(WebView webView) {
        wvWebView = webView;
    }

    /**
     * 网页加载结果监听
     */
    public interface OnWebLoadingResultListener {
        /**
         * 加载结果
         * @param webError 是否加载出错
         * @param targetTitle 加载的targetUrl中title,若error方式无法获取targetUrl中title
         */
        void onLoadingResult(boolean webError, String targetUrl, String targetTitle);
    }

    /**
     * When null, onPageFinished reports nothing.
     */
    OnWebLoadingResultListener onWebLoadingResultListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Activity myActivity = getActivity();
        RelativeLayout relativeLayout = new RelativeLayout(myActivity);
        FrameLayout.LayoutParams relativeLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Generated ids let the web view's RelativeLayout.BELOW rule refer to the progress bar.
        relativeLayout.setId(View.generateViewId());
        relativeLayout.setLayoutParams(relativeLayoutParams);
        //创建加载条
        progressBarLoading = new ProgressBar(myActivity, null, android.R.attr.progressBarStyleHorizontal);
        progressBarLoading.setIndeterminate(false);

        Drawable drawable = myActivity.getResources().getDrawable(R.drawable.layerlst_progressbar_browser);//设置进度条的样式
        progressBarLoading.setProgressDrawable(drawable);
        progressBarLoading.setIndeterminate(false);
        progressBarLoading.setId(View.generateViewId());
        // The bar spans the full width and is 3 dp tall, converted to pixels for the current
        // screen density.
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.Dp2Px(myActivity, 3f));
        progressBarLoading.setLayoutParams(progressParams);
        relativeLayout.addView(progressBarLoading);

        wvWebView = new WebView(myActivity);
        RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        wvWebView.setId(View.generateViewId());
        // Stacks the web view under the progress bar instead of overlapping it.
        webViewParams.addRule(RelativeLayout.BELOW, progressBarLoading.getId());
        wvWebView.setLayoutParams(webViewParams);
        relativeLayout.addView(wvWebView);

        // Must run after wvWebView is created, because it attaches the bridges and clients to that
        // instance.
        configWebSettings();
        logger.d("onCreateView" );

        return relativeLayout;
    }

    private WxHomeFunctionProvider wxHomeFunctionProvider;
    private WebFunctionProvider webFunctionProvider;

    private void configWebSettings() {
        wvWebView.setInitialScale(0);
        wvWebView.setVerticalScrollBarEnabled(false);
        wvWebView.setVerticalScrollbarOverlay(false);
        wvWebView.setHorizontalScrollBarEnabled(false);
        wvWebView.setHorizontalScrollbarOverlay(false);
        // Each provider is built around this web view; pages call them through the JavaScript
        // names "xesAppHomeOperation" and "xesApp".
        wxHomeFunctionProvider=new WxHomeFunctionProvider(wvWebView);
        webFunctionProvider=new WebFunctionProvider(wvWebView);
        wvWebView.addJavascriptInterface(wxHomeFunctionProvider, "xesAppHomeOperation");
        wvWebView.addJavascriptInterface(webFunctionProvider, "xesApp");
        wvWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // Below Android M, the page title is used as an error hint: a title such as "404
                // Not Found" or "Server Error" marks the load as failed.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (s.contains("404") || s.contains("500") || s.contains("Error")) {
                        isError = true;
                    }
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                // With needLoading false the bar is never touched. Otherwise a report of 40 makes
                // the bar visible again and sets it to 40, and a report of 100 hides it.
                if (progressBarLoading != null && needLoading) {
                    if (i == 100) {
                        progressBarLoading.setVisibility(View.GONE);
                    } else {
                        if (progressBarLoading.getVisibility() == View.GONE) {
                            progressBarLoading.setVisibility(View.VISIBLE);
                        }
                        progressBarLoading.setProgress(i);
                    }
                }
                super.onProgressChanged(webView, i);
            }

        });
        wvWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // Any SSL error cancels the request, so the page does not load.
                sslErrorHandler.cancel();
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                // This signature carries no request, so every error reported here marks the page
                // as failed without a main-frame check.
                isError = true;
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Only main-frame failures count; a failed subresource such as an image leaves the
                // flag and visibility unchanged. Hiding the view keeps a broken page off screen
                // until the next onPageStarted shows it again.
                if (webResourceRequest.isForMainFrame()) {
                    isError = true;
                    wvWebView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                // HTTP error statuses are handled the same way: only the main document marks the
                // page failed and hides the view.
                if (webResourceRequest.isForMainFrame()) {
                    isError = true;
                    wvWebView.setVisibility(View.INVISIBLE);
                }
            }


            @Override//所有网页加载请求都会执行此方法
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Clearing the flag on every start keeps an earlier failure from carrying over to
                // a reload or to the next page.
                isError = false;
                if (wvWebView.getVisibility() == View.INVISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }

            }

            @Override//浏览器页面各种加载完成后，此方法都会执行
            public void onPageFinished(WebView webView1, String s) {
                super.onPageFinished(webView1, s);
                // isAdded keeps the listener from being called after the fragment is detached; the
                // target URL and title are always passed as empty strings.
                if (wvWebView != null && isAdded() && onWebLoadingResultListener != null) {
                    onWebLoadingResultListener.onLoadingResult(isError, "", "");
                }
            }


        });
        WebSettings webSettings = wvWebView.getSettings();
        webSettings.setTextZoom(100);//防止系统字体影响网页字体大小
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);//开启本地DB
        webSettings.setDomStorageEnabled(true);//设置开启DOM存储
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);//不显示webview缩放按钮
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(false);//不支持缩放
        String userAgent = webSettings.getUserAgentString();
        // Appends " jzh" to the default user agent, so every request from this view carries that
        // suffix.
        webSettings.setUserAgentString(userAgent + " jzh");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//在higher的版本上不以全部放行。
            webSettings.setMixedContentMode(2);//浏览器混合内容采用兼容模式，不加载http脚本。
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {//Android4.2 以后MediaPlayer的实例必须由用户手势触发使其生成
            webSettings.setMediaPlaybackRequiresUserGesture(false);//js中允许播放多媒体。
        }

    }

    /**
     * JavaScript bridge that uses the inherited mActivity and mWebView. Its isError is separate
     * from the fragment's flag and changes only through setError; while it is true, resize does
     * nothing.
     */
    public static class WxHomeFunctionProvider extends WebFunctionProvider {
        /** 类型：刷新*/
        private static final int TYPE_TO_REFRESH = 1;
        /** 拉起browser*/
        private static final int TYPE_TO_NEW_BROWSER = 2;
        /** 跳转体验课视频*/
        private static final int TYPE_TO_LIVE_COURSE = 3;

        private boolean isError;

        public WxHomeFunctionProvider(WebView webView) {
            super(webView);
        }

        public void setError(boolean error) {
            isError = error;
        }

        @JavascriptInterface
        public void resize(float height) {
            // The checks run on the calling thread and run again inside the posted Runnable,
            // because the layout change itself must happen on the UI thread.
            if (mActivity == null || mWebView == null || mActivity.getResources() == null || isError) {
                return;
            }
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mActivity == null || mWebView == null) {
                        return;
                    }
                    Resources res = mActivity.getResources();
                    // The !(height > 0) form also rejects NaN as well as zero and negative values.
                    if (res.getDisplayMetrics() == null || !(height > 0)) {
                        return;
                    }
                    DisplayMetrics m = res.getDisplayMetrics();
                    ViewGroup.LayoutParams layoutParams = mWebView.getLayoutParams();
                    // Converts dp to pixels and truncates toward zero: a height of 200 at density
                    // 3.0 gives 600 px, and 100.5 at density 2.0 gives 201 px.
                    layoutParams.height = (int) (height * m.density);
                    mWebView.setLayoutParams(layoutParams);
                    logger.d("webview height : " + layoutParams.height);
                }
            });
        }

        @JavascriptInterface
        public void expJump(final String params) {
            if (mActivity == null || params == null) {
                return;
            }
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObject = jsonParser.parse(params).getAsJsonObject();
                        int type;
                        if (jsonObject.has("type")) {
                            type = jsonObject.get("type").getAsInt();
                            if (type == TYPE_TO_REFRESH) {
                                if (mActivity instanceof WxHomeActivity) {
                                    ((WxHomeActivity) mActivity).pullRefreshOut();
                                }
                            } else if (type == TYPE_TO_NEW_BROWSER) {
                                if (jsonObject.has(KEY_URL)) {
                                    String newUrl = jsonObject.get(KEY_URL).getAsString();
                                    Bundle bundle = new Bundle();
                                    // The browser module receives isToken true together with the
                                    // URL from the JSON.
                                    bundle.putBoolean("isToken", true);
                                    bundle.putString(KEY_URL, newUrl);
                                    EvriRexRouter.startModule(mActivity, "/module/Browser", bundle);
                                    // The analytics log is sent only when a url field was present.
                                    sendUmsLog(jsonObject);
                                }
                            } else if (type == TYPE_TO_LIVE_COURSE) {
                                // All three keys must be present before anything happens, but the
                                // log is still sent when one of them is an empty string and the
                                // video is not opened.
                                if (jsonObject.has("liveId") && jsonObject.has("chapterName") && jsonObject.has("termId")) {
                                    String liveId = jsonObject.get("liveId").getAsString();
                                    String chapterName = jsonObject.get("chapterName").getAsString();
                                    String subjectId = jsonObject.get("termId").getAsString();
                                    if (!TextUtils.isEmpty(liveId) && !TextUtils.isEmpty(chapterName) && !TextUtils.isEmpty(subjectId)) {
                                        // Calls IntentExperienceVideo by reflection with the
                                        // context, chapterName, liveId and the termId value, in
                                        // that order.
                                        ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.studycenter.StudyCenterEnter", "IntentExperienceVideo", new Class[]{Context.class, String.class, String.class, String.class}, new Object[]{mActivity, chapterName, liveId, subjectId} );
                                    }
                                    sendUmsLog(jsonObject);
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }

        /**
         * Sends the "log" string as a custom analytics event under the wxhome_1801011 resource
         * string; a missing or empty log sends nothing.
         */
        private void sendUmsLog(JsonObject jsonObject) {
            if (jsonObject.has("log")) {
                String content;
                if (jsonObject.get("log") != null) {
                    content = jsonObject.get("log").getAsString();
                } else {
                    content = "";
                }
                if (!TextUtils.isEmpty(content)) {
                    UmsAgentManager.umsAgentCustomerBusiness(mActivity, mActivity.getString(R.string.wxhome_1801011), content);
                }
            }
        }
    }

    /**
     * 设置webview上下边距
     * @param height 上下边距
     * @param clearWebBg 是否将webview高度置为0
     */
    private void setWebViewHeight(int height, boolean clearWebBg) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) wvWebView.getLayoutParams();
        layoutParams.topMargin = height;
        layoutParams.bottomMargin = height;
        if (clearWebBg) {
            layoutParams.height = 0;
        }
        wvWebView.setLayoutParams(layoutParams);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String targetUrl = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing url argument gives null, which is turned into an empty string below.
            targetUrl = bundle.getString(KEY_URL);
            needLoading = bundle.getBoolean(KEY_LOADING, true);
            if (!needLoading) {
                if (progressBarLoading != null) {
                    progressBarLoading.setVisibility(View.GONE);
                }
            }
        }
        // With no URL, an empty HTML document is loaded, so the page still starts and finishes and
        // the listener is still called.
        if (targetUrl == null) {
            targetUrl = "";
        }
        if (!targetUrl.startsWith("https://") && !targetUrl.startsWith("http://")) {
            wvWebView.loadDataWithBaseURL(null, targetUrl, "text/html", "utf-8", null);
        } else {
            wvWebView.loadUrl(targetUrl);
        }
    }

    /**
     * 加载html文本或url
     *
     * @param url html文本或url
     */
    public void loadUrl(String url) {
        // Returns quietly when the view is not built yet. A null argument is ignored rather than
        // loaded as an empty page, unlike onViewCreated.
        if (wvWebView == null) {
            return;
        }
        if (url == null) {
            return;
        }
        // Uses the same routing as onViewCreated, so markup and http(s) URLs can both be passed.
        if (!url.startsWith("https://") && !url.startsWith("http://")) {
            wvWebView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        } else {
            wvWebView.loadUrl(url);
        }
    }

    /**
     * 刷新加载URL
     */
    public void reload() {
        if (wvWebView == null) {
            return;
        }

        // Reloading goes through onPageStarted again, which clears isError and makes a view hidden
        // by an error visible.
        wvWebView.reload();
    }

    /**
     * Set from the arguments in onViewCreated before the first load and read by onProgressChanged
     * on every progress report.
     */
    private boolean needLoading = true;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers a resume that happens before onCreateView has built the view.
        if (wvWebView != null) {
            wvWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (wvWebView != null) {
            wvWebView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (wvWebView != null) {
                // Child views are removed before destroy. Any exception from the web view during
                // teardown is printed, not rethrown, so fragment destruction still completes.
                wvWebView.removeAllViews();
                wvWebView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public OnWebLoadingResultListener getOnWebLoadingResultListener() {
        return onWebLoadingResultListener;
    }

    /**
     * Replaces any earlier listener; setting it before the first page finishes is enough to
     * receive that result.
     */
    public void setOnWebLoadingResultListener(OnWebLoadingResultListener onWebLoadingResultListener) {
        this.onWebLoadingResultListener = onWebLoadingResultListener;
    }
}
