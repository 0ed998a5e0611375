/*
 * Finds two addresses. getInNetIp gets the device's LAN IPv4 address from Wi-Fi connection info,
 * turning Wi-Fi on first if it is off. getOutNetIP makes a blocking HTTP GET to a public service
 * and pulls the caller's public IP and city name out of the reply. The GET has 5-second connect
 * and read timeouts and, on Android, must not run on the main thread. getOutNetIP always returns a
 * formatted string and leaves both fields empty when anything fails.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.utils;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class IpParse {
    public static String getInNetIp(WifiManager wifiManager) {
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return intToIp(wifiInfo.getIpAddress());
    }

    private static String intToIp(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "."
                + (i >> 24 & 0xFF);
    }

    /**
     *     {"cname": "北京市", "cip": "203.0.113.175"}
     * @return
     */
    public static String getOutNetIP() {
        String cname = "";
        String cip = "";
        HttpURLConnection httpUrlConnection = null;
        try {
            URL url = new URL("https://pv.sohu.com/cityjson");
            httpUrlConnection = (HttpURLConnection) url.openConnection();
            httpUrlConnection.setRequestMethod("GET");
            httpUrlConnection.setReadTimeout(5 * 1000);
            httpUrlConnection.setConnectTimeout(5 * 1000);
            httpUrlConnection.setDoInput(true);
            httpUrlConnection.setUseCaches(false);
            int responseCode = httpUrlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = httpUrlConnection.getInputStream();
                // The reply body is decoded as GBK, not UTF-8, so non-ASCII city names read
                // correctly.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "GBK"));
                StringBuilder sb = new StringBuilder();
                String str;
                try {
                    while ((str = bufferedReader.readLine()) != null) {
                        sb.append(str);
                    }
                } finally {
                    bufferedReader.close();
                }

                // When the reply holds both braces, only the text from the first "{" to the first
                // "}" inclusive is parsed, which drops the wrapper around the object; a nested
                // object would be cut at its first closing brace.
                int start = 0;
                int end = sb.length();
                if (sb.toString().contains("{") && sb.toString().contains("}")) {
                    start = sb.indexOf("{");
                    end = sb.indexOf("}");
                }
                String json = sb.substring(start, end + 1);
                JSONObject jsonBean = new JSONObject(json);
                // Both keys must be present, or both fields stay empty.
                if (jsonBean.has("cname") && jsonBean.has("cip")) {
                    cname = jsonBean.getString("cname");
                    cip = jsonBean.getString("cip");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
        }
        return String.format("cip:  [ %s ],  cname: [ %s ] ", cip, cname);
    }
}
