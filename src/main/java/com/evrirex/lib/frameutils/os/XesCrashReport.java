/*
 * Relays caught exceptions, debug and error logs, and ErrorRun records to the one CatchedException
 * set through setFrameCrashReport. Every static call forwards to that instance and does nothing
 * until one is set, so earlier calls are lost.
 */
package com.evrirex.lib.frameutils.os;

import com.evrirex.lib.frameutils.network.bean.ErrorRun;

/**
 * 异常监听上报
 */
public class XesCrashReport {

    public interface CatchedException {
        void postCatchedException(Throwable throwable);

        void d(String tag, String msg);

        void e(String tag, String msg);

        void addError(ErrorRun error);
    }

    private static CatchedException catchedException;

    public static void setFrameCrashReport(CatchedException report) {
        // Replaces any earlier reporter; passing null turns forwarding off.
        catchedException = report;
    }

    public static void postCatchedException(Throwable e) {
        // The field is read once into a local so the null check and the call use the same
        // reporter.
        CatchedException report = catchedException;
        if (report != null) {
            report.postCatchedException(e);
        }
    }

    public static void d(String TAG, String msg) {
        CatchedException report = catchedException;
        if (report != null) {
            report.d(TAG, msg);
        }
    }

    public static void e(String TAG, String msg) {
        CatchedException report = catchedException;
        if (report != null) {
            report.e(TAG, msg);
        }
    }

    public static void addError(ErrorRun errorRun) {
        CatchedException report = catchedException;
        if (report != null) {
            report.addError(errorRun);
        }

    }
}
