/*
 * Trims a captured stack trace to the frames after the logging code. It drops every frame up to
 * and including the deepest frame whose class name starts with a given prefix, then keeps at most
 * maxDepth of the frames that remain.
 */
package com.evrirex.lib.log.newlog;

public class XesStackTraceUtil {

    public static StackTraceElement[] getCroppedRealStackTrack(StackTraceElement[] stackTrace,
                                                               String ignoreClassPrefix, int maxDepth) {
        return cropStackTrace(getRealStackTrack(stackTrace, ignoreClassPrefix), maxDepth);
    }

    private static StackTraceElement[] getRealStackTrack(StackTraceElement[] stackTrace,
                                                         String ignoreClassPrefix) {
        // A null prefix or no match leaves this at 0, so the whole trace is kept.
        int ignoreDepth = 0;
        int allDepth = stackTrace.length;
        String className;
        // Scans from the end of the array backward, so the match found is the last one in array
        // order. For example, prefix frames at indices 0 to 3 in a 10-frame trace give ignoreDepth
        // 4, and 6 frames are kept.
        for (int i = allDepth - 1; i >= 0; i--) {
            className = stackTrace[i].getClassName();
            if (ignoreClassPrefix != null) {
                if (className.startsWith(ignoreClassPrefix)) {
                    ignoreDepth = i + 1;
                    break;
                }
            }
        }
        int realDepth = allDepth - ignoreDepth;
        StackTraceElement[] realStack = new StackTraceElement[realDepth];
        System.arraycopy(stackTrace, ignoreDepth, realStack, 0, realDepth);
        return realStack;
    }

    private static StackTraceElement[] cropStackTrace(StackTraceElement[] callStack, int maxDepth) {
        int realDepth = callStack.length;
        // A zero or negative maxDepth means no limit, so every frame is copied.
        if (maxDepth > 0) {
            realDepth = Math.min(maxDepth, realDepth);
        }
        StackTraceElement[] realStack = new StackTraceElement[realDepth];
        System.arraycopy(callStack, 0, realStack, 0, realDepth);
        return realStack;
    }
}
