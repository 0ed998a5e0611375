package com.garrora.user.fusion.util;

import java.util.concurrent.ConcurrentHashMap;

/**
 * One logger a tag.
 */
public class TalAccLoggerFactory {
    private static final ConcurrentHashMap<String, TalAccLogger> LOGGERS = new ConcurrentHashMap<>();

    public static TalAccLogger getLogger(String tag) {
        String key = tag == null ? "" : tag;
        TalAccLogger logger = LOGGERS.get(key);
        if (logger == null) {
            logger = new TalAccLogger(key);
            TalAccLogger old = LOGGERS.putIfAbsent(key, logger);
            if (old != null) {
                logger = old;
            }
        }
        return logger;
    }
}
