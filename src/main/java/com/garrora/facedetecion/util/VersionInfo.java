/*
 * Supplies the fixed SDK version string that TalFaceAuthClient.getSdkVersion returns.
 */
package com.garrora.facedetecion.util;

/**
 * @description 版本信息
 */
public class VersionInfo {
    private static final String VERSION = "1.0";

    public String getVersion() {
        return VERSION;
    }
}
