/*
 * A courseware web view for the timed offline task: it loads a page with student and plan
 * parameters appended, passes the page's postMessage calls to a registered callback, and logs load
 * failures. Every constructor runs initWebFunction, which builds the CORS header map, the course
 * cache and the script helper, forces landscape, and installs the message and JS-bridge handlers.
 * setInfo should be called before loadUrl, because getUrlBaseSufix reads the stored ids when it
 * builds the query string. The client counts intercepted hybrid resources, and a loadComplete
 * message reports those counts with the recorded URL five seconds later.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.webview.limittimeweb;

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
import com.evrirex.parentsmeeting.module.browser.provider.WxJsBridgeApi;
import com.evrirex.parentsmeeting.module.browser.view.AreaWebView;
import com.evrirex.parentsmeeting.module.browser.webviewpreloading.CommonCourseCache;
import com.evrirex.parentsmeeting.module.browser.webviewpreloading.CommonOnHttpCode;
import com.evrirex.parentsmeeting.module.browser.webviewpreloading.CommonWebInstertJs;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.event.LimitTimeTaskH5Event;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.log.LimitTimeLog;

import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONObject;

public class LimitTimeTaskWebView extends AreaWebView {
    private final String TAG = "LimitTimeTaskWebView";
    protected Logger logger;

    /**
     * Script helper whose indexStream() supplies the body for interceptJsRequest.
     */
    protected CommonWebInstertJs webInstertJs;
    /**
     * Response headers attached to intercepted resources; the wildcard Access-Control-Allow-Origin
     * lets any origin read the served script.
     */
    protected HashMap header;

    private CommonCourseCache newCourseCache;

    /**
     * Load counters sent by reportLoadCount after loadComplete; hybridCount is raised under a lock
     * on the view, and is volatile so that reads outside the lock see the latest value.
     */
    int localCount = 0;
    volatile int hybridCount = 0;
    int onlineCount = 0;

    /**
     * 附加必要参数
     */
    private int stuId;
    private int planId;
    /**
     * previewPlanId is not appended to the URL; setInfo only passes it to the course cache.
     */
    private int previewPlanId;
    private int courseId;
    private int stuCouId;

    /**
     * 加载url全路径记录
     */
    private String loadurl;
    private Handler handler;

    public LimitTimeTaskWebView(Context context) {
        super(context);
        initWebFunction();
    }

    public LimitTimeTaskWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebFunction();
    }

    public LimitTimeTaskWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebFunction();
    }

    private void initWebFunction() {
        header = new HashMap<>();
        header.put("Access-Control-Allow-Origin", "*");
        handler = new Handler(Looper.getMainLooper());
        logger = LoggerFactory.getLogger(TAG);
        newCourseCache = new CommonCourseCache(getContext());
        webInstertJs = new CommonWebInstertJs(getContext());

        // Landscape is forced through the provider before any page loads.
        getWebFunctionProvider().setAlwaysOrientationLand(true);
        getWebFunctionProvider().setOnMessage(new WebFunctionProvider.OnMessage() {
            @Override
            public void postMessage(String origin, JSONObject json, String type) {
                // Every message is logged first, including types that are then ignored.
                addLogToFile("h5PostMessage = " + json.toString());
                // optString gives an empty string when type is missing, which goes to default;
                // data can be null and is forwarded as it is.
                String messageType = json.optString("type");
                JSONObject data = json.optJSONObject("data");
                switch (messageType) {
                    case "loadComplete"://加载完成
                        if (TextUtils.equals("loadComplete", messageType)) {
                            // The counts are read when the delayed task runs five seconds later,
                            // so resources intercepted in that window are included; the report
                            // also uses loadurl, which loadUrl sets.
                            AppMainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (AppConfig.DEBUG) {
                                        XesToastUtils.showToast("加载本地" + localCount + "个，加载hybrid " + hybridCount + "个，加载在线" + onlineCount + "个");
                                    }
                                    CommonCourseCache.reportLoadCount(loadurl, localCount, hybridCount, onlineCount);
                                }
                            }, 5000);
                        }
                    // loadComplete has no break, so it also falls into this group and is forwarded
                    // to the callback like the other types.
                    case "closeWebview"://关闭webview
                    case "closeCourseware"://关闭课件
                    case "hideCourseware"://隐藏课件
                    case "showCourseware"://显示课件
                    case "loadCourseware"://加载课件
                    case "webToCourse"://html
                    case "saveOnlineFile"://保存在线文件
                        //通过回调分发消息
                        if (limitTimeTaskWebCallBack != null) {
                            limitTimeTaskWebCallBack.postMessage(new LimitTimeTaskH5Event(messageType, data));
                        } else {
                            addLogToFile("limitTimeTaskWebCallBack is null，不能正常回调流程");
                        }
                        break;
                    default:
                        break;

                }
            }
        });

        setJsBridgeDataCallback(new WxJsBridgeApi.JsBridgeDataCallback() {
            @Override
            public void onJsDataCallback(String type, JSONObject object) {
                // Only saveImage with mode 1 is handled: state 1 shows a success toast, state 2 a
                // failure toast, and any other value (a missing field reads as 0) is silent.
                if (TextUtils.equals(type, "saveImage")) {
                    int mode = object.optInt("mode");
                    int saveState = object.optInt("state");
                    if (mode == 1) {//保存到相册
                        switch (saveState) {
                            case 1:
                                XesToastUtils.showToast("成功保存到相册");
                                break;
                            case 2:
                                XesToastUtils.showToast("保存相册失败");
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });
    }


    /**
     * The only target for forwarded page messages; when it is null the message is logged and
     * dropped.
     */
    private LimitTimeTaskWebCallBack limitTimeTaskWebCallBack;

    public interface LimitTimeTaskWebCallBack {

        void postMessage(LimitTimeTaskH5Event event);
    }

    private CourseWareCallBack courseWareCallBack;

    public interface CourseWareCallBack {
        void getAnswer(JSONObject jsonObject);
    }

    /**
     * The MIME type comes from the lowercased URL's extension, but the body is always the bundled
     * index.js, with an empty encoding and the CORS header attached; returns null when the asset
     * stream is unavailable.
     */
    public WebResourceResponse interceptJsRequest(WebView webView, String url) {
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url.toLowerCase()));
        InputStream in = webInstertJs.indexStream();
        if (in != null) {
            WebResourceResponse webResourceResponse = new WebResourceResponse(mimeType, "", in);
            webResourceResponse.setResponseHeaders(header);
            return webResourceResponse;
        }
        return null;
    }

    @Override
    public WebViewClient getWebViewClient() {
        // A new client is built on every call.
        return new LimitTimeTaskWebViewClient();
    }

    class LimitTimeTaskWebViewClient extends WebViewClient implements CommonOnHttpCode, InterceptLog {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            return super.shouldInterceptRequest(webView, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            // Only the URL is passed on; the request's method and headers are dropped.
            return shouldInterceptRequest(webView, webResourceRequest.getUrl() + "");
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest, Bundle bundle) {
            return shouldInterceptRequest(webView, webResourceRequest.getUrl() + "");
        }

        @Override
        public void beforeInterceptRequest(WebView webView, String url) {

        }

        @Override
        public void onInterceptRequest(WebView webView, String url, WebResourceResponse webResourceResponse) {
            // Each intercepted response raises hybridCount, and locking on the view keeps
            // concurrent increments from being lost.
            synchronized (LimitTimeTaskWebView.this) {
                hybridCount++;
            }
        }

        @Override
        public void onHttpCode(String url, int code) {
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            // Logs both message strings of the legacy error callback to the task log.
            addLogToFile("h5OnReceivedError s = " + s + " ,s1" + s1);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            try {
                String url = "";
                // The request and its URL are null-checked, leaving the URL empty otherwise, and
                // the whole block is wrapped so logging never throws out of the callback.
                if (webResourceRequest != null && webResourceRequest.getUrl() != null) {
                    url = webResourceRequest.getUrl().toString();
                }
                if (webResourceResponse != null) {
                    addLogToFile("h5OnReceivedHttpError : url = " + url + " ,mStatusCode = " + webResourceResponse.getStatusCode() + " ,mReasonPhrase = " + webResourceResponse.getReasonPhrase());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onReceivedSslError(final WebView webView, final SslErrorHandler sslErrorHandler, final SslError sslError) {
            if (sslErrorHandler != null) {
                // The load is cancelled rather than proceeded on a certificate error; the user
                // sees a toast, and the URL and certificate go out as a debug event.
                sslErrorHandler.cancel();
            }
            if (sslError != null) {
                XesToastUtils.showToast("啊哦！页面好像被劫持了");
                UmsAgentManager.umsAgentDebug(webView.getContext(), "xes_browse_onReceivedSslError_cancel", sslError.getUrl() + "," + sslError.getCertificate());
            }
            if (sslError != null) {
                try {
                    addLogToFile("onReceivedSslError = " + sslError.getUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        private boolean addJs = false;
        private boolean insertJs = false;

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }
    }

    /**
     * 设置课件通信回调
     */
    public void setCourseWareCallBack(CourseWareCallBack courseWareCallBack) {
        this.courseWareCallBack = courseWareCallBack;
    }


    /**
     * 设置webview初始化必要信息
     */
    public void setInfo(int stuId, int previewPlanId, int planId, int courseId, int stuCouId) {
        // Must run before loadUrl, since getUrlBaseSufix reads these ids and would otherwise
        // append 0 for each; planId and previewPlanId also go to the course cache.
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
     * 加载主页面
     *
     * @param url 主链接，自动添加参数
     */
    @Override
    public void loadUrl(String url) {
        loadurl = url + getUrlBaseSufix(url);
        super.loadUrl(loadurl);
    }


    /**
     * The suffix starts with ? or & depending on whether the URL already has a query. cw_platform
     * is always added, and each other key is added only when its name appears nowhere in the URL,
     * using a case-sensitive substring test over path and query alike.
     */
    private String getUrlBaseSufix(String url) {
        String baseSufix = "";
        if (!url.contains("?")) {
            baseSufix = "?cw_platform=android";
        } else {
            baseSufix = "&cw_platform=android";
        }
        if (!url.contains("stuId")) {
            baseSufix += "&stuId=" + stuId;
        }
        if (!url.contains("planId")) {
            baseSufix += "&planId=" + planId;
        }

        if (!url.contains("courseId")) {
            baseSufix += "&courseId=" + courseId;
        }
        if (!url.contains("stuCouId")) {
            baseSufix += "&stuCouId=" + stuCouId;
        }
        if (!url.contains("appVersionNumber")) {
            baseSufix += "&appVersionNumber=" + AppUtils.getAppVersionCode(getContext());
        }
        if (!url.contains("systemName")) {
            baseSufix += "&systemName=android";
        }
        return baseSufix;
    }

    public CourseWareCallBack getCourseWareCallBack() {
        return courseWareCallBack;
    }

    private void addLogToFile(String content) {
        LimitTimeLog.addLog(TAG, content);
    }

    /**
     * Replaces any earlier callback; it receives the forwarded page messages.
     */
    public void setLimitTimeTaskWebCallBack(LimitTimeTaskWebCallBack limitTimeTaskWebCallBack) {
        this.limitTimeTaskWebCallBack = limitTimeTaskWebCallBack;
    }
}
