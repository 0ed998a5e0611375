/*
 * Wraps BaseHttpBusiness and fills outgoing requests with shared defaults: body params from
 * addBodyParam, headers from addHeaderParams, and JSON fields from addBusinessParams. Each default
 * is added only when the request lacks that key, so caller values win. The JSON paths apply all
 * three kinds of default, while the plain form post applies only body defaults. The delayed
 * overloads post the same call onto a main-looper Handler when delayTime is positive and otherwise
 * send at once. The isWhiteTip flag is copied onto each callback before sending.
 */
package com.evrirex.base.live.framework.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.retry.RetryerParams;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:请求统一封装类 可以添加公用参数
 */
public class LiveHttpManager extends BaseHttpBusiness implements LiveHttpAction, LiveHttpDelayAction {

    /**
     * The logger is built from this value during construction, so reassigning TAG later does not
     * rename the logger.
     */
    String TAG = "LiveHttpManager";
    private final Logger logger = LoggerFactory.getLogger(TAG);

    /**
     * 默认参数key公用参数
     */
    HashMap<String, String> defaultKey = new HashMap<String, String>();

    /**
     * 默认header参数
     */
    HashMap<String, String> defaultHeaderParams = new HashMap<String, String>();

    /**
     * 默认业务参数
     */
    HashMap<String, Object> defaultBusinessParams = new HashMap<String, Object>();

    /**
     * Bound to the main looper, so delayed requests run on the UI thread whichever thread
     * scheduled them.
     */
    private Handler mDelayHandler = new Handler(Looper.getMainLooper());

    /**
     * Read at send time and copied onto the callback, so a change affects only requests sent
     * afterwards, including delayed ones that have not yet run.
     */
    private boolean isWhiteTip = false;

    public static final String COURSEWARE = "courseware";

    public LiveHttpManager(Context context) {
        super(context);
    }

    public LiveHttpManager(Context context, boolean isWhiteTip) {
        super(context);
        this.isWhiteTip = isWhiteTip;
    }

    /**
     * 是否显示白名单，默认 false
     */
    public void setShowWhiteToast(boolean isWhiteTip) {
        this.isWhiteTip = isWhiteTip;
    }

    /**
     * 添加默认body头参数
     */
    public void addBodyParam(String key, String value) {
        defaultKey.put(key, value);
    }

    /**
     * 添加默认业务参数key
     */
    public void addBusinessParams(String key, Object value) {
        defaultBusinessParams.put(key, value);
    }

