/*
 * Runs HTTP requests for Unity. call sends the "request" command to request, which rewrites the
 * datas string, parses it into a RequestBean, picks form or JSON encoding from the Content-Type
 * header and sends it through BaseHttpBusiness. Retries are added when config.retryCount is valid.
 * Replies go back through nativeCallUnity under the same index and api, so Unity can match them to
 * the request. The callback is built before the URL check, and a missing URL returns without
 * sending anything to Unity.
 */
package com.evrirex.unitybridge.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.http.retry.RetryerParams;
import com.evrirex.common.http.retry.RetryerParamsBuilder;
import com.evrirex.common.http.retry.strategies.RetryStrategies;
import com.evrirex.common.http.retry.strategies.StopStrategies;
import com.evrirex.common.http.retry.strategies.WaitStrategies;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.lib.framework.utils.NetWorkHelper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 接口说明： 封装的网络请求类
 */
public class HttpClientBridge extends BaseBridge {
    public static final String NAME = "api.httpclient";
    private static final String TAG = "HttpClientBridge";
    /**
     * Created from the constructor's context; every send in request goes through this instance.
     */
    private BaseHttpBusiness baseHttpBusiness;
    /**
     * Read only by the network availability check in request.
     */
    private Context mContext;

    public HttpClientBridge(Context context) {
        mContext = context;
        baseHttpBusiness = new BaseHttpBusiness(context);
    }


    @Override
    public void call(String cmd, BridgeRequestParams data) {
        // cmd must not be null, because a switch on a null String throws NullPointerException;
        // "cancle" and unknown commands take no action.
        switch (cmd) {
            case "request":
                request(data.datas, data.api, data.index);
                break;
            case "cancle":
                break;
        }
    }

    /**
     * 网络请求
     */
    public void request(String data, String api, int index) {
        // Unwraps a data field that arrives as a quoted string and drops every backslash. For
        // example {"url":"u","data":"{\"a\":1}","config":{}} becomes
        // {"url":"u","data":{"a":1},"config":{}}, so data parses as an object. A backslash that
        // belongs inside a value is removed as well.
        String datas = data
                .replaceAll("\"data\":\"", "\"data\":")
                .replaceAll("\",\"config\":", ",\"config\":")
                .replaceAll("\\\\", "");
        // Checked before parsing; when offline it replies at once with an error JSON whose code
        // and stat are 0 and whose data is empty.
        if (!NetWorkHelper.isNetworkAvailable(mContext)) {
            String result = "网络异常,请重试(0-1009)";
            String json = "{\"code\":0,\"msg\":\"" + result + "\",\"stat\":0,\"data\":{}}";
            nativeCallUnity(index, api, json);
            return;
        }
        // A null result is handled by the URL check further down.
        RequestBean requestBean = GSONUtil.fromJson(datas, RequestBean.class);
        //请求类型 0  表单类型或者 url以外参数 1 json(或者没啥参数)
        int type = 0;
        HttpCallBack httpCallBack = new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Status 1 forwards the raw response body to Unity; any other status sends "{}"
                // under the same index and api.
                if (responseEntity.getmStatus() == 1) {
                    ResponseBean result = new ResponseBean();
                    result.responseString = responseEntity.getResult();
                    result.isSuccessed = true;
                    result.errorType = responseEntity.getmStatus();
                    GsonUtils.toJson(result, ResponseBean.class);
                    nativeCallUnity(index, api, responseEntity.getResult());
                } else {
                    nativeCallUnity(index, api, "{}");
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                ResponseBean result = new ResponseBean();
                result.isSuccessed = false;
                result.error = msg;
                GsonUtils.toJson(result, ResponseBean.class);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                ResponseBean result = new ResponseBean();
                result.isSuccessed = false;
                result.error = responseEntity.getErrorMsg();
                GsonUtils.toJson(result, ResponseBean.class);
                nativeCallUnity(index, api, responseEntity.getResult());
            }
        };
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // This check also covers a null requestBean; in either case nothing is sent and Unity gets
        // no reply.
        if (requestBean == null || TextUtils.isEmpty(requestBean.url)) {
            Log.w(TAG, "url 地址不能为空.");
            return;
        }

