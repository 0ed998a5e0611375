/*
 * Static logging front that forwards debug, info and error messages to whatever OutLog is
 * installed in outLog, and drops them when none is set.
 */
package com.garrora.speech.asr;

public class SpeechLog {

    public static interface OutLog {
        /**
         * 输出日志
         */
        public void d(String tag, String msg);

        /**
         * 输出日志
         */
        public void i(String tag, String msg);

        /**
         * 输出异常
         */
        public void e(String tag, String msg, Exception ex);
    }

    /**
     * Assign before logging; while it is null, every message is silently discarded.
     */
    public static OutLog outLog;

    public static void d(String tag, String msg) {
        if (outLog != null) {
            outLog.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (outLog != null) {
            outLog.i(tag, msg);
        }
    }

    public static void e(String tag, String msg, Exception ex) {
        if (outLog != null) {
            outLog.e(tag, msg, ex);
        }
    }

}
