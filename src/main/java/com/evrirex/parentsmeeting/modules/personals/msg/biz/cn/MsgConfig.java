package com.evrirex.parentsmeeting.modules.personals.msg.biz.cn;

import com.evrirex.lib.framework.config.SDKInfo;

/**
 * 消息中心的配置
 */
public class MsgConfig {
    /** 消息走长链接通道（XesChannelManager），否则走推送的自定义消息 */
    public static final boolean USE_LONG_LINK = true;
    /** 发消息时带的 app 版本（应用启动时设置的 SDKInfo.VERSION_NAME） */
    public static final String APP_VERSION = SDKInfo.VERSION_NAME;
}
