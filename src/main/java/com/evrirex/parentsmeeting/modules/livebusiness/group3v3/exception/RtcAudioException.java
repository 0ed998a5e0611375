/*
 * Reports an exception carrying the given message to the crash reporter, then posts a process exit
 * to the main handler with a 400 ms delay, so the call itself returns first.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.exception;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.framework.utils.AppMainHandler;

/**
 * 上报异常后延迟退出进程
 */
public class RtcAudioException extends RuntimeException {
    public RtcAudioException(String message) {
        super(message);
    }

    public static void throwException(final String message){
        XrsCrashReport.postCatchedException(new RtcAudioException(message));
        AppMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                System.exit(0);
            }
        },400);
    }
}
