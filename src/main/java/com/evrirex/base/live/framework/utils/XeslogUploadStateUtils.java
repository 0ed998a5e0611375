package com.evrirex.base.live.framework.utils;

import com.evrirex.common.sharedata.ShareDataManager;

/**
 * Keeps the debug-log upload level (see XeslogLevel) that the logger filters with.
 */
public class XeslogUploadStateUtils {

    private static final String KEY_LOG_UPLOAD_STATE = "live_xeslog_upload_state";

    public static int getLogUploadState() {
        return ShareDataManager.getInstance().getInt(KEY_LOG_UPLOAD_STATE, 0, ShareDataManager.SHAREDATA_NOT_CLEAR);
    }
}
