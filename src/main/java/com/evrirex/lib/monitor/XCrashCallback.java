package com.evrirex.lib.monitor;

/**
 * Told when a crash happens while the app runs (Java, native or ANR).
 */
public interface XCrashCallback {
    void onRunningCrash();
}
