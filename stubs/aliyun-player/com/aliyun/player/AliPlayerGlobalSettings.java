// Stand-in for the video player SDK class com.aliyun.player.AliPlayerGlobalSettings: process-wide switches it keeps.
package com.aliyun.player;

public class AliPlayerGlobalSettings {
    private static boolean httpDns;
    private static boolean http2;
    private static boolean networkBalance;

    public static void enableHttpDns(boolean enable) {
        httpDns = enable;
    }

    public static void setUseHttp2(boolean use) {
        http2 = use;
    }

    public static void enableNetworkBalance(boolean enable) {
        networkBalance = enable;
    }
}
