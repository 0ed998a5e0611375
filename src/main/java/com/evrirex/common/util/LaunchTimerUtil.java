/*
 * Keeps one TimeRecorder per class name in a map that fills on demand, reached through a
 * holder-class singleton created on the first getInstance. recordTime hands a method name to the
 * recorder for an explicit class name, or for the simple name of the class that called it.
 */
package com.evrirex.common.util;

import java.util.HashMap;
import java.util.Map;

public class LaunchTimerUtil {

    private Map<String, TimeRecorder> recorder = new HashMap<>();

    public static LaunchTimerUtil getInstance() {
        return LaunchTimerUtilHelper.instance;
    }

    /**
     * Frame 0 is this method and frame 1 is recordTime, so frame 2 is its caller; for example
     * com.app.MainActivity gives MainActivity. A shorter stack returns null, which the HashMap
     * then accepts as a key.
     */
    private String getCallerClassName() {
        StackTraceElement[] traceElements = new Throwable().getStackTrace();
        if (traceElements.length > 2) {
            String callerClassName = traceElements[2].getClassName();
            return callerClassName.substring(callerClassName.lastIndexOf('.') + 1);
        }
        return null;
    }

    public void recordTime(String method) {
        String className = getCallerClassName();
        TimeRecorder timeRecorder = getTimeRecorder(className);
        timeRecorder.updateActionTime(method);
    }

    public void recordTime(String className, String method) {
        TimeRecorder timeRecorder = getTimeRecorder(className);
        timeRecorder.updateActionTime(method);
    }

    private TimeRecorder getTimeRecorder(String className) {
        TimeRecorder timeRecorder = recorder.get(className);
        if (timeRecorder == null) {
            timeRecorder = new TimeRecorder(className);
            recorder.put(className, timeRecorder);
        }
        return timeRecorder;
    }

    private static class LaunchTimerUtilHelper {
        private static LaunchTimerUtil instance = new LaunchTimerUtil();
    }
}
