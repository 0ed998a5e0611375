/*
 * Gets the device's year class and caches it through ShareDataManager, so the YearClass
 * computation runs only while no value is stored. A cached value goes to the callback at once on
 * the caller's thread. Otherwise the value is computed on the light thread pool, stored, and
 * delivered on that worker thread.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.util;

import android.content.Context;
import android.os.SystemClock;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.memory.YearClass;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.lib.log.XesLog;

public class GetDeviceYearClass {
    /**
     * Storage key for the cached value; a read that returns -1 means nothing is stored yet.
     */
    private static final String PREF_NAME = "GET_DEVICE_YEAR_CLASS";

    public static void get(final Context context, final Callback callback) {
        // Without a context nothing is computed and the callback is never called.
        if (context == null) {
            return;
        }
        int yearClass = getFromMMKV();
        if (yearClass == -1) {
            // Concurrent first calls each start their own computation, and each stores its own
            // result.
            ThreadPoolExecutorUtil.getLightThreadPoolExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    long currentTimeMillis = SystemClock.uptimeMillis();
                    int yearCls = YearClass.get(context);
                    XesLog.d("获取YearClass耗时:" + (SystemClock.uptimeMillis() - currentTimeMillis));
                    putToMMKV(yearCls);
                    if (callback != null) {
                        callback.value(yearCls);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.value(yearClass);
            }
        }
    }

    public interface Callback {
        void value(int yearClass);
    }

    /**
     * 保存当前设备的年份
     *
     * @param year
     */
    public static void putToMMKV(int year) {
        ShareDataManager.getInstance().put(PREF_NAME, year, 2);
    }

    /**
     * 从MMKV中获取当前设备的年份
     */
    public static int getFromMMKV() {
        return ShareDataManager.getInstance().getInt(PREF_NAME, -1, 2);
    }
}
