package com.garrora.evrirex.hybrid.api.log;

/**
 * Receives the hybrid SDK's log lines.
 */
public interface TalLogCallback {
    void printLog(TalLogType type, String msg);
}
