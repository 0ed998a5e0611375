package com.evrirex.common.logerhelper.network;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.evrirex.common.base.EvriRexRunningEnvironment;
import com.evrirex.lib.network.httpUtil.NetworkUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

public class LogUtils {


    /**
     * 将对象转成Json格式的字符串，null 值替换为空字符串
     */
    public static String toJson(Object object) {
        // Returns "" when serialization throws.
        String gsonString = "";
        try {
            gsonString = new GsonBuilder().serializeNulls().create().toJson(object);
            if (!TextUtils.isEmpty(gsonString)) {
                gsonString = gsonString.replace("null", "\"\"");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return gsonString;
    }


    /**
     * Result codes: 0 unmatched, -1 unknown host with no network, -2 unknown host with network, -3
     * timeout, -4 SSL handshake failure, -5 message "Canceled", -6 connect failure. Checks run in
     * this order, so a ConnectException with message "Canceled" yields -5.
     */
    public static int getNetErrorMessage(Exception exception) {
        int message = 0;
        if (exception instanceof UnknownHostException) {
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
