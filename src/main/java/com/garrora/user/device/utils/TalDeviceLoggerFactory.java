package com.garrora.user.device.utils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * One logger a tag.
 */
public class TalDeviceLoggerFactory {
    private static final ConcurrentHashMap<String, TalDeviceLogger> LOGGERS = new ConcurrentHashMap<>();

    public static TalDeviceLogger getLogger(String tag) {
        String key = tag == null ? "" : tag;
        TalDeviceLogger logger = LOGGERS.get(key);
        if (logger == null) {
            logger = new TalDeviceLogger(key);
            TalDeviceLogger old = LOGGERS.putIfAbsent(key, logger);
            if (old != null) {
                logger = old;
            }
        }
        return logger;
    }
}
