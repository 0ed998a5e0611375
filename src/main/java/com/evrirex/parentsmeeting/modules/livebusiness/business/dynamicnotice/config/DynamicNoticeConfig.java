/*
 * Key names that IRCMsgPushBaseBll reads from the module 1013 properties: msgPush gives the post
 * URL, and each enable key is a per-action switch that counts as on only when its value is exactly
 * "1".
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.dynamicnotice.config;

/**
 * Description：动态提醒配置
 */
public class DynamicNoticeConfig {
    public static final String LEC_DYNOTICE_URL_KEY = "msgPush";
    public static final String LEC_DYNOTICE_KEY_ENABLESENDFLOWER = "enableSendFlower";
    public static final String LEC_DYNOTICE_KEY_ENABLEFOLLOW = "enableFollow";
    public static final String LEC_DYNOTICE_KEY_ENABLEPURCHASING = "enablePurchasing";
    public static final String LEC_DYNOTICE_KEY_ENABLEPURCHASED = "enablePurchased";
    public static final String LEC_DYNOTICE_KEY_ENABLEENTER = "enableEnter";
}
