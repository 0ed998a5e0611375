/*
 * Hosts reading-partner courseware in a web view that serves requests from a local course cache
 * and passes on messages from the page. Every constructor runs initWebFunction, which builds the
 * cache and the script injector and installs a handler. That handler turns page message types into
 * ReadPartnerH5Event codes on the EventBus, or into reload, destroy and answer callbacks.
 * ReadWebViewClient sends each resource request through the cache and tallies the outcome in five
 * counters, which share the view's monitor. startLoad zeroes these counters, and they are reported
 * with the live id and loaded URL five seconds after startLoad, five seconds after the page
 * reports "loadComplete", and on onDestroy.
 */
package com.evrirex.parentsmeeting.modules.readpartner.webview;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.garrora.evrirex.hybrid.webkit.x5.InterceptLog;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.os.XesCrashReport;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.RunningEnvironment;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.browser.Utils.StatusBarUtils;
import com.evrirex.parentsmeeting.module.browser.afterclass.option.courseware.ReadNewCourseCache;
import com.evrirex.parentsmeeting.module.browser.afterclass.webview.ReadOnHttpCode;
import com.evrirex.parentsmeeting.module.browser.afterclass.webview.ReadWebInstertJs;
import com.evrirex.parentsmeeting.module.browser.entity.ReadPartnerH5Event;
import com.evrirex.parentsmeeting.module.browser.provider.WebFunctionProvider;
import com.evrirex.parentsmeeting.module.browser.view.AreaWebView;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ReadPartnerWebView extends AreaWebView {

    private static final String TAG = "ReadPartnerWebView";
    private ReadPartnerCustomIntercept customIntercept;
    private ReadNewCourseCache newCourseCache;
    protected ReadWebInstertJs webInstertJs;
    /**
     * Picks the branch in shouldInterceptRequest. With false, requests go to the task cache and
     * are counted. With true, the index page and bridge script are served through the cache first.
     */
    private boolean insertJs;
    /**
     * Set on the first ".html" request in injection mode, so only that request is served as the
     * injected index page.
     */
    private boolean addJs = false;
    /**
     * These request tallies are changed only inside synchronized blocks on this view, and volatile
     * lets the delayed report on the main thread see current values. interCount counts every
     * intercept call, localCount counts task-cache hits, and onlineCount counts uncached file
     * requests other than mp4.
     */
    volatile int localCount = 0;
    volatile int loadCount = 0;
    volatile int interCount = 0;
    protected Logger logger;
    /**
     * Headers for responses built by interceptJsRequest; they allow any origin.
     */
    protected HashMap header;
    volatile int hybridCount = 0;
    volatile int onlineCount = 0;
    /**
     * The live id as text, used for load reports and error logs; it stays "0" until setLiveInfo
     * runs.
     */
    String mLiveId = "0";
    /**
     * Receives the data of "answer" messages; it may be null, and then those messages are dropped.
     */
    private CourseWareCallBack courseWareCallBack;

    private Handler handler;

    public ReadPartnerWebView(Context context) {
        super(context);
        initWebFunction();
    }

    public ReadPartnerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebFunction();
    }

    public ReadPartnerWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebFunction();
    }

    /**
     * Call before loadUrl, so the cache has both ids before any request and the delayed report
     * sends the right live id.
     */
    public void setLiveInfo(int liveId, int previewPlanId) {
        newCourseCache.setLiveInfo(liveId, previewPlanId);
        mLiveId = String.valueOf(liveId);
    }

    /**
     * Every constructor runs this after the superclass is built, so getContext is ready for the
     * cache and injector. The custom intercept is attached to the cache before any request can
     * reach it.
     */
    private void initWebFunction() {
        header = new HashMap();
        header.put("Access-Control-Allow-Origin", "*");
        handler = new Handler(Looper.getMainLooper());
        logger = LoggerFactory.getLogger(TAG);
        customIntercept=new ReadPartnerCustomIntercept();
        newCourseCache = new ReadNewCourseCache(getContext());
        newCourseCache.setCustomIntercept(customIntercept);
        webInstertJs = new ReadWebInstertJs(getContext());
        // type chooses the action. data is null when the message has no object under "data". A
        // type that matches no case is ignored.
        getWebFunctionProvider().setOnMessage(new WebFunctionProvider.OnMessage() {
            @Override
            public void postMessage(String origin, JSONObject message, String protocol) {
                XesLog.d("readpartner_log", "receive h5 message, messge is " + message);
                String type = message.optString("type");
                JSONObject data = message.optJSONObject("data");
                // Event codes: initTask 0, goToTask 1, finishTask 2, loadComplete 3, setBackStatus
                // 4, checkVersion 5, handleError 6.
                switch (type){
                    case "initTask"://初始化任务
                        EventBus.getDefault().post(new ReadPartnerH5Event(0, data));
                        break;
                    case "goToTask"://进入xxx任务
                        EventBus.getDefault().post(new ReadPartnerH5Event(1, data));
                        break;
                    case "finishTask"://任务完成
                        EventBus.getDefault().post(new ReadPartnerH5Event(2, data));
                        break;
                    case "loadComplete"://加载完成
                        // Schedules a second report five seconds after the page finishes, with the
                        // counters as they are then. This is separate from the report scheduled by
                        // startLoad.
                        AppMainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (AppConfig.DEBUG) {
                                    XesToastUtils.showToast("加载本地" + localCount + "个，加载hybrid " + hybridCount + "个，加载在线" + onlineCount + "个");
                                }
                                ReadNewCourseCache.reportLoadCount(mLiveId,loadurl, localCount, hybridCount, onlineCount, loadCount, interCount);
                            }
                        }, 5000);
                        EventBus.getDefault().post(new ReadPartnerH5Event(3, null));
                        try {
                            // Tells the courseware that loading finished; the data field is the
                            // string "{}", not a JSON object. Any exception while building or
                            // sending the message is reported and swallowed, so the event above
                            // has already gone out.
                            JSONObject topartner = new JSONObject();
                            topartner.put("type", "wxLoadFinish");
                            topartner.put("data", "{}");
                            getWebFunctionProvider().transmitToCourseware(topartner, "*");
                        } catch (Exception e) {
                            XrsCrashReport.postCatchedException(e);
                        }
                        break;
                    case "handleError"://错误
                        EventBus.getDefault().post(new ReadPartnerH5Event(6, data));
                        break;
                    case "checkVersion"://检测版本
                        EventBus.getDefault().post(new ReadPartnerH5Event(5, data));
                        break;
                    case "setBackStatus"://返回
                        EventBus.getDefault().post(new ReadPartnerH5Event(4, data));
                        break;
                    case "reload"://刷新
                        getWvBrowser().reload();
                        break;
                    case "closeWebview"://关闭
                        // Destroying the view here also sends a final counter report through
                        // onDestroy.
                        onDestroy();
                        break;
                    case "answer":
                        if (courseWareCallBack != null) {
                            courseWareCallBack.getAnswer(data);
                        }
                        break;
                }
            }
        });
    }

    /**
     * The MIME type comes from the lowercased URL's extension, e.g. ".../bridge.JS?v=2" gives
     * "js", which MimeTypeMap then maps. If the injector has no stream, null is returned and the
     * request is not answered here.
     */
    public WebResourceResponse interceptJsRequest(WebView view, String url) {
        String extensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(url.toLowerCase());
        String fileTypeFromUrl = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionFromUrl);
        InputStream inputStream = webInstertJs.indexStream();
        if (inputStream != null) {
            WebResourceResponse webResourceResponse = new WebResourceResponse(fileTypeFromUrl, "", inputStream);
            webResourceResponse.setResponseHeaders(header);
            return webResourceResponse;
        }
        return null;
    }


    @Override
    public WebViewClient getWebViewClient() {
        return new ReadWebViewClient();
    }

    /**
     * Serves requests from the cache and counts them. The InterceptLog callbacks increment
     * loadCount and hybridCount, and onHttpCode ignores status codes.
     */
    class ReadWebViewClient extends WebViewClient implements ReadOnHttpCode, InterceptLog {

        @Override
        public void onHttpCode(String url, int code) {
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Locks the outer view, so the increment shares a monitor with the reset in startLoad.
            synchronized (ReadPartnerWebView.this) {
                interCount++;
            }
            if (!insertJs) {//不需要注入js
                WebResourceResponse response = newCourseCache.shouldInterceptRequestTask(view, url);
                if (response != null) {
                    logger.d("shouldInterceptRequestTask:url=" + url);
                    synchronized (ReadPartnerWebView.this) {
                        localCount++;
                    }
                    return response;
                } else {
                    // The a.gif, b.gif and c.gif URLs skip classification and are not counted as
                    // online.
                    if (url == null || (!url.endsWith("a.gif") && !url.endsWith("b.gif") && !url.endsWith("c.gif"))) {
                        try {
                            String path = new URL(url).getPath();
                            // Only the last path segment is checked for a dot. "/res/img/a.png"
                            // becomes "/a.png" and counts as online. "/v/clip.mp4" is logged but
                            // not counted. "/api/list" has no dot and is only logged.
                            int index = path.lastIndexOf("/");
                            if (index != -1) {
                                path = path.substring(index);
                            }
                            if (path.contains(".")) {
                                if (!path.endsWith(".mp4")) {
                                    synchronized (ReadPartnerWebView.this) {
                                        onlineCount++;
                                    }
                                }
                                Log.d(TAG, "shouldInterceptRequest:nocache1:url=" + url);
                            } else {
                                Log.d(TAG, "shouldInterceptRequest:nocache2:url=" + url);
                            }
                        } catch (Exception e) {
                            XesCrashReport.postCatchedException(e);
                        }
                    }
                    // A cache miss falls back to the default handling, which loads the URL
                    // normally.
                    return super.shouldInterceptRequest(view, url);
                }
            } else {//需要注入js
                // Only the first ".html" URL goes to interceptIndexRequest. Later ".html"
                // requests, or a failed first one after its toast, fall through to the general
                // cache lookup below.
                if (url.contains(".html")) {//主文件
                    if (!addJs) {
                        addJs = true;
                        WebResourceResponse response = newCourseCache.interceptIndexRequest(view, url);
                        logger.d("shouldInterceptRequest:index:url=" + url + ",response=null?" + (response == null));
                        if (response != null) {
                            return response;
                        } else {
                            XesToastUtils.showToast(getContext(), "主文件加载失败，请刷新");
                        }
                    }
                } else if (url.contains(ReadWebInstertJs.indexStr())) {//需要注入的js文件
                    // Uses the cache's own interceptJsRequest, not the method of this view with
                    // the same name.
                    WebResourceResponse response = newCourseCache.interceptJsRequest(view, url);//js文件
                    logger.d("shouldInterceptRequest:js:url=" + url + ",response=null?" + (response == null));
                    if (response != null) {
                        return response;
                    } else {
                        XesToastUtils.showToast(getContext(), "通信文件加载失败，请刷新");
                    }
                }
                // Every request not returned above ends here: a cache hit is served, otherwise
                // default loading is used.
                WebResourceResponse response = newCourseCache.shouldInterceptRequest(view, url);
                if (response != null) {
                    logger.d("shouldInterceptRequest:url=" + url);
                    return response;
                } else {
                    return super.shouldInterceptRequest(view, url);
                }
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view,
                                                          WebResourceRequest request) {
            // Both request-based overloads convert the URL to a string and delegate to the string
            // version, so counting and routing stay in one place.
            return shouldInterceptRequest(view, request.getUrl() + "");
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest, Bundle bundle) {
            return shouldInterceptRequest(webView, webResourceRequest.getUrl() + "");
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            addLog("onReceivedError--0", "onReceivedError s = " + s + " ,s1" + s1, mLiveId);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            // A null error or a null description ends without logging. Exceptions while building
            // the log line are only printed.
            if (webResourceError == null) {
                return;
            }
            try {
                if (webResourceError.getDescription() == null) {
                    return;
                }
                addLog("onReceivedError--1", "onReceivedError = " + webResourceError.getDescription().toString(), mLiveId);

            } catch (Exception e) {
                e.printStackTrace();

            }

        }

        @Override
        public void beforeInterceptRequest(WebView view, String url) {
            synchronized (ReadPartnerWebView.this) {
                loadCount++;
            }
        }

        @Override
        public void onInterceptRequest(WebView view, String url, WebResourceResponse response) {
            synchronized (ReadPartnerWebView.this) {
                hybridCount++;
            }

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError) {
            // Any SSL error cancels the load, shows a toast, and sends the URL and certificate to
            // analytics as a debug event and as a warning.
            if (sslError != null) {
                if (handler != null) {
                    handler.cancel();//handler.cancel()加载默认错误页面，handler.proceed()进错误页面还继续加载
                }
                XesToastUtils.showToast("啊哦！页面好像被劫持了");
                UmsAgentManager.umsAgentDebug(view.getContext(), "xes_browse_onReceivedSslError_cancel", sslError.getUrl() + "," + sslError.getCertificate());
                UmsAgentManager.warningLog("url_wh_not_con", "证书验证错误:" + sslError.getUrl() + "," + sslError.getCertificate());
            }
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // mActivity comes from the superclass. After each page finishes, the navigation bar is
            // made transparent and the status bar is set again.
            mActivity.getWindow().setNavigationBarColor(Color.TRANSPARENT);
            StatusBarUtils.setStatusBar(mActivity, true);
        }
    }

    public CourseWareCallBack getCourseWareCallBack() {
        return courseWareCallBack;
    }

    public void setCourseWareCallBack(CourseWareCallBack courseWareCallBack) {
        this.courseWareCallBack = courseWareCallBack;
    }

    /**
     * Resets every counter under the lock, then reports five seconds later with the values at that
     * moment. For example, 12 cache hits and 3 online files in that window are sent as 12 and 3,
     * and later requests appear only in later reports.
     */
    public void startLoad() {
        synchronized (this) {
            localCount = 0;
            loadCount = 0;
            interCount = 0;
            hybridCount = 0;
            onlineCount = 0;
        }
        AppMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AppConfig.DEBUG) {
                    XesToastUtils.showToast("加载本地" + localCount + "个，加载hybrid " + hybridCount + "个，加载在线" + onlineCount + "个");
                }
                ReadNewCourseCache.reportLoadCount(mLiveId,loadurl, localCount, hybridCount, onlineCount, loadCount, interCount);
            }
        }, 5000);
    }

    /**
     * Null until loadUrl runs. The delayed reports read it when they fire, so a loadUrl right
     * after startLoad is included.
     */
    private String loadurl;

    @Override
    public void loadUrl(String url) {
        loadurl = url + getUrlBaseSufix(url);
        super.loadUrl(loadurl);
    }

    /**
     * Ignores its argument and always returns the same platform parameter.
     */
    private String getUrlBaseSufix(String url) {
        StringBuilder builder = new StringBuilder();
        builder.append("&cw_platform=android");
        return builder.toString();
    }

    /**
     * Static, and uses the application context, so the client can call it without a view. The
     * map's three keys are sent as one debug event named after this class.
     */
    public static void addLog(String logType, String message, String liveId) {

        Map<String, String> logUploadMap = new HashMap<>();
        logUploadMap.put("message", message);
        logUploadMap.put("liveid", liveId);
        logUploadMap.put("logType", logType);
        UmsAgentManager.umsAgentDebug(RunningEnvironment.sAppContext, "ReadPartnerWebView", logUploadMap);
    }

    @Override
    public void onDestroy() {
        // Reports the counters built up since the last startLoad without resetting them, so each
        // later call reports them again.
        super.onDestroy();
        ReadNewCourseCache.reportLoadCount(mLiveId, loadurl,localCount, hybridCount, onlineCount, loadCount, interCount);
    }

    /**
     * getAnswer receives the "data" object of an "answer" message, which is null when the message
     * has none.
     */
    public interface CourseWareCallBack {

        void getAnswer(JSONObject data);
    }
}
