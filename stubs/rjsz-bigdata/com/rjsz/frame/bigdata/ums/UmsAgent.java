// Stand-in for the rjsz big-data (UMS) analytics SDK class of the same name (not served by Maven Central).
package com.rjsz.frame.bigdata.ums;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Analytics stand-in: keeps its settings and the events and log texts it is given; sends nothing. */
public class UmsAgent {
    private static final int MAX_KEPT = 500;

    private static Context context;
    private static String appCode;
    private static boolean debug;
    private static boolean logEnabled;
    private static boolean userIdRequested;
    private static final List<ActionParam> events = new ArrayList<>();
    private static final List<String> uploads = new ArrayList<>();

    public static void setDeBug(boolean isDebug, boolean showLog) {
        debug = isDebug;
        logEnabled = showLog;
    }

    public static void init(Context ctx, String code) {
        context = ctx == null ? null : ctx.getApplicationContext();
        appCode = code;
    }

    /** Marks that the user id is to be read again for later events. */
    public static void setUserId() {
        userIdRequested = true;
    }

    public static synchronized void onParamEventSyn(ActionParam param) {
        if (param == null) {
            return;
        }
        if (events.size() >= MAX_KEPT) {
            events.remove(0);
        }
        events.add(param);
    }

    public static synchronized void dataUpload(String text) {
        if (text == null) {
            return;
        }
        if (uploads.size() >= MAX_KEPT) {
            uploads.remove(0);
        }
        uploads.add(text);
    }
}
