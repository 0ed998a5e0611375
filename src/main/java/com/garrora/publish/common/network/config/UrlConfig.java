/*
 * Holds the service base URLs for the current environment in static fields, plus page and SKU
 * source names. initUrl must run before the URL fields are used: it copies one environment's three
 * addresses into BASE_URL, STUDY_URL and STUDY_ZY_URL and, for the external channel, appends sdk/.
 * getHosts and the urlAddValue helpers read or build on those strings.
 */
package com.garrora.publish.common.network.config;

import android.text.TextUtils;

import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.logger.BookLogger;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class UrlConfig {

    public static final String STUDY_RELEASE_URL = "https://app.beta.example/";

    /**
     * Starts as the release study address and gets sdk/ appended only when initUrl runs for the
     * external channel.
     */
    public static String STUDY_RELEASE_BASE_URL = STUDY_RELEASE_URL;
    public static String STUDY_URL;
    public static String STUDY_ZY_URL;

    /**
     * Null until initUrl picks an environment.
     */
    public static String BASE_URL               = null;

    public static final String DOMAIN_END       = ".alpha.example/";

    public static final String DOMAIN_END_STUDY = ".beta.example/";

    /**
     * Unlike the base URLs, this host has no trailing slash.
     */
    public static final String COURSEWARE_OSS_HOST = "https://files.beta.example";
    private static final String                     TAG                 = "UrlConfig";

    public static final String SKU_KEY = "source_location";

    public static final String SKU_VIDEO_LIST = "sku_video_list";

    public static final String SKU_SOURCE_HOME = "homepage";

    public static final String SKU_SOURCE_POP = "pop_up_sku_activate";

    public static final String SKU_SOURCE_MY_ACTIVATE_LIST = "my_sku";

    public static final String SKU_MARKET = "productdetail";

    public static final String ORC_RESULT = "ocr_result";

    public static final String LIVE_PAGE_NAME = "live";

    /**
     * 开发环境
     */
    private static class EnvDebug{
        final static String BASE_URL =  "https://dev-svc.alpha.example/";
        final static String STUDY_URL = "https://dev-app.beta.example/";
        final static String STUDY_ZY_URL = "https://test-hw.beta.example/";
    }

    /**
     * 测试环境
     */
    private static class EnvTest {
        final static String BASE_URL       = "https://test-svc.alpha.example/";
        final static String STUDY_URL = "https://test-app.beta.example/";
        final static String STUDY_ZY_URL = "https://test-hw.beta.example/";
    }

    /**
     * 灰度环境
     */
    private static class EnvPre {
        final static String BASE_URL       = "https://pre-svc.alpha.example/";
        final static String STUDY_URL = "https://pre-app.beta.example/";
        final static String STUDY_ZY_URL = "https://hw.beta.example/";
    }

    /**
     * 正式环境
     */
    private static class EnvRelease {
        final static String BASE_URL       = "https://svc.alpha.example/";
        final static String STUDY_URL = "https://app.beta.example/";
        final static String STUDY_ZY_URL = "https://hw.beta.example/";
    }

    public static class Mode {
        public static final int DEBUG = 1;
        public static final int evnTest = 2;
        public static final int PRE = 3;
        public static final int RELEASE = 4;
    }

    public static void initUrl(int envMode){
        // A mode outside 1-4 matches no case and leaves the three fields as they were, null if
        // initUrl never ran.
        switch (envMode){
            case Mode.RELEASE:
                BASE_URL = EnvRelease.BASE_URL;
                STUDY_URL = EnvRelease.STUDY_URL;
                STUDY_ZY_URL = EnvRelease.STUDY_ZY_URL;
                break;
            case Mode.PRE:
                BASE_URL = EnvPre.BASE_URL;
                STUDY_URL = EnvPre.STUDY_URL;
                STUDY_ZY_URL = EnvPre.STUDY_ZY_URL;
                break;
            case Mode.evnTest:
                BASE_URL = EnvTest.BASE_URL;
                STUDY_URL = EnvTest.STUDY_URL;
                STUDY_ZY_URL = EnvTest.STUDY_ZY_URL;
                break;
            case Mode.DEBUG:
                BASE_URL = EnvDebug.BASE_URL;
                STUDY_URL = EnvDebug.STUDY_URL;
                STUDY_ZY_URL = EnvTest.STUDY_ZY_URL;
                break;
        }
        if(BookStageHelper.isChannelExternal()){
            //external 在基础地址后拼上sdk目录
            BASE_URL = BASE_URL + "sdk/";
            STUDY_URL = STUDY_URL + "sdk/";
            STUDY_RELEASE_BASE_URL = STUDY_RELEASE_URL + "sdk/";
        }
        BookLogger.i(TAG,"BASE_URL:" + BASE_URL + " STUDY_URL: " + STUDY_URL + " STUDY_ZY_URL: " + STUDY_ZY_URL);
    }

    /**
     * 获取host列表 [host1,host2,...]
     *
     * @return 列表
     */
    public static ArrayList<String> getHosts() {
        ArrayList<String> hostList = new ArrayList<>();
        // Before initUrl this yields an empty list instead of a parse error.
        if(TextUtils.isEmpty(BASE_URL)){
            return hostList;
        }
        // After initUrl(Mode.RELEASE) on a non-external channel the list is [svc.alpha.example,
        // app.beta.example]; both URLs are parsed before anything is added, so a parse failure is
        // logged and leaves the list empty.
        try {
            URL url1 = new URL(BASE_URL);
            URL url2 = new URL(STUDY_URL);
            hostList.add(url1.getHost());
            hostList.add(url2.getHost());
        } catch (Exception e) {
            BookLogger
                    .printErrStackTrace(TAG, e, "获取host异常,url:" + BASE_URL);
        }
        return hostList;
    }

    public static String urlAddValue(String key,String value,String oldUrl) {
        return oldUrl + (oldUrl.contains("?") ? "&" : "?") + key + "=" + value;
    }

    public static String urlAddValue(String oldUrl, Map<String, String> params) {
        if(oldUrl == null) {
            return null;
        }

        StringBuilder stringBuilder = new StringBuilder(oldUrl);
        // A null or empty map returns the URL unchanged, with no separator added.
        if(params != null && !params.isEmpty()) {
            if (oldUrl.contains("?")) {
                stringBuilder.append("&");
            } else {
                stringBuilder.append("?");
            }
            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
            int pos = 0;
            // Pairs follow the map's iteration order and are joined with "&", unencoded, a null
            // value printing as "null"; for "u?x=0" and a map iterating a=1 then b=2 the result is
            // "u?x=0&a=1&b=2".
            while (iterator.hasNext()) {
                Map.Entry<String, String> kv = iterator.next();
                if(pos>0){
                    stringBuilder.append("&");
                }
                stringBuilder.append(kv.getKey());
                stringBuilder.append("=");
                stringBuilder.append(kv.getValue());
                pos++;
            }
        }
        return stringBuilder.toString();
    }
}
