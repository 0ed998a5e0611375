package com.evrirex.lib.frameutils.string;

import android.os.SystemClock;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public class XesDNSUtils {

    static String TAG = "XesDNSUtils";


    /**
     * 获取dns解析的数据
     *
     * @param hosturl
     * @return
     * @throws MalformedURLException
     * @throws UnknownHostException
     */
    public static URLDNS getDns(String hosturl) throws MalformedURLException,
            UnknownHostException {

        URLDNS dns = new URLDNS();
        getDns(dns, hosturl);
        return dns;
    }

    public static String getHost(final String url) {
        String url2 = url;
        int index = url2.indexOf("://");
        if (index != -1) {
            url2 = url2.substring(index + 3);
        }
        index = url2.indexOf("/");
        if (index != -1) {
            url2 = url2.substring(0, index);
        }
        index = url2.indexOf(":");
        if (index != -1) {
            url2 = url2.substring(0, index);
        }
        return url2;
    }

    /**
     * The url and time fields are set even when the lookup fails. The UnknownHostException is held
     * until time is stored and then rethrown, leaving ip unchanged.
     */
    public static void getDns(URLDNS dns, String hosturl)
            throws UnknownHostException {
        long startTime = SystemClock.elapsedRealtime();
        UnknownHostException ex = null;

        try {
            dns.url = hosturl;

            dns.ip = InetAddress.getByName(getHost(hosturl)).getHostAddress();

        } catch (UnknownHostException e) {
            ex = e;
        }
        long endTime = SystemClock.elapsedRealtime();
        dns.time = endTime - startTime;
        if (ex != null) {
            throw ex;
        }
    }


    /**
     * Mutable result filled by getDns; time is in milliseconds and stays 0 until a lookup runs.
     */
    public static class URLDNS {

        /**
         * 以下字段是dns解析所对应的数据
         */
        public String url;
        public String ip;
        public long time = 0;

        @Override
        public String toString() {
            return "ip:" + ip + ",time=" + time;
        }
    }
}
