package com.evrirex.lib.monitor;

/**
 * Told when the heap monitor (KOOM) changes its status.
 */
public interface MonitorStatusChangeListener {
    void onKoomStatusChanged(int type);
}
