// Stand-in for the Umeng analytics SDK: MobclickAgent. Events are counted here and never sent (offline).
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    private static final String TAG = "MobclickAgent";
    private static final Map<String, Integer> eventCounts = new HashMap<>();
    private static PageMode pageMode = PageMode.AUTO;
    private static int resumed;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onResume(Context context) {
        resumed++;
    }

    public static void onPause(Context context) {
        resumed--;
    }

    public static void onEvent(Context context, String eventId) {
        count(eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        count(eventId);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> attributes, int value) {
        count(eventId);
    }

    public static void reportError(Context context, Throwable error) {
        Log.w(TAG, "reportError (not sent)", error);
    }

    /** How often an event was recorded in this process. */
    public static synchronized int getEventCount(String eventId) {
        Integer n = eventCounts.get(eventId);
        return n == null ? 0 : n;
    }

    private static synchronized void count(String eventId) {
        eventCounts.put(eventId, getEventCount(eventId) + 1);
    }
}
