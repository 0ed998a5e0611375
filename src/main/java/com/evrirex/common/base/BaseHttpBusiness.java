/*
 * Stamps HTTP requests with shared tracking, device, app-version and user parameters, then sends
 * them through BaseHttp. Each public send method picks one of two stamping routines and then hands
 * off to a base-class sender. setPublicParameter puts everything in headers and is used for JSON
 * posts; setDefaultParameter splits fields between body and headers and is used for form posts,
 * gets and uploads. Post senders also receive an OnRefresh that reruns the same routine, and
 * retrying overloads wrap requests in a Retryer whose call generator restamps the params on every
 * attempt after the first. Version values and a static body map are computed once and cached in
 * static fields shared by all instances.
 */
package com.evrirex.common.base;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.garrora.user.fusion.manager.TalAccSdk;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.UserSettingsManager;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.business.province.XesProvinceUtils;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.http.BaseHttp;
import com.evrirex.common.http.BaseHttpBodyParam;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpParmTime;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ProgressCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.http.retry.Retryer;
import com.evrirex.common.http.retry.RetryerParams;
import com.evrirex.common.http.retry.RetryerParamsBuilder;
import com.evrirex.common.http.retry.RetryerRequest;
import com.evrirex.common.http.retry.RetryerRequestBuilder;
import com.evrirex.common.http.retry.strategies.RetryStrategies;
import com.evrirex.common.http.retry.strategies.StopStrategies;
import com.evrirex.common.http.retry.strategies.WaitStrategies;
import com.evrirex.common.login.LoginTalAccUtils;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.DeviceInfo;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.analytics.umsagent.UmsConstants;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.monitor.MonitorDeviceInfo;
import com.evrirex.lib.unifylog.UnifyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseHttpBusiness extends BaseHttp {

    String deviceType = "";
    /**
     * When non-empty, this is prefixed to the data log id to form the traceId header in both
     * stamping routines. It is static, so setting it affects requests from every instance.
     */
    public static String DEBUG_ENV_ID;
    /**
     * Stays null until getDeviceType first runs, which fetches and keeps it.
     */
    ShareDataManager shareDataManager;

    public BaseHttpBusiness(Context context) {
        super(context);
    }

    /**
     * Tracking fields are written into the body object's own fields first, so they end up inside
     * the serialized JSON. Only then is the object turned into JSON, and setPublicParameter adds
     * the header set. Fields written after toJson would not reach the body.
     */
    public void sendJsonPost(final String url, final BaseHttpBodyParam httpRequestParams, HttpCallBack httpCallBack) {
        setPublicBodyParameter(httpRequestParams, url);
        HttpRequestParams requestParams = new HttpRequestParams();
        String json = JsonUtil.toJson(httpRequestParams);
        requestParams.setJson(json);
        setPublicParameter(requestParams, url);
        // The callback is bound to this instance's context before sending. A null callback is
        // allowed and simply skipped.
        if (null != httpCallBack) {
            httpCallBack.setActivity(mContext);
        }
        {
            Map<String, String> map = requestParams.getBodyParams();
            Map<String, String> headermap = requestParams.getHeaderParams();
        }
        // The OnRefresh reruns setPublicParameter on whatever params the base class hands back, so
        // a refreshed request carries recomputed headers.
        baseJsonSendPost(url, requestParams, httpCallBack, new OnRefresh() {
            @Override
            public void onRefresh(String url, HttpRequestParams requestParams) {
                setPublicParameter(requestParams, url);
            }
        });
    }

    /**
     * Unlike the BaseHttpBodyParam overload, the object is serialized as given, with no tracking
     * fields written into it. Tracking data reaches the server only through the headers that
     * setPublicParameter adds.
     */
    public void sendJsonPost(final String url, final Object httpRequestParams, HttpCallBack httpCallBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        String json = JsonUtil.toJson(httpRequestParams);
        requestParams.setJson(json);
        setPublicParameter(requestParams, url);
        if (null != httpCallBack) {
            httpCallBack.setActivity(mContext);
        }
        {
            Map<String, String> map = requestParams.getBodyParams();
            Map<String, String> headermap = requestParams.getHeaderParams();
        }
        baseJsonSendPost(url, requestParams, httpCallBack, new OnRefresh() {
            @Override
            public void onRefresh(String url, HttpRequestParams requestParams) {
                setPublicParameter(requestParams, url);
            }
        });
    }

    /**
     * The caller's own HttpRequestParams instance is stamped in place, so it holds the added
     * headers after this returns.
     */
    public void sendJsonPost(final String url, final HttpRequestParams httpRequestParams, HttpCallBack httpCallBack) {
        setPublicParameter(httpRequestParams, url);
        if (null != httpCallBack) {
            httpCallBack.setActivity(mContext);
        }
        {
            Map<String, String> map = httpRequestParams.getBodyParams();
            Map<String, String> headermap = httpRequestParams.getHeaderParams();
        }
        baseJsonSendPost(url, httpRequestParams, httpCallBack, new OnRefresh() {
            @Override
            public void onRefresh(String url, HttpRequestParams requestParams) {
                setPublicParameter(requestParams, url);
            }
        });
    }

    /**
     * Form-style post: setDefaultParameter adds both body fields and headers, and the OnRefresh
     * reruns that same routine.
     */
    public void sendPost(final String url, final HttpRequestParams requestParams, final HttpCallBack httpCallBack) {
        final long startTime = System.currentTimeMillis();
        setDefaultParameter(requestParams, url);
        if (null != httpCallBack) {
            httpCallBack.setActivity(mContext);
        }
        baseSendPost(url, requestParams, httpCallBack, new OnRefresh() {
            @Override
            public void onRefresh(String url, HttpRequestParams requestParams) {
                setDefaultParameter(requestParams, url);
            }
        });
    }

    /**
     * The params are sent exactly as the caller built them, with neither stamping routine and no
     * callback binding.
     */
    public void sendPostNoBusiness(final String url, final HttpRequestParams requestParams, Callback callback) {
        baseSendPostNoBusiness(url, requestParams, callback);
    }

    /**
     * Unlike the post paths, no OnRefresh is handed to the base sender here.
     */
    public void sendGet(final String url, final HttpRequestParams requestParams, HttpCallBack httpCallBack) {
        setDefaultParameter(requestParams, url);
        if (null != httpCallBack) {
            httpCallBack.setActivity(mContext);
        }
        baseSendGet(url, requestParams, httpCallBack);
    }

    /**
     * The false flag is what separates this from sendGetNoBusinessCallSync, which passes true.
     * Both stamp default parameters, unlike sendPostNoBusiness.
     */
    public void sendGetNoBusiness(final String url, final HttpRequestParams requestParams, Callback callback) {
        setDefaultParameter(requestParams, url);
        baseSendGetNoBusiness(url, requestParams, false, callback);
    }

    public void sendGetNoBusinessCallSync(final String url, final HttpRequestParams requestParams, Callback callback) {
        setDefaultParameter(requestParams, url);
        baseSendGetNoBusiness(url, requestParams, true, callback);
    }

    /**
     * Stamps default parameters and returns the Response from the synchronous base call instead of
     * reporting through a callback.
     */
    public Response sendGetNoBusinessSync(final String url, final HttpRequestParams requestParams, Callback callback) {
        setDefaultParameter(requestParams, url);
        return baseSendGetNoBusinessSync(url, requestParams);
    }

    /**
     * Uses the form stamping routine, so uploads also get body fields such as device_token and the
     * static bodyParams entries.
     */
    public void upload(final String url, final HttpRequestParams requestParams,
                       HttpCallBack httpCallBack, ProgressCallBack progressCallBack) {
        setDefaultParameter(requestParams, url);
        if (null != httpCallBack) {
            httpCallBack.setActivity(mContext);
        }
        baseUpload(url, requestParams, httpCallBack, progressCallBack);
    }

    /**
     * Fields are written only when the url is non-empty and the context is an Activity. pageid is
     * that Activity's simple class name: for a context of class MainActivity, pageid is
     * "MainActivity". logid and requesttime are set only if that page already has a current log
     * id. datalogid and pageid are set whenever the Activity check passes.
     */
    private void setPublicBodyParameter(BaseHttpBodyParam httpRequestParams, String url) {
        if (!TextUtils.isEmpty(url)) {
            String dataLogId = UmsConstants.initDataLogID(url);
            if (mContext instanceof Activity) {
                String simpleName = mContext.getClass().getSimpleName();
                UmsConstants.LogIdData logIdData = UmsConstants.getLogIdByPageName(simpleName);
                UmsConstants.addInterfaceResult(simpleName, url, dataLogId);
                if (null != logIdData && !TextUtils.isEmpty(logIdData.getCurLogID())) {
                    httpRequestParams.logid = logIdData.getCurLogID();
                    httpRequestParams.requesttime = System.currentTimeMillis() + "";
                }
                httpRequestParams.datalogid = dataLogId;
                httpRequestParams.pageid = simpleName;
            }
        }
    }

    private boolean isHttpUrl(String url) {
        boolean b = false;
        if (TextUtils.isEmpty(url)) {
            return b;
        }
        try {
            // URL.Scheme要求是小写，所以需要做一次转换
            String sMarchUrl = url.replaceAll("\\\\", "/").toLowerCase();
            Uri uri = Uri.parse(sMarchUrl);
            String scheme = uri.getScheme();


            if ("http".equals(scheme)) {
                b = true;
            } else if ("https".equals(scheme)) {
                b = false;
            }
        } catch (Exception e) {
            return false;
        }

        return b;
    }

    /**
     * Puts every shared field into headers only, for JSON bodies that take no extra form fields.
     * If isCloseDefaultParams() is true, it returns before anything is added, which also skips the
     * header escaping and the slow-log check. With null params, the header block is skipped, but
     * the timing and logging at the end still run.
     */
    private void setPublicParameter(HttpRequestParams requestParams, String url) {
        long startTime = SystemClock.elapsedRealtime();
        long time1 = 0;
        long time2 = 0;
        if (null != requestParams) {
            if (requestParams.isCloseDefaultParams()) {
                return;
            }
            if (!TextUtils.isEmpty(url)) {
                // A plain-http url is only reported as a warning; the request still goes ahead.
                if (isHttpUrl(url)) {
                    UmsAgentManager.warningLog("net_http_error", "http请求异常:" + url);

                }
                // The data log id is computed before the Activity check because traceId below
                // needs it even when the context is not an Activity.
                String dataLogId = UmsConstants.initDataLogID(url);
                if (mContext instanceof Activity) {
                    String simpleName = mContext.getClass().getSimpleName();
                    UmsConstants.LogIdData logIdData = UmsConstants.getLogIdByPageName(simpleName);
                    UmsConstants.addInterfaceResult(simpleName, url, dataLogId);
                    if (null != logIdData && !TextUtils.isEmpty(logIdData.getCurLogID())) {
                        requestParams.addHeaderParam("logid", logIdData.getCurLogID());
                        requestParams.addHeaderParam("requesttime", System.currentTimeMillis() + "");
                    }
                    requestParams.addHeaderParam("datalogid", dataLogId);
                    requestParams.addHeaderParam("pageid", simpleName);
                }
                // traceId is the data log id, prefixed with DEBUG_ENV_ID when that is set. For
                // example, DEBUG_ENV_ID "dev1" and data log id "abc" give traceId "dev1abc". An
                // empty data log id adds no traceId at all. rpcId is always "1" whenever the url
                // is non-empty.
                if (!TextUtils.isEmpty(dataLogId)) {
                    if (!TextUtils.equals(DEBUG_ENV_ID, "") && !TextUtils.isEmpty(DEBUG_ENV_ID)) {
                        requestParams.addHeaderParam("traceId", DEBUG_ENV_ID + dataLogId);
                    } else {
                        requestParams.addHeaderParam("traceId", dataLogId);
                    }
                }
                requestParams.addHeaderParam("rpcId", "1");
            }
            // time1 to time4 are all measured from startTime, not step by step, so each threshold
            // of 2, 3, 4 and 5 seconds covers everything up to that point. If the tracking block
            // alone takes 2500 ms, time1 is 2500 and trips the check even if the rest is instant.
            time1 = SystemClock.elapsedRealtime() - startTime;
            requestParams.addHeaderParam("appVersionNumber", "" + getMajorAppVersionNumber(mContext));
            requestParams.addHeaderParam("appVersion", getMajorAppVersion(mContext));
            requestParams.addHeaderParam("systemVersion", DeviceInfo.getOsVersion());
            requestParams.addHeaderParam("systemName", "android");
            requestParams.addHeaderParam("deviceModel", DeviceInfo.getDeviceProduct());
            requestParams.addHeaderParam("deviceManufacturer", MonitorDeviceInfo.getInstance(mContext).getBuildBrand());
            requestParams.addHeaderParam("deviceSubModel", MonitorDeviceInfo.getInstance(mContext).getMod());
            requestParams.addHeaderParam("deviceResolution", DeviceInfo.getReasolution());
            time2 = SystemClock.elapsedRealtime() - startTime;
            requestParams.addHeaderParam("subAppVerCode", AppConfig.APP_SUB_VERSION_CODE);
            requestParams.addHeaderParam("identifierForClient", AppBll.getInstance().getAppInfoEntity().getAppUUID());
            requestParams.addHeaderParam("appChannel", AppBll.getInstance().getAppChannel());
            requestParams.addHeaderParam("X-Businessline-Id", SDKInfo.businessLineId);
            requestParams.addHeaderParam("deviceType", getDeviceType());
            requestParams.addHeaderParam("stuMode", getStuMode());
        }
        long time3 = SystemClock.elapsedRealtime() - startTime;
        // Escaping runs after every header is in place, so values the caller added earlier are
        // sanitized too.
        userAgentFilter(requestParams);
        long time4 = SystemClock.elapsedRealtime() - startTime;
        // Exceeding any one threshold produces a single event. The report is built inside try, so
        // a failure while building it only goes to crash reporting and never stops the request.
        if (time1 > 2000 || time2 > 3000 || time3 > 4000 || time4 > 5000) {
            try {
                HashMap<String, String> eventMap = new HashMap<>();
                eventMap.put("url", "" + url);
                eventMap.put("time1", "" + time1);
                eventMap.put("time2", "" + time2);
                eventMap.put("time3", "" + time3);
                eventMap.put("time4", "" + time4);
                eventMap.put("thread", "" + Thread.currentThread());
                if (null != requestParams) {
                    Map<String, String> headerMap = requestParams.getHeaderParams();
                    if (null != headerMap) {
                        eventMap.put("headerParams", "" + headerMap.size());
                    } else {
                        eventMap.put("headerParams", "-1");
                    }
                    // slowKey lists the params whose addition took more than a second, as computed
                    // by getJsonArray. It is left out when there are none.
                    JSONArray jsonArray = BaseHttpBusiness.getJsonArray(requestParams, startTime);
                    if (jsonArray.length() > 0) {
                        eventMap.put("slowKey", "" + jsonArray);
                    }
                }
                // Flags events where the slow stamping ran on the main thread.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    eventMap.put("app_main_long_time", "1");
                }
                eventMap.put("eventtype", "http_setPublicParameter");
                UnifyLog.writeLiveBusLog(-1, eventMap, "1001829", true);
            } catch (Exception e) {
                XrsCrashReport.postCatchedException(e);
            }
        }
    }

    /**
     * Form and get variant. The tracking ids, device_token, enstuId and identifierForClient go
     * into the body. traceId, rpcId, region, grade and device and app details go into headers. The
     * static bodyParams map is merged in last. The early return, null handling and slow-log report
     * work as in setPublicParameter, and the event also records the body-param count.
     */
    private void setDefaultParameter(HttpRequestParams requestParams, String url) {
        long startTime = SystemClock.elapsedRealtime();
        long time1 = 0;
        long time2 = 0;
        if (null != requestParams) {
            if (requestParams.isCloseDefaultParams()) {
                return;
            }
            if (!TextUtils.isEmpty(url)) {
                if (isHttpUrl(url)) {
                    UmsAgentManager.warningLog("net_http_error", "http请求异常:" + url);
                }
                String dataLogId = UmsConstants.initDataLogID(url);
                if (mContext instanceof Activity) {
                    String simpleName = mContext.getClass().getSimpleName();
                    UmsConstants.LogIdData logIdData = UmsConstants.getLogIdByPageName(simpleName);
                    UmsConstants.addInterfaceResult(simpleName, url, dataLogId);
                    if (null != logIdData && !TextUtils.isEmpty(logIdData.getCurLogID())) {
                        requestParams.addBodyParam("logid", logIdData.getCurLogID());
                        requestParams.addBodyParam("requesttime", System.currentTimeMillis() + "");
                    }
                    requestParams.addBodyParam("datalogid", dataLogId);
                    requestParams.addBodyParam("pageid", simpleName);
                }
                if (!TextUtils.isEmpty(dataLogId)) {
                    if (!TextUtils.equals(DEBUG_ENV_ID, "") && !TextUtils.isEmpty(DEBUG_ENV_ID)) {
                        requestParams.addHeaderParam("traceId", DEBUG_ENV_ID + dataLogId);
                    } else {
                        requestParams.addHeaderParam("traceId", dataLogId);
                    }
                }
                requestParams.addHeaderParam("rpcId", "1");
            }
            time1 = SystemClock.elapsedRealtime() - startTime;
            // Login state is read once and drives two things: how the region is chosen and whether
            // enstuId is sent.
            boolean isAlreadyLogined = AppBll.getInstance().isAlreadyLogin();
            setRegionAndGrade(isAlreadyLogined, url, requestParams);
            UserBll userBll = UserBll.getInstance();
            requestParams.addBodyParam("device_token", AppBll.getInstance().getAppInfoEntity().getAppUUID());
            // enstuId is sent only when the user is logged in and a user entity exists. If either
            // is missing, it is left out.
            if (null != userBll.getMyUserInfoEntity() && isAlreadyLogined) {
                requestParams.addBodyParam("enstuId", userBll.getMyUserInfoEntity().getEnstuId());
            }
            requestParams.addHeaderParam("subAppVerCode", AppConfig.APP_SUB_VERSION_CODE);
            requestParams.addHeaderParam("X-Businessline-Id", SDKInfo.businessLineId);
            requestParams.addHeaderParam("appVersionNumber", "" + getMajorAppVersionNumber(mContext));
            requestParams.addHeaderParam("appVersion", getMajorAppVersion(mContext));
            requestParams.addHeaderParam("systemVersion", DeviceInfo.getOsVersion());
            requestParams.addHeaderParam("systemName", "android");
            requestParams.addHeaderParam("deviceModel", DeviceInfo.getDeviceProduct());
            time2 = SystemClock.elapsedRealtime() - startTime;
            requestParams.addHeaderParam("deviceManufacturer", MonitorDeviceInfo.getInstance(mContext).getBuildBrand());
            requestParams.addHeaderParam("deviceSubModel", MonitorDeviceInfo.getInstance(mContext).getMod());
            requestParams.addHeaderParam("deviceResolution", DeviceInfo.getReasolution());
            requestParams.addHeaderParam("identifierForClient", AppBll.getInstance().getAppInfoEntity().getAppUUID());
            requestParams.addHeaderParam("deviceType", getDeviceType());
            requestParams.addHeaderParam("stuMode", getStuMode());

            requestParams.addBodyParam("identifierForClient", AppBll.getInstance().getAppInfoEntity().getAppUUID());
            // talaccsdkDeviceId is added only after loginIsInit() reports true, so the SDK
            // instance is not queried before then.
            if (LoginTalAccUtils.loginIsInit()) {
                requestParams.addBodyParam("talaccsdkDeviceId", TalAccSdk.getInstance().getDeviceId());
            }
            // putAll runs last, so a body key that shares a name with a static entry is
            // overwritten by the static value. For example, an appVersionNumber or systemName set
            // by the caller is replaced.
            requestParams.getBodyParams().putAll(bodyParams);
        }
        long time3 = SystemClock.elapsedRealtime() - startTime;
        userAgentFilter(requestParams);
        long time4 = SystemClock.elapsedRealtime() - startTime;
        if (time1 > 2000 || time2 > 3000 || time3 > 4000 || time4 > 5000) {
            try {
                HashMap<String, String> eventMap = new HashMap<>();
                eventMap.put("url", "" + url);
                eventMap.put("time1", "" + time1);
                eventMap.put("time2", "" + time2);
                eventMap.put("time3", "" + time3);
                eventMap.put("time4", "" + time4);
                eventMap.put("thread", "" + Thread.currentThread());
                if (null != requestParams) {
                    Map<String, String> headerMap = requestParams.getHeaderParams();
                    if (null != headerMap) {
                        eventMap.put("headerParams", "" + headerMap.size());
                    } else {
                        eventMap.put("headerParams", "-1");
                    }
                    Map<String, String> bodyMap = requestParams.getBodyParams();
                    if (null != bodyMap) {
                        eventMap.put("bodyParams", "" + bodyMap.size());
                    } else {
                        eventMap.put("bodyParams", "-1");
                    }
                    JSONArray jsonArray = BaseHttpBusiness.getJsonArray(requestParams, startTime);
                    if (jsonArray.length() > 0) {
                        eventMap.put("slowKey", "" + jsonArray);
                    }
                }
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    eventMap.put("app_main_long_time", "1");
                }
                eventMap.put("eventtype", "http_setDefaultParameter");
                UnifyLog.writeLiveBusLog(-1, eventMap, "1001829", true);
            } catch (Exception e) {
                XrsCrashReport.postCatchedException(e);
            }
        }
    }

    /**
     * Compares each recorded key time with the previous one, and the first with startTime. Gaps
     * over 1000 ms are listed as "key_gap". With startTime 0 and entries a@1500, b@1700, c@3000,
     * the result is ["a_1500", "c_1300"]. An empty list gives an empty array.
     */
    private static JSONArray getJsonArray(HttpRequestParams requestParams, long startTime) {
        JSONArray jsonArray = new JSONArray();
        ArrayList<HttpParmTime> httpParmTimes = requestParams.getParamsKeyTime();

        for (int i = 0; i < httpParmTimes.size(); i++) {
            HttpParmTime httpParmTime = httpParmTimes.get(i);
            String key = httpParmTime.getKey();
            long time = httpParmTime.getTime();
            if (i == 0) {
                long dValue = time - startTime;
                if (dValue > 1000) {
                    jsonArray.put(key + "_" + dValue);
                }
            } else {
                HttpParmTime httpParmTimePre = httpParmTimes.get(i - 1);
                long timePre = httpParmTimePre.getTime();
                long dValue = time - timePre;
                if (dValue > 1000) {
                    jsonArray.put(key + "_" + dValue);
                }
            }
        }
        return jsonArray;
    }

    /**
     * The region source depends on login. For a logged-in user, the area code is mapped through
     * user settings, using an empty code when there is no user entity. Otherwise the selected
     * province id is used. X-Region and X-Grade are each omitted when empty or "0". The method is
     * protected, so subclasses can change how these headers are chosen.
     */
    protected void setRegionAndGrade(boolean alreadyLogin, String url, HttpRequestParams requestParams) {
        final long startTime = System.currentTimeMillis();
        String province = "";
        if (alreadyLogin) {
            String areCode = "";
            if (null != UserBll.getInstance().getMyUserInfoEntity()) {
                areCode = UserBll.getInstance().getMyUserInfoEntity().getAreaCode();
            }
            province = UserSettingsManager.getInstance().getUserSettingsProvince(areCode);

        } else {
            province = XesProvinceUtils.getSelectProvinceId();
        }
        if (!TextUtils.isEmpty(province) && !"0".equals(province)) {
            requestParams.addHeaderParam("X-Region", province);
        }
        String grade = XesGradeUtils.getSelectGradeId();
        if (!TextUtils.isEmpty(grade) && !"0".equals(grade)) {
            requestParams.addHeaderParam("X-Grade", grade);
        }
    }

    private void userAgentFilter(HttpRequestParams httpRequestParams) {
        if (null != httpRequestParams && null != httpRequestParams.getHeaderParams()) {
            Map<String, String> headerParams = httpRequestParams.getHeaderParams();
            Set<String> keys = headerParams.keySet();
            if (null != keys) {
                Iterator<String> iterator = keys.iterator();
                if (null != iterator) {
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String s = headerParams.get(key);
                        if (!TextUtils.isEmpty(s)) {
                            StringBuffer stringBuffer = new StringBuffer();
                            int length = s.length();
                            for (int i = 0; i < length; i++) {
                                char chart = s.charAt(i);
                                if (chart <= 31 || chart >= 127) {
                                    String c = String.format("\\u%04x", (int) chart);
                                    stringBuffer.append(c);
                                } else {
                                    stringBuffer.append(chart);
                                }
                            }
                            httpRequestParams.getHeaderParams().put(key, stringBuffer.toString());
                        }
                    }
                }
            }
        }
    }

    /**
     * Stamps params the same way as sendPost. A null retryParams falls back to the non-retrying
     * path inside baseSendPost.
     */
    public void sendPost(final String url, final HttpRequestParams requestParams, final RetryerParams retryParams, final HttpCallBack httpCallBack) {
        final long startTime = System.currentTimeMillis();
        setDefaultParameter(requestParams, url);
        if (null != httpCallBack) {
            httpCallBack.setActivity(mContext);
        }
        baseSendPost(url, requestParams, retryParams, httpCallBack, new OnRefresh() {
            @Override
            public void onRefresh(String url, HttpRequestParams requestParams) {
                setDefaultParameter(requestParams, url);
            }
        });
    }

    /**
     * Created once per instance on first use and shared by all of that instance's retrying
     * requests.
     */
    private RetryerRequest.ResponseDataDetector mResponseDataDetector;

    private RetryerRequest.ResponseDataDetector getResponseDetector() {
        if (mResponseDataDetector == null) {
            // Returns 0 when the status is non-zero and 1 otherwise. The status is result.status
            // when a "result" object exists, otherwise the top-level stat. optInt yields 0 for a
            // missing field, so {} gives 1, {"stat":1} gives 0 and {"result":{"status":2}} gives
            // 0. Data that fails to parse also gives 1.
            mResponseDataDetector = new RetryerRequest.ResponseDataDetector() {
                @Override
                public int onResult(String data) {
                    try {
                        JSONObject json = new JSONObject(data);
                        int stat;
                        if (json.has("result")) {
                            JSONObject result = json.getJSONObject("result");
                            stat = result.optInt("status");
                        } else {
                            stat = json.optInt("stat");
                        }

                        return stat == 0 ? 1 : 0;
                    } catch (Exception e) {

                    }
                    return 1;
                }
            };
        }
        return mResponseDataDetector;
    }

    /**
     * The call generator builds every attempt from the params returned by
     * createReadOnlyHttpRequestParams, not from the caller's object itself.
     */
    private void baseSendPost(final String url, HttpRequestParams requestParams, RetryerParams retryParams,
                              final HttpCallBack httpCallBack,
                              final OnRefresh onRefresh) {
        if (retryParams == null) {//空，不重试
            BaseHttpBusiness.this.baseSendPost(url, requestParams, httpCallBack, onRefresh);
        } else {
            /*只读 httpRequestParams*/
            final HttpRequestParams httpRequestParams = requestParams.createReadOnlyHttpRequestParams();
            final Retryer<String> retryer = new Retryer<>(retryParams);
            RetryerRequestBuilder builder = RetryerRequestBuilder.newBuilder()
                    .withCallGenerator(new RetryerRequest.CallGenerator() {
                        HttpRequestParams tempHttpRequestParams;
                        boolean isFirstCall = true;

                        @Override
                        public Call createCall() {
                            // The first attempt sends the params as the caller stamped them. Later
                            // attempts build private params, give them a fresh datalogid and rerun
                            // setDefaultParameter, so each retry carries its own ids. isFirstCall
                            // flips only after the call is created.
                            tempHttpRequestParams = httpRequestParams;
                            if (!isFirstCall) {//不是第一次请求，重新创建独立的参数
                                tempHttpRequestParams = httpRequestParams.createPrivateHttpRequestParams();
                                String dataLogId = UmsConstants.initDataLogID(url);
                                tempHttpRequestParams.addHeaderParam("datalogid", dataLogId);
                                setDefaultParameter(tempHttpRequestParams, url);
                            }
                            // A null callback is replaced by one that ignores success, so request
                            // building always receives a callback. enqueue still receives the
                            // caller's httpCallBack as given.
                            HttpCallBack callBack = httpCallBack;
                            if (null == callBack) {
                                callBack = new HttpCallBack(false) {
                                    @Override
                                    public void onPmSuccess(ResponseEntity responseEntity) {

                                    }
                                };
                            }
                            Request request = BaseHttpBusiness.this.createBasePostRequest(url, tempHttpRequestParams, callBack, onRefresh);
                            // The client is chosen per attempt from that attempt's params.
                            Call call = getOkHttpClient(tempHttpRequestParams).newCall(request);
                            isFirstCall = false;
                            return call;
                        }
                    }).withRetryParams(retryParams)
                    .withResponseDataDetector(getResponseDetector());

            // When the context is a LifecycleOwner, it is handed to the retry request builder.
            if (mContext instanceof LifecycleOwner) {
                builder.withLifecycleOwner((LifecycleOwner) mContext);
            }
            RetryerRequest request = builder.build();
            // If enqueueing throws, the error is logged, sent to crash reporting and passed to the
            // callback's onFailure, so the caller still gets an answer.
            try {
                retryer.enqueue(request, httpCallBack);
            } catch (Exception e) {
                UmsAgentManager.umsAgentDebug(mContext, "baseHttp_exce", "baseSendPost:" + Log.getStackTraceString(e));
                if (null != httpCallBack) {
                    httpCallBack.onFailure(url, e, "请求异常");
                }
                XrsCrashReport.postCatchedException(e);
            }
        }
    }

    /**
     * Uses header-only stamping like the other JSON overloads. A null retry object falls through
     * to the non-retrying JSON sender.
     */
    public void sendJsonPost(final String url, final HttpRequestParams httpRequestParams, RetryerParams retryFactoryImpl, HttpCallBack httpCallBack) {
        setPublicParameter(httpRequestParams, url);
        if (null != httpCallBack) {
            httpCallBack.setActivity(mContext);
        }
        Map<String, String> map = httpRequestParams.getBodyParams();
        Map<String, String> headermap = httpRequestParams.getHeaderParams();
        baseJsonSendPost(url, httpRequestParams, retryFactoryImpl, httpCallBack, new OnRefresh() {
            @Override
            public void onRefresh(String url, HttpRequestParams requestParams) {
                setPublicParameter(requestParams, url);
            }
        });
    }

    /**
     * Unlike the form path, the callback goes to the request builder as given, with no replacement
     * when it is null.
     */
    private void baseJsonSendPost(final String url, HttpRequestParams requestParams, RetryerParams retryParams,
                                  final HttpCallBack httpCallBack,
                                  final OnRefresh onRefresh) {
        if (retryParams == null) {//空，不重试
            BaseHttpBusiness.this.baseJsonSendPost(url, requestParams, httpCallBack, onRefresh);
        } else {
            /*只读 httpRequestParams*/
            final HttpRequestParams httpRequestParams = requestParams.createReadOnlyHttpRequestParams();
            final Retryer<String> retryer = new Retryer<>(retryParams);
            RetryerRequestBuilder builder = RetryerRequestBuilder.newBuilder()
                    .withCallGenerator(new RetryerRequest.CallGenerator() {
                        HttpRequestParams tempHttpRequestParams;
                        boolean isFirstCall = true;

                        @Override
                        public Call createCall() {
                            tempHttpRequestParams = httpRequestParams;
                            // As in the form path, only retries rebuild the params with a new
                            // datalogid and setPublicParameter. The first attempt uses the
                            // read-only copy unchanged.
                            if (!isFirstCall) {//不是第一次请求，重新创建独立的参数
                                tempHttpRequestParams = httpRequestParams.createPrivateHttpRequestParams();
                                String dataLogId = UmsConstants.initDataLogID(url);
                                tempHttpRequestParams.addHeaderParam("datalogid", dataLogId);
                                setPublicParameter(tempHttpRequestParams, url);
                            }
                            Request request = BaseHttpBusiness.this.createBaseJsonSendPostRequest(url, tempHttpRequestParams, httpCallBack, onRefresh);
                            Call call = getOkHttpClient(tempHttpRequestParams).newCall(request);
                            isFirstCall = false;
                            return call;
                        }
                    }).withRetryParams(retryParams)
                    .withResponseDataDetector(getResponseDetector());
            // When the context is a LifecycleOwner, it is handed to the retry request builder, as
            // in the form path.
            if (mContext instanceof LifecycleOwner) {
                builder.withLifecycleOwner((LifecycleOwner) mContext);
            }
            RetryerRequest request = builder.build();
            try {
                retryer.enqueue(request, httpCallBack);
            } catch (Exception e) {
                UmsAgentManager.umsAgentDebug(mContext, "baseHttp_exce", "baseSendPost:" + Log.getStackTraceString(e));
                if (null != httpCallBack) {
                    httpCallBack.onFailure(url, e, "请求异常");
                }
                XrsCrashReport.postCatchedException(e);
            }
        }
    }

    /**
     * Builds retry params with a fixed three-second wait, a stop after three attempts, and the
     * retry rule from RetryStrategies.xesOpRetry().
     */
    public RetryerParams createDefaultRetryParams() {
        return RetryerParamsBuilder.newBuilder()
                .withRetryStrategy(RetryStrategies.xesOpRetry())
                .withWaitStrategy(WaitStrategies.fixedWait(3, TimeUnit.SECONDS))
                .withStopStrategy(StopStrategies.stopAfterAttempt(3))
                .build();
    }

    /**
     * 返回设备类型  phone:手机  pad:平板
     */
    private String getDeviceType() {
        // If the stored "app_device_mode" flag is true, the result is always "pad". Otherwise a
        // tablet check on the application context decides. The flag is read on every request, so a
        // change takes effect on the next one.
        final String dt1 = "phone";
        final String dt2 = "pad";

        if (null == shareDataManager) {
            shareDataManager = ShareDataManager.getInstance();
        }
        boolean deviceTypeIsSame = shareDataManager.getBoolean("app_device_mode", false, 2);
        if (deviceTypeIsSame) {
            return dt2;
        }

        if (XesDeviceInfoUtils.isPad(BaseApplication.getContext())) {
            return dt2;
        } else {
            return dt1;
        }
    }

    private String getStuMode() {

        // Returns the user's role as a string, or an empty string when no user entity is loaded.
        // For example, role 1 gives "1".
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        if (null != myUserInfoEntity) {
            return myUserInfoEntity.getRole() + "";
        }
        return "";
    }

    /**
     * Set by the first getMajorAppVersion call that finds a non-null name. It is shared by all
     * instances and never reset.
     */
    private static String majorAppVersionStatic;
    /**
     * Read while below 1, getMajorAppVersionNumber recomputes it on each call, so a version code
     * of 0 is looked up again every time.
     */
    private static int appVersionNumberStatic;
    /**
     * Filled once in the static block and merged into every form body by setDefaultParameter,
     * where its values win over same-named entries.
     */
    private static HashMap<String, String> bodyParams = new HashMap<>();

    static {
        // bodyParams is declared above this block, so it already exists when the block runs. The
        // getMajorAppVersionNumber call here caches a number, and the -1 at the end resets it so
        // the next call recomputes it. The version name cached by getMajorAppVersion is kept.
        Context context = ContextManager.getContext();
        long currentTimeMillis = System.currentTimeMillis();
        bodyParams.put("device", "8");
        bodyParams.put("appVersionNumber", "" + getMajorAppVersionNumber(context));
        bodyParams.put("appVersion", getMajorAppVersion(context));
        bodyParams.put("systemVersion", DeviceInfo.getOsVersion());
        bodyParams.put("systemName", "android");
        bodyParams.put("deviceModel", DeviceInfo.getDeviceProduct());
        bodyParams.put("appChannel", AppBll.getStaticAppChannel());
        bodyParams.put("X-Businessline-Id", SDKInfo.businessLineId);
        appVersionNumberStatic = -1;
    }

    private static String getMajorAppVersion(Context context) {
        if (majorAppVersionStatic != null) {
            return majorAppVersionStatic;
        }
        if (context == null) {
            context = ContextManager.getContext();
        }
        String appVersionName = AppUtils.getAppVersionName(context);
        if (AppConfig.DEBUG && !TextUtils.isEmpty(appVersionName)) {
            String[] split = appVersionName.split("\\.");
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < Math.min(3, split.length); i++) {
                if (i > 0) {
                    stringBuilder.append(".");
                }
                stringBuilder.append(split[i]);
            }
            return majorAppVersionStatic = stringBuilder.toString();
        }
        return majorAppVersionStatic = appVersionName;
    }

    /**
     * Falls back to getMajorAppVersionNumberDefault only while the cached number is below 1.
     */
    private static int getMajorAppVersionNumber(Context context) {
        if (appVersionNumberStatic < 1) {
            appVersionNumberStatic = getMajorAppVersionNumberDefault(context);
        }
        return appVersionNumberStatic;
    }

    /**
     * Only debug builds with a code above 1000000 are shortened. For example, 123456789 becomes
     * 1234567, while 999999 and every release code pass through unchanged. A null context is
     * replaced with ContextManager's context.
     */
    private static int getMajorAppVersionNumberDefault(Context context) {
        if (context == null) {
            context = ContextManager.getContext();
        }
        int versionCode = AppUtils.getAppVersionCode(context);
        if (AppConfig.DEBUG && versionCode > 1000000) {
            //debug版本号去掉末两位
            return versionCode / 100;
        }
        return versionCode;
    }

}