        // Every header is copied, Content-Type included, which is also read below to pick the
        // encoding.
        if (requestBean.headers != null) {
            for (Map.Entry<String, String> entry : requestBean.headers.entrySet()) {
                httpRequestParams.addHeaderParam(entry.getKey(), entry.getValue());
            }
        }
        String contentType = null;
        if (requestBean.headers != null) {
            // The lookup uses the exact key "Content-Type"; a header stored under another spelling
            // leaves contentType null, which selects JSON.
            contentType = requestBean.headers.get("Content-Type");
        }
        // A missing Content-Type means JSON, with data serialised whole; a serialisation failure
        // is only printed, leaving the body unset while type stays 1.
        if (TextUtils.isEmpty(contentType)) {
            type = 1;
            try {
                httpRequestParams.setJson(GSONUtil.toJson(requestBean.data));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("application/json".equals(contentType)) {
            type = 1;
            try {
                httpRequestParams.setJson(GSONUtil.toJson(requestBean.data));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //表单提交
            try {
                // Form branch: each entry becomes a body param through toString, so nested values
                // are sent as their toString text. A null value throws, and the catch then sends
                // all of data as JSON with type 1. Params added before the throw stay in
                // httpRequestParams.
                if (requestBean.data != null) {
                    for (Map.Entry<String, Object> entry : requestBean.data.entrySet()) {
                        httpRequestParams.addBodyParam(entry.getKey(), entry.getValue().toString());
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "无法以Map形式解析数据, " + e.getMessage());
                try {
                    httpRequestParams.setJson(GSONUtil.toJson(requestBean.data));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                type = 1;
            }
        }


        if (requestBean != null && requestBean.config != null) {
            String values = requestBean.config.get("retryCount");
            try {
                // retryCount must parse as an integer of at least 1; a missing or non-numeric
                // value makes parseInt throw, the empty catch swallows it, and the plain send
                // below runs. For example "3" enables retries, while "0" or "abc" does not. The
                // count only switches retries on; the policy itself comes from createRetryParams.
                int i = Integer.parseInt(values);
                if (!TextUtils.isEmpty(values) && i >= 1) {
                    if (type == 0) {
                        baseHttpBusiness.sendPost(requestBean.url, httpRequestParams, createRetryParams(), httpCallBack);
                    } else {
                        baseHttpBusiness.sendJsonPost(requestBean.url, httpRequestParams, createRetryParams(), httpCallBack);
                    }
                    // Returning here keeps the plain send below from firing a second request.
                    return;
                }
            } catch (Exception e) {
            }
        }
        // Reached with no config, with an unusable retryCount, or with a count below 1.
        if (type == 0) {
            baseHttpBusiness.sendPost(requestBean.url, httpRequestParams, httpCallBack);
        } else {
            baseHttpBusiness.sendJsonPost(requestBean.url, httpRequestParams, httpCallBack);
        }
    }

    /**
     * 创建重试策略参数
     */
    private RetryerParams createRetryParams() {
        // Same policy for every retried request: the retry decision comes from xesOpRetry,
        // attempts are spaced 2 seconds apart, and the stop strategy is built from the values 3
        // and 5 seconds.
        return RetryerParamsBuilder.newBuilder().withRetryStrategy(RetryStrategies.xesOpRetry()).withWaitStrategy(WaitStrategies.fixedWait(2L, TimeUnit.SECONDS)).withStopStrategy(StopStrategies.stopAfterDelayAndAttempt(3, 5L, TimeUnit.SECONDS)).build();
    }

    /**
     * 取消网络请求（暂未实现）
     */
    public void cancel() {

    }

    /**
     * 请求数据 实体类
     */
    public static class RequestBean {

        /**
         * Filled from the rewritten JSON; data becomes either the JSON body or the form params,
         * and config is read only for retryCount.
         */
        public String url;
        public Map<String, String> headers;
        public Map<String, Object> data;
        public Map<String, String> config;

    }

    /**
     * 返回数据 实体类
     */
    public static class ResponseBean {

        public String responseString;
        public String error;
        public int errorType;
        public boolean isSuccessed;

    }
}
