/*
 * Holds a URL, DNS text, and long timestamps marking the start, DNS, connect and end stages.
 */
package com.jalsaza.log.xrsNetworkLog;

public class NetTraceEntity {
    public String url;
    public String dns;
    public long start;
    public long dnsStart;
    public long dnsEnd;
    public long connetstart;
    public long getConnetEnd;
    public long end;
}
