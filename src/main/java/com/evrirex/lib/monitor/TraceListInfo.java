package com.evrirex.lib.monitor;

/**
 * One step of a network call's trace: the call id, the event name and the seconds since the call
 * started.
 */
public class TraceListInfo {
    public long callId;
    public String event;
    public String time;

    public TraceListInfo(long callId, String event, String time) {
        this.callId = callId;
        this.event = event;
        this.time = time;
    }
}
