package com.evrirex.common.config;

/**
 * Addresses used by the app monitor (AppMonitor) set up in InitMonitorTask.
 */
public class AppMonitorConfig {
    /** Where the monitor uploads its collected logs. */
    public static final String log_up_url = "https://log.example/log/upload";
}
