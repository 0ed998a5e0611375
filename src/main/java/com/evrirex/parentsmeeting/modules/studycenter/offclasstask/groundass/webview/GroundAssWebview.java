/*
 * Loads H5 pages in a landscape web view after adding student and course query parameters to the
 * URL, and passes messages from the page to one registered callback. Each constructor runs the
 * same setup, which registers two listeners: one for postMessage calls from the page and one for
 * JS bridge data. Call setInfo before loadUrl, or the ids added to the URL stay at their default
 * of 0. loadUrl adds the parameters, stores the final URL and turns on URL-loading interception. A
 * nested WebViewClient logs load and HTTP errors, and cancels any load that hits an SSL error.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.groundass.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.evrirex.common.event.NetWorkChangeEvent;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.browser.afterclass.option.courseware.ReadNewCourseCache;
import com.evrirex.parentsmeeting.module.browser.afterclass.webview.ReadOnHttpCode;
import com.evrirex.parentsmeeting.module.browser.afterclass.webview.ReadWebInstertJs;
import com.evrirex.parentsmeeting.module.browser.provider.WebFunctionProvider;
import com.evrirex.parentsmeeting.module.browser.provider.WxJsBridgeApi;
import com.evrirex.parentsmeeting.module.browser.view.AreaWebView;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.groundass.entity.GroundAssH5Entity;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.groundass.log.GroundAssLog;

import java.util.HashMap;

import org.json.JSONObject;

public class GroundAssWebview extends AreaWebView {

    private final String TAG = "GroundAssWebview";
    private boolean addJs = false;
    private boolean insertJs = false;
    /**
     * 日志
     */
    protected Logger logger;

    protected ReadWebInstertJs webInstertJs;
    protected HashMap header;
    private int stuId;
    private int previewPlanId;
    private int planId;
    private int courseId;
    private int stuCouId;
    private ReadNewCourseCache newCourseCache;
    private Handler handler;
    private String loadurl;
    private GroundAssWebCallBack groundAssWebCallBack;

    /**
     * The callback may be null; every dispatch below checks for that and only writes a log line
     * instead of forwarding.
     */
    public void setGroundAssWebCallBack(GroundAssWebCallBack groundAssWebCallBack) {
        this.groundAssWebCallBack = groundAssWebCallBack;
    }

    public GroundAssWebview(final Context context) {
        super(context);
        initWebFunction();
    }

    public GroundAssWebview(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        initWebFunction();
    }

    public GroundAssWebview(final Context context, final AttributeSet attributeSet, final int defStyle) {
        super(context, attributeSet, defStyle);
        initWebFunction();
    }

    /**
     * Shared by all three constructors, so every instance gets the same header map, logger, cache,
     * JS helper and message listeners.
     */
    private void initWebFunction() {
        header = new HashMap();
        header.put("Access-Control-Allow-Origin", "*");
        handler = new Handler(Looper.getMainLooper());
        logger = LoggerFactory.getLogger(TAG);
        newCourseCache = new ReadNewCourseCache(getContext());
        webInstertJs = new ReadWebInstertJs(getContext());
        // Keeps the page locked to landscape whatever the device orientation.
        getWebFunctionProvider().setAlwaysOrientationLand(true);
        getWebFunctionProvider().setOnMessage(new WebFunctionProvider.OnMessage() {
            @Override
            public void postMessage(String url, JSONObject message, String src) {
                addLogToFile("postMessage = " + message.toString());
                // optString returns an empty string when "type" is missing, so the switch never
                // receives null, and types not listed are silently ignored.
                String type = message.optString("type");
                JSONObject data = message.optJSONObject("data");
                switch (type) {
                    case WebConfig.START_TRANSLATE:
                    case WebConfig.START_TRANSLATE_PRE:
                    case WebConfig.STOP_TRANSLATE:
                    case WebConfig.LOAD_COMPLETE:
                    case WebConfig.ANSWER:
                    case WebConfig.REQUEST_PERMISSION:
                        if (groundAssWebCallBack != null) {
                            // An answer message is forwarded whole rather than just its "data"
                            // object; the inner break leaves the switch so the second postMessage
                            // is skipped.
                            if (TextUtils.equals(type, WebConfig.ANSWER)) {
                                groundAssWebCallBack.postMessage(new GroundAssH5Entity(type, message));
                                break;
                            }
                            // data is null here when the message has no "data" object; it is
                            // passed on as-is.
                            groundAssWebCallBack.postMessage(new GroundAssH5Entity(type, data));
                        } else {
                            addLogToFile("groundAssWebCallBack is null，不能正常回调流程");
                        }
                        break;
                }
            }
        });
        setJsBridgeDataCallback(new WxJsBridgeApi.JsBridgeDataCallback() {
            @Override
            public void onJsDataCallback(String type, JSONObject data) {
                addLogToFile("onJsDataCallback type = " + type + " ,data = " + data);
                // These types arrive through the JS bridge rather than postMessage, so they are a
                // separate set from the one handled above.
                switch (type) {
                    case WebConfig.START_COURSEWARE_EVALUATION:
                    case WebConfig.WEBVIEW_LOAD_COMPLETE:
                        if (groundAssWebCallBack != null) {
                            JSONObject dataJson = null;
                            try {
                                // getJSONObject throws when "data" is missing or not an object;
                                // the exception is swallowed and the null check below substitutes
                                // an empty object, so the callback never receives null here.
                                dataJson = data.getJSONObject("data");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (dataJson == null) {
                                dataJson = new JSONObject();
                            }
                            groundAssWebCallBack.postMessage(new GroundAssH5Entity(type, dataJson));
                        } else {
                            addLogToFile("groundAssWebCallBack is null，不能正常回调流程");
                        }
                        break;
                    case "setNavigationPopGesture":
                        // optInt gives 0 when "disable" is absent, so only an explicit 1 disables
                        // back navigation; any other value re-enables it.
                        int disable = data.optInt("disable");
                        setDisableBack(disable == 1);
                        break;
                }
            }
        });
    }

    @Override
    public WebViewClient getWebViewClient() {
        // Builds a fresh client on every call, so no client state carries over between callers.
        return new GroundAssWebViewClient();
    }

    /**
     * 获取H5加载的基础参数
     */
    private String getUrlBaseSufix(String url) {
        String sufUrl = "";
        // The first added parameter starts with "?" only when the URL has no query string yet;
        // every later one starts with "&".
        if (!url.contains("?")) {
            sufUrl = "?cw_platform=android";
        } else {
            sufUrl = "&cw_platform=android";
        }
        if (!url.contains("stuId")) {
            sufUrl += "&stuId=" + stuId;
        }
        if (!url.contains("planId")) {
            sufUrl += "&planId=" + planId;
        }
        if (!url.contains("courseId")) {
            sufUrl += "&courseId=" + courseId;
        }
        if (!url.contains("stuCouId")) {
            sufUrl += "&stuCouId=" + stuCouId;
        }
        if (!url.contains("appVersionNumber")) {
            int appVersionNumber = AppUtils.getAppVersionCode(getContext());
            sufUrl += "&appVersionNumber=" + appVersionNumber;
        }
        if (!url.contains("systemName")) {
            sufUrl += "&systemName=android";
        }
        return sufUrl;
    }

    /**
     * 设置参数，拼接到url中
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
        // The suffix is computed from the URL as passed in, so parameters the caller already
        // included are not duplicated.
        url += getUrlBaseSufix(url);
        loadurl = url;
        // Interception is switched on before every load, so it also applies to pages loaded after
        // the first.
        setCheckUrlLoadingIntercept(true);
        super.loadUrl(url);
    }

    @Override
    public void onNetWorkChange(final NetWorkChangeEvent event) {
        if (groundAssWebCallBack != null) {
            groundAssWebCallBack.onNetWorkChange(event);
        }
    }

    /**
     * Handles page-level events for this view; apart from logging, the only custom behaviour is
     * the SSL handling below.
     */
    class GroundAssWebViewClient extends WebViewClient implements ReadOnHttpCode {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            // The legacy overload receives the description in s and the failing URL in s1.
            addLogToFile("onReceivedError s = " + s + " ,s1" + s1);
        }


        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);


        }

        @Override
        public void onHttpCode(String url, int statusCode) {

        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            // Request, URL and response are each null-checked, and any exception while building
            // the log line is caught so error reporting cannot break page handling.
            try {
                String url = "";
                if (webResourceRequest != null && webResourceRequest.getUrl() != null) {
                    url = webResourceRequest.getUrl().toString();
                }
                if (webResourceResponse != null) {
                    addLogToFile("onReceivedHttpError : url = " + url
                            + " ,mStatusCode = " + webResourceResponse.getStatusCode()
                            + " ,mReasonPhrase = " + webResourceResponse.getReasonPhrase()
                    );
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancelling the handler stops the load instead of proceeding on an invalid
            // certificate.
            if(null != sslErrorHandler){
                sslErrorHandler.cancel();
            }
            if(null != sslError){
                XesToastUtils.showToast("啊哦！页面好像被劫持了");
                // The URL and certificate go to analytics twice, once as a debug event and once as
                // a warning log.
                UmsAgentManager.umsAgentDebug(webView.getContext(), "xes_browse_onReceivedSslError_cancel", sslError.getUrl()+","+sslError.getCertificate());
                UmsAgentManager.warningLog("url_wh_not_con", "证书验证错误:" + sslError.getUrl() + ","+ sslError.getCertificate());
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
     * All logging in this class goes through here, tagged with this class's TAG.
     */
    private void addLogToFile(String content) {
        GroundAssLog.addLog(TAG, content);
    }

    /**
     * Implemented by the host screen; postMessage receives every forwarded page message, and
     * onNetWorkChange receives every network event.
     */
    public interface GroundAssWebCallBack {
        void postMessage(GroundAssH5Entity entity);

        void onNetWorkChange(final NetWorkChangeEvent event);
    }

}
