package com.evrirex.lib.monitor.entity;

import com.evrirex.lib.monitor.TraceListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What is recorded about one HTTP call: filled by the interceptor and the event listener, then
 * written by AppMonitor.wirteNet.
 */
public class AppMonitorNetworkEntity {
    /** scene (last resumed activity) and host, set by AppMonitor on write */
    public String scene;
    public String host;
    public String requestUrl;
    public String httpType;
    public String traceId;
    public int httpCode;
    /** 1 for HTTP 200, 0 for another code, or the error type of a failed call */
    public int requestStatus;
    public String netMessage;
    public String requestBodyInfo;
    public String requestBodySize;
    public String resPonseBodySize;
    public String startTime;
    public String domainName;
    public String iplist;
    /** remote address of the connection */
    public String dns;
    /** local address of the connection */
    public String lip;
    public String httpVersion;
    public String connection;
    /** how the host name was looked up */
    public int altype;
    public int logtype;
    public List<TraceListInfo> linkTrace = new ArrayList<>();
}
