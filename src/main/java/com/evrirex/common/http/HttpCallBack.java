/*
 * Adapts OkHttp's Callback into a response pipeline for app requests. onResponse reads the body
 * and set-cookie headers on the callback thread, then posts decodeResponse to the main looper,
 * which parses a ResponseEntity and routes it to the abstract onPmSuccess or to onPmError.
 * Transport failures and out-of-range status codes go through failureError, which also runs on the
 * main looper. Along the way it drives up to three progress surfaces: a DataLoadEntity through
 * EventBus, a PageDataLoadEntity through PageDataLoadManager, and an ILoading taken from the bound
 * loader or the activity. It also shows toasts and uploads error classes and debug logs that carry
 * the request details and timing held in the instance.
 */
package com.evrirex.common.http;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.tencent.bugly.crashreport.CrashReport;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.HttpLifecycleImpl;
import com.evrirex.common.base.EvriRexRunningEnvironment;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.logerhelper.LogerTag;
import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.common.network.IpAddressUtil;
import com.evrirex.common.network.EvriRexNetError;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.analytics.umsagent.UmsConstants;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.network.httpUtil.NetworkUtil;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.ILoading;
import com.evrirex.ui.dataload.ILoadingConfig;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadManager;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Each instance keeps per-request state, such as url, startTime and responseCode, that the network
 * thread sets and the main-thread runnables read later.
 */
public abstract class HttpCallBack implements Callback {

    public static int HTTP_ERROR_ERROR = 1;
    public static int HTTP_ERROR_FAIL = 2;
    public static int HTTP_ERROR_NULL = 3;

    /**
     * Loader used by showLoading and its siblings. Once a loader provided by the activity is
     * found, it is cached here so later calls skip the ILoadingConfig checks.
     */
    private ILoading iLoading;
    /**
     * 加载提示界面
     * */
    protected DataLoadEntity mDataLoadEntity;

    /**
     * 网络返回后加锁的页面
     * */
    private PageDataLoadEntity mPageDataLoadEntity;

    /**
     * http状态码
     */
    private int responseCode;

    /**
     * 开始请求时间
     */
    long startTime;
    /**
     * 用户xesId
     */
    private String xesId = "";
    /**
     * 请求url
     */
    public String url = "";
    /**
     * 使用http 请求
     */
    private OkHttpClient mOkHttpClient;
    /**
     * When false, no toast is shown anywhere in this class; the EventBus and page-manager error
     * updates still happen.
     */
    private boolean isShowTip = true;
    /**
     * Passed unchanged as the style flag of XesToastUtils.showToast.
     */
    private boolean isWhiteTip = false;
    /**
     * Set only through setActivity. While it is null, finishing or destroyed, checkLoadingReady
     * fails and no ILoading method is called, even if a loader was bound.
     */
    private Activity mActivity;
    private UmsConstants.DataLogResult mDataLogResult;

    /**
     * Only this constructor and the OkHttpClient one assign mOkHttpClient; the other constructors
     * leave it null.
     */
    public HttpCallBack() {
        this.mOkHttpClient = BaseHttp.okHttpClient;
    }

    public HttpCallBack(DataLoadEntity dataLoadEntity) {
        this.mDataLoadEntity = dataLoadEntity;
    }

    public HttpCallBack(DataLoadEntity dataLoadEntity, boolean isShowTip) {
        this.isShowTip = isShowTip;
        this.mDataLoadEntity = dataLoadEntity;
    }

    public HttpCallBack(PageDataLoadEntity pageDataLoadEntity) {
        this.mPageDataLoadEntity = pageDataLoadEntity;
    }

    public HttpCallBack(OkHttpClient okHttpClient) {
        this.mOkHttpClient = okHttpClient;
    }

    public HttpCallBack(boolean isShowTip) {
        this.isShowTip = isShowTip;
    }

    public HttpCallBack(boolean isShowTip, boolean isWhiteTip) {
        this.isShowTip = isShowTip;
        this.isWhiteTip = isWhiteTip;
    }

    public void setShowWhiteTip(boolean isWhiteTip) {
        this.isWhiteTip = isWhiteTip;
    }

    /**
     * Sets the start time that addRequest and the failure reports measure from, then shows the
     * loader. url is replaced here only when it is null, so the initial empty string stays until
     * onResponse or onFailure assigns the request url.
     */
    public void onStart(String url) {
        if (this.url == null) {
            this.url = url;
        }
        startTime = System.currentTimeMillis();
        showLoading();
    }

