/*
 * Fetches the device's public IP location as JSON from a fixed HTTPS endpoint and maps
 * data.location into an IpInfo. The request goes through the OkHttp client shared with
 * MonitorProperty. getIpAndDns does this on a new thread and hands the result to CallBack, while
 * getIpAndDnsBySync does it on the calling thread. sendGet turns every failure into an empty
 * string, which both entry points map to null.
 */
package com.evrirex.lib.monitor;

import android.text.TextUtils;
import android.util.Log;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class IpUtils {
    public interface CallBack {

        void onIpSuccess(IpInfo ipInfo);
    }

    public static final String TAG = "IpUtils";


    /**
     * The callback runs on a new thread and gets null for an empty or unparsable response. If the
     * callback throws, the exception is only printed and no further callback is made.
     */
    public static void getIpAndDns(final CallBack callback) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                String s = sendGet("https://api.ip-location.example/ipip/api/v1/full/location/client");
                System.out.println("请求结果：" + s);
                IpInfo ipInfo = null;
                try {
                    if (!TextUtils.isEmpty(s)) {
                        ipInfo = parseResult(s);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    callback.onIpSuccess(ipInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Blocks on a synchronous OkHttp call, so run it off the Android main thread; there the
     * network call throws and the result is null.
     */
    public static IpInfo getIpAndDnsBySync() {
        IpInfo ipInfo = null;

        String s = sendGet("https://api.ip-location.example/ipip/api/v1/full/location/client");
        System.out.println("请求结果：" + s);
        try {

            if (!TextUtils.isEmpty(s)) {
                ipInfo = parseResult(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ipInfo;
    }

    /**
     * A response that is not JSON is caught here and yields an IpInfo with no fields set, not
     * null. A missing "data" or "location" object causes a NullPointerException that reaches the
     * caller's catch, which then yields null. Absent keys inside location become empty strings
     * through optString.
     */
    private static IpInfo parseResult(String content) {

        IpInfo ipInfo = new IpInfo();

        try {

            JSONObject data = new JSONObject(content).optJSONObject("data");
            JSONObject location = data.optJSONObject("location");

            ipInfo.setIp(location.optString("ip"));
            ipInfo.setCountry(location.optString("country"));
            // The region field is taken from the "province" key.
            ipInfo.setRegion(location.optString("province"));
            ipInfo.setCity(location.optString("city"));
            ipInfo.setIsp(location.optString("isp"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ipInfo;
    }


    /**
     * Returns the body of a 2xx response, or an empty string for any other status or an exception.
     * Reading the body with string() consumes and closes it, so it can be read only once; a failed
     * response is closed explicitly.
     */
    private static String sendGet(String url) {
        String result = "";
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("Content-Type", "application/json")
                    .addHeader("charset", "utf-8")
                    .addHeader("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)")
                    .build();
            // Shares MonitorProperty's client, which getHttpClient builds if nothing has yet.
            Response response = MonitorProperty.getHttpClient().newCall(request).execute();
            if (response.isSuccessful()) {
                Log.i(TAG,"Get方式请求成功，返回数据如下：");
                result = response.body().string();
                Log.i(TAG, result);
                Log.d(TAG, "Protocol: "+response.protocol() );
            } else {
                Log.i(TAG,"Get方式请求失败:"+response);
                response.close();
            }

        } catch (Exception e) {
            Log.d(TAG, "发送GET请求出现异常！" + e);
            e.printStackTrace();
        }
        return result;
    }


}
