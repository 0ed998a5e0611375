package com.garrora.publish.lib.hostadapter.net;

import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.network.config.HeaderConstants;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.hostAbility.BookStageHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 本应用（Tal 宿主）的公共请求头，以及按服务端时间校准的时间偏移
 */
public class HeaderGenerator {
    private static volatile long sOffsetTime;
    private static volatile long sLastUpdateTime;

    /**
     * 以服务端时间校准本地时间，两次校准至少间隔 HeaderConstants.UPDATE_TIME_UNIT
     */
    public static void updateOffsetTime(long serverTime) {
        long now = System.currentTimeMillis();
        if (sLastUpdateTime != 0 && now - sLastUpdateTime < HeaderConstants.UPDATE_TIME_UNIT) {
            return;
        }
        sOffsetTime = serverTime - now;
        sLastUpdateTime = now;
    }

    /**
     * 服务端时间减本地时间（毫秒）
     */
    public static long getOffsetTime() {
        return sOffsetTime;
    }

    /**
     * @param isSpecial 是否单独鉴权的请求（公共头相同）
     */
    public static Map<String, String> getHeaderParams(boolean isSpecial) {
        Map<String, String> params = new HashMap<>();
        BookUserManager user = BookUserManager.getInstance();
        params.put(HeaderConstants.CONTENT_TYPE_KEY, HeaderConstants.CONTENT_TYPE_VALUE);
        params.put(HeaderConstants.VERSION_INFO_KEY, HeaderConstants.VERSION_INFO_VALUE);
        params.put(HeaderConstants.APP_TOKEN_KEY, user.getToken());
        params.put(HeaderConstants.UID, user.getUserid());
        params.put(HeaderConstants.HEADER_AIO_APP_ID, HeaderConstants.HEADER_AIO_APP_ID_VALUE);
        params.put(HeaderConstants.MALL_ID, AppConfig.isOnline()
                ? HeaderConstants.MALL_ID_VALUE_AIO : HeaderConstants.MALL_ID_VALUE_RELEASE_TEST);
        params.put(HeaderConstants.CLIENT_KEY, HeaderConstants.CLIENT_VALUE);
        params.put(HeaderConstants.CLIENT_VERSION_KEY, HeaderConstants.CLIENT_VERSION_VALUE);
        params.put(HeaderConstants.SOURCE_KEY, HeaderConstants.SOURCE_VALUE);
        params.put(HeaderConstants.CHANNEL_KEY, CommonUtil.getChannelName(ContextManager.getContext()));
        params.put(HeaderConstants.SERVICES_VERSION_KEY, BookStageHelper.getServiceVersionValue());
        params.put(HeaderConstants.TIME_KEY, String.valueOf((System.currentTimeMillis() + sOffsetTime) / 1000));
        params.put(HeaderConstants.OFFSET_TIME, String.valueOf(sOffsetTime));
        return params;
    }
}
