package com.synevex.log.xrsLog;

/**
 * The public parameters written with every log record.
 */
public class XrsLogPublicParam {
    public String ab_group;
    public String ac;
    public String access_subtype;
    public String app_clientid;
    public String app_id;
    public String br;
    public String ch;
    public String ci;
    public String clientIdentifier;
    public String cr;
    public String devid;
    public String dm;
    public String et;
    public String gps;
    public String imei;
    public String imsi;
    public String lan;
    public String lbs;
    public String log;
    public String lt;
    public String os;
    public String r;
    public String session_id;
    public String sn;
    public String st;
    public String user_id;
    public String ver;
    public String dataTraceId;
    public int processId;
    public long logIndexId;
}
