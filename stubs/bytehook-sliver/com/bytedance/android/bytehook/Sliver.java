// Stand-in for the Sliver thread-stack sampler that ships beside bytehook (com.bytedance:bytehook is served; Sliver is not).
package com.bytedance.android.bytehook;

import java.io.File;

/**
 * Plain stand-in: the native sampler is not here, so javaNativeInit answers with a failure
 * code; the log bridge, stop callback and the last sampling request are kept.
 */
public class Sliver {
    public static final int SUC_CODE = 0;
    public static final int SUC_CODE_2 = 1;
    /** Returned by javaNativeInit: the native sampler could not be loaded. */
    public static final int ERR_NO_NATIVE = -1;

    public interface SliverLog {
        void log(String tag, String msg);
    }

    public interface OnSuspendStop {
        void onSuspendStop(String path);
    }

    private static SliverLog sliverLog;
    private static OnSuspendStop onSuspendStop;
    private static Thread sampledThread;
    private static File sampleFile;
    private static int sampleCount;

    public static int javaNativeInit() {
        return ERR_NO_NATIVE;
    }

    public static void setSliverLog(SliverLog log) {
        sliverLog = log;
    }

    public static void setOnSuspendStop(OnSuspendStop listener) {
        onSuspendStop = listener;
    }

    /** Records the sampling request; with no native sampler no stack is written. */
    public static synchronized void javaSuspendThread(Thread thread, File file, int count) {
        sampledThread = thread;
        sampleFile = file;
        sampleCount = count;
        if (sliverLog != null) {
            sliverLog.log("Sliver", "no native sampler, thread=" + thread + ", file=" + file + ", count=" + count);
        }
    }

    /** Ends the recorded request, if any, and reports its file to the stop callback. */
    public static void javaSuspendStop() {
        File file;
        synchronized (Sliver.class) {
            file = sampleFile;
            sampleFile = null;
            sampledThread = null;
            sampleCount = 0;
        }
        if (file != null && onSuspendStop != null) {
            onSuspendStop.onSuspendStop(file.getPath());
        }
    }
}
