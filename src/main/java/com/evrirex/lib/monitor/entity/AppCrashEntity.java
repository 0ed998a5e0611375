package com.evrirex.lib.monitor.entity;

import com.evrirex.lib.monitor.XrsLogPublicParam;
import com.evrirex.lib.monitor.xcrash.CrashInfo;

/**
 * A crash log record: its log type, the crash and the public params AppMonitor attaches on write.
 */
public class AppCrashEntity {
    public int monitorLogType;
    public XrsLogPublicParam pp;
    public CrashInfo crashInfo;

    public AppCrashEntity(int monitorLogType, CrashInfo crashInfo) {
        this.monitorLogType = monitorLogType;
        this.crashInfo = crashInfo;
    }
}
