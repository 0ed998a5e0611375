/*
 * Finds main-thread work that stays on one stack for several samples in a row and reports it.
 * monitorStack registers a looper Printer and starts a background thread that samples the main
 * thread's stack every internal milliseconds, counting how many samples in a row match. A run that
 * ends while the newest stack has an "evrirex" frame is logged at once. A run that ends otherwise
 * is only stashed in lastSlowStackInfo, and the Printer logs it if the main-thread message in
 * progress takes at least 1000 ms. lastSlowStackInfo is the only state the two threads share, so
 * both sides guard it with the instance lock.
 */
package com.evrirex.lib.xesmonitor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Printer;

import com.evrirex.lib.frameutils.thread.XesMainHandlerUtils;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.unifylog.UnifyLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 连续监测方法运行时间
 */
@Deprecated
public class SlowMethodMonitor {

    /**
     * Sampling period in milliseconds; it is also the multiplier that turns a sample count into
     * the reported "time".
     */
    private int internal = 100;
    /**
     * Fewest matching samples in a row that count as slow; with internal at 100, a stack must be
     * seen 5 times running, which is reported as time "500".
     */
    private int minLitmit = 5;


    /**
     * A slow run waiting for the Printer to confirm a long message; the sampler writes it, and the
     * Printer takes it and clears it.
     */
    private Map<String, String> lastSlowStackInfo;

    private String[] blackList = {"LooperHook", "XesHandlerCallback2", "HookActivityManager"};


    /**
     * Each call registers its own Printer and starts its own sampling thread.
     */
    public void monitorStack() {
        startLooperMonitor();
        final HandlerThread thread = new HandlerThread("stackMonitor");
        thread.start();

        // state[0]: last sampled main-thread stack, state[1]: how many consecutive samples matched it
        final Object[] state = new Object[2];
        // The count starts at 1 because the stack that opens a run is itself the first sample.
        state[1] = 1;
        final Handler handler = new Handler(thread.getLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                StackTraceElement[] stackTrace = Looper.getMainLooper().getThread().getStackTrace();
                // stacktraceEqual returns false while state[0] is null, so after a non-evrirex
                // sample clears it, the next sample always opens a fresh run.
                if (stacktraceEqual(stackTrace, (StackTraceElement[]) state[0])) {
                    state[1] = (int) state[1] + 1;
                } else if (selfStack(stackTrace)) {
                    // A count of minLitmit or more can only come from earlier matches, so state[0]
                    // is non-null here; the finished run is reported before the new stack replaces
                    // it.
                    if (((int) state[1]) >= minLitmit) {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < ((StackTraceElement[]) state[0]).length; i++) {
                            builder.append(((StackTraceElement[]) state[0])[i].toString());
                        }
                        XesLog.i("tang_stack", builder.toString());
                        Map<String, String> hashMap = new HashMap<>();
                        // Time is the sample count times the interval; for example, 7 samples at
                        // 100 ms gives "700".
                        hashMap.put("time", "" + (int) state[1] * internal);
                        hashMap.put("stack", builder.toString());
                        UnifyLog.simpleSysLog("slowMethod", hashMap);
                    }
                    state[0] = stackTrace;
                    state[1] = 1;
                } else {
                    // A slow run stashed here overwrites any earlier one still waiting, so the
                    // Printer only ever sees the most recent.
                    if (((int) state[1]) >= minLitmit) {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < ((StackTraceElement[]) state[0]).length; i++) {
                            builder.append(((StackTraceElement[]) state[0])[i].toString());
                        }
                        Map<String, String> hashMap = new HashMap<>();
                        hashMap.put("time", "" + (int) state[1] * internal);
                        hashMap.put("stack", builder.toString());
                        synchronized (SlowMethodMonitor.this) {
                            lastSlowStackInfo = hashMap;
                        }
                    }
                    // Only evrirex stacks are kept as the comparison base; clearing it means
                    // non-evrirex stacks never build up a count.
                    state[0] = null;
                    state[1] = 1;
                }
                // Rescheduling from inside run keeps one sample pending at a time, each spaced
                // internal ms after the previous one finishes.
                handler.postDelayed(this, internal);
            }
        });
    }


    /**
     * Compares element by element with StackTraceElement.equals; arrays of different length, or a
     * null on either side, never match.
     */
    private boolean stacktraceEqual(StackTraceElement[] stack1, StackTraceElement[] stack2) {
        if (stack1 == null || stack2 == null) {
            return false;
        }
        if (stack1.length != stack2.length) {
            return false;
        }
        for (int i = 0; i < stack1.length; i++) {
            if (!stack1[i].equals(stack2[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when any frame's class name contains "evrirex" and none of the blacklisted names. Null
     * or empty stacks give false.
     */
    private boolean selfStack(StackTraceElement[] stackTrace) {
        if (stackTrace == null) {
            return false;
        }
        for (StackTraceElement element : stackTrace) {
            if (element.getClassName().contains("evrirex")) {
                boolean inBlackList = false;
                for (String s : blackList) {
                    if (element.getClassName().contains(s)) {
                        inBlackList = true;
                        break;
                    }
                }
                if (!inBlackList) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * Treats println calls as alternating begin and end marks of a main-thread message, the pair a
     * Looper's message logging emits around each dispatch.
     */
    private void startLooperMonitor() {
        XesMainHandlerUtils.addMessageLogging(new Printer() {
            private long mStartTimestamp;
            private boolean mPrintingStarted;

            @Override
            public void println(String x) {
                if (!mPrintingStarted) {
                    mStartTimestamp = System.currentTimeMillis();
                    mPrintingStarted = true;
                } else {
                    final long endTime = System.currentTimeMillis();
                    mPrintingStarted = false;
                    if (endTime - mStartTimestamp >= 1000) {
                        Map<String, String> info;
                        synchronized (SlowMethodMonitor.this) {
                            info = lastSlowStackInfo;
                            // Taking and clearing the value under the lock means a stashed run is
                            // logged at most once.
                            lastSlowStackInfo = null;
                        }
                        if (info != null) {
                            XesLog.i("tang_stack", info);
                            UnifyLog.simpleSysLog("slowMethod", info);
                        }
                    }
                }
            }
        });
    }
}
