package com.evrirex.parentsmeeting.modules.creative.common.utils;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

/**
 * 创新模块日志打点：记录接口请求或解析失败的信息
 */
public class CtLogDotUtil {

    private static final Logger logger = LoggerFactory.getLogger("CtLogDotUtil");

    public static void performFail(String msg) {
        logger.e("performFail: " + msg);
    }
}
