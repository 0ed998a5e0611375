// Stand-in for the Baidu mobile statistics SDK's StatService: keeps the channel and the reporting
// switch, counts events and timed events here; nothing is sent (offline).
package com.baidu.mobstat;

import android.content.Context;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class StatService {
    private static String appChannel;
    private static boolean saveChannel;
    private static int reportFlags;
    private static int resumed;
    private static final Map<String, Integer> eventCounts = new HashMap<>();
    private static final Map<String, Long> eventStarts = new HashMap<>();
    private static final Map<String, Long> eventDurations = new HashMap<>();

    public static void setAppChannel(Context context, String channel, boolean save) {
        appChannel = channel;
        saveChannel = save;
    }

    public static void setOn(Context context, int flags) {
        reportFlags = flags;
    }

    public static synchronized void onResume(Context context) {
        resumed++;
    }

    public static synchronized void onPause(Context context) {
        resumed--;
    }

    public static synchronized void onEvent(Context context, String eventId, String label) {
        String key = eventId + "/" + label;
        Integer n = eventCounts.get(key);
        eventCounts.put(key, n == null ? 1 : n + 1);
    }

    public static synchronized void onEventStart(Context context, String eventId, String label) {
        eventStarts.put(eventId + "/" + label, SystemClock.elapsedRealtime());
    }

    public static synchronized void onEventEnd(Context context, String eventId, String label) {
        String key = eventId + "/" + label;
        Long start = eventStarts.remove(key);
        if (start != null) {
            Long total = eventDurations.get(key);
            eventDurations.put(key, (total == null ? 0L : total) + SystemClock.elapsedRealtime() - start);
        }
    }

    public static String getAppChannel() {
        return appChannel;
    }
}
