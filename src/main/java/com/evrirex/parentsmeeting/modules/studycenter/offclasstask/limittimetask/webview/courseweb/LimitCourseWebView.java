/*
 * A course web view for a limited-time task. It rewrites each loaded URL with student and course
 * query parameters, serves page resources from a local course cache where it can, and forwards
 * every message from the page to a registered callback. Interception callbacks update three
 * counters for requests served from the local cache, from the hybrid interceptor, and online. When
 * the page reports "loadComplete", a report is scheduled five seconds later that sends those
 * counts to the page callback and to the cache's reporter, so the counts cover whatever loaded
 * during that delay. setInfo should run before loadUrl, because the URL suffix is built from the
 * fields it sets.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.webview.courseweb;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.MimeTypeMap;

import com.garrora.evrirex.hybrid.webkit.x5.InterceptLog;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.browser.Utils.CheckHostName;
import com.evrirex.parentsmeeting.module.browser.provider.WebFunctionProvider;
import com.evrirex.parentsmeeting.module.browser.view.AreaWebView;
import com.evrirex.parentsmeeting.module.browser.webviewpreloading.CommonCourseCache;
import com.evrirex.parentsmeeting.module.browser.webviewpreloading.CommonOnHttpCode;
import com.evrirex.parentsmeeting.module.browser.webviewpreloading.CommonWebInstertJs;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.event.LimitTimeTaskH5Event;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.log.LimitTimeLog;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * AreaWebView subclass that installs its own WebViewClient through getWebViewClient and its own
 * message handler through the web function provider at construction.
 */
public class LimitCourseWebView extends AreaWebView {
    protected Logger logger;
    /**
     * Response headers attached to the responses built in interceptJsRequest; filled once in
     * initWebFunction.
     */
    protected HashMap header;
    private Handler handler;
    /**
     * Helper whose indexStream supplies the body that interceptJsRequest returns.
     */
    protected CommonWebInstertJs webInstertJs;
    /**
     * Cache consulted by every shouldInterceptRequest path; setInfo gives it the plan ids.
     */
    private CommonCourseCache newCourseCache;
    private final String TAG = "LimitCourseWebView";

    /**
     * 学生id
     */
    private int stuId;
    /**
     * 预习计划id
     */
    private int previewPlanId;
    /**
     * 直播计划id
     */
    private int planId;
    /**
     * 课程id
     */
    private int courseId;
    /**
     * 学生课程id
     */
    private int stuCouId;
    /**
     * The full URL, suffix included, from the last loadUrl call; the delayed load report sends it
     * with the counters.
     */
    private String loadurl;
    /**
     * Set on the first ".html" request in the insertJs branch, so interceptIndexRequest is tried
     * for only one page per view.
     */
    private boolean addJs = false;

    /**
     * All three constructors run initWebFunction right after super, so the header map, both cache
     * helpers and the message hook exist before any load.
     */
    public LimitCourseWebView(Context context) {
        super(context);
        initWebFunction();
    }