    /**
     * Returns this so binding can be chained at construction. A bound loader takes priority over
     * the activity.
     */
    public HttpCallBack bindLoading(ILoading loading) {
        this.iLoading = loading;
        return this;
    }

    public ILoading getLoading() {
        return iLoading;
    }

    /**
     * 显示loading方法，进入页面请求数据时
     */
    public void showLoading() {
        // Resolution order: the bound iLoading first; otherwise the activity, but only if it
        // implements ILoadingConfig, its openLoading returns true, and it also implements
        // ILoading. showEmpty, hideLoading and showError repeat this order.
        if (checkLoadingReady()) {
            ILoading loading = null;
            if (iLoading != null) {
                loading = iLoading;
            } else {
                if (mActivity instanceof ILoadingConfig) {
                    if (((ILoadingConfig) mActivity).openLoading()) {
                        if (mActivity instanceof ILoading) {
                            loading = (ILoading) mActivity;
                            iLoading = loading;
                        }
                    }
                }
            }
            if (loading != null) {
                loading.showLoading();
            }
        }
    }

    /**
     * 显示空态
     */
    public void showEmpty() {
        if (checkLoadingReady()) {
            ILoading loading = null;
            if (iLoading != null) {
                loading = iLoading;
            } else {
                if (mActivity instanceof ILoadingConfig) {
                    if (((ILoadingConfig) mActivity).openLoading()) {
                        if (mActivity instanceof ILoading) {
                            loading = (ILoading) mActivity;
                            iLoading = loading;
                        }
                    }
                }
            }
            if (loading != null) {
                loading.showEmpty();
            }
        }
    }

    /**
     * loading 检查
     *
     * @return activity存在且未结束时返回true
     */
    public boolean checkLoadingReady() {

        if (mActivity == null
                || mActivity.isFinishing()
                || mActivity.isDestroyed()) {
            return false;
        }

        return true;
    }

    /**
     * 隐藏loading
     */
    public void hideLoading() {
        // Called on the success path just before onPmSuccess. The error paths change the loader
        // through showError instead.
        if (checkLoadingReady()) {
            ILoading loading = null;
            if (iLoading != null) {
                loading = iLoading;
            } else {
                if (mActivity instanceof ILoadingConfig) {
                    if (((ILoadingConfig) mActivity).openLoading()) {
                        if (mActivity instanceof ILoading) {
                            loading = (ILoading) mActivity;
                            iLoading = loading;
                        }
                    }
                }
            }
            if (loading != null) {
                loading.hideLoading();
            }
        }
    }

    /**
     * 请求错误
     */
    public void showError(final String msg, final int errorNo) {
        // Default target of both onPmFailure and onPmError, so a subclass that overrides those
        // without calling super gets no loader error view.
        if (checkLoadingReady()) {
            ILoading loading = null;
            if (iLoading != null) {
                loading = iLoading;
            } else {
                if (mActivity instanceof ILoadingConfig) {
                    if (((ILoadingConfig) mActivity).openLoading()) {
                        if (mActivity instanceof ILoading) {
                            loading = (ILoading) mActivity;
                            iLoading = loading;
                        }
                    }
                }
            }
            if (loading != null) {
                loading.showError(msg, errorNo);
            }
        }
    }

    /**
     * Default failure handler: shows the message with error number -1. failureError passes either
     * the caller's message or the localized network tip.
     */
    public void onPmFailure(Throwable error, String msg) {
        showError(msg, -1);
    }

    /**
     * pm请求失败
     */
    public void onPmError(final ResponseEntity responseEntity) {
        // Shows the server's error message, with its status as the error number. decodeResponse
        // also calls this with a built entity when onPmSuccess throws.
        showError(responseEntity.getErrorMsg(), responseEntity.getmStatus());
    }

    /**
     * OkHttp's transport-failure entry. The call is unregistered from the activity before the
     * cancel check, so a cancelled call is removed but reports nothing.
     */
    @Override
    @Deprecated
    public void onFailure(Call call, IOException e) {
        url = call.request().url().toString();
        removeDoneHttpCall(call);
        if (call.isCanceled()) {
            return;
        }
        failureError(e, "");
    }

