package com.evrirex.lib.log;

import com.evrirex.lib.log.logger.DefaultLogger;
import com.evrirex.lib.log.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名字取 Logger，同名共用一个实例
 */
public class LoggerFactory {
    private static final Map<String, Logger> sLoggers = new HashMap<>();

    public static synchronized Logger getLogger(String name) {
        Logger logger = sLoggers.get(name);
        if (logger == null) {
            logger = new DefaultLogger(name);
            sLoggers.put(name, logger);
        }
        return logger;
    }
}
