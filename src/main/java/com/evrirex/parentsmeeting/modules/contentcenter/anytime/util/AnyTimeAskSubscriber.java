/*
 * Measures the time between beginCollect and endCollect on the monotonic elapsedRealtime clock and
 * reports it in whole seconds through BuryUtil, using one shared default instance.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.anytime.util;

import android.os.SystemClock;

import com.evrirex.common.util.BuryUtil;

import java.util.HashMap;
import java.util.Map;

public class AnyTimeAskSubscriber {

    /**
     * Zero means no measurement is running; endCollect then does nothing.
     */
    private long entryTime;
    private static AnyTimeAskSubscriber defaultInstance = new AnyTimeAskSubscriber();

    public static AnyTimeAskSubscriber getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * 开始统计
     */
    public void beginCollect() {
        entryTime = SystemClock.elapsedRealtime();
    }

    /**
     * 结束统计
     */
    public void endCollect() {
        if (entryTime > 0) {
            long time = SystemClock.elapsedRealtime() - entryTime;
            if (time < 0) {
                time = 0;
            }
            if (time > 0) { //绕过异常情况
                Map<String, String> extra = new HashMap<>();
                // Integer division truncates, so 2500 ms is sent as "2" and anything under 1000 ms
                // as "0".
                extra.put("time", String.valueOf(time / 1000));
                BuryUtil.show4("show_RfRC8Ioq", extra);
            }
            // Resetting stops a second endCollect from reporting the same start time again.
            entryTime = 0;
        }
    }
}
