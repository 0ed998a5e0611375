package com.garrora.facedetecion.config;

import com.garrora.facedetecion.entity.TalFaceSdkParams;

public class SdkConfig {
    private static String appKey;
    private static String accessKey;
    private static String accessSecret;
    private static boolean dataUploadEnabled;
    private static boolean fileUploadEnabled;
    private static boolean testMode;

    public static void applyParams(TalFaceSdkParams params) {
        appKey = params.getAppKey();
        accessKey = params.getAccessKey();
        accessSecret = params.getAccessSecret();
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getAccessKey() {
        return accessKey;
    }

    public static String getAccessSecret() {
        return accessSecret;
    }

    public static boolean isDataUploadEnabled() {
        return dataUploadEnabled;
    }

    public static void setDataUploadEnabled(boolean enable) {
        dataUploadEnabled = enable;
    }

    public static boolean isFileUploadEnabled() {
        return fileUploadEnabled;
    }

    public static void setFileUploadEnabled(boolean enable) {
        fileUploadEnabled = enable;
    }

    public static boolean isTestMode() {
        return testMode;
    }

    public static void setTestMode(boolean testMode) {
        SdkConfig.testMode = testMode;
    }
}
