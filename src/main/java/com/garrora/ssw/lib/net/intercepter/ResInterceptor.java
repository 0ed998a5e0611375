/*
 * Rewrites successful JSON responses whose data field needs decoding. When error_reason passes
 * ResultEntity.isSuccess and data_type is 1, the data value is run through RetrofitService.parse
 * and put back as a JSON object, array, integer or string. In every other case, including
 * failures, the original response is handed on unchanged and errors are only logged.
 */
package com.garrora.ssw.lib.net.intercepter;

import android.text.TextUtils;

import com.socks.library.KLog;
import com.garrora.http.entity.ResultEntity;
import com.garrora.ssw.lib.net.RetrofitService;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResInterceptor implements Interceptor {
    private boolean mIsDebug;
    public ResInterceptor(boolean isDebug){
        mIsDebug = isDebug;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            if (body == null) {
                logE("body is null");
                return response;
            }
            try {
                BufferedSource source = body.source();
                // The whole body is pulled into the source buffer and read from a clone. This
                // keeps the original body readable when an early return hands the response on.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.getBuffer();

                Charset UTF8= StandardCharsets.UTF_8;
                MediaType contentType = body.contentType();
                Charset charset = contentType != null ? contentType.charset(UTF8) : UTF8;
                String bodyString = buffer.clone().readString(charset);
                if (TextUtils.isEmpty(bodyString)) {
                    logE("bodyString is null");
                    return response;
                }
                JSONObject mainResult = new JSONObject(bodyString);
                String status = mainResult.optString("error_reason");
                if(!ResultEntity.isSuccess(status)){
                    return response;
                }

                // optInt yields 0 when data_type is missing or not numeric, so such responses are
                // returned as they are.
                int dataType = mainResult.optInt("data_type");
                if (1 != dataType) {
                    return response;
                }
                if (!mainResult.has("data")) {
                    return response;
                }
                Object obj = mainResult.opt("data");
                if (obj == null) {
                    return response;
                }
                String dataStr = RetrofitService.parse(obj.toString());
                logI("bodyString decrypt:" + dataStr);
                // data is removed first, so if parse returns null or an empty string the rewritten
                // body has no data key at all.
                mainResult.remove("data");
                if (!TextUtils.isEmpty(dataStr)) {
                    if (dataStr.startsWith("{")) {
                        JSONObject dataObj = new JSONObject(dataStr);
                        mainResult.putOpt("data", dataObj);
                    } else if (dataStr.startsWith("[")) {
                        JSONArray dataObj = new JSONArray(dataStr);
                        mainResult.putOpt("data", dataObj);
                    } else {
                        // A value such as "42" becomes the number 42. One out of int range, such
                        // as "9999999999", throws NumberFormatException and is kept as a string.
                        try {
                            int dataInt = Integer.valueOf(dataStr);
                            mainResult.putOpt("data", dataInt);
                        } catch (NumberFormatException e) {
                            mainResult.putOpt("data", dataStr);
                        }
                    }
                }
                logI("after decrypt:" + mainResult);
                // The rebuilt body reuses the original content type but carries the rewritten JSON
                // text.
                final ResponseBody newBody = ResponseBody.create(contentType, mainResult.toString());
                response = response.newBuilder().body(newBody).build();
            } catch (Exception e) {
                e.printStackTrace();
                KLog.e("TtSy", "data decode error:" + e);
            }
        }
        return response;
    }

    private void logE(String msg){
        KLog.e("ResInterceptor", msg);
    }

    private void logD(String msg){
        KLog.d("ResInterceptor", msg);
    }


    private void logI(String msg){
        KLog.i("ResInterceptor", msg);
    }
}
