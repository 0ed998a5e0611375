package com.evrirex.lib.monitor.entity;

import com.evrirex.lib.monitor.XrsLogPublicParam;

/**
 * A network log record: its log type, the public params and the call's details.
 */
public class AppMonitorNetEntity {
    public int monitorLogType;
    public XrsLogPublicParam pp;
    public AppMonitorNetworkEntity netInfo;

    public AppMonitorNetEntity(int monitorLogType, XrsLogPublicParam pp, AppMonitorNetworkEntity netInfo) {
        this.monitorLogType = monitorLogType;
        this.pp = pp;
        this.netInfo = netInfo;
    }
}
