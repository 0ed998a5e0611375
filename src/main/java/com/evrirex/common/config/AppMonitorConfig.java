package com.evrirex.common.config;

/**
 * Addresses used by the app monitor (AppMonitor) set up in InitMonitorTask.
 */
public class AppMonitorConfig {
    /** Where the monitor uploads its collected logs: the monitor host of the host table. */
    public static final String log_up_url = AppConfig.HOST_MONITOR_PROPERTY + "/log/upload";
}
