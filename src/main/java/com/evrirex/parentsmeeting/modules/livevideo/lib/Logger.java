package com.evrirex.parentsmeeting.modules.livevideo.lib;

import com.evrirex.lib.log.logger.DefaultLogger;

/**
 * 直播模块按类名取的日志，输出同应用的默认 logger。
 */
public class Logger extends DefaultLogger {

    public Logger(String tag) {
        super(tag);
    }
}
