/*
 * Static constants for the 3v3 group class: a log tag, CPU and network thresholds with toast
 * intervals, mute type codes, business names, shared-preference keys and endpoint URLs. The fields
 * without final can be reassigned at runtime.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.config;

public class GroupClassConfig {

    public static final String TAG = "group3v3";
    public static final String MOCK = "http://mock.example/mock/116";
    public static boolean FLUENT_BASIS_OPEN_TEST = true;
    /**
     * Evaluates to 3072.
     */
    public static int FLUENT_BASIS_RAM = 3 * 1024;


    /**
     * Fractions, so 0.4 means 40 percent and 0.9 means 90 percent.
     */
    public static final float GROUP3V3_NETWORK_LOST_RATE = 0.4f;
    public static final float GROUP3V3_CPU_RATE = 0.9f;
    public static final int GROUP3V3_TOAST_INTERVAL_CPU = 60000;
    /**
     * Five times the CPU interval.
     */
    public static final int GROUP3V3_TOAST_INTERVAL_NET = 300000;
    /**
     * Ends in an underscore, so it reads as a key prefix.
     */
    public static final String MUTE_TIPS_KEY = "mute_tips_key_";
    /**
     * The two codes tell video muting from audio muting.
     */
    public static final int MUTE_TYPE_VIDEO = 1;
    public static final int MUTE_TYPE_AUDIO = 2;

    public static String LIVE_BUSINESS_P_3V3_GROUP_GAME = "p-3v3_group_game";
    public static String LIVE_BUSINESS_3V3_GROUP_GAME = "3v3_group_game";

    public static String SP_LIVE_3V3_GROUP_JOINED_CEREMONY_TIPS = "sp_live_3v3_group_joined_ceremony_tips";
    public static String SP_LIVE_3V3_GROUP_ISDISPLAY_CEREMONY = "sp_live_3v3_group_isdisplay_ceremony";
    public static String SP_LIVE_3V3_GROUP_ISDISPLAY_PKRESULT = "sp_live_3v3_group_isdisplay_pkresult";
    public static final String HOST_3V3_GROUPS = "https://studentlive.example/v1/student";

    /**
     * Built from HOST_3V3_GROUPS once, when the class initializes, and not final, so each URL can
     * be reassigned on its own.
     */
    public static String GROUP_3V3_GET_PK_RESULT = HOST_3V3_GROUPS + "/puzzle/getPkResultV2";
    public static String GROUP_3V3_REPORT_STUDENT_INFO_URL = HOST_3V3_GROUPS + "/grouping/threev3/Report";
    public static String GROUP_3V3_KEEP_GROUP_URL = HOST_3V3_GROUPS + "/grouping/threev3/Keep";
    public static String GROUP_3V3_FORCE_GROUP_URL = HOST_3V3_GROUPS + "/grouping/threev3/Force";
}
