package com.evrirex.lib.cache.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片下载用的网络读取
 */
public class NetworkAdministrator {

    /**
     * 打开地址的输入流，连接与读取都使用 timeout 毫秒的超时
     */
    public static InputStream openUrlInputStream(String url, int timeout) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setInstanceFollowRedirects(true);
        connection.setDoInput(true);
        connection.connect();
        int code = connection.getResponseCode();
        if (code < 200 || code >= 300) {
            connection.disconnect();
            throw new IOException("http " + code + " " + url);
        }
        return connection.getInputStream();
    }
}
