package com.evrirex.parentsmeeting.modules.livevideo.util;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

/**
 * 直播模块的 Logger：按名字从应用的 LoggerFactory 取，同名共用一个实例。
 */
public class LiveLoggerFactory {

    public static Logger getLogger(String name) {
        return LoggerFactory.getLogger(name);
    }
}
