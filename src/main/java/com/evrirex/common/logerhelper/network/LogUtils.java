/*
 * Two static helpers for the network log. toJson serializes any object with Gson and turns every
 * JSON null, at any depth, into an empty string. getNetErrorMessage maps a request exception to a
 * small negative status code.
 */
package com.evrirex.common.logerhelper.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.evrirex.common.base.EvriRexRunningEnvironment;
import com.evrirex.lib.network.httpUtil.NetworkUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

public class LogUtils {


    /**
     * 将对象转成Json格式的字符串，null 值替换为空字符串
     */
    public static String toJson(Object object) {
        String gsonString = "";
        try {
            // serializeNulls keeps null fields in the tree, so replaceNulls can turn them into ""
            // rather than Gson dropping them. Any exception leaves the result "".
            Gson gson = new GsonBuilder().serializeNulls().create();
            gsonString = gson.toJson(replaceNulls(gson.toJsonTree(object)));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return gsonString;
    }

    /**
     * Walks objects and arrays in place, e.g. {"a":null,"b":[null,1]} becomes {"a":"","b":["",1]}.
     * A top-level null, as from toJson(null), yields the JSON string "".
     */
    private static JsonElement replaceNulls(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return new JsonPrimitive("");
        }
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(replaceNulls(entry.getValue()));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, replaceNulls(array.get(i)));
            }
        }
        return element;
    }


    /**
     * Checks run in order, so a ConnectException whose message is "Canceled" yields -5 rather than
     * -6. Unlisted exceptions give 0.
     */
    public static int getNetErrorMessage(Exception exception) {
        int message = 0;
        if (exception instanceof UnknownHostException) {
            // UnknownHostException splits on connectivity: -1 when no network is available, -2
            // when one is.
            if (!NetworkUtil.isNetworkAvailable(EvriRexRunningEnvironment.sAppContext)) {
                message = -1;
            }else{
                message = -2;
            }
        } else if (exception instanceof SocketTimeoutException) {
            message = -3;
        }  else if (exception instanceof SSLHandshakeException) {
            message = -4;
        } else if ("Canceled".equals(exception.getMessage())) {//主动取消请求
            message = -5;
        } else if (exception instanceof ConnectException) {
            message = -6;
        }

        return message;
    }
}
