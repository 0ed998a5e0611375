/*
 * Writes business log records through UnifyLog.writeLiveBusLog. Before each write it pads the
 * record's map so that every common field key is present, giving absent keys an empty string.
 */
package com.evrirex.base.live.framework.liveLog.busiLog;

import com.evrirex.lib.unifylog.UnifyLog;

import java.util.Map;

/**
 * 直播日志输出
 *
 */
public class LiveBusiLog {
    public static int tt = 0;
    public static long index = 0;

    /**
     * Keys that every logged map is padded to contain; each key is only checked and added, so
     * their order has no effect.
     */
    private static String[] commonFields = {
        "uname", "enstuid", "courseid", "liveid",
        "classid", "teamid", "teacherid", "coachid",
        "gradeid", "subjectid", "livepattern", "livetype",
        "isplayback", "teacherrole", "livetypeid", "livebacktype",
        "stable", "interactionid", "sno", "eventtype", "logtype",
        "testid", "errmsg"
    };

    public static void log(LiveBusiLogEntity data) {
        checkFields(data.mData, commonFields);
        UnifyLog.writeLiveBusLog(data.logType, data.mData, data.businessAppId, false);
    }

    /**
     * Changes the caller's map in place. An existing key keeps its value, even a null one, because
     * containsKey decides, and a null map makes the call throw.
     */
    private static void checkFields(Map<String, String> mData, String[] commonFields) {
        for (String commonField : commonFields) {
            if (!mData.containsKey(commonField)) {
                mData.put(commonField, "");
            }
        }
    }

}
