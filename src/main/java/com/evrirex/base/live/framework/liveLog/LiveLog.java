/*
 * Serializes a LiveLogEntity to JSON with JsonUtil and hands the string to
 * UnifyLog.writeLiveAPMLog with false as its second argument.
 */
package com.evrirex.base.live.framework.liveLog;

import com.google.gson.Gson;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.unifylog.UnifyLog;

public class LiveLog {
    public static int tt =0 ;
    public static long index = 0 ;
    public Gson gson = new Gson();

    public static void log(LiveLogEntity liveLogEntity) {
        UnifyLog.writeLiveAPMLog(JsonUtil.toJson(liveLogEntity),false);
    }

}
