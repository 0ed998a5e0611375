package com.evrirex.common.irc.cn;

import com.evrirex.lib.framework.config.SDKInfo;

/**
 * 消息通道的配置
 */
public class ChannelConfig {
    /** 建立通道时上报的 app 版本（应用启动时设置的 SDKInfo.VERSION_NAME） */
    public static final String APP_VERSION = SDKInfo.VERSION_NAME;
}
