/*
 * Writes leveled log entries through ELog, each tagged with the caller's class, method and line,
 * but only when the log directory at LogWriterConfig.FILE_ALL_PATH exists or can be created. Each
 * level method checks the directory on every call, builds the tag from the stack, and then hands
 * tag and message to ELog.
 */
package com.evrirex.lib.log.writerlog;

import android.text.TextUtils;

import java.io.File;

public class XesWriterLog {
    // Builds "Class.method(L:line)" from the calling frame, prefixed with the given tag if any.
    private static String generateTag(String tag) {
        try {
            // Index 2 counts from this method's own frame. Adding a call layer changes which frame
            // is read.
            StackTraceElement caller = new Throwable().getStackTrace()[2];
            String caller_class = caller.getClassName();
            String callerTag = String.format("%s.%s(L:%d)", caller_class.substring(caller_class.lastIndexOf(".") + 1), caller.getMethodName(), caller.getLineNumber());
            return !TextUtils.isEmpty(tag) ? tag + ":" + callerTag : callerTag;
        } catch (Exception e) {
            e.printStackTrace();
            // If the stack cannot be read, falls back to the plain tag, which may be null or
            // empty.
            return tag;
        }
    }

    public static void v(String tag, String msg) {
        if (mkdirs()) {
            ELog.v(generateTag(tag), msg);
        }
    }

    public static void d(String tag, String msg) {
        if (mkdirs()) {
            ELog.d(generateTag(tag), msg);
        }
    }

    public static void i(String tag, String msg) {
        if (mkdirs()) {
            ELog.i(generateTag(tag), msg);
        }
    }

    public static void w(String tag, String msg) {
        if (mkdirs()) {
            ELog.w(generateTag(tag), msg);
        }
    }

    public static void e(String tag, String msg) {
        if (mkdirs()) {
            ELog.e(generateTag(tag), msg);
        }
    }

    /**
     * Returns whether the directory exists after trying to create it; when creation fails, the
     * caller drops the entry.
     */
    private static boolean mkdirs() {
        File file = new File(LogWriterConfig.FILE_ALL_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.exists();
    }

    public static String getXesLogTextPath() {
        // FILE_ALL_PATH is used directly as a prefix, so it must end with a separator for this to
        // name a file inside that directory.
        return LogWriterConfig.FILE_ALL_PATH + "writerlog.txt";
    }

}
