/*
 * Declares two shared string constants: a log event name and a business app id.
 */
package com.evrirex.common.config;

public class AppLogConfig {
    public static final String APP_MAIN_LONG_TIME = "app_main_long_time";//启动时间

    /* 家长通的行为统计saas的appId */
    public static final String LIVE_BUSINESS_APP_ID = "YOUR_LIVE_BUSINESS_APP_ID";
}
