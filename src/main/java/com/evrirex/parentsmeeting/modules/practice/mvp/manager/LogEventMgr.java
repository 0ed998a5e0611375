/*
 * Holds the log event name recorded when an upload fails.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.manager;

public class LogEventMgr {
    public static final String LOG_EVENT_UPLOAD_FAILURE = "#_keqing$_fail";
}
