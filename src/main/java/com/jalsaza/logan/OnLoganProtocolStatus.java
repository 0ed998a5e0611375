package com.jalsaza.logan;

/**
 * Receives the status of the log store: the file concerned and a status code (see Logan's
 * STATUS_* codes).
 */
public interface OnLoganProtocolStatus {
    void loganProtocolStatus(String cmd, int code);
}
