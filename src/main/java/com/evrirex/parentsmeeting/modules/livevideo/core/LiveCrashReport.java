package com.evrirex.parentsmeeting.modules.livevideo.core;

import com.evrirex.common.base.XrsCrashReport;

/**
 * 直播模块捕获异常的上报入口，交给应用的崩溃上报。
 */
public class LiveCrashReport {

    public static void postCatchedException(Throwable e) {
        XrsCrashReport.postCatchedException(e);
    }

    public static void postCatchedException(String tag, Throwable e) {
        XrsCrashReport.postCatchedException(new LiveException(tag, e));
    }
}
