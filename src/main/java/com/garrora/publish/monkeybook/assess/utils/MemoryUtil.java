/*
 * Reads the device's total RAM through ActivityManager, using the application object from
 * ContextManager, and returns it in whole megabytes, logging the value on the way.
 */
package com.garrora.publish.monkeybook.assess.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;

public class MemoryUtil {
    private static final String TAG = "MemoryUtil";

    public static long getTotalMemMb() {
        try {
            ActivityManager am = (ActivityManager) ContextManager.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            BookLogger.i(TAG, "totalMem:" + (info.totalMem / (1024 * 1024)) + "MB");
            // Integer division truncates, so 3,900,000,000 bytes divided by 1,048,576 gives 3719
            // MB.
            return (info.totalMem / (1024 * 1024));
        } catch (Exception e) {
            BookLogger.printErrStackTrace(TAG, e, "获取总内存异常");
        }
        // Any exception while getting the service or filling MemoryInfo is logged and reported as
        // -1, so callers must treat a negative result as unknown.
        return -1;
    }

}
