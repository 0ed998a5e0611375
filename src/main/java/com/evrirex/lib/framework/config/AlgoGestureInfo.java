/*
 * Static accessors that fetch the gesture-recognition app key, secret key, access key and access
 * secret from GestureConfig.map. Keys are looked up exactly as written, with no business line id
 * appended, so every app variant reads the same entries.
 */
package com.evrirex.lib.framework.config;

/**
 * 此处是算法手势识别模块的id常量配置表
 */

public class AlgoGestureInfo {

    /**
     * 获取appkey
     */
    public static String getAppKey() {
        return getIdByKey("gesture_appkey");
    }

    /**
     * 获取secretkey
     */
    public static String getSecretKey() {
        return getIdByKey("gesture_secretkey");
    }

    /**
     * 获取access key on gesture
     */
    public static String getAccessKey() {
        return getIdByKey("gesture_accessKey");
    }

    /**
     * 获取access secret on gesture
     */
    public static String getAccessSecret() {
        return getIdByKey("gesture_accessSecret");
    }

    private static String getIdByKey(String key) {
        return GestureConfig.map.get(key);
    }
}
