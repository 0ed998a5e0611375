/*
 * Hosts a landscape-locked feedback H5 page, forwards its bridge messages to a host callback and
 * serves some requests from a local course cache. The web client counts how each request is
 * handled (intercepted, served from cache, went online, hybrid-handled), and those counters are
 * reported once. That report comes either five seconds after the page posts loadComplete or at
 * onDestroy, whichever runs first, with isUploadSno as the shared guard. setInfo should run before
 * loadUrl, because the query suffix built in loadUrl reads the ids it stores, and they are still 0
 * until it is called.
 */
package com.evrirex.parentsmeeting.modules.feedback.webview;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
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
import com.evrirex.common.download.task.PictureBook;
import com.evrirex.common.event.NetWorkChangeEvent;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.os.XesCrashReport;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.browser.afterclass.option.courseware.ReadNewCourseCache;
import com.evrirex.parentsmeeting.module.browser.afterclass.webview.ReadOnHttpCode;
import com.evrirex.parentsmeeting.module.browser.afterclass.webview.ReadWebInstertJs;
import com.evrirex.parentsmeeting.module.browser.provider.WebFunctionProvider;
import com.evrirex.parentsmeeting.module.browser.view.AreaWebView;
import com.evrirex.parentsmeeting.modules.feedback.event.FeedbackH5Event;
import com.evrirex.parentsmeeting.modules.feedback.log.FeedbackLog;
import com.evrirex.parentsmeeting.modules.feedback.log.FeedbackSnoLog;
import com.evrirex.parentsmeeting.modules.feedback.widget.CheckDeviceTypeUtil;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

public class FeedbackWebView extends AreaWebView {

    /**
     * Tag for both Logcat output and the feedback log file.
     */
    private final String TAG = "FeedbackWebView";

    /**
     * Injection helper whose index stream interceptJsRequest serves as the response body.
     */
    protected ReadWebInstertJs webInstertJs;
    /**
     * Response headers attached to every response built by interceptJsRequest; it holds a single
     * CORS entry allowing any origin.
     */
    protected HashMap header;
    /**
     * Stored for the host only; nothing in this class calls it.
     */
    private CourseWareCallBack courseWareCallBack;
    protected Logger logger;
    /**
     * 是否已经加过js
     */
    private boolean addJs = false;
    /**
     * 是否插入js
     */
    private boolean insertJs = false;

    private Handler handler;
    /**
     * Local courseware cache consulted by every shouldInterceptRequest path; setInfo passes it the
     * plan ids.
     */
    private ReadNewCourseCache newCourseCache;

    public FeedbackWebView(Context context) {
        super(context);
        initWebFunction();
    }

