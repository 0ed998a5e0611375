/*
 * Header names and fixed values used by the network layer, kept as static fields, most of them
 * non-final and so reassignable at run time. CLIENT_VERSION_VALUE and SERVICES_VERSION_VALUE are
 * read once, when the class is first loaded, from the application held by ContextManager, so that
 * application must be set before this class is touched.
 */
package com.garrora.publish.common.network.config;

import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.utils.AppUtils;

public class HeaderConstants {

    public static String CONTENT_TYPE_KEY = "Content-Type";
    public static String CONTENT_TYPE_VALUE = "application/json";

    public static final String OFFSET_TIME = "offset-time";
    /**
     * 2 * 60 * 1000 = 120000 ms, two minutes; casting the first factor makes the whole product a
     * long.
     */
    public static final long UPDATE_TIME_UNIT = (long) 2 * 60 * 1000;

    public static final String SYMBOL_SPLIT = "@";

    public static String VERSION_INFO_KEY = "version-info";
    /**
     * getVersionInfo returns "", so this value is empty.
     */
    public static String VERSION_INFO_VALUE = getVersionInfo();

    /**
     * CommonHeaderInterceptor matches entry keys against APP_TOKEN_KEY and UID when a request opts
     * out of them.
     */
    public static String APP_TOKEN_KEY = "token";
    public static String UID = "uid";
    public static String IS_SEARCH_RECOMMEND_ON = "search_recommend";
    public static String HEADER_AIO_APP_ID = "x-aio-appid";
    public static String HEADER_AIO_APP_ID_VALUE = "100001";
    public static String TRACE_ID = "x-aio-trace-id";

    public static String MALL_ID = "x-aio-mallid";
    public static String MALL_ID_VALUE_RELEASE_TEST = "99";
    public static String MALL_ID_VALUE_AIO = "1";

    public static String CLIENT_KEY = "client";
    public static String CLIENT_VALUE = "android";

    public static String CLIENT_VERSION_KEY = "client-version";
    public static String CLIENT_VERSION_VALUE = AppUtils.getVersionName(ContextManager.getApplication());

    public static String SOURCE_KEY = "source";
    public static String SOURCE_VALUE = "4";

    public static String CHANNEL_KEY = "channel";

    public static String SERVICES_VERSION_KEY = "services-version";
    public static String SERVICES_VERSION_VALUE = AppUtils.getAppVersionCode(ContextManager.getApplication());

    public static String TIME_KEY = "time";
    /**
     * Holds the same string as TIME_KEY.
     */
    public static String TIME_OFFSET = "time";
    public static String SIGN_KEY = "sign";

    public static String SDK_NAME = "Sdk-Name";
    public static String SDK_USER_ID = "User-Id";
    public static String SDK_USER_TYPE = "User-Type";
    public static String SDK_USER_TAL_ID = "Tal-Id";

    public static String getVersionInfo() {
        return "";
    }
}
