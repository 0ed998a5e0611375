/*
 * Holds the base URLs for each server environment and selects one pair at startup. initUrl maps a
 * mode number to one of four environment holders and writes the public static BASE_URL and
 * STUDY_URL, then appends "sdk/" for the external channel. Readers such as getHosts see null until
 * initUrl has run, so it must be called first. urlAddValue appends a single query parameter to a
 * URL.
 */
package com.garrora.publish.framework.network;

import android.text.TextUtils;

import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.logger.BookLogger;

import java.net.URL;
import java.util.ArrayList;

/**
 * 网络URL配置
 **/
public class NetUrlConfig {
    /**
     * 用于打印log
     */
    private static final String TAG = "UrlConfig";


    public static final String SKU_KEY          = "source_location";
    public static final String SKU_SOURCE_HOME  = "homepage";
    public static final String SKU_SOURCE_MY_ACTIVATE_LIST= "my_sku";
    public static final String SKU_SOURCE_POP = "pop_up_sku_activate";
    public static final String ORC_RESULT ="ocr_result";//ocr识别
    public static final String SKU_VIDEO_LIST ="sku_video_list";
    public static final String SKU_MARKET = "productdetail";
    /**
     * Both suffixes end in "/", so the environment prefixes before them and the "sdk/" appended
     * after them join without extra separators.
     */
    public static final String DOMAIN_END = ".bookapi.example/";
    public static final String DOMAIN_END_STUDY = ".bookstudy.example/";


    /**
     * 开发环境
     */
    private static class EnvDebug {
        /**
         * 域名
         */
        static final String BASE_URL = "https://dev-api" + DOMAIN_END;
        /**
         * 图书
         */
        static final String STUDY_URL = "https://dev-bookapp" + DOMAIN_END_STUDY;
    }


    /**
     * 测试环境
     */
    private static class EnvTest {
        /**
         * 域名
         */
        static final String BASE_URL = "https://test-api" + DOMAIN_END;

        /**
         * 图书
         */
        static final String STUDY_URL = "https://test-bookapp" + DOMAIN_END_STUDY;

    }


    /**
     * 预发环境
     */
    private static class EnvPre {
        /**
         * 域名
         */
        static final String BASE_URL = "https://pre-api" + DOMAIN_END;
        /**
         * 图书
         */
        static final String STUDY_URL= "https://pre-bookapp" + DOMAIN_END_STUDY;
    }

    /**
     * 生产环境
     */
    private static class EnvRelease {
        /**
         * 域名
         */
        static final String BASE_URL = "https://api" + DOMAIN_END;
        /**
         * 图书
         */
        static final String STUDY_URL = "https://bookapp" + DOMAIN_END_STUDY;

    }


    /**
     * 模式对应的环境
     */
    private static class Mode {
        /**
         * initUrl matches these values 1 through 4. The order of the switch cases does not matter.
         */
        public static final int DEBUG = 1;

        public static final int evnTest = 2;

        public static final int PRE = 3;

        public static final int RELEASE = 4;

    }

    /**
     * Mutable global state. It is null until initUrl assigns it, and any code that builds requests
     * reads whatever value is current.
     */
    public static String BASE_URL;

    public static String STUDY_URL;


    public static void initUrl(int mode) {
        switch (mode) {
            case Mode.DEBUG:
                BASE_URL = EnvDebug.BASE_URL;
                STUDY_URL = EnvDebug.STUDY_URL;
                break;
            case Mode.PRE:
                BASE_URL = EnvPre.BASE_URL;
                STUDY_URL = EnvPre.STUDY_URL;
                break;
            case Mode.evnTest:
                BASE_URL = EnvTest.BASE_URL;
                STUDY_URL = EnvTest.STUDY_URL;
                break;
            case Mode.RELEASE:
                BASE_URL = EnvRelease.BASE_URL;
                STUDY_URL = EnvRelease.STUDY_URL;
                break;

            // An unknown mode leaves both URLs as they were, which means null on a first call.
            default:
                break;
        }

        //外部渠道在路径后追加 sdk/
        if (BookStageHelper.isChannelExternal()) {
            if (BASE_URL != null) {
                BASE_URL = BASE_URL + "sdk/";
            }
            if (STUDY_URL != null) {
                STUDY_URL = STUDY_URL + "sdk/";
            }
        }

        // The chosen URLs are logged at error level, so they show up even under strict log
        // filtering.
        BookLogger.e(TAG, "BASE_URL:" + BASE_URL);
        BookLogger.e(TAG, "STUDY_URL:" + STUDY_URL);
    }

    public static ArrayList<String> getHosts() {
        ArrayList<String> hosts = new ArrayList<>();
        // Only BASE_URL is checked. If STUDY_URL is null or malformed, its URL constructor throws
        // into the catch.
        if (!TextUtils.isEmpty(BASE_URL)) {
            try {
                URL base = new URL(BASE_URL);
                URL book = new URL(STUDY_URL);
                // Both URLs are parsed before anything is added, so the list holds either both
                // hosts (base first, then study) or none.
                hosts.add(base.getHost());
                hosts.add(book.getHost());
            } catch (Exception e) {
                BookLogger.printErrStackTrace(TAG, e, "获取host异常,url:" + BASE_URL);
            }
        }
        return hosts;
    }



    //在url后拼接参数
    public static String urlAddValue(String key, String value, String url) {
        // The separator is "?" unless the URL already has a query. For example, "a/b" becomes
        // "a/b?k=v" and "a/b?x=1" becomes "a/b?x=1&k=v". The key and value are inserted as given,
        // without encoding, and a null url throws.
        String joinLink = "?";
        if (url.contains(joinLink)) {
            joinLink = "&";
        } else {
            joinLink = "?";
        }
        return url + joinLink + key + "=" + value;
    }


}
