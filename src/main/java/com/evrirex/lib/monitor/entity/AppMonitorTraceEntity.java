/*
 * Generic envelope for one monitor log record: two type codes, a payload of any type T, and
 * optionally public parameters or a user id, chosen by constructor. The remaining public fields,
 * such as time, vn and androidId, stay at their defaults until callers set them directly.
 */
package com.evrirex.lib.monitor.entity;

import com.evrirex.lib.monitor.XrsLogPublicParam;

public class AppMonitorTraceEntity<T> {
    public int monitorLogType =0;
    public long time;
    public String vn;
    /**
     * Starts as the string "8" in every instance; no constructor changes it.
     */
    public String devid="8";
    public XrsLogPublicParam pp;
    public String androidId;
    public T traceInfo;
    public int infoType;
    public String user_id;
    public AppMonitorTraceEntity(int montorLogType, int infoType, XrsLogPublicParam pp, T traceInfo) {
        this.monitorLogType = montorLogType;
        this.pp = pp;
        this.traceInfo = traceInfo;
        this.infoType = infoType;
    }

    public AppMonitorTraceEntity(int montorLogType, int infoType, T traceInfo) {
        this.monitorLogType = montorLogType;
        this.traceInfo = traceInfo;
        this.infoType = infoType;
    }


    public AppMonitorTraceEntity(int montorLogType,int infoType,String userId, T traceInfo) {
        this.monitorLogType = montorLogType;
        this.traceInfo = traceInfo;
        this.infoType = infoType;
        this.user_id = userId;
    }
}
