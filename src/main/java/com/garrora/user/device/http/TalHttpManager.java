/*
 * Sends signed POST requests on a background pool and reports each outcome on the main thread
 * through a TalHttpCallBack. postWithDefaultParam adds SDK headers, a timestamp and a SHA-1
 * signature to the params. post then runs sendPost from the base class on the pool, retrying once
 * while the network is up. handleHttpResult turns the HTTP code and the JSON body fields errcode,
 * data and errmsg into one onSuccess, onError or onFail call posted to the main looper. Request
 * bodies are logged with sensitive keys masked.
 */
package com.garrora.user.device.http;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garrora.user.device.openapi.TalDeviceSdk;
import com.garrora.user.device.utils.JNISecurity;
import com.garrora.user.device.utils.Sha1Utils;
import com.garrora.user.device.utils.TalDeviceLoggerFactory;
import com.garrora.user.device.utils.TalDeviceSDKUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import tal.auth.fusion.tal_device_sdk.R;

public class TalHttpManager extends TalDeviceBaseHttp {

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * manager.
     */
    private static volatile TalHttpManager instance = null;

    public static TalHttpManager getInstance() {
        // Only the first calls take the lock; once set, the instance is returned without
        // synchronizing.
        if (instance == null) {
            synchronized (TalHttpManager.class) {
                if (instance == null) {
                    instance = new TalHttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * Body keys, matched exactly and case-sensitively, whose values maskParams replaces with ***
     * in logs and filterSpecial encrypts.
     */
    private static final String[] FILTER_PARAMS = new String[]{"phone", "password", "symbol",
            "detail", "name", "realname", "new_pwd", "old_pwd", "number", "pwd", "bank_card", "credit_card",
            "mobile", "fax", "address", "id_card", "email", "pp_question", "pp_answer",
            "telephone", "fingerprint", "account", "pwd_pay", "express_number", "order_number", "id",
            "bank_no"};

    /**
     * Shared by every request. Idle threads end after 10 seconds, and the unbounded queue means
     * submissions are queued rather than rejected.
     */
    private ExecutorService mExecutorService = new ThreadPoolExecutor(0, 10, 10, TimeUnit.SECONDS,
            new LinkedBlockingDeque<Runnable>());

    private TalHttpManager() {
    }

    public void postWithDefaultParam(final String url, final TalHttpRequestParams param,
            final TalHttpCallBack httpCallBack) {
        // Headers must be added and signed before post runs, because the signature covers header
        // values added here; the request starts with one retry.
        setDefaultParam(param);
        post(url, param, 1, true, httpCallBack);
    }

    private void post(final String url, final TalHttpRequestParams params, final int retryCount,
            final boolean firstTime, final TalHttpCallBack httpCallBack) {
        // Stores the URL on the callback before the request runs, so callback code can read which
        // endpoint the result belongs to.
        httpCallBack.setUrl(url);
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception from sending or from the logging below lands in the catch
                    // block.
                    TalHttpResponse response = sendPost(url, params);
                    TalDeviceLoggerFactory.getLogger("TalDevice").i("url:" + url + "  param:"
                            + JSON.toJSONString(maskParams(params.getBodyParam())) + "   res:"
                            + response.getCode() + response.getResult());
                    handleHttpResult(params.getBodyParam(), url, response, httpCallBack, "");
                } catch (Exception exception) {
                    // Retries only while retries remain and the network reports available. Each
                    // retry is a fresh task with one fewer retry, so the initial count of 1 allows
                    // two attempts in all.
                    if (retryCount > 0 && TalDeviceSdk.getInstance().getNetInfoHelper().isNetAvailable()) {
                        post(url, params, retryCount - 1, false, httpCallBack);
                    } else {
                        TalDeviceLoggerFactory.getLogger("TalDevice").i("url:" + url + "   err:"
                                + exception);
                        int code = getErrorCode(exception);
                        // This response carries a non-200 code, so handleHttpResult reports it
                        // through onFail with the localized network-error text.
                        TalHttpResponse response = new TalHttpResponse(code,
                                TalDeviceSdk.getInstance().getDeviceApplication().getResources()
                                        .getString(R.string.tal_device_net_error));
                        handleHttpResult(params.getBodyParam(), url, response, httpCallBack,
                                exception.toString());
                    }
                }
            }
        });
    }

