package com.evrirex.common.base;

import android.util.Log;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.evrirex.lib.frameutils.network.bean.ErrorRun;
import com.evrirex.lib.frameutils.os.XesCrashReport;

/**
 * 崩溃上报的统一入口：捕获的异常交给 bugly，日志写入 bugly 的日志缓存。
 * init 时把自己注册给框架层的 {@link XesCrashReport}，框架层的上报也走这里。
 */
public class XrsCrashReport {
    private static String processName;
    private static String userId;

    public static void init(String currentProcessName) {
        processName = currentProcessName;
        d("XrsCrashReport", "init:process=" + processName);
        XesCrashReport.setFrameCrashReport(new XesCrashReport.CatchedException() {
            @Override
            public void postCatchedException(Throwable throwable) {
                XrsCrashReport.postCatchedException(throwable);
            }

            @Override
            public void d(String tag, String msg) {
                XrsCrashReport.d(tag, msg);
            }

            @Override
            public void e(String tag, String msg) {
                BuglyLog.e(tag, msg);
            }

            @Override
            public void addError(ErrorRun error) {
                XrsCrashReport.postCatchedException(new Exception("" + error));
            }
        });
    }

    public static void postCatchedException(Throwable e) {
        CrashReport.postCatchedException(e);
    }

    public static void d(String tag, String msg) {
        BuglyLog.d(tag, msg);
    }

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String id) {
        userId = id;
    }
}