    public LimitCourseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebFunction();
    }

    public LimitCourseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebFunction();
    }

    /**
     * Builds the collaborators and hooks page-to-native messages. Each message is logged and
     * forwarded unchanged to limitCourseWebCallBack. A "loadComplete" message also schedules the
     * delayed load-count report.
     */
    private void initWebFunction() {
        header = new HashMap<String, String>();
        header.put("Access-Control-Allow-Origin", "*");
        handler = new Handler(Looper.getMainLooper());
        logger = LoggerFactory.getLogger("LimitCourseWebView");
        newCourseCache = new CommonCourseCache(getContext());
        webInstertJs = new CommonWebInstertJs(getContext());
        getWebFunctionProvider().setAlwaysOrientationLand(true);
        getWebFunctionProvider().setOnMessage(new WebFunctionProvider.OnMessage() {
            @Override
            public void postMessage(String action, JSONObject jsonObject, String filed) {//当WebView中调用通信函数后会回调Native的WebView
                addLogToFile("CoursePostMessage = " + jsonObject.toString());
                if (TextUtils.equals(jsonObject.optString("type"), "loadComplete")) {
                    // The five-second delay lets requests that arrive after "loadComplete" still
                    // reach the counters before they are read. In debug builds the counts are also
                    // shown in a toast.
                    AppMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (AppConfig.DEBUG) {
                                XesToastUtils.showToast("加载本地" + localCount + "个，加载hybrid " + hybridCount + "个，加载在线" + onlineCount + "个");
                            }
                            if (limitCourseWebCallBack != null) {
                                try {
                                    JSONObject object = new JSONObject();
                                    JSONObject logObject = new JSONObject();
                                    // A single request served by the local cache is enough to mark
                                    // the preload a success. For example, localCount 0 with
                                    // onlineCount 12 sends "preloadError".
                                    if (localCount > 0) {
                                        logObject.put("eventType", "preloadSuccess");
                                    } else {
                                        logObject.put("eventType", "preloadError");
                                    }
                                    logObject.put("device", "android");
                                    object.put("type", "sendH5TemplateLog");
                                    object.put("data", logObject);
                                    limitCourseWebCallBack.postMessage(new LimitTimeTaskH5Event("courseToWeb", object));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    addLogToFile("统计预加载成功率失败");
                                }
                            } else {
                                addLogToFile("CourseLimitCourseWebCallBack is null，不能正常回调流程");
                            }
                            CommonCourseCache.reportLoadCount(loadurl, localCount, hybridCount, onlineCount);
                        }
                    }, 5000);
                }
                // This forwarding runs for every message, "loadComplete" included, and does not
                // wait for the delayed report. With no callback set the message is only logged.
                if (limitCourseWebCallBack != null) {
                    limitCourseWebCallBack.postMessage(new LimitTimeTaskH5Event("courseToWeb", jsonObject));
                } else {
                    addLogToFile("CourseLimitCourseWebCallBack is null，不能正常回调流程");
                }
                return;
            }

            ;
        });
    }

    /**
     * Serves webInstertJs.indexStream() for any URL. The MIME type comes from the lowercased URL's
     * extension, and the encoding is an empty string. Returns null when there is no stream, so the
     * caller falls back to a normal load.
     */
    public WebResourceResponse interceptJsRequest(WebView view, String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url.toLowerCase());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        InputStream stream = webInstertJs.indexStream();
        if (stream != null) {
            WebResourceResponse response = new WebResourceResponse(mimeType, "", stream);
            response.setResponseHeaders(header);
            return response;
        }
        return null;
    }

    private boolean insertJs = false;

    @Override
    public WebViewClient getWebViewClient() {
        return new LimitCourseWebViewClient();
    }

    /**
     * Routes every request through the course cache and counts where each resource came from. The
     * InterceptLog hook counts hybrid hits.
     */
    class LimitCourseWebViewClient extends WebViewClient implements CommonOnHttpCode, InterceptLog {
        @Override
        public void beforeInterceptRequest(WebView view, String url) {

        }

        /**
         * While insertJs is false, the task cache is tried first and a hit counts as local.
         * Otherwise the engine loads the request itself, and the URL may count as online. When
         * insertJs is true, the first ".html" URL goes to interceptIndexRequest and URLs holding
         * LimitCourseWebInstertJs.indexStr() go to interceptJsRequest. Everything else falls to
         * the general cache lookup and then to the engine.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse response = null;
            if (!insertJs) {
                response = newCourseCache.shouldInterceptRequestTask(view, url);
                if (response != null) {
                    // All three counter updates lock the outer view, so they share one lock. The
                    // fields are volatile so the delayed report can read them.
                    synchronized (LimitCourseWebView.this) {
                        localCount++;
                    }
                    logger.d("shouldInterceptRequestTask:url=" + url);
                    return response;
                }
                // Requests whose URL ends in a.gif, b.gif or c.gif are never counted as online.
                if (url != null && (url.endsWith("a.gif") || url.endsWith("b.gif") || url.endsWith("c.gif"))) {

                } else {
                    try {
                        String path = new URL(url).getPath();
                        int index = path.lastIndexOf("/");
                        if (index != -1) {
                            path = path.substring(index);
                        }
                        if (path.contains(".") && !path.endsWith(".mp4")) {
                            //在线加载
                            synchronized (LimitCourseWebView.this) {
                                onlineCount++;
                            }
                        }
                    } catch (Exception e) {

                    }
                }
                // Returning the superclass result hands the request back to the engine for a
                // normal network load.
                return super.shouldInterceptRequest(view, url);
            }
            if (url.contains(".html")) {
                if (!addJs) {
                    addJs = true;
                    response = newCourseCache.interceptIndexRequest(view, url);
                    logger.d("shouldInterceptRequest:index:url=" + url + ",response=null?" + (response == null));
                    if (response != null) {
                        return response;
                    } else {
                        // When the index lookup fails, a toast asks the user to refresh. Because
                        // addJs is already set, later ".html" URLs skip this branch and go to the
                        // general cache.
                        XesToastUtils.showToast(getContext(), "主文件加载失败，请刷新");
                    }
                }
            } else if (url.contains(LimitCourseWebInstertJs.indexStr())) {
                response = newCourseCache.interceptJsRequest(view, url);
                logger.d("shouldInterceptRequest:js:url=" + url + ",response=null?" + (response == null));
                if (response != null) {
                    return response;
                } else {
                    XesToastUtils.showToast(getContext(), "通信文件加载失败，请刷新");
                }
            }
            response = newCourseCache.shouldInterceptRequest(view, url);
            if (response != null) {
                logger.d("shouldInterceptRequest:url=" + url);
                return response;
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            // The request-based overloads turn the Uri into a string by concatenation and reuse
            // the string overload, so all entry points share one routing and counting path.
            return shouldInterceptRequest(webView, webResourceRequest.getUrl() + "");
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest, Bundle bundle) {
            return shouldInterceptRequest(webView, webResourceRequest.getUrl() + "");
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            addLogToFile("onReceivedError s = " + s + " ,s1" + s1);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
            // Only logs. The URL stays empty if the request or its Uri is null, and nothing is
            // logged without a response. Any exception is caught, so logging cannot break the
            // callback.
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            try {
                String url = "";
                if (webResourceRequest != null) {
                    if (webResourceRequest.getUrl() != null) {
                        url = webResourceRequest.getUrl().toString();
                    }
                }
                if (webResourceResponse != null) {
                    addLogToFile("CourseOnReceivedHttpError : url = " + url + " ,mStatusCode = " + webResourceResponse.getStatusCode() + " ,mReasonPhrase = " + webResourceResponse.getReasonPhrase());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // The hostname check reports back through a callback, and its result is handled on the
            // main handler. Both outcomes cancel the SSL handler and send the same analytics
            // event. Only the unverified case shows the hijack toast.
            if (sslError != null) {
                CheckHostName.checkHostname(sslError.getUrl(), new CheckHostName.CheckRes() {
                    @Override
                    public void onCheck(boolean Verified) {
                        AppMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (Verified) {
                                    if (sslErrorHandler != null) {
                                        sslErrorHandler.cancel();
                                    }
                                    UmsAgentManager.umsAgentDebug(webView.getContext(), "xes_browse_onReceivedSslError_cancel", sslError.getUrl() + "," + sslError.getCertificate());
                                } else {
                                    if (sslErrorHandler != null) {
                                        sslErrorHandler.cancel();
                                    }
                                    XesToastUtils.showToast("啊哦！页面好像被劫持了");
                                    UmsAgentManager.umsAgentDebug(webView.getContext(), "xes_browse_onReceivedSslError_cancel", sslError.getUrl() + "," + sslError.getCertificate());
                                }
                            }
                        });
                    }
                });
            }
            // This log line runs at once, before the asynchronous hostname check finishes.
            if (sslError != null) {
                try {
                    addLogToFile("CourseOnReceivedSslError = " + sslError.getUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onHttpCode(String url, int code) {

        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }

        @Override
        public void onInterceptRequest(WebView webView, String url, WebResourceResponse webResourceResponse) {
            synchronized (LimitCourseWebView.this) {
                hybridCount++;
            }
        }
    }

    /**
     * Builds the query suffix, starting with "?" or "&" depending on whether the URL already has a
     * query. Each parameter is skipped if its name appears anywhere in the URL as a substring. For
     * example, "x.html?planId=5" gives
     * "&cw_platform=android&stuId=..&courseId=..&stuCouId=..&appVersionNumber=..&systemName=android".
     * cw_platform is added every time.
     */
    private String getUrlBaseSufix(String url) {
        String suffix;
        if (!url.contains("?")) {
            suffix = "?cw_platform=android";
        } else {
            suffix = "&cw_platform=android";
        }
        if (!url.contains("stuId")) {
            suffix += ("&stuId=" + stuId);
        }
        if (!url.contains("planId")) {
            suffix += ("&planId=" + planId);
        }
        if (!url.contains("courseId")) {
            suffix += ("&courseId=" + courseId);
        }
        if (!url.contains("stuCouId")) {
            suffix += ("&stuCouId=" + stuCouId);
        }
        if (!url.contains("appVersionNumber")) {
            suffix += ("&appVersionNumber=" + AppUtils.getAppVersionCode(getContext()));
        }
        if (!url.contains("systemName")) {
            suffix += ("&systemName=android");
        }
        return suffix;
    }

    public LimitCourseWebView.CourseWareCallBack getCourseWareCallBack() {
        return courseWareCallBack;
    }

    public void setCourseWareCallBack(LimitCourseWebView.CourseWareCallBack courseWareCallBack) {
        this.courseWareCallBack = courseWareCallBack;
    }

    /**
     * Stores the ids that getUrlBaseSufix reads. If this is not called before loadUrl, the ints
     * stay 0 and the URL gets "stuId=0" and similar values. planId and previewPlanId also go to
     * the course cache for its lookups.
     */
    public void setInfo(int stuId, int previewPlanId, int planId, int courseId, int stuCouId) {
        this.stuId = stuId;
        this.previewPlanId = previewPlanId;
        this.planId = planId;
        this.courseId = courseId;
        this.stuCouId = stuCouId;
        if (newCourseCache != null) {
            newCourseCache.setLiveInfo(planId, previewPlanId);
        }
    }

    /**
     * Callback type kept by getCourseWareCallBack and setCourseWareCallBack.
     */
    public interface CourseWareCallBack {
        /**
         * 提交答案到web
         *
         * @param object
         */
        void getAnswer(JSONObject object);
    }

    private CourseWareCallBack courseWareCallBack;

    /**
     * Receives every page message, and the delayed load report, wrapped in a "courseToWeb"
     * LimitTimeTaskH5Event.
     */
    public interface LimitCourseWebCallBack {
        void postMessage(LimitTimeTaskH5Event textJson);
    }

    /**
     * Can be set after construction. Messages that arrive while it is null are logged and dropped,
     * including the delayed report.
     */
    public void setLimitCourseWebCallBack(LimitCourseWebCallBack limitCourseWebCallBack) {
        this.limitCourseWebCallBack = limitCourseWebCallBack;
    }

    private LimitCourseWebCallBack limitCourseWebCallBack;

    /**
     * The suffix is computed from the URL as passed in, and the result is kept in loadurl for the
     * load report before the page is loaded.
     */
    @Override
    public void loadUrl(String url) {
        loadurl = url;
        loadurl += getUrlBaseSufix(url);
        super.loadUrl(loadurl);
    }

    /**
     * Every log entry from this view is written under the same TAG through LimitTimeLog.
     */
    private void addLogToFile(String o) {
        LimitTimeLog.addLog(TAG, o);
    }

    //以下定义用于统计web套件使用次数
    volatile int localCount = 0;
    /**
     * Incremented only through onInterceptRequest.
     */
    volatile int hybridCount = 0;
    /**
     * Incremented only in the insertJs-false path, for uncached URLs whose last path segment has a
     * dot, excluding .mp4 and the three gif endings.
     */
    volatile int onlineCount = 0;
}
