// Stand-in for the Sensors Analytics SDK (6.x) class com.sensorsdata.analytics.android.sdk.core.business.SAPropertyManager,
// which the served SDK 5.2.1 does not have. An analytics SDK: it keeps the limit keys the app registers
// (values the app supplies in place of the ones the SDK would read from the device).
package com.sensorsdata.analytics.android.sdk.core.business;

import java.util.HashMap;
import java.util.Map;

public class SAPropertyManager {

    private static final SAPropertyManager INSTANCE = new SAPropertyManager();

    private final Map<String, String> limitKeys = new HashMap<>();

    private SAPropertyManager() {
    }

    public static SAPropertyManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerLimitKeys(Map<String, String> keys) {
        if (keys != null) {
            limitKeys.putAll(keys);
        }
    }

    public synchronized boolean isLimitKey(String key) {
        return limitKeys.containsKey(key);
    }

    public synchronized String getLimitValue(String key) {
        return limitKeys.get(key);
    }
}
