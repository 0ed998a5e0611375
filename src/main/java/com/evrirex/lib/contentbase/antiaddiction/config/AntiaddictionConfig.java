/*
 * Shared constants for the anti-addiction feature: string keys, integer flags, and one mutable
 * process-wide reset-password flag.
 */
package com.evrirex.lib.contentbase.antiaddiction.config;

public class AntiaddictionConfig {

    public static final String XES_COMMON_ANTIADDICTION_FLAG = "xes_common_antiaddiction_flag";
    public static final String XES_COMMON_ANTIADDICTION_SET_PASS_FIRST = "xes_common_antiaddiction_flag_set_pass_first";
    /**
     * Both fields are non-final statics. Any code can reassign them, and their values last only as
     * long as the process.
     */
    public static String XES_IS_RESET_PWD = "is_reset_pwd";
    public static boolean IS_RESET_PWD = false;
    /**
     * Both constants equal 1. Which one applies depends on the field being compared, not on the
     * value.
     */
    public static final int GUARDIAN_PWD_FIRST = 1;
    public static final int GUARDIAN_MODE_OPEN = 1;//青少年模式开启
    public static final String XES_DAILY_ANTI_ADDICTION_FLAG = "xes_daily_anti_addiction_flag";
    public static final String XES_DAILY_ANTI_ADDICTION_COUNTER = "xes_daily_anti_addiction_counter";
    public static final String XES_DAILY_ANTI_ADDICTION_PUSH_COUNT = "xes_daily_anti_addiction_push_count";
    public static final String XES_DAILY_ANTI_ADDICTION_PUSH_FLAG = "xes_daily_anti_addiction_push_flag";
    public static final String XES_DAILY_ANTI_ADDICTION_DIALOG_FLAG = "xes_daily_anti_addiction_dialog_flag";
}
