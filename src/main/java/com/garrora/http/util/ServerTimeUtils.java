/*
 * Estimates server time in milliseconds from the offset between server seconds and the local
 * clock, keeping the offset both in memory and in KvUtils storage.
 */
package com.garrora.http.util;

import com.garrora.common.KvUtils;

public class ServerTimeUtils {

    private static final String SERVER_TIME = "server_time";
    private static final String OFFSET_TIME_LOCAL_SERVER = "offset_time_local_server";

    /**
     * 本地时间和后台时间差值
     */
    private static volatile long offsetTimeLocalServer = Long.MIN_VALUE;
    private static volatile long lastServerTime;
    private static boolean isSaved;

    public static void setServerTime(long serverTime) {
        if (lastServerTime == 0) {
            lastServerTime = KvUtils.getLongValue(SERVER_TIME, 0);
        }
        // Drops times that are not newer than the last accepted one; for example, 999 or 1000
        // arriving after 1000 is ignored.
        if (lastServerTime > 0 && serverTime <= lastServerTime) {
            return;
        }
        offsetTimeLocalServer = serverTime * 1000L - System.currentTimeMillis();
        lastServerTime = serverTime;
        // Only the first accepted value in each process is written to storage.
        if (!isSaved) {
            KvUtils.setLongValue(OFFSET_TIME_LOCAL_SERVER, offsetTimeLocalServer);
            KvUtils.setLongValue(SERVER_TIME, serverTime);
            isSaved = true;
        }
    }

    public static long getCurrentTime() {
        long offset = offsetTimeLocalServer;
        if (offset == Long.MIN_VALUE) {
            // Before any update in this process, falls back to the stored offset, or to 0 if none
            // is stored.
            offset = KvUtils.getLongValue(OFFSET_TIME_LOCAL_SERVER, 0);
        }
        return System.currentTimeMillis() + offset;
    }
}
