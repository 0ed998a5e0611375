package com.garrora.facedetecion.config;

public class UploadUrls {

    public static String getDataUploadUrl() {
        return SdkConfig.isTestMode() ? "https://gateway-test.example/aidatawork/upload/data?"
                : "https://api.example/aidatawork/upload/data?";
    }

    public static String getFileUploadUrl() {
        return SdkConfig.isTestMode() ? "https://gateway-test.example/aidatawork/upload/file?"
                : "https://api.example/aidatawork/upload/file?";
    }
}
