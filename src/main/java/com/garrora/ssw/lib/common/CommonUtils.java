package com.garrora.ssw.lib.common;

import android.text.TextUtils;

import com.garrora.ssw.lib.ext.CommonInfoStore;

/**
 * SDK 的公共信息：初始化参数、宿主接管的权限申请和跳转。
 * 进程被回收后 CrashExt 会把保存的信息放回 restoreCommonInfo，配置里没有的值从那里取。
 */
public class CommonUtils {

    private static SSWConfigOptions config;
    private static IPermissionRequest permissionRequest;
    private static ISchemeToRequest schemeToRequest;

    /** 崩溃前保存的公共信息，SDK 重新初始化时恢复 */
    public static CommonInfoStore restoreCommonInfo;

    public static void setConfig(SSWConfigOptions options) {
        config = options;
    }

    private static String pick(String configValue, String storedValue) {
        if (!TextUtils.isEmpty(configValue)) {
            return configValue;
        }
        return storedValue == null ? "" : storedValue;
    }

    public static String getDeviceId() {
        return pick(config == null ? null : config.getDeviceId(),
                restoreCommonInfo == null ? null : restoreCommonInfo.getDeviceId());
    }

    public static String getUDCDeviceId() {
        return pick(config == null ? null : config.getUDCDeviceId(),
                restoreCommonInfo == null ? null : restoreCommonInfo.getUdcDeviceId());
    }

    public static String getAppKey() {
        return pick(config == null ? null : config.getAppKey(),
                restoreCommonInfo == null ? null : restoreCommonInfo.getAppKey());
    }

    public static String getAppSecret() {
        return pick(config == null ? null : config.getAppSecret(),
                restoreCommonInfo == null ? null : restoreCommonInfo.getAppSecret());
    }

    public static boolean hasHybrid() {
        if (config != null) {
            return config.isHasUsedHybrid();
        }
        return restoreCommonInfo != null && restoreCommonInfo.getHasHybrid();
    }

    public static boolean hasSensorTracker() {
        if (config != null) {
            return config.isHasUsedSensorTracker();
        }
        return restoreCommonInfo != null && restoreCommonInfo.getHasSensor();
    }

    private static AIEnvironment getEnvironment() {
        if (config != null && config.getEnvironment() != null) {
            return config.getEnvironment();
        }
        if (restoreCommonInfo != null) {
            for (AIEnvironment environment : AIEnvironment.values()) {
                if (environment.getCode() == restoreCommonInfo.getEnv()) {
                    return environment;
                }
            }
        }
        return AIEnvironment.RELEASE;
    }

    public static int getEnvType() {
        return getEnvironment().getCode();
    }

    public static String getEnvStr() {
        return getEnvironment().getEnvStr();
    }

    /** 用户 id、年级和 token 不在初始化参数里，只有恢复的信息中才有 */
    public static String getUserId() {
        return restoreCommonInfo == null ? "" : restoreCommonInfo.getUserId();
    }

    public static int getGradeId() {
        return restoreCommonInfo == null ? 0 : restoreCommonInfo.getGradeId();
    }

    public static String getToken() {
        return restoreCommonInfo == null ? "" : restoreCommonInfo.getToken();
    }

    /** 401：token 已失效，不再带出 */
    public static void tokenInvalid() {
        CommonInfoStore store = restoreCommonInfo;
        if (store != null) {
            restoreCommonInfo = store.copy(store.getDeviceId(), store.getUdcDeviceId(), store.getAppKey(),
                    store.getAppSecret(), store.getHasHybrid(), store.getHasSensor(), store.getEnv(),
                    store.getUserId(), store.getGradeId(), "");
        }
    }

    public static void requestPermission(IPermissionRequest request) {
        permissionRequest = request;
    }

    public static IPermissionRequest getPermissionRequest() {
        return permissionRequest;
    }

    public static void requestSchemeTo(ISchemeToRequest request) {
        schemeToRequest = request;
    }

    public static ISchemeToRequest getSchemeToRequest() {
        return schemeToRequest;
    }

    /** 本 SDK 的版本 */
    private static final String SDK_VERSION = "1.0.0";
    private static final String SDK_VERSION_CODE = "100";

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static String getSdkVersionCode() {
        return SDK_VERSION_CODE;
    }

    /**
     * 服务端加密数据与加密资源用的密钥不随本构建提供（宿主也不传入），所以为空，解密得不到内容。
     */
    public static String getNonce() {
        return "";
    }

    /** 同 {@link #getNonce()}，用于加密的本地资源 */
    public static String getNonce2() {
        return "";
    }
}
