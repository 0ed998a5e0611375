/*
 * Keeps the RTC service endpoints as mutable statics. The three v1 URLs are built from BASE_URL at
 * class load, so a new base reaches them only through setBaseUrl, which rebuilds all three.
 */
package com.evrirex.parentsmeeting.module.browser.Utils.rtc;

public class RTCHttpConfig {
    /**
     * 此处为BASE域名
     * */
    public static String BASE_URL = "https://api.rtc-host.example/unicorn-api/rtcslice/";
    public static String URL_GET_TOKEN = BASE_URL + "v1/token";
    public static String URL_RTC_START = BASE_URL + "v1/start";
    public static String URL_RTC_STOP = BASE_URL + "v1/stop";

    public static void setBaseUrl(String baseUrl) {
        BASE_URL = baseUrl;
        URL_GET_TOKEN = BASE_URL + "v1/token";
        URL_RTC_START = BASE_URL + "v1/start";
        URL_RTC_STOP = BASE_URL + "v1/stop";
    }

}
