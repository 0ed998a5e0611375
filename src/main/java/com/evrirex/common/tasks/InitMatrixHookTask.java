/*
 * Installs native hooks and, in the main process, starts thread and VM size watchdogs. run() takes
 * one of two setup paths. The debug path hooks every thread and every shared library with tracing
 * on and commits PthreadHook, WVPreAllocHook and MemoryHook together. The release path skips
 * 64-bit processes and adds only the hooks that VMShrinkControl switches on. Each hook must be
 * configured and added to HookManager before commitHooks(). The static dump helpers write the hook
 * logs into a "matrix" folder under the external cache dir on a background pool.
 */
package com.evrirex.common.tasks;

import android.content.Context;

import com.tencent.matrix.hook.HookManager;
import com.tencent.matrix.hook.memory.MemoryHook;
import com.tencent.matrix.hook.memory.WVPreAllocHook;
import com.tencent.matrix.hook.pthread.PthreadHook;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.fixer.vmshrink.VMShrinkControl;
import com.evrirex.common.util.ProcessUtils;
import com.evrirex.common.watchdog.ThreadWatchdog;
import com.evrirex.common.watchdog.VMSizeWatchdog;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.launchTask.task.Task;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Launch task that commits native pthread and memory hooks and starts watchdogs. It runs in every
 * process, off the main thread, after InitEvriRexRunningTask.
 */
public class InitMatrixHookTask extends Task {

    private static final String TAG = "InitMatrixHookTask";

    @Override
    public List<Class<? extends Task>> dependsOn() {
        // The launch framework must finish every task in this list before run() is called.
        List<Class<? extends Task>> list = new ArrayList<>();
        list.add(InitEvriRexRunningTask.class);
        return list;
    }

    @Override
    public boolean runOnMainThread() {
        return false;
    }

    @Override
    public void run() {
        // The debug path is taken when DEBUG is set or isPulish is false. A build with DEBUG off
        // but isPulish false still gets full tracing.
        boolean isDebug = AppConfig.DEBUG || !AppConfig.isPulish;
        if (isDebug) {
            debugRun();
        } else {
            releaseRun();
        }

        // Watchdogs start only in the main process. The thread watchdog's dump count and delay
        // come from VMShrinkControl, and the VM size watchdog is added only on the debug path.
        if (mIsMainProcess) {
            new ThreadWatchdog(mContext, VMShrinkControl.threadOverDumpCount(mContext), VMShrinkControl.delayTime(mContext)).start();
            if (isDebug) {
                new VMSizeWatchdog(mContext).start();
            }
        }
    }

    private void debugRun() {
        try {
            // The regex ".*" matches every thread name, so all threads get tracing, release
            // tracing, stack shrinking and logging.
            PthreadHook.INSTANCE.addHookThread(".*")
                    .setThreadTraceEnabled(true)
                    .enableTracePthreadRelease(true)
                    .setThreadStackShrinkConfig(new PthreadHook.ThreadStackShrinkConfig().setEnabled(true))
                    .enableLogger(true);
            // Every shared library is hooked, with stack traces, mmap hooking and a log threshold
            // of 0.
            MemoryHook.INSTANCE
                    .addHookSo(".*")
                    .enableStacktrace(true)
                    .stacktraceLogThreshold(0)
                    .enableMmapHook(true);
            // All three hooks are registered and then committed in one call. Anything configured
            // after commitHooks() is not part of this commit.
            HookManager.INSTANCE.addHook(PthreadHook.INSTANCE)
                    .addHook(WVPreAllocHook.INSTANCE)
                    .addHook(MemoryHook.INSTANCE)
                    .commitHooks();

        } catch (Exception e) {
            // On failure the stack trace is only printed, and startup continues.
            e.printStackTrace();
        }
    }

    /**
     * The dump runs on the light thread pool so the file writes stay off the caller's thread.
     * mkdirs() returns false when the folder already exists, and the dump goes ahead either way.
     */
    public static void dump(final Context context) {
        ThreadPoolExecutorUtil.getLightThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String path = ContextManager.getContext().getExternalCacheDir() + File.separator + "matrix";
                File file = new File(path);
                boolean success = file.mkdirs();

                // For a process named "app:push" this gives
                // <externalCacheDir>/matrix/app:push_pthread_hook.log.
                path = path + File.separator + ProcessUtils.getCurProcessName(context) + "_pthread_hook.log";
                PthreadHook.INSTANCE.dump(path);

                // The path is rebuilt from the base because the variable was extended for the
                // pthread log. The memory hook writes a .log and a .json file side by side.
                path = ContextManager.getContext().getExternalCacheDir() + File.separator + "matrix";
                path = path + File.separator + ProcessUtils.getCurProcessName(context) + "_memory_hook.log";
                String json = ContextManager.getContext().getExternalCacheDir() + File.separator + "matrix";
                json = json + File.separator + ProcessUtils.getCurProcessName(context) + "_memory_hook.json";
                MemoryHook.INSTANCE.dump(path, json);
            }
        });
    }

    /**
     * Same folder setup and pthread file name as dump(), but without the memory hook output.
     */
    public static void dumpThread(final Context context) {
        ThreadPoolExecutorUtil.getLightThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String path = ContextManager.getContext().getExternalCacheDir() + File.separator + "matrix";
                File file = new File(path);
                boolean success = file.mkdirs();

                path = path + File.separator + ProcessUtils.getCurProcessName(context) + "_pthread_hook.log";
                PthreadHook.INSTANCE.dump(path);
            }
        });
    }


    private void releaseRun() {
        // 64-bit processes return before any hook is added or committed.
        if (android.os.Process.is64Bit()) {
            return;
        }

        boolean isShrinkThreadStack = VMShrinkControl.shrinkThreadStack(mContext);
        boolean isShrinkWvReservation = VMShrinkControl.shrinkWVReservation(mContext);
        // The two switches are independent. Only when both are off does the method return with
        // nothing committed.
        if (!isShrinkThreadStack && !isShrinkWvReservation) {
            return;
        }

        // add hooks
        if (isShrinkThreadStack) {
            // The same all-threads match is used, but tracing and logging are off, so only stack
            // shrinking is active.
            PthreadHook.INSTANCE
                    .addHookThread(".*")
                    .setThreadTraceEnabled(false)
                    .enableTracePthreadRelease(false)
                    .setThreadStackShrinkConfig(new PthreadHook.ThreadStackShrinkConfig().setEnabled(true))
                    .enableLogger(false);
            HookManager.INSTANCE.addHook(PthreadHook.INSTANCE);
        }
        if (isShrinkWvReservation) {
            HookManager.INSTANCE.addHook(WVPreAllocHook.INSTANCE);
        }
        // commit
        try {
            // At least one hook was added by this point, because the both-off case returned
            // earlier. A commit failure is printed and ignored.
            HookManager.INSTANCE.commitHooks();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }
}
