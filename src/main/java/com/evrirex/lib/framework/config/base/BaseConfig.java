package com.evrirex.lib.framework.config.base;

import com.evrirex.lib.framework.config.host.XesHostRule;

import java.util.HashMap;
import java.util.Map;

/**
 * 各业务线的基础信息与第三方 SDK 的 appid 表，key 为名称加业务线 id。
 * 第三方服务的 appid/key 不随源码提供，均为空串：这些服务因此不开启。
 */
public class BaseConfig {

    private static final String[] BUSINESS_LINES = {"10", "20", "30"};

    private static final String[] SDK_KEYS = {"umAppId", "buglyAppId", "qqAppId", "douyinAppId", "xhsAppKey",
            "loginClientId", "wxAppId", "shenDunId", "soglen"};

    /** 基础信息：分享图标、隐私协议版本配置项、隐私协议本地版本、版权文字 */
    public static final Map<String, String> baseInfo = new HashMap<>();

    public static final Map<String, String> baseMapDebug = new HashMap<>();

    public static final Map<String, String> baseMapRelease = new HashMap<>();

    static {
        for (String line : BUSINESS_LINES) {
            baseInfo.put("shareIconUrl" + line, XesHostRule.BASE_HOST + "/static/share_icon.png");
            baseInfo.put("privacyKey" + line, "privacy_version");
            baseInfo.put("privacyLocalVer" + line, "1");
            baseInfo.put("copyRight" + line, "Copyright © All Rights Reserved");
            for (String key : SDK_KEYS) {
                baseMapDebug.put(key + line, "");
                baseMapRelease.put(key + line, "");
            }
        }
    }
}
