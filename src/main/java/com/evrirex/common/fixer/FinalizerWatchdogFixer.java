/*
 * Reads two remote configuration values and, depending on them, stops the runtime's finalizer
 * watchdog thread through reflection, installs a default uncaught-exception handler that swallows
 * that watchdog's timeout, or both. fixWatchdog is the entry point. It parses
 * "stopFinalizerWatchdog" as a threshold in seconds and compares it with the runtime's finalize
 * timeout from getSystemMaxTime. On API 28 or lower it runs stopWatching on a thread pool and
 * reports the result as a log event. Separately, "ignoreFinalizerWatchdog" equal to "1" calls
 * ignoreException, and the timeout read is cached in a static field after its first use.
 */
package com.evrirex.common.fixer;

import android.os.Build;
import android.text.TextUtils;

import com.evrirex.common.business.PzcenterBll;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.launchTask.utils.Utils;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.lib.log.XesLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

/**
 * 规避FinalizeWatchdogDaemon崩溃
 */
public class FinalizerWatchdogFixer {
    /**
     * Null until the first getSystemMaxTime call, then holds either the reflected timeout in
     * seconds or the fallback of 10.
     */
    private static Integer cachedSystemMaxTime;

    /**
     * Default threshold in seconds for the no-argument needFix.
     */
    private static final int NEED_FIX_THRESHOLD = 30;

    /**
     * 获取系统默认的FinalizerTimeoutException异常时间（秒）
     */
    private static int getSystemMaxTime() {

        if (cachedSystemMaxTime == null) {

            // try to reflect...
            try {
                final Class<?> clazz = Class.forName("java.lang.Daemons");
                final Field field = clazz.getDeclaredField("MAX_FINALIZE_NANOS");
                field.setAccessible(true);

                // Nanoseconds become whole seconds by integer division, so 10,000,000,000 ns gives
                // 10 and any fraction of a second is dropped.
                final long nanos = (long) field.get(null);
                return (cachedSystemMaxTime = (int) (nanos / (1000 * 1000 * 1000))).intValue();
            } catch (Throwable e) {
                // Any reflection failure, such as the class or field being absent on this runtime,
                // caches 10 seconds so later calls do not retry.
                return (cachedSystemMaxTime = 10).intValue();
            }
        }

        return cachedSystemMaxTime.intValue();
    }

    /**
     * 停止java.lang.Daemons$FinalizerWatchdogDaemon
     */
    private static synchronized boolean stopWatching() {
        boolean success = false;
        try {
            // The singleton comes from INSTANCE on the watchdog class, but thread and stop are
            // looked up on its superclass, because getDeclaredField and getDeclaredMethod only see
            // members declared on that exact class.
            Class<?> clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            Object daemonInstance = field.get(null);

            clazz = clazz.getSuperclass();

            // stop if necessary
            {
                field = clazz.getDeclaredField("thread");
                field.setAccessible(true);
                Object threadObject = field.get(daemonInstance);
                // stop is invoked only when the daemon currently holds a thread; a null thread
                // still counts as success.
                if (threadObject != null) {
                    final Method method = clazz.getDeclaredMethod("stop");
                    method.setAccessible(true);
                    method.invoke(daemonInstance);
                }
            }

            success = true;
        } catch (Throwable e) {
            // Any reflection or invocation failure is printed and reported as false.
            e.printStackTrace();
        }
        return success;
    }


    /**
     * 判断是否需要修复
     */
    private static boolean needFix() {
        return needFix(NEED_FIX_THRESHOLD);
    }

    /**
     * 判断是否需要修复
     */
    private static boolean needFix(int threshold) {
        // True when the runtime timeout is at most the threshold, e.g. a 10-second timeout with
        // threshold 30 gives true, with threshold 5 gives false.
        return (getSystemMaxTime() <= threshold);
    }


    /**
     * Marker type: ignoreException tests for it to see whether its own handler is already
     * installed, so repeated calls do not wrap it twice.
     */
    abstract static class UncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    }

    public synchronized static void fixWatchdog() {
        String stopWatcherDog = PzcenterBll.getInstance().getConfigure("stopFinalizerWatchdog");
        // Stays -1 when the value is absent or not an integer, which turns off the stopping
        // branch.
        int threshold = -1;
        if (!TextUtils.isEmpty(stopWatcherDog)) {
            try {
                threshold = Integer.parseInt(stopWatcherDog);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Needs both a positive threshold and API level 28 or lower.
        if (threshold > 0 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (needFix(threshold)) {
                // Stopping runs off the caller's thread, and its outcome is reported as "1" or
                // "0".
                ThreadPoolExecutorUtil.getWeightThreadPoolExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        boolean result = stopWatching();
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("result", result ? "1" : "0");
                        UmsAgentManager.systemLog(ContextManager.getContext(), "stopFinalizerWatchdog", params);
                    }
                });

            }
        }


        //是否忽略FinalizerWatchdogDaemon异常
        String ignoreWatcherDog = PzcenterBll.getInstance().getConfigure("ignoreFinalizerWatchdog");
        // Checked independently of the stopping branch, so both measures can apply together.
        if (TextUtils.equals(ignoreWatcherDog, "1")) {
            ignoreException();
        }
    }

    private static void ignoreException() {
        final String processName = Utils.getCurProcessName(ContextManager.getContext());
        XesLog.d("FinalizerWatchdogFixer", "ignoreException start " + processName);
        // The previous handler is captured before replacement so unmatched exceptions can still be
        // forwarded to it.
        final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (defaultUncaughtExceptionHandler instanceof UncaughtExceptionHandler) {
            XesLog.d("FinalizerWatchdogFixer", "return");
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                XesLog.d("FinalizerWatchdogFixer", "异常发生:" + processName + t.getName() + "," + e.toString());
                // Only a TimeoutException on a thread named exactly "FinalizerWatchdogDaemon" is
                // swallowed; anything else goes to the previous handler, and if there was none it
                // is only logged.
                if (t.getName().equals("FinalizerWatchdogDaemon") && e instanceof TimeoutException) {
                    XesLog.d("FinalizerWatchdogFixer", "指定异常忽略");
                } else {
                    if (defaultUncaughtExceptionHandler != null) {
                        defaultUncaughtExceptionHandler.uncaughtException(t, e);
                        XesLog.d("FinalizerWatchdogFixer", "异常调用链:" + defaultUncaughtExceptionHandler.toString());
                    }
                }
            }
        });
    }

}
