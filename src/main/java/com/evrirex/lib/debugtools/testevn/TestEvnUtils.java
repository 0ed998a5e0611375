package com.evrirex.lib.debugtools.testevn;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrirex.lib.debugtools.interfaces.EnvRequestCallback;
import com.evrirex.lib.framework.config.host.XesHostRule;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 测试环境（泳道）切换：从自有服务的基础 host 取环境列表，选中的环境 id 存在本地
 */
public class TestEvnUtils {

    /** 环境列表地址 */
    public static final String ENV_LIST_URL = XesHostRule.BASE_HOST + "/debug/env/list";

    private static final String SP_NAME = "debugtools_test_env";
    private static final String KEY_ENV_ID = "env_id";
    private static final int TIMEOUT = 10 * 1000;

    /**
     * 在后台线程请求环境列表；失败或解析不出时回调 null
     */
    public void getEvnList(final EnvRequestCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                EnvBean bean = null;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(ENV_LIST_URL).openConnection();
                    connection.setConnectTimeout(TIMEOUT);
                    connection.setReadTimeout(TIMEOUT);
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream in = connection.getInputStream();
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                        in.close();
                        bean = new Gson().fromJson(out.toString("UTF-8"), EnvBean.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }
        }, "TestEvnList").start();
    }

    /**
     * @return 保存的环境 id，未保存时为 0
     */
    public static int getEnvid(Context context) {
        return sp(context).getInt(KEY_ENV_ID, 0);
    }

    public static void saveEnvid(Context context, int envId) {
        sp(context).edit().putInt(KEY_ENV_ID, envId).apply();
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
