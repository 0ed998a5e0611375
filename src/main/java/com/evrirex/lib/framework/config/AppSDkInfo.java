/*
 * Looks up third-party SDK and login ids by appending SDKInfo.businessLineId to a fixed key. It
 * reads BaseConfig.baseMapDebug or baseMapRelease according to SDKInfo.isDebug, and each lookup
 * through getIdByKey is logged with its value.
 */
package com.evrirex.lib.framework.config;

import android.util.Log;

import com.evrirex.lib.framework.config.base.BaseConfig;

public class AppSDkInfo {
    public static String getUmAPPid() {
        return getIdByKey("umAppId");
    }

    public static String getBuglyAPPid() {
        return getIdByKey("buglyAppId");
    }

    public static String getQQAppId() {
        return getIdByKey( "qqAppId");
    }

    public static String getDouyinAppId() {
        return getIdByKey("douyinAppId");
    }

    public static String getXhsAppKey() {
        return getIdByKey( "xhsAppKey");
    }

    public static String getLoginClientId() {
        // The app named 示例应用 gets a fixed client id and never touches the config maps, while all
        // other apps read loginClientId for their business line.
        if (SDKInfo.appName.equals("示例应用")) {
            return "112203";
        } else {
            return getIdByKey("loginClientId");
        }
    }

    public static String getWxAppId() {
        return getIdByKey("wxAppId");
    }

    public static String getShenDunId() {
        return getIdByKey("shenDunId");
    }

    public static String getSogLen() {
        return getIdByKey("soglen");
    }

    private static String getIdByKey(String key) {
        String value;
        if (SDKInfo.isDebug) {
            value = BaseConfig.baseMapDebug.get(key + SDKInfo.businessLineId);
        } else {
            value = BaseConfig.baseMapRelease.get(key + SDKInfo.businessLineId);
        }
        Log.d("app_sdk_info", key+":"+value);
        return value;
    }
}
