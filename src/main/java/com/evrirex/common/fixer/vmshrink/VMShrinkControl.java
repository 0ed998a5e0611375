/*
 * Reads a "VMShrink" object configuration and turns it into per-process switches and tuning
 * numbers. Each public method fetches the configuration again on every call. The three shrink
 * switches test the current process name against their own list through inProcs, and the two
 * numeric getters parse strings, falling back to fixed defaults when the configuration is absent
 * or a value does not parse.
 */
package com.evrirex.common.fixer.vmshrink;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.business.PzcenterBll;
import com.evrirex.common.util.ProcessUtils;
import com.evrirex.lib.frameutils.string.XesConvertUtils;

import java.util.List;

public class VMShrinkControl {

    /**
     * Shape of the "VMShrink" configuration object; the numbers are kept as strings and parsed by
     * the getters, and each list names the processes where one shrink applies.
     */
    private static class VMShrinkControlSwitch {
        public String delayTime;
        public String threadOverDumpCount;
        public List<String> threadStack_inProcs;
        public List<String> artRegionSpace_inProcs;
        public List<String> wvReservation_inProcs;
    }

    public static boolean shrinkArtRegionSpace(Context context) {
        boolean flag = false;
        VMShrinkControlSwitch obj = PzcenterBll.getInstance().getObjectConfigure("VMShrink", VMShrinkControlSwitch.class);
        if (null != obj) {
            flag = inProcs(obj.artRegionSpace_inProcs, ProcessUtils.getCurProcessName(context));
        }
        return flag;
    }

    public static boolean shrinkThreadStack(Context context) {
        boolean flag = false;
        VMShrinkControlSwitch obj = PzcenterBll.getInstance().getObjectConfigure("VMShrink", VMShrinkControlSwitch.class);
        if (null != obj) {
            flag = inProcs(obj.threadStack_inProcs, ProcessUtils.getCurProcessName(context));
        }
        return flag;
    }

    public static boolean shrinkWVReservation(Context context) {
        boolean flag = false;
        VMShrinkControlSwitch obj = PzcenterBll.getInstance().getObjectConfigure("VMShrink", VMShrinkControlSwitch.class);
        if (null != obj) {
            flag = inProcs(obj.wvReservation_inProcs, ProcessUtils.getCurProcessName(context));
        }
        return flag;
    }

    public static int threadOverDumpCount(Context context) {
        // Default of 400 when the configuration is absent or the value does not parse.
        int count = 400;
        VMShrinkControlSwitch obj = PzcenterBll.getInstance().getObjectConfigure("VMShrink", VMShrinkControlSwitch.class);
        if (null != obj) {
            count = XesConvertUtils.tryParseInt(obj.threadOverDumpCount, count);
        }
        return count;
    }

    public static Long delayTime(Context context) {
        // Default of 60,000 ms, one minute.
        long delayTime = 1 * 60 * 1000;
        VMShrinkControlSwitch obj = PzcenterBll.getInstance().getObjectConfigure("VMShrink", VMShrinkControlSwitch.class);
        if (null != obj) {
            delayTime = XesConvertUtils.tryParseLong(obj.delayTime, delayTime);
        }
        return delayTime;
    }


    /**
     * A list matches when it contains "*" or any non-empty entry that ends the process name, e.g.
     * ":push" matches "com.app:push"; a null list or name, or an empty list, gives false.
     */
    private static boolean inProcs(List<String> procs, String cur_process) {
        if (null == procs || null == cur_process) {
            return false;
        } else {
            for (String item : procs) {
                if (TextUtils.equals("*", item)) {
                    return true;
                }
                if (!TextUtils.isEmpty(item) && cur_process.endsWith(item)) {
                    return true;
                }
            }
            return false;
        }
    }
}
