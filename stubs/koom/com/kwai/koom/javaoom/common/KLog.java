// Stand-in for the KOOM (Kwai OOM monitor) class of the same name (not served by Maven Central).
package com.kwai.koom.javaoom.common;

/** Log bridge of the memory monitor. */
public class KLog {
    public interface KLogger {
        void i(String tag, String msg);

        void d(String tag, String msg);

        void e(String tag, String msg);
    }

    private static KLogger logger;

    public static void init(KLogger kLogger) {
        logger = kLogger;
    }

    public static void i(String tag, String msg) {
        if (logger != null) logger.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (logger != null) logger.e(tag, msg);
    }
}
