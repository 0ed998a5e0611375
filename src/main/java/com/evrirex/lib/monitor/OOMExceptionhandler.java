/*
 * Installs one handler as both the process default and the main thread's own uncaught-exception
 * handler. On an OutOfMemoryError it first asks AppMonitor for a heap dump, then passes every
 * throwable on to the main thread's earlier handler, or else to the earlier default, so normal
 * crash handling still runs.
 */
package com.evrirex.lib.monitor;

import android.os.Looper;

public class OOMExceptionhandler {
    public static void init(){
        // Both earlier handlers are read before init replaces them at its end; otherwise the new
        // handler would forward to itself.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        final Thread.UncaughtExceptionHandler mainHandler = Looper.getMainLooper().getThread().getUncaughtExceptionHandler();
        // When no handler was set on a thread, getUncaughtExceptionHandler returns its
        // ThreadGroup; that case counts as none, so the saved default is used instead.
        final Thread.UncaughtExceptionHandler stadardHander = mainHandler instanceof ThreadGroup ? null : mainHandler;
        Thread.UncaughtExceptionHandler monitorHandler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                if (ex instanceof OutOfMemoryError) {
                    AppMonitor.getInstance().dumpHprof();
                }
                if(null!=stadardHander){
                    stadardHander.uncaughtException(thread,ex);
                }else {
                    if(null!=defaultHandler){
                        defaultHandler.uncaughtException(thread,ex);
                    }
                }

            }
        };
        Thread.setDefaultUncaughtExceptionHandler(monitorHandler);
        Looper.getMainLooper().getThread().setUncaughtExceptionHandler(monitorHandler);
    }
}
