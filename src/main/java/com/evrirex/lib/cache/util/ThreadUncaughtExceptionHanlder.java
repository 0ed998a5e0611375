/*
 * Turns an uncaught throwable into one text report and writes it to the Android error log; nothing
 * is rethrown or passed on to another handler. The report lists, split by CRLF, the message, the
 * thread name, each stack frame, the direct cause's toString and the cause's stack frames.
 */
package com.evrirex.lib.cache.util;

import android.content.Context;
import android.util.Log;

/**
 * UncaughtExceptionHandler的一种实现
 */
public class ThreadUncaughtExceptionHanlder implements Thread.UncaughtExceptionHandler {

    public ThreadUncaughtExceptionHanlder() {
    }

    /**
     * The Context argument is ignored; this constructor behaves like the no-argument one.
     */
    public ThreadUncaughtExceptionHanlder(Context context) {
    }

    /**
     * For exceptions caught by the caller: reports them as if the calling thread had failed.
     */
    public void uncaughtException(Exception ex) {
        uncaughtException(Thread.currentThread(), ex);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        // A null throwable produces no log line at all.
        if (ex != null) {
            StringBuilder sb = new StringBuilder();
            String exceptMsg = ex.getMessage();
            if (exceptMsg != null) {
                sb.append(exceptMsg);
            }

            sb.append("\r\n");
            sb.append(thread.getName());
            sb.append(" Trace: \r\n");
            StackTraceElement[] stackE = ex.getStackTrace();
            if (stackE != null) {
                for (StackTraceElement m : stackE) {
                    String exc = m.toString();
                    if (exc != null) {
                        sb.append(exc);
                    }
                    sb.append("\r\n");
                }
            }
            // The "Cause: " label and the "Cause Stack:" header are written even when there is no
            // cause, leaving them empty.
            sb.append("Cause: ");
            Throwable ca = ex.getCause();
            if (ca != null) {
                String sbe = ca.toString();
                if (sbe != null) {
                    sb.append(sbe);
                }
            }
            sb.append("\r\nCause Stack:\r\n");
            ca = ex.getCause();
            if (ca != null) {
                // Only the first level of the cause chain is printed; a cause's own cause is not
                // walked.
                StackTraceElement[] stackEC = ex.getCause().getStackTrace();
                if (stackEC != null) {
                    int len = stackEC.length;
                    for (int i = 0; i < len; i++) {
                        StackTraceElement t = stackEC[i];
                        String sE = t.toString();
                        if (sE != null) {
                            sb.append(sE);
                        }
                        sb.append("\r\n");
                    }
                }
            }
            Log.e("ThreadUncaughtExceptionHanlder", sb.toString());

        }
    }

}
