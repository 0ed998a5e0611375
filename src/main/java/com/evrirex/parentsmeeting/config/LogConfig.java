/*
 * Holds log tag names as static fields for shared use.
 */
package com.evrirex.parentsmeeting.config;

/**
 * 在这里对里面的一些所有日志的标记定为配置
 *
 */

public class LogConfig {
    public static String LOG_X5_RESULT = "log_x5_result_proc";
}