    /**
     * Every outcome is posted to the main looper, so callbacks run on the UI thread even though
     * this method runs on a pool thread.
     */
    private void handleHttpResult(final Map<String, String> params, final String url,
            final TalHttpResponse response, final TalHttpCallBack httpCallBack, String errorMessage) {

        final Handler handler = new Handler(Looper.getMainLooper());

        if (response.getCode() == 200) {
            try {
                final JSONObject jsonObject = new JSONObject(response.getResult());

                if (jsonObject.has("errcode") && jsonObject.has("data") && jsonObject.has("errmsg")) {

                }

                // optInt gives 0 when errcode is missing, so a 200 body without errcode goes to
                // onSuccess. A missing data gives null, and a missing errmsg gives an empty
                // string.
                final int errCode = jsonObject.optInt("errcode");
                final Object data = jsonObject.opt("data");
                final String errMsg = jsonObject.optString("errmsg");

                if (errCode == 0) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (httpCallBack != null) {
                                httpCallBack.onSuccess(data);
                            }
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (httpCallBack != null) {
                                httpCallBack.onError(errCode, errMsg);
                            }
                        }
                    });
                }
            } catch (final JSONException json) {
                // The body was not valid JSON, for example an HTML page returned with status 200;
                // this is reported as onError 13201 with the parse-error text.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (httpCallBack != null) {
                            httpCallBack.onError(
                                    13201,
                                    TalDeviceSdk.getInstance().getDeviceApplication()
                                            .getResources()
                                            .getString(R.string.tal_device_data_parse_error));
                        }
                    }
                });
            } catch (final Exception e) {
                // Any other failure while reading the body goes to onFail with code 13240 and the
                // exception message.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (httpCallBack != null) {
                            httpCallBack.onFail(13240, e.getMessage());
                        }
                    }
                });
            }
        } else {
            // Any non-200 status, including the codes built in post from getErrorCode, goes to
            // onFail with the raw code and result text.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (httpCallBack != null) {
                        httpCallBack.onFail(response.getCode(), response.getResult());
                    }
                }
            });
        }

    }

    private void setDefaultParam(TalHttpRequestParams params) {
        params.addHeaderParam("device-id", TalDeviceSdk.getInstance().getTalDeviceId());
        params.addHeaderParam("client-id", TalDeviceSdk.getInstance().getTalClientId());
        params.addHeaderParam("package-name", TalDeviceSDKUtils.getPackageName(
                TalDeviceSdk.getInstance().getDeviceApplication()));
        params.addHeaderParam("ver-num", TalDeviceSdk.getInstance().getVersionName());
        // The timestamp is taken here, so each call produces a new signature even for identical
        // bodies.
        params.addHeaderParam("timestamp", "" + System.currentTimeMillis());
        // User-agent is sent but is not part of the signature input.
        params.addHeaderParam("User-agent", getUa());
        // Must run last, so the five signed headers are already present when the signature is
        // built.
        signParam(params);
    }

    // Signature: selected headers, then body values sorted by key, then the native key, SHA-1 hashed.
    private void signParam(TalHttpRequestParams talHttpRequestParams) {
        try {

            // The header part uses device-id, client-id, package-name, ver-num and timestamp in
            // this fixed order; a missing header appends the text null.
            StringBuilder stringBuilder = new StringBuilder();

            if (talHttpRequestParams.getHeaderParam() != null
                    && !talHttpRequestParams.getHeaderParam().isEmpty()) {
                stringBuilder.append(talHttpRequestParams.getHeaderParam().get("device-id"));
                stringBuilder.append(talHttpRequestParams.getHeaderParam().get("client-id"));
                stringBuilder.append(talHttpRequestParams.getHeaderParam().get("package-name"));
                stringBuilder.append(talHttpRequestParams.getHeaderParam().get("ver-num"));
                stringBuilder.append(talHttpRequestParams.getHeaderParam().get("timestamp"));
            }

            if (talHttpRequestParams.getBodyParam() != null
                    && !talHttpRequestParams.getBodyParam().isEmpty()) {

                List<String> keySet = new ArrayList<String>();

                Set<Map.Entry<String, String>> entries = talHttpRequestParams.getBodyParam()
                        .entrySet();

                for (Map.Entry<String, String> child : entries) {
                    keySet.add(child.getKey());
                }

                // Sorting by key makes the hash independent of map order; for example, body {b=2,
                // a=1} contributes 1 and then 2.
                Collections.sort(keySet);

                for (String key : keySet) {
                    String value = talHttpRequestParams.getBodyParam().get(key);
                    // A null or empty value contributes nothing, but the other values keep their
                    // sorted positions.
                    if (TextUtils.isEmpty(value)) {
                        value = "";
                    }
                    stringBuilder.append(value);
                }
            }

            stringBuilder.append(JNISecurity.getKey());

            // Newlines are stripped from the input and from the hash output, so the header value
            // holds no line breaks.
            talHttpRequestParams.addHeaderParam("signature",
                    Sha1Utils.encryptToSHA(stringBuilder.toString().replace("\n", "")).replace("\n", ""));
        } catch (Exception e) {
            // On any failure, no signature header is added and the request still proceeds.
            TalDeviceLoggerFactory.getLogger("TalDevice").i(e.getMessage());
        }
    }

    private int getErrorCode(Exception exception) {
        // This check comes first, so with no network the code is 13215 whatever the exception
        // type.
        if (!TalDeviceSdk.getInstance().getNetInfoHelper().isNetAvailable()) {
            return 13215;
        }
        if (exception instanceof UnknownHostException) {
            return 13212;
        } else if (exception instanceof ConnectException) {
            return 13214;
        } else if (exception instanceof SocketException) {
            return 13213;
        } else if (exception instanceof SocketTimeoutException) {
            return 13211;
        } else if (exception instanceof IOException) {
            return 13213;
        } else {
            return 13210;
        }
    }

    /**
     * Returns the value unchanged unless the key is in FILTER_PARAMS and the value is non-empty.
     * In that case it returns the output of JNISecurity.aesEncodeJava, called with the current
     * time in milliseconds as text.
     */
    private String filterSpecial(String key, String value) {
        for (String param : FILTER_PARAMS) {
            if (TextUtils.equals(key, param)) {
                if (!TextUtils.isEmpty(value)) {
                    value = new String(JNISecurity.aesEncodeJava(value,
                            (System.currentTimeMillis() + "")));
                }
            }
        }
        return value;
    }

    private Map<String, String> maskParams(Map<String, String> body) {
        // LinkedHashMap keeps the body's iteration order in the log. A null body logs as an empty
        // map, and the real params are not modified.
        Map<String, String> masked = new LinkedHashMap<String, String>();
        if (body != null) {
            List<String> filterKeys = Arrays.asList(FILTER_PARAMS);
            for (Map.Entry<String, String> entry : body.entrySet()) {
                masked.put(entry.getKey(),
                        filterKeys.contains(entry.getKey()) ? "***" : entry.getValue());
            }
        }
        return masked;
    }

    private String getUa() {
        Application application = TalDeviceSdk.getInstance().getDeviceApplication();
        // Builds name/version(model;androidX;Device SDK version), for example
        // MyApp/1.2(M1;android13;Device SDK 3.0).
        String ua = TalDeviceSDKUtils.getAppName(application) + "/" +
                TalDeviceSDKUtils.getVersionName(application) + "(" +
                TalDeviceSdk.getInstance().getDeviceInfoHelper().getModel() +
                ";android" + TalDeviceSdk.getInstance().getSysInfoHelper().getSysVersion()
                + ";Device SDK" + TalDeviceSdk.getInstance().getVersionName() + ")";
        return decodeChinese(ua);
    }

    private String decodeChinese(String str) {
        // More bytes than chars means at least one multi-byte character under the default charset.
        // In that case the whole string is URL-encoded as UTF-8, and an encoding failure leaves an
        // empty string.
        if (str.length() < str.getBytes().length) {
            try {
                str = URLEncoder.encode(str, "UTF-8");
            } catch (Exception e) {
                str = "";
                TalDeviceLoggerFactory.getLogger("TalDevice").i(e.getMessage());
            }
        }
        return str;
    }

}
