package com.evrirex.parentsmeeting.modules.comment.manager;

/**
 * 本工程日志上报的id
 */
public class LogEventMgr {
    /**
     * 上传失败
     */
    public static final String LOG_EVENT_UPLOAD_FAILURE = "#_comment$_fail";
}
