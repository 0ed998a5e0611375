/*
 * Fetches a risk-control uuid from the security session endpoint and reports the outcome through
 * RetrofitService.logInfo, while isCheckApi separately flags the picture search path. getUUID
 * makes a blocking call on the calling thread. It returns the uuid and the server trace id as a
 * pair, and either of them may be null.
 */
package com.garrora.ssw.lib.net.security;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;

import com.socks.library.KLog;
import com.garrora.http.RetrofitHelp;
import com.garrora.http.entity.ResultEntity;
import com.garrora.ssw.lib.net.RetrofitService;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class SecurityInfoManager {
    private static final String TAG = "SecurityInfoManager";


    public static Pair<String, String> getUUID() throws Exception {
        KLog.d(TAG, "风控接口---开始");
        ArrayMap<String, Object> retryRequestPropertyMap = new ArrayMap<>();
        String result = null;
        String traceId = null;
        try {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("type", 1);

            Call<ResultEntity<SecurityEntity>> call = RetrofitHelp.getService(ISecurityApiService.class).syncGetSession(paramsMap);
            Response<ResultEntity<SecurityEntity>> response = call.execute();

            // Only HTTP 200 counts as success. The state is logged as 1 for success and 2
            // otherwise.
            boolean isSuccessful = response.code() == 200;
            retryRequestPropertyMap.put("code", response.code());
            retryRequestPropertyMap.put("state", isSuccessful? 1 : 2);

            ResultEntity<SecurityEntity> body = response.body();

            if (body != null) {
                retryRequestPropertyMap.put("trace_id", body.getTraceId());
                traceId = body.getTraceId();
            } else {
             try {
                //返回body为空时解析errorbody，并将errorbody中trace_id输出
                 ResponseBody responseBody = response.errorBody();
                   if (responseBody != null) {
                       String errorBody = responseBody.string();
                       if (!TextUtils.isEmpty(errorBody)) {
                           if (!errorBody.startsWith("<html>")) {
                               traceId = new JSONObject(errorBody).optString("trace_id", "");
                               KLog.d(TAG, "errorBody:" + errorBody);
                           }
                       }
                   }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // The uuid is taken only from a 200 reply that has a body; otherwise result stays
            // null.
            if(isSuccessful && body != null) {

                SecurityEntity entity = body.getData();
                KLog.d(TAG, "getUUID result:" + entity);
                retryRequestPropertyMap.put("uuid", entity.getUuid());
                result = entity.getUuid();
            }
            RetrofitService.logInfo("SSWSecurityVerification", retryRequestPropertyMap);
        } catch (Exception e) {
            e.printStackTrace();
            retryRequestPropertyMap.put("errorMsg", "error:" + e);
            KLog.e(TAG, "getUUID error" + e);
            RetrofitService.logInfo("TPPSecurityVerification", retryRequestPropertyMap);

        }
        KLog.d(TAG, "风控接口结束---结束result=" + result);
        return Pair.create(result, traceId);
    }


    public static boolean isCheckApi(String path) {
        // Example: "/v1/api/search/picture" gives true because the match can be anywhere in the
        // string, while null or empty paths give false.
        if (!TextUtils.isEmpty(path) && path.contains("/api/search/picture")) {
            return true;
        } else {
            return false;
        }
    }

}