    /**
     * 添加到json参数
     *
     * @param httpRequestParams
     */
    private void setDefBusinessParams(HttpRequestParams httpRequestParams) {
        // Only a request that already has a JSON body gets business params; an empty body is left
        // untouched. Keys already in the JSON win: a body {"planId":5} with default planId=1 keeps
        // 5. A body that is not a JSON object makes the constructor throw, and the request is sent
        // unchanged.
        if (!TextUtils.isEmpty(httpRequestParams.getJson())) {
            if (defaultBusinessParams != null && defaultBusinessParams.size() > 0) {
                try {
                    JSONObject obj = new JSONObject(httpRequestParams.getJson());
                    for (String next : defaultBusinessParams.keySet()) {
                        if (obj.has(next)) {
                            continue;
                        }
                        obj.put(next, defaultBusinessParams.get(next));
                    }
                    httpRequestParams.setJson(obj.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 增加默认参数
     */
    public void setDefaultParameter(HttpRequestParams httpRequestParams) {
        // A default whose key the caller already set is skipped and only logged at debug level.
        for (String key : defaultKey.keySet()) {
            Map<String, String> bodyParams = httpRequestParams.getBodyParams();
            if (bodyParams != null && bodyParams.containsKey(key)) {
                logger.d("setDefaultParameter:key=" + key);
            } else {
                httpRequestParams.addBodyParam(key, defaultKey.get(key));
            }
        }
    }

    /**
     * 使用默认头参数
     *
     * @Description
     */
    @Override
    public void sendPostDefault(String url, HttpRequestParams httpRequestParams, HttpCallBack httpCallBack) {
        // Plain form post: only body defaults are added, not headers or business JSON fields.
        setDefaultParameter(httpRequestParams);
        sendPost(url, httpRequestParams, httpCallBack);
    }

    @Override
    public void sendJsonPostDefault(String url, HttpRequestParams httpRequestParams, HttpCallBack httpCallBack) {
        // Order is body defaults, then headers, then JSON business fields, and each step keeps
        // keys the request already has.
        setDefaultParameter(httpRequestParams);
        setDefaultHeaderParams(httpRequestParams);
        setDefBusinessParams(httpRequestParams);
        if (httpCallBack != null) {
            httpCallBack.setShowWhiteTip(isWhiteTip);
        }
        sendJsonPost(url, httpRequestParams, httpCallBack);
    }

    @Override
    public void sendJsonPostDefaultWithAutoRetry(String url, HttpRequestParams httpRequestParams, HttpCallBack httpCallBack) {
        // Uses the retry settings from the base class's createDefaultRetryParams.
        sendJsonPostDefaultWithAutoRetry(url, httpRequestParams, createDefaultRetryParams(), httpCallBack);
    }

    @Override
    public void sendJsonPostDefaultWithAutoRetry(String url, HttpRequestParams httpRequestParams, RetryerParams retryParams, HttpCallBack httpCallBack) {
        setDefaultParameter(httpRequestParams);
        setDefaultHeaderParams(httpRequestParams);
        setDefBusinessParams(httpRequestParams);
        if (httpCallBack != null) {
            httpCallBack.setShowWhiteTip(isWhiteTip);
        }
        sendJsonPost(url, httpRequestParams, retryParams, httpCallBack);
    }

    @Override
    public void sendJsonPost(final String url, final Object paramObject, HttpCallBack httpCallBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        // Serialises the object to JSON, then routes it through sendJsonPostDefault, so business
        // defaults are merged into that JSON.
        requestParams.setJson(JsonUtil.toJson(paramObject));
        sendJsonPostDefault(url, requestParams, httpCallBack);
    }

    @Override
    public void sendPostDefault(final String url, final HttpRequestParams httpRequestParams, long delayTime, final HttpCallBack httpCallBack) {
        // A zero or negative delay sends on the calling thread. A positive one runs after that
        // many milliseconds, and defaults are applied only when it runs, so defaults added in
        // between are included.
        if (delayTime > 0) {
            mDelayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendPostDefault(url, httpRequestParams, httpCallBack);
                }
            }, delayTime);
        } else {
            sendPostDefault(url, httpRequestParams, httpCallBack);
        }
    }

    @Override
    public void sendJsonPost(final String url, final Object paramObject, long delayTime, final HttpCallBack httpCallBack) {
        // Serialisation happens inside the runnable, so changes made to paramObject before the
        // delay expires are what gets sent.
        if (delayTime > 0) {
            mDelayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendJsonPost(url, paramObject, httpCallBack);
                }
            }, delayTime);
        } else {
            sendJsonPost(url, paramObject, httpCallBack);
        }
    }

    @Override
    public void sendJsonPostDefault(final String url, final HttpRequestParams httpRequestParams, long delayTime, final HttpCallBack httpCallBack) {
        if (delayTime > 0) {
            mDelayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendJsonPostDefault(url, httpRequestParams, httpCallBack);
                }
            }, delayTime);
        } else {
            sendJsonPostDefault(url, httpRequestParams, httpCallBack);
        }
    }

    /**
     * 添加默认header参数
     */
    public void addHeaderParams(String key, String value) {
        defaultHeaderParams.put(key, value);
    }

    /**
     * 设置默认header
     *
     * @param httpRequestParams
     */
    private void setDefaultHeaderParams(HttpRequestParams httpRequestParams) {
        // Headers the request already carries are kept; the empty if-branch skips them.
        if (defaultHeaderParams != null && defaultHeaderParams.size() > 0) {
            for (String key : defaultHeaderParams.keySet()) {
                Map<String, String> headerParams = httpRequestParams.getHeaderParams();
                if (headerParams != null && headerParams.containsKey(key)) {
                } else {
                    httpRequestParams.addHeaderParam(key, defaultHeaderParams.get(key));
                }
            }
        }
    }

    @Override
    public void sendPost(final String url, HttpRequestParams httpRequestParams, HttpCallBack httpCallBack) {
        // The logged time spans only the super.sendPost call and is written at debug level with
        // the URL.
        long time = System.currentTimeMillis();
        if (httpCallBack != null) {
            httpCallBack.setShowWhiteTip(isWhiteTip);
        }
        super.sendPost(url, httpRequestParams, httpCallBack);
        long allTime = (System.currentTimeMillis() - time);
        logger.d("sendPost:time=" + allTime + ",url=" + url);
    }

    public void newCoursewareGet(String url, int planId, boolean isVersion, HttpCallBack requestCallBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        requestCallBack.url = url;

        if (requestCallBack != null) {
            requestCallBack.setShowWhiteTip(isWhiteTip);
        }

        // Builds a body like {"versions":[...],"planId":N,"preCategories":[...]}.
        JSONObject object = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            if (isVersion) {
                // Stored under planId followed by "courseware" as a comma-separated string:
                // "11,22" becomes ["11","22"] as strings. An empty value splits to [""], but
                // versions is then left out by the emptiness check below.
                String versions = ShareDataManager.getInstance().getString("" + planId + COURSEWARE, "", 2);
                String[] split = versions.split(",");
                for (String s : split) {
                    jsonArray.put(s);
                }
                if (!TextUtils.isEmpty(versions)) {
                    // versions:[1111,2222,3333,444],planId:21091726
                    object.put("versions", jsonArray);
                }
            }
            object.put("planId", planId);

            JSONArray jsonArray2 = new JSONArray();
            jsonArray2.put(106);
            jsonArray2.put(264);
            jsonArray2.put(268);
            object.put("preCategories", jsonArray2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Defaults are merged in the same order as in sendJsonPostDefault. The request then goes
        // straight to sendJsonPost, using the URL stored on the callback above.
        requestParams.setJson(object.toString());
        setDefaultParameter(requestParams);
        setDefaultHeaderParams(requestParams);
        setDefBusinessParams(requestParams);
        sendJsonPost(requestCallBack.url, requestParams, requestCallBack);
    }

}
