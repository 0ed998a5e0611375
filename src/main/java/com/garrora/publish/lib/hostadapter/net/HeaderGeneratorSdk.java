package com.garrora.publish.lib.hostadapter.net;

import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.network.config.HeaderConstants;
import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.hostAbility.config.INetWorkConfig;

import java.util.Map;

/**
 * 作为 SDK 嵌入其他宿主（Next、Wx）时的请求头：在公共头上改用 SDK 版本号，并带上宿主标识与 SDK 用户信息。
 * 时间偏移单独保存，不与 HeaderGenerator 共用。
 */
public class HeaderGeneratorSdk {
    private static volatile long sOffsetTime;
    private static volatile long sLastUpdateTime;

    public static void updateOffsetTime(long serverTime) {
        long now = System.currentTimeMillis();
        if (sLastUpdateTime != 0 && now - sLastUpdateTime < HeaderConstants.UPDATE_TIME_UNIT) {
            return;
        }
        sOffsetTime = serverTime - now;
        sLastUpdateTime = now;
    }

    public static long getOffsetTime() {
        return sOffsetTime;
    }

    public static Map<String, String> getHeaderParams(boolean isSpecial) {
        Map<String, String> params = HeaderGenerator.getHeaderParams(isSpecial);
        params.put(HeaderConstants.TIME_KEY, String.valueOf((System.currentTimeMillis() + sOffsetTime) / 1000));
        params.put(HeaderConstants.OFFSET_TIME, String.valueOf(sOffsetTime));
        INetWorkConfig config = BookStageHelper.getNetWorkConfig();
        if (config != null) {
            params.put(HeaderConstants.CLIENT_VERSION_KEY, config.getSdkVersion());
            params.put(HeaderConstants.SDK_NAME, config.getAppHost());
        }
        BookUserManager user = BookUserManager.getInstance();
        params.put(HeaderConstants.SDK_USER_ID, user.getUserid());
        params.put(HeaderConstants.SDK_USER_TYPE, user.getUserType());
        params.put(HeaderConstants.SDK_USER_TAL_ID, user.getTalID());
        return params;
    }
}
