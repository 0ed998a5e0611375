/*
 * Builds a short call-stack string for diagnostics. Each logTrace captures the current stack,
 * drops frames belonging to RtcRoom or to RtcLog itself, and keeps at most maxdepth of the
 * remaining frames. One variant returns the text, and the other logs it with a message under
 * RtcRoom.TAG.
 */
package com.evrirex.base.live.rtc.log;

import com.evrirex.base.live.rtc.core.room.RtcRoom;
import com.evrirex.lib.log.XesLog;

public class RtcLog {

    public static String logTrace(int maxdepth) {
        Exception e = new Exception();
        StackTraceElement[] stackTraceElements = e.getStackTrace();
        int depth = 0;
        StringBuilder s = new StringBuilder();
        s.append("\n");
        for (int i = 0; i < stackTraceElements.length; i++) {
            StackTraceElement stackTraceElement = stackTraceElements[i];
            String className = stackTraceElement.getClassName();
            // Skipping RtcRoom and RtcLog frames makes the first kept frame the code that called
            // into them, rather than the logging helpers.
            if (RtcRoom.class.getName().equals(className)) {
                continue;
            }
            if (RtcLog.class.getName().equals(className)) {
                continue;
            }
            s.append(stackTraceElement).append("\n");
            depth++;
            // Depth is checked after a frame is appended, so maxdepth 0 or below still keeps one
            // frame, while maxdepth 3 keeps three.
            if (depth >= maxdepth) {
                break;
            }
        }
        return s.toString();
    }

    public static void logTrace(String msg, int maxdepth) {
        Exception e = new Exception();
        StackTraceElement[] stackTraceElements = e.getStackTrace();
        int depth = 0;
        StringBuilder s = new StringBuilder();
        s.append("\n");
        for (int i = 0; i < stackTraceElements.length; i++) {
            StackTraceElement stackTraceElement = stackTraceElements[i];
            String className = stackTraceElement.getClassName();
            if (RtcRoom.class.getName().equals(className)) {
                continue;
            }
            if (RtcLog.class.getName().equals(className)) {
                continue;
            }
            s.append(stackTraceElement).append("\n");
            depth++;
            if (depth >= maxdepth) {
                break;
            }
        }
        XesLog.dt(RtcRoom.TAG, msg, s.toString());
    }

}
