/*
 * Holds the property keys, the request address and the two business codes that RedPackageBll
 * checks: 60410 leads to the already-claimed callback and 60411 to the error callback with the
 * server's message.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.config;

public class RedPackageConfig {
    public static String RED_PACKAGE_RECEIVE_KEY = "luckyReceive";
    public static String RED_PACKAGE_RECEIVE = "https://studentlive.example/v1/student/lucky/receive";
    public static int CODE_60410 = 60410;
    public static int CODE_60411 = 60411;
    public static String LEC_REDPACKAGE_RECEIVE_KEY = "receiveAppGoldUrl";
    public static String LEC_PLAYBACK_REDPACKAGE_RECEIVE_KEY = "receivePlaybackGoldUrl";
}
