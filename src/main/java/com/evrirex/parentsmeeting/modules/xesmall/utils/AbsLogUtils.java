package com.evrirex.parentsmeeting.modules.xesmall.utils;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

/**
 * 商城埋点数据工具的基类：拼接多个 id 时共用的分隔符和日志。
 */
public abstract class AbsLogUtils {

    /**
     * 同一埋点参数里多个值之间的分隔符
     */
    protected static final String separator = ",";

    protected static final Logger logger = LoggerFactory.getLogger("UmsDataUtils");
}
