package com.evrirex.lib.framework.config.base;

import com.evrirex.lib.framework.config.host.XesHostRule;

import java.util.HashMap;
import java.util.Map;

/**
 * 隐私政策、用户协议、儿童隐私协议的地址，key 为名称加业务线 id。
 * 线上地址在自有服务的基础 host 下，本地地址为 assets 中的页面。
 */
public class PrivacyConfig {

    private static final String[] BUSINESS_LINES = {"10", "20", "30"};

    private static final String LOCAL = "file:///android_asset/privacy/";

    public static final Map<String, String> PrivacyMapDebug = new HashMap<>();

    static {
        for (String line : BUSINESS_LINES) {
            PrivacyMapDebug.put("privacyHtml" + line, XesHostRule.BASE_HOST + "/privacy/privacy.html");
            PrivacyMapDebug.put("agreementHtml" + line, XesHostRule.BASE_HOST + "/privacy/agreement.html");
            PrivacyMapDebug.put("youngerHtml" + line, XesHostRule.BASE_HOST + "/privacy/younger.html");
            PrivacyMapDebug.put("privacyLocal" + line, LOCAL + "privacy.html");
            PrivacyMapDebug.put("agreementLocal" + line, LOCAL + "agreement.html");
            PrivacyMapDebug.put("youngerLocal" + line, LOCAL + "younger.html");
        }
    }
}