    /**
     * Lets an activity that implements HttpLifecycleImpl drop its record of the finished call,
     * wrapped in a new HttpCall. Any exception is printed and swallowed, so this bookkeeping
     * cannot interrupt result handling.
     */
    private void removeDoneHttpCall(Call call) {
        try {
            if (mActivity instanceof HttpLifecycleImpl) {
                if (call != null) {
                    HttpCall httpCall = new HttpCall(call);
                    ((HttpLifecycleImpl) mActivity).removeHttpRequest(httpCall);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Manual failure entry. Unlike the Call overload, it neither unregisters a call nor checks for
     * cancellation, and a non-empty msg1 replaces the default tip given to onPmFailure.
     */
    public void onFailure(String url, final Exception error, final String msg1) {
        this.url = url;
        failureError(error, msg1);
    }

    /**
     * Runs all reporting and UI work on the main looper, since the Call-based entry is invoked on
     * OkHttp's callback thread.
     */
    private void failureError(final Exception error, final String msg1) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Codes uploaded: -2 for an unknown host, -3 for a timeout, -4 for an SSL
                // handshake failure, -1 when the device has no network, and 0 otherwise. Unknown
                // hosts go to UnknownHostReport and skip HttpFailReport; every other class goes to
                // HttpFailReport.
                if (error instanceof UnknownHostException) {
                    UnknownHostReport.getInstance().unknownHost(startTime, url);
                    EvriRexNetError.upLoadLog(url, -2, Log.getStackTraceString
                            (error));
                    EvriRexNetError.UnknownHostException_COUNT++;
                } else {
                    if (error instanceof SocketTimeoutException) {
                        EvriRexNetError.upLoadLog(url, -3, Log.getStackTraceString(error));
                        EvriRexNetError.TimeOut_COUNT++;
                    } else if (error instanceof SSLHandshakeException) {
                        EvriRexNetError.upLoadLog(url, -4, Log.getStackTraceString
                                (error));

                    } else if (!NetworkUtil.isNetworkAvailable(EvriRexRunningEnvironment.sAppContext)) {
                        EvriRexNetError.upLoadLog(url, -1, Log.getStackTraceString(error));
                    } else {
                        EvriRexNetError.upLoadLog(url, 0, Log.getStackTraceString(error));
                    }
                    HttpFailReport.getInstance().onFailure(url, startTime, error);
                }
                // A status code stored by onResponse's failure branch is appended to the tip; for
                // example, 404 gives "(404)". Pure transport failures leave responseCode at 0 and
                // add nothing.
                String responseCodeStr = "";
                if (responseCode > 0) {
                    responseCodeStr = "(" + responseCode + ")";
                }
                // Reset so that a later failure on the same instance does not carry the old
                // status.
                responseCode = 0;
                int tips = R.string.net_request_error;
                // The no-network tip replaces the generic request-error tip when connectivity is
                // down at the moment the runnable runs.
                if (!NetworkUtil.isNetworkAvailable(BaseApplication.getContext())) {
                    tips = R.string.error_net_unconnect;
                }
                // Only a locked DataLoadEntity also toasts here; an unlocked one relies on the
                // EventBus event alone.
                if (mDataLoadEntity != null) {
                    EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(mDataLoadEntity.webDataError(
                            ContextManager.getContext().getResources().getString(tips) + responseCodeStr)));
                    // 加锁加载，不论自己是ui还是消息发出者，都需要调用toast 方法
                    if (mDataLoadEntity.isLockLoading() && isShowTip) {
                        XesToastUtils.showToast(ContextManager.getContext().getResources().getString(tips) +
                                responseCodeStr, isWhiteTip);
                    }
                }
                if (mPageDataLoadEntity != null) {
                    PageDataLoadManager.newInstance().loadDataStyle(mPageDataLoadEntity.webDataError(
                            ContextManager.getContext().getResources().getString(tips) + responseCodeStr));
                }
                //其他情况，如果是mDataLoadEntity自己才调用吐司提示，若不是url不同生命周期不同，会多次吐司
                if (mDataLoadEntity == null && mPageDataLoadEntity == null && isShowTip) {
                    XesToastUtils.showToast(ContextManager.getContext().getResources().getString(tips) +
                            responseCodeStr, isWhiteTip);
                }
                // For example, onFailure(Call, e) passes "", so onPmFailure receives the localized
                // tip plus any "(code)" suffix.
                if (TextUtils.isEmpty(msg1)) {
                    onPmFailure(error, ContextManager.getContext().getResources().getString(tips) + responseCodeStr);
                } else {
                    onPmFailure(error, msg1);
                }
            }
        });
    }

    /**
     * Runs on OkHttp's callback thread, so the body and cookies are read here and only decoding,
     * callbacks and UI work are posted to the main looper.
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        url = call.request().url().toString();
        removeDoneHttpCall(call);
        // Codes 200 through 300 inclusive take the success path; every other code goes to the
        // failure branch.
        if (response != null && response.code() >= 200 && response.code() <= 300) {
            // An OkHttp body can be read only once, so its string is captured here for the posted
            // runnable.
            final String r = response.body().string();
            //从set-cookie中读取请求id、会话id与xesId
            List<String> cookies = response.headers("set-cookie");
            if (cookies != null && cookies.size() > 0) {
                for (String cookie : cookies) {
                    if (!TextUtils.isEmpty(cookie)) {
                        // Each cookie is split on semicolons and each segment is tested by prefix;
                        // the value is everything after the first '='. For
                        // "X-Request-Id=ab12;Path=/", the first segment yields "ab12".
                        String[] values = cookie.split(";");
                        for (String value : values) {
                            // The request id goes to ShareDataManager, while the session id and
                            // xesId go to AppBll; empty values are not saved.
                            if (value.startsWith("X-Request-Id")) {
                                String xRequestId = value.substring(value.indexOf("=") + 1);
                                if (!TextUtils.isEmpty(xRequestId)) {
                                    ShareDataManager.getInstance().put(AppConfig
                                                    .SP_HTTP_PRE_LOG_ID, xRequestId,
                                            2);
                                }
                            } else if (value.startsWith("SESSIONID")) {
                                String sessionId = value.substring(value.indexOf("=") + 1);
                                if (!TextUtils.isEmpty(sessionId)) {
                                    AppBll.getInstance().saveLiveSessionId(sessionId);
                                }
                            } else if (value.startsWith("xesId")) {
                                String xesId = value.substring(value.indexOf("=") + 1);
                                if (!TextUtils.isEmpty(xesId)) {
                                    HttpCallBack.this.xesId = xesId;
                                    AppBll.getInstance().saveXesId(HttpCallBack.this.xesId);
                                }
                            }
                        }
                    }
                }
            }
            // The overridden toString appends the url, so the posted runnable can be told apart
            // when printed.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    decodeResponse(url, r);
                }

                @Override
                public String toString() {
                    return super.toString() + ",url=" + url;
                }
            });
        } else {
            // Stored before onFailure so the posted failure runnable can append the code to its
            // tip. That runnable runs later on the main thread.
            responseCode = response.code();
            // Goes through the Call overload of onFailure, which unregisters the call a second
            // time and returns early if the call was cancelled.
            onFailure(call, new IOException("请求状态码错误" + response.code()));
            String error = "";
            try {
                // The error body is read after failure handling has been posted, and at most its
                // first 100 characters go into the debug log. A read error goes to CrashReport
                // instead of being thrown.
                error = "" + response.body().string();
                if (error.length() > 100) {
                    error = error.substring(0, 100);
                }

            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
            // The debug record carries status, url, the truncated body, and the user's IP and
            // operator from IpAddressUtil. Appending "" turns any null into the string "null".
            Map<String, String> umsAgentDebugInter = new HashMap<String, String>();
            umsAgentDebugInter.put("logtype", "responseCode");
            umsAgentDebugInter.put("url", url + "");
            umsAgentDebugInter.put("responsecode", responseCode + "");
            umsAgentDebugInter.put("error", error + "");
            umsAgentDebugInter.put("userip", IpAddressUtil.USER_IP + "");
            umsAgentDebugInter.put("operator", IpAddressUtil.USER_OPERATE + "");
            UmsAgentManager.umsAgentDebug(BaseApplication.getContext(),
                    LogerTag.DEBUG_HTTPRESPONSE_BUSSINESS, umsAgentDebugInter);
        }
    }

    /**
     * Called on the main thread with a parsed entity whose status is true. An exception thrown
     * here is caught by decodeResponse and turned into onPmError with a generic failure message.
     */
    public abstract void onPmSuccess(ResponseEntity responseEntity) throws Exception;

    /**
     * Request details read only by addRequest for debug logs; a null map or null json string is
     * simply left out.
     */
    String json;
    Map<String, String> bodyParams = new HashMap<>();
    Map<String, String> headerParams = new HashMap<>();

    /**
     * Runs on the main looper. When the status is false: record the data-log result, call
     * onPmError, update the loading surfaces, then upload the debug log. On success: upload the
     * debug log, hide the loader, call onPmSuccess, then post success updates.
     */
    private void decodeResponse(String url, String r) {
        if (r != null) {
            ResponseEntity t = HttpResponseParser.baseParser(url, r);
            if (!t.isStatus()) {
                cacheDataLogResult();
                onPmError(t);
                if (mDataLoadEntity != null) {
                    EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(mDataLoadEntity.webDataError(t
                            .getErrorMsg())));
                    // 加锁加载，不论自己是ui还是消息发出者，都需要调用toast 方法
                    if (mDataLoadEntity.isLockLoading() && isShowTip) {
                        XesToastUtils.showToast(t.getErrorMsg(), isWhiteTip);
                    }
                }

                if (mPageDataLoadEntity != null) {
                    PageDataLoadManager.newInstance().loadDataStyle(mPageDataLoadEntity.webDataError(t
                            .getErrorMsg()));
                }
                //其他情况，如果是mDataLoadEntity自己才调用吐司提示，若不是url不同生命周期不同，会多次吐司
                if (mDataLoadEntity == null && mPageDataLoadEntity == null && isShowTip) {
                    XesToastUtils.showToast(t.getErrorMsg(), isWhiteTip);
                }
                //解析错误
                if (t.isJsonError()) {
                    //错误日志上传
                    Map<String, String> debugInterTemp = new HashMap<String, String>();
                    // "jsonerror" marks a body that could not be parsed, while "businesserror"
                    // marks a parsed response with a false status. Both records include the raw
                    // body and the request details.
                    debugInterTemp.put("logtype", "jsonerror");
                    debugInterTemp.put("url", url + "");
                    debugInterTemp.put("result", TextUtils.isEmpty(r) ? "" : r);
                    addRequest(debugInterTemp);
                    UmsAgentManager.umsAgentDebug(BaseApplication.getContext(), LogerTag
                            .DEBUG_HTTPRESPONSE_LOG_V1, debugInterTemp);
                } else {

                    //错误日志上传
                    Map<String, String> debugInterTemp = new HashMap<String, String>();
                    debugInterTemp.put("logtype", "businesserror");
                    debugInterTemp.put("url", url + "");
                    debugInterTemp.put("result", TextUtils.isEmpty(r) ? "" : r);
                    addRequest(debugInterTemp);
                    UmsAgentManager.umsAgentDebug(BaseApplication.getContext(), LogerTag
                            .DEBUG_HTTPRESPONSE_LOG_V1, debugInterTemp);
                }
            } else {
                // Tracks whether onPmSuccess threw, because success events must not follow a
                // failure built from that exception.
                boolean pmSuccessFailed = false;
                try {
                    // The inner try keeps a logging failure from blocking onPmSuccess; such
                    // exceptions go only to CrashReport.
                    try {
                        Map<String, String> debugInterTemp = new HashMap<String, String>();
                        debugInterTemp.put("logtype", "pmSuccess");
                        debugInterTemp.put("url", url + "");
                        String result = TextUtils.isEmpty(r) ? "" : r;
                        addRequest(debugInterTemp);
                        Map<String, String> eventdebugMap = new HashMap<String, String>();
                        eventdebugMap.put("result", result + "");
                        UmsAgentManager.umsAgentDebug(BaseApplication.getContext(),
                                LogerTag.DEBUG_HTTPRESPONSE_LOG_V1, debugInterTemp, eventdebugMap);
                    } catch (Exception e) {
                        CrashReport.postCatchedException(e);
                    }
                    // If onPmSuccess then throws, onPmError in the catch below switches the loader
                    // to its error state.
                    hideLoading();
                    onPmSuccess(t);
                } catch (Exception e) {
                    // Any exception from hideLoading or onPmSuccess becomes a failure. A fresh
                    // ResponseEntity with status false and the localized data-failed message
                    // drives the same error updates as a server error, then onPmError.
                    pmSuccessFailed = true;
                    t = new ResponseEntity();
                    e.printStackTrace();
                    Map<String, String> debugInterTemp = new HashMap<String, String>();
                    debugInterTemp.put("url", url + "");
                    debugInterTemp.put("exceptionMsg", e.getMessage());
                    UmsAgentManager.umsAgentDebug(BaseApplication.getContext(),
                            LogerTag.DEBUG_HTTPRESPONSE_BUSSINESS_ERROR, debugInterTemp);
                    t.setStatus(false);
                    t.setErrorMsg(ContextManager.getContext().getString(R.string.net_request_data_failed));
                    if (mDataLoadEntity != null) {
                        EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(mDataLoadEntity.webDataError(t
                                .getErrorMsg())));
                        // 加锁加载，不论自己是ui还是消息发出者，都需要调用toast 方法
                        if (mDataLoadEntity.isLockLoading() && isShowTip) {
                            XesToastUtils.showToast(t.getErrorMsg(), isWhiteTip);
                        }
                    }
                    if (mPageDataLoadEntity != null) {
                        PageDataLoadManager.newInstance().loadDataStyle(mPageDataLoadEntity.webDataError(t
                                .getErrorMsg()));
                    }
                    onPmError(t);
                    MobAgent.httpResponseParserError("HttpCallBack", url, e.getMessage());
                    // In debug builds a RuntimeException is rethrown wrapped, which skips
                    // cacheDataLogResult and the success updates below; checked exceptions are
                    // never rethrown.
                    if (AppConfig.DEBUG) {
                        if (e instanceof RuntimeException) {
                            throw new RuntimeException(e);
                        }
                    }
                }
                // Records the result for the activity after both a normal success and a failure
                // built in the catch, unless the debug rethrow above has left the method.
                cacheDataLogResult();
                // Only loading type 2 posts webDataSuccess, and only when onPmSuccess did not throw.
                // Any url may trigger it, and it is sent through EventBus.
                if (!pmSuccessFailed && mDataLoadEntity != null && mDataLoadEntity.getLoadingType() == 2) {
                    // 对 url没有限制，所以只要是请求的接口是需要一个 webDataSuccess，只要从消息传递出去就ok了
                    EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(mDataLoadEntity.webDataSuccess()));
                }
                // A page loader gets webDataSuccess after every onPmSuccess that does not throw,
                // whatever its loading type.
                if (!pmSuccessFailed && mPageDataLoadEntity != null) {
                    PageDataLoadManager.newInstance().loadDataStyle(mPageDataLoadEntity.webDataSuccess());
                }
            }
        } else {
            // A null body string is only logged with code 1; no callback or loading update
            // follows, so the loader is left as it was.
            EvriRexNetError.upLoadLog(url, 1, "");
        }
    }

    /**
     * Adds the request details to a debug map. request_time is the milliseconds elapsed since
     * onStart; for example, a start of 1000 and a current time of 1350 give "350". If onStart
     * never ran, startTime is 0 and request_time equals the current epoch time.
     */
    private void addRequest(Map<String, String> debugInterTemp) {
        if (bodyParams != null) {
            debugInterTemp.put("rq_param", JSON.toJSONString(bodyParams));
        }
        if (json != null) {
            debugInterTemp.put("rq_param_json", json);
        }

        if (headerParams != null) {
            debugInterTemp.put("rq_hr_param", JSON.toJSONString(headerParams));
            // A planId header, when present and non-empty, is copied again under the key liveid.
            String liveId = headerParams.get("planId");
            if (!TextUtils.isEmpty(liveId)) {
                debugInterTemp.put("liveid", liveId);
            }
        }
        debugInterTemp.put("request_startTime", startTime + "");
        debugInterTemp.put("request_time", (System.currentTimeMillis() - startTime) + "");
    }

    public DataLoadEntity getmDataLoadEntity() {
        return mDataLoadEntity;
    }

    public PageDataLoadEntity getPageDataLoadEntity() {
        return mPageDataLoadEntity;
    }

    /**
     * A context that is not an Activity is ignored, leaving any activity set earlier in place.
     */
    public void setActivity(Context context) {
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    /**
     * Registers the activity's simple class name, the url, and the data-log id that UmsConstants
     * maps to that url. Without an activity nothing is recorded.
     */
    private void cacheDataLogResult() {
        if (mActivity != null) {
            String className = mActivity.getClass().getSimpleName();
            String interfaceUrl = url;
            String id = UmsConstants.getDataLogIDbyInterface(interfaceUrl);
            UmsConstants.addInterfaceResult(className, interfaceUrl, id);
        }
    }
}
