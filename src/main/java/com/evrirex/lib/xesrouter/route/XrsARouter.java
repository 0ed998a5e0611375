/*
 * Sets up ARouter on a shared thread pool and delays dependency injection until that setup is
 * done. init runs the pool setup with the main-process result, then sets hasInit. inject keeps
 * re-posting itself on the main handler until it sees that flag. getCurProcessName caches the
 * process name and tries three ways to get it. isMainProcess compares that name with the package
 * name.
 */
package com.evrirex.lib.xesrouter.route;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.lib.log.Loger;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

/**
 * 描述  ARouter二次封装，适配学而思环境
 */
public class XrsARouter {

    private static String mProcessName;
    /**
     * Volatile, so the write at the end of init is seen by the retries that inject posts on the
     * main thread.
     */
    public static volatile boolean hasInit;

    public static void init(){
        try {
            // The pool is set up knowing whether this is the main process, and ARouter is then
            // told to run its work on that pool.
            ThreadPoolExecutorUtil.init(ContextManager.getApplication(), isMainProcess(ContextManager.getApplication()));
            ARouter.setExecutor(ThreadPoolExecutorUtil.getLightThreadPoolExecutor());
            ARouter.init(ContextManager.getApplication());
        } catch (Exception e) {
            Loger.e(e.getMessage());
            ARouter.init(ContextManager.getApplication());
        }
        hasInit = true;
    }

    public static void inject(final Object thiz) {
        Log.d("XrsARouter","inject:thiz=" + thiz + ",hasInit=" + hasInit);
        // Before init, the call re-posts itself every 100 ms on the main handler with no retry
        // limit, so it waits for as long as init has not run.
        if(!hasInit) {
            AppMainHandler.postDelayed(new Runnable(){
                @Override
                public void run() {
                    XrsARouter.inject(thiz);
                }
            },100);
            return;
        }
        ARouter.getInstance().inject(thiz);
    }

    public static String getCurProcessName(final Context context) {
        // Once a non-empty name is found it is reused, and the context argument no longer matters.
        if (!TextUtils.isEmpty(mProcessName)) {
            return mProcessName;
        }
        // From API 28, Application.getProcessName is a public API and needs no reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mProcessName = Application.getProcessName();
            return mProcessName;
        }

        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            // Uses currentProcessName from API 18 and currentPackageName below it. The result is
            // returned even if it is null; the cmdline fallback runs only when reflection throws.
            Method methodCurrentProcessName = activityThread.getDeclaredMethod(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? "currentProcessName" : "currentPackageName");
            mProcessName = (String) methodCurrentProcessName.invoke(null);
            return mProcessName;
        } catch (Exception e) {
            // 反射失败时改读 /proc/self/cmdline
        }

        if (TextUtils.isEmpty(mProcessName) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try (@SuppressLint({"NewApi", "LocalSuppress"}) BufferedReader cmdlineReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/self/cmdline")))) {
                int c;
                StringBuilder processName = new StringBuilder();
                // /proc/self/cmdline stores the name NUL-terminated. read() returns 0 for that NUL
                // and -1 at end of file, so the loop stops at either and keeps only the name, for
                // example "pkg:remote".
                while ((c = cmdlineReader.read()) > 0) {
                    processName.append((char) c);
                }
                mProcessName = processName.toString();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mProcessName;

    }

    public static boolean isMainProcess(Context context) {
        String process = getCurProcessName(context);
        // A ':' marks a process declared with a private suffix, so it is never the main process; a
        // null name also gives false.
        if (process != null && process.contains(":")) {
            //子进程
            return false;
        }
        Log.e("isMainProcess", "isMainProcess: " + process);
        return process != null && process.equals(context.getPackageName());
    }
}