    public FeedbackWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebFunction();
    }

    public FeedbackWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebFunction();
    }

    /**
     * Called by every constructor, so all instances get the same header map, loggers, cache,
     * injection helper and bridge handler.
     */
    private void initWebFunction() {
        isUploadSno = false;
        header = new HashMap();
        header.put("Access-Control-Allow-Origin", "*");
        handler = new Handler(Looper.getMainLooper());
        logger = LoggerFactory.getLogger("FeedbackWebView");
        newCourseCache = new ReadNewCourseCache(getContext());
        webInstertJs = new ReadWebInstertJs(getContext());

        // Keeps the page in landscape regardless of the device orientation.
        getWebFunctionProvider().setAlwaysOrientationLand(true);
        // Bridge entry point for messages posted by the page; each message is logged to the file
        // before dispatch.
        getWebFunctionProvider().setOnMessage(new WebFunctionProvider.OnMessage() {
            @Override
            public void postMessage(String url, JSONObject jsonObject, String originalValue) {
                addLogToFile("postMessage = " + jsonObject.toString());
                // optString gives "" and optJSONObject gives null when a key is missing, so a
                // message without a type matches no case and is dropped.
                String type = jsonObject.optString("type");
                JSONObject data = jsonObject.optJSONObject("data");
                // All listed cases fall through to one shared block, so each known type gets the
                // same forwarding. Any other type has no default branch and is ignored after
                // logging.
                switch (type) {
                    // cancel
                    case "cancelRecordAudio":
                        // close
                    case "closeRecordAudio":
                        // submit
                    case "submitAudio":
                        // openCamera
                    case "openCamera":
                        // close
                    case "closeCamera":
                        // 打开权限设置
                    case "goToSetPermission":
                    case "goToRecordScreen":
                        // 停止录屏
                    case "stopRecordScreen":
                    case "startPlayAudio":
                    case "stopPlayAudio":
                        // 检测权限
                    case "checkPermission":
                    case "openRecordAudio":
                    case "loadComplete":
                        // 关闭页面
                    case "closeWebview":
                        // Only loadComplete schedules the load report, delayed 5000 ms so that
                        // late resource requests still get counted.
                        if (TextUtils.equals(type, "loadComplete")) {
                            AppMainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Shares the once-only guard with onDestroy, so whichever runs
                                    // first reports and the other does nothing, even if this
                                    // runnable fires after destroy.
                                    if (!isUploadSno) {
                                        isUploadSno = true;
                                        // "" + previewPlanId turns the int id into the string key.
                                        // isLoadAll is true when a picture-book download task
                                        // exists for that preview plan.
                                        boolean isLoadAll = PictureBook.getInstance().getPictureBookTasks("" + previewPlanId) != null;
                                        FeedbackSnoLog.sno_0_0(loadCount, localCount, onlineCount, hybridCount, interCount, isLoadAll);
                                        ReadNewCourseCache.reportLoadCount("" + previewPlanId, loadurl, localCount, hybridCount,
                                                onlineCount, loadCount, interCount);
                                    }
                                }
                            }, 5000);
                        }
                        // Every known type, loadComplete included, is forwarded as an event.
                        // Without a registered callback the message is only logged and the flow
                        // stops here.
                        if (feedBackWebCallBack != null) {
                            feedBackWebCallBack.postMessage(new FeedbackH5Event(type, data));
                        } else {
                            addLogToFile("feedBackWebCallBack is null，不能正常回调流程");
                        }
                }
            }
        });
    }

    public WebResourceResponse interceptJsRequest(WebView view, String url) {
        String tmpurl = url.toLowerCase();
        String extension = MimeTypeMap.getFileExtensionFromUrl(tmpurl);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        InputStream indexStream = webInstertJs.indexStream();
        if (indexStream != null) {
            WebResourceResponse webResourceResponse = new WebResourceResponse(mimeType, "", indexStream);
            // Attaches the shared CORS header so that the page can read the injected script across
            // origins.
            webResourceResponse.setResponseHeaders(header);
            return webResourceResponse;
        }
        return null;
    }

    @Override
    public WebViewClient getWebViewClient() {
        // Returns a fresh client on every call, but all clients share the outer view's counters
        // and flags.
        return new FeedbackWebViewClient();
    }

    /**
     * Client that decides where each request is served from and updates the load counters that the
     * outer view reports.
     */
    class FeedbackWebViewClient extends WebViewClient implements ReadOnHttpCode, InterceptLog {

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // The counters are volatile, but ++ on them is not atomic. Every increment therefore
            // locks the outer view, because request callbacks can arrive on different threads.
            synchronized (FeedbackWebView.this) {
                interCount++;
            }
            // Without injection, the task cache is tried first, and a hit counts as local.
            if (!insertJs) {
                WebResourceResponse shouldInterceptRequesTask = newCourseCache.shouldInterceptRequestTask(view, url);
                if (shouldInterceptRequesTask != null) {
                    synchronized (FeedbackWebView.this) {
                        localCount++;
                    }
                    logger.d("shouldInterceptRequestTask:url=" + url);
                    return shouldInterceptRequesTask;
                }
                // Requests whose URL ends in a.gif, b.gif or c.gif skip the online-count check and
                // go straight to the default handling.
                if (url == null || !(url.endsWith("a.gif") || url.endsWith("b.gif") || url.endsWith("c.gif"))) {
                    try {
                        URL urlurl = new URL(url);
                        String upath = urlurl.getPath();
                        int indexOf = upath.lastIndexOf("/");
                        if (indexOf != -1) {
                            upath = upath.substring(indexOf);
                        }
                        if (upath.contains(".")) {
                            if (!upath.endsWith(".mp4")) {
                                synchronized (FeedbackWebView.this) {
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
                return super.shouldInterceptRequest(view, url);
            }
            // In injection mode, the main .html document is replaced once by the cache's index
            // response. If that fails, the user is told to refresh and the generic lookup below is
            // still tried.
            if (url.contains(".html")) {
                if (!addJs) {
                    addJs = true;
                    WebResourceResponse webResourceResponse = newCourseCache.interceptIndexRequest(view, url);
                    logger.d("shouldInterceptRequest:index:url=" + url + ",response=null?" + (webResourceResponse == null));
                    if (webResourceResponse != null) {
                        return webResourceResponse;
                    }
                    XesToastUtils.showToast(getContext(), "主文件加载失败，请刷新");
                }
            } else if (url.contains(FeedbackWebInstertJs.indexStr())) {
                WebResourceResponse webResourceResponse = newCourseCache.interceptJsRequest(view, url);
                logger.d("shouldInterceptRequest:js:url=" + url + ",response=null?"
                        + (webResourceResponse == null));
                if (webResourceResponse != null) {
                    return webResourceResponse;
                }
                XesToastUtils.showToast(getContext(), "通信文件加载失败，请刷新");
            }
            // Last local chance for any injection-mode request before the default network
            // handling.
            WebResourceResponse shouldInterceptRequestJs = newCourseCache.shouldInterceptRequest(view, url);
            if (shouldInterceptRequestJs != null) {
                logger.d("shouldInterceptRequest:url=" + url);
                return shouldInterceptRequestJs;
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void beforeInterceptRequest(WebView webView, String url) {
            synchronized (FeedbackWebView.this) {
                loadCount++;
            }
        }

        @Override
        public void onInterceptRequest(WebView webView, String url, WebResourceResponse webResourceResponse) {
            synchronized (FeedbackWebView.this) {
                hybridCount++;
            }
        }

        @Override
        public void onHttpCode(String url, int code) {

        }

        /**
         * Both request-object overloads reduce to the string overload, so all interception and
         * counting logic lives in one place.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return shouldInterceptRequest(view, request.getUrl() + "");
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest, Bundle bundle) {
            return shouldInterceptRequest(webView, webResourceRequest.getUrl() + "");
        }

        /**
         * Logs the error description and the failing URL to the feedback log file after the
         * default handling.
         */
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
            // Logs the status code and reason phrase of failed responses, except for .gif URLs. An
            // empty or missing URL is still logged. Any exception while building the message is
            // only printed.
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            try {
                String url = "";
                if (webResourceRequest != null && webResourceRequest.getUrl() != null) {
                    url = webResourceRequest.getUrl().toString();
                }
                if (webResourceResponse != null) {
                    if (!TextUtils.isEmpty(url)) {
                        if (!url.endsWith(".gif")) {
                            addLogToFile("onReceivedHttpError : url = " + url + " ,mStatusCode = " + webResourceResponse.getStatusCode() + " ,mReasonPhrase = " + webResourceResponse.getReasonPhrase());
                        }
                    } else {
                        addLogToFile("onReceivedHttpError : url = " + url + " ,mStatusCode = " + webResourceResponse.getStatusCode() + " ,mReasonPhrase = " + webResourceResponse.getReasonPhrase());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancels the load instead of proceeding, so a page with a bad certificate is never
            // shown. The user sees a warning toast, and the URL and certificate go to analytics
            // and the warning log.
            if (sslError != null) {
                if (sslErrorHandler != null) {
                    sslErrorHandler.cancel();
                }
                XesToastUtils.showToast("啊哦！页面好像被劫持了");
                UmsAgentManager.umsAgentDebug(webView.getContext(), "xes_browse_onReceivedSslError_cancel",
                        sslError.getUrl() + "," + sslError.getCertificate());
                UmsAgentManager.warningLog("url_wh_not_con", "证书验证错误:"
                        + sslError.getUrl() + "," + sslError.getCertificate());
            }
            if (sslError != null) {
                try {
                    addLogToFile("onReceivedSslError = " + sslError.getUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }
    }

    /**
     * The host's answer callback, as last set by setCourseWareCallBack, or null.
     */
    public CourseWareCallBack getCourseWareCallBack() {
        return courseWareCallBack;
    }

    public void setCourseWareCallBack(CourseWareCallBack courseWareCallBack) {
        this.courseWareCallBack = courseWareCallBack;
    }

    /**
     * Full URL as actually loaded, suffix included. It is sent with the load report and stays null
     * until loadUrl runs.
     */
    private String loadurl;
    /**
     * Counters incremented by the web client and read once by the report. Their meaning is set by
     * where they are incremented: a cache hit is local, and a non-mp4 file request that went to
     * the network is online.
     */
    volatile int localCount;
    volatile int loadCount;
    volatile int interCount;
    volatile int hybridCount;
    volatile int onlineCount;

    private int planId;
    private int previewPlanId;
    private int stuId;
    private int courseId;
    private int stuCouId;

    /**
     * Stores the ids used to build the query suffix and passes the plan and preview plan ids on to
     * the cache.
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

    @Override
    public void loadUrl(String url) {
        // The suffix is appended before loading, and the full result is kept for the report.
        this.loadurl = url + getUrlBaseSufix(url);
        super.loadUrl(this.loadurl);
    }

    private String getUrlBaseSufix(String url) {
        String urlSufix = "";
        if (!url.contains("?")) {
            urlSufix += "?cw_platform=android";
        } else {
            urlSufix += "&cw_platform=android";
        }
        if (!url.contains("stuId")) {
            urlSufix = urlSufix + "&stuId=" + stuId;
        }
        if (!url.contains("planId")) {
            urlSufix = urlSufix + "&planId=" + planId;
        }
        if (!url.contains("courseId")) {
            urlSufix = urlSufix + "&courseId=" + courseId;
        }
        if (!url.contains("stuCouId")) {
            urlSufix = urlSufix + "&stuCouId=" + stuCouId;
        }
        if (!url.contains("appVersionNumber")) {
            urlSufix = urlSufix + "&appVersionNumber=" + AppUtils.getAppVersionCode(getContext());
        }
        if (!url.contains("systemName")) {
            urlSufix = urlSufix + "&systemName=android";
        }
        if (!url.contains("lowEndDeviceType")) {
            // Sends 0 for a high-end device and 1 for any other.
            urlSufix = urlSufix + "&lowEndDeviceType=" + (CheckDeviceTypeUtil.isHighEndDevice(getContext()) ? 0 : 1);
        }
        if (!url.contains("isX5Finished")) {
            // Sends 1 when the view is using X5 and 0 otherwise.
            urlSufix = urlSufix + "&isX5Finished=" + (isUseX5() ? 1 : 0);
        }
        return urlSufix;
    }

    /**
     * 接受h5的动态变化值
     */
    public interface CourseWareCallBack {

        void getAnswer(JSONObject obj);

    }

    @Override
    public void onNetWorkChange(NetWorkChangeEvent netWorkChangeEvent) {
        if (feedBackWebCallBack != null) {
            feedBackWebCallBack.onNetWorkChange(netWorkChangeEvent);
        }
    }

    /**
     * Writes to the feedback log file under this class's tag.
     */
    private void addLogToFile(String msg) {
        FeedbackLog.addLog(TAG, msg);
    }

    /**
     * Host-side receiver for page messages and network changes; without it, page messages are only
     * logged.
     */
    public interface FeedBackWebCallBack {
        void onNetWorkChange(NetWorkChangeEvent netWorkChangeEvent);

        void postMessage(FeedbackH5Event feedbackH5Event);
    }

    private FeedBackWebCallBack feedBackWebCallBack;

    public void setFeedBackWebCallBack(FeedBackWebCallBack feedBackWebCallBack) {
        this.feedBackWebCallBack = feedBackWebCallBack;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isUploadSno) {
            isUploadSno = true;
            boolean isLoadAll = PictureBook.getInstance().getPictureBookTasks("" + previewPlanId) != null;
            FeedbackSnoLog.sno_0_0(loadCount, localCount, onlineCount, hybridCount, interCount, isLoadAll);
            ReadNewCourseCache.reportLoadCount("" + previewPlanId, loadurl, localCount, hybridCount,
                    onlineCount, loadCount, interCount);
        }
    }

    /**
     * Once-only guard for the load report, set by whichever of the loadComplete runnable and
     * onDestroy runs first.
     */
    private boolean isUploadSno = false;
}
