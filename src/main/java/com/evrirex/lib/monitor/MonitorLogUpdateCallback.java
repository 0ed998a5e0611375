package com.evrirex.lib.monitor;

/**
 * Receives the monitor's own log lines, keyed by event id.
 */
public interface MonitorLogUpdateCallback {
    void onLog(String eventid, String data);
}
