/*
 * Downloads the monitoring configuration and caches it. getMonitorProperty posts a form to the
 * config path on the main standard host from a new thread. parseResult then unwraps the nested
 * JSON into a MonitorPropertyEntity, and the entity is saved as JSON under "property_sp_key"
 * through MonitorSpUtils. The class also owns the single OkHttpClient used here and by IpUtils,
 * created on first use and replaceable through setHttpClient.
 */
package com.evrirex.lib.monitor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evrirex.lib.framework.config.AppHostInfo;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.monitor.entity.MonitorPropertyEntity;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class MonitorProperty {

    public static final String TAG = "monitor.MonitorProperty";
    /**
     * In the code shown, this is read and written only through the synchronized getHttpClient and
     * setHttpClient.
     */
    static OkHttpClient okHttpClient;
    /**
     * Lazily built with a 10 s connect timeout and a 30 s read timeout. Synchronized so that only
     * one client is created. IpUtils shares it.
     */
    static synchronized OkHttpClient getHttpClient() {
        if (null == okHttpClient) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    /**
     * Replaces the client for every later request here and in IpUtils, while calls already started
     * keep the client they were given. Setting null makes the next getHttpClient build a fresh
     * default client.
     */
    protected static synchronized void setHttpClient(OkHttpClient client) {
        okHttpClient = client;
    }

    public interface CallBack {

        void onIpSuccess(IpInfo ipInfo);
    }




    public static void getMonitorProperty(final Context context,final String vn) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.e("AppMonitor","getMonitorProperty");
                String s = send(AppHostInfo.getHostMainStandard() + "/appbaseapi/v1/app/config", vn);
                System.out.println("请求结果：" + s);
                // The request has already been sent by this point, and the context is only tested
                // for null, not used further. An empty response means the request failed, so
                // nothing is stored and the previously cached value stays.
                if(context == null || TextUtils.isEmpty(s)){
                    return;
                }
                MonitorPropertyEntity  propertyEntity = parseResult(s);
                Log.e("AppMonitor","MonitorProperty"+ MonitorUtils.toJson(propertyEntity));
                // A null entity means parsing failed before anything was mapped, so the stored
                // value is left as it was.
                if(propertyEntity != null) {
                    MonitorSpUtils.getInstance().saveString("property_sp_key",MonitorUtils.toJson(propertyEntity));
                }
            }
        }).start();
    }

    /**
     * Expects the path data.data.monitor.configdata.data, whose value is itself JSON text, for
     * example {"channellv":1,"disablelv":0,"channels":["a"]}.
     */
    private static MonitorPropertyEntity parseResult(String content) {
        MonitorPropertyEntity mMonitorPropertyEntity = null;

        try {
            Log.e("AppMonitor","parseResult :" + content);
            JSONObject data = new JSONObject(content).optJSONObject("data");
            JSONObject data1 = data.optJSONObject("data");
            // A missing level anywhere on this path gives null and then a NullPointerException,
            // which is caught below and makes the result null.
            JSONObject monitor = data1.optJSONObject("monitor");
            String configdata = monitor.optJSONObject("configdata").optString("data");

            // JsonUtil maps the text first, and the explicit reads below then overwrite the listed
            // fields, so those values come from the reads rather than the generic mapping.
            mMonitorPropertyEntity = JsonUtil.jsonToObject(configdata, MonitorPropertyEntity.class);
            JSONObject json = new JSONObject(configdata);
            // channellv, disablelv and channels are required. If one is missing, it throws, the
            // catch returns whatever jsonToObject produced, and none of the explicit setters run.
            // The opt reads default to false, an empty string or 0.
            int channellv = json.getInt("channellv");
            int disablelv = json.getInt("disablelv");
            boolean isOpenKoom = json.optBoolean("isOpenKoom");
            boolean isOpenDumpHprof = json.optBoolean("isOpenDumpHprof");
            String heapRatio = json.optString("heapRatio");
            String filter = json.optString("filter");
            String nWork = json.optString("nWork");
            String sVer = json.optString("sVer");
            String aVer = json.optString("aVer");
            String usd = json.optString("usd");
            String per = json.optString("per");
            String pFact = json.optString("pFact");

            JSONArray jChannels = json.getJSONArray("channels");
            int length = jChannels.length();
            ArrayList<String> channels = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                channels.add(jChannels.getString(i));
            }

            // jsonToObject may return null; in that case a fresh entity still receives the
            // explicit values.
            if (mMonitorPropertyEntity == null) {
                mMonitorPropertyEntity = new MonitorPropertyEntity();
            }
            mMonitorPropertyEntity.setChannels(channels);
            mMonitorPropertyEntity.setOpenkoom(isOpenKoom);
            mMonitorPropertyEntity.setChannellv(channellv);
            mMonitorPropertyEntity.setHeapRatio(heapRatio);
            mMonitorPropertyEntity.setDisablelv(disablelv);

            mMonitorPropertyEntity.setOpenDumpHprof(isOpenDumpHprof);

            mMonitorPropertyEntity.setFilter(filter);
            mMonitorPropertyEntity.setsVer(sVer);
            mMonitorPropertyEntity.setnWork(nWork);
            mMonitorPropertyEntity.setaVer(aVer);
            mMonitorPropertyEntity.setUsd(usd);
            mMonitorPropertyEntity.setPer(per);
            mMonitorPropertyEntity.setpFact(pFact);
            mMonitorPropertyEntity.setMonitorLoopTime(json.optInt("monitorLoopTime"));

        } catch (Exception e) {
            Log.e("AppMonitor","parseResult Exception" + e.getMessage());
            e.printStackTrace();
        }

        return mMonitorPropertyEntity;
    }


    /**
     * Posts four form fields: a fixed app id, a data version of 0, the caller's version number and
     * the system name. Returns the body of a 2xx response, or an empty string for another status
     * or any exception.
     */
    private static String send(String url, String versionNumber) {
        String result = "";
        try {
            FormBody body = new FormBody.Builder()
                    .add("appid", "androidMonitor")
                    .add("lastDataVersion", "0")
                    .add("appVersionNumber", versionNumber)
                    .add("systemName", "android")
                    .build();
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
                    .addHeader("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)")
                    .post(body)
                    .build();
            Response response = getHttpClient().newCall(request).execute();
            if (response.isSuccessful()) {
                Log.i(TAG, "请求成功，返回数据如下：");
                result = response.body().string();
                Log.i(TAG, result);
                Log.d(TAG, "Protocol: " + response.protocol());
            } else {
                Log.i(TAG, "Get方式请求失败:" + response);
                response.close();
            }

        } catch (Exception e) {
            Log.d(TAG, "发送GET请求出现异常！" + e);
            e.printStackTrace();
        }
        return result;
    }



}
