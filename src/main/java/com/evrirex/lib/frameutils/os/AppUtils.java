/*
 * Static helpers around the current Android app and device: package and version lookups through
 * PackageManager, clearing app data through XesCleanUtils, checks on running services and free
 * memory, the process name, a Handler that holds its target weakly, and opening an app store page.
 * Version name and code are cached in static fields after a successful lookup, so later calls skip
 * PackageManager. Most methods swallow exceptions and return a fallback value instead.
 */
package com.evrirex.lib.frameutils.os;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evrirex.lib.frameutils.file.XesCleanUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.List;

/**
 * App工具类
 */
@SuppressWarnings("unused")
public class AppUtils {

    /**
     * Not instantiable; every member is static.
     */
    private AppUtils() {
    }

    // 判断应用软件是否安装
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed = true;
        try {
            // Any exception, including NameNotFoundException for a missing package, counts as not
            // installed.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            installed = false;
        }

        return installed;
    }

    /**
     * Cache shared by all callers; only a non-empty name is reused, so a failed or empty lookup is
     * retried on the next call.
     */
    private static String versionName = null;

    public static String getAppVersionName(Context context) {

        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {

        }
        // Keeps callers from getting null when the lookup failed or the package has no version
        // name.
        if (versionName == null) {
            return "";
        }
        return versionName;
    }

    public static String getAppPackageName(Context context) {
        // Stays "" if the context throws.
        String packageName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            packageName = context.getPackageName();
        } catch (Exception e) {
        }
        return packageName;
    }

    /**
     * -1 means not yet read; only a value above 0 is reused as cached.
     */
    private static int versionCode = -1;

    public static int getAppVersionCode(Context context) {

        if (versionCode > 0) {
            return versionCode;
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {

        }
        // Gives -1 if the lookup failed and nothing was stored before; a code of 0 is returned but
        // read again on the next call.
        return versionCode;
    }

    public static boolean cleanAppData(Context context, String... dirPaths) {
        // Each path becomes a File in the same order; an empty list still runs the internal
        // cleaners.
        File[] files = new File[dirPaths.length];
        int i = 0;
        for (String str : dirPaths) {
            files[i] = new File(str);
            i++;
        }
        return cleanAppData(context, files);
    }

    private static boolean cleanAppData(Context context, File... dirs) {
        boolean result = true;
        // &= does not short-circuit, so every cleaner runs even after one fails, and the result is
        // true only if all of them returned true.
        result &= XesCleanUtils.cleanInternalCache(context);
        result &= XesCleanUtils.cleanInternalDbs(context);
        result &= XesCleanUtils.cleanInternalSP(context);
        result &= XesCleanUtils.cleanInternalFiles(context);
        result &= XesCleanUtils.cleanExternalCache(context);
        for (File dir : dirs)
            result &= XesCleanUtils.cleanCustomCache(dir);
        return result;
    }

    /**
     * 判断服务是否运行
     *
     * @return 服务运行返回true，未运行返回false
     */
    public static boolean isServiceRun(Context mContext, String className) {
        boolean isRun = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService((Context.ACTIVITY_SERVICE));
        // A service past the first 30 returned is not found, and the name must match the full
        // class name exactly.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);// 获取运行的服务,参数表示最多返回的数量
        int size = serviceList.size();
        for (int i = 0; i < size; i++) {
            if (serviceList.get(i).service.getClassName().equals(className)) {
                isRun = true;
                break;
            }
        }
        return isRun;
    }

    public static Long getAvailMemory(Context context) {
        try {// 获取android当前可用内存大小
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            return mi.availMem;
        } catch (Exception e) {
            // Any failure yields 0 instead of the byte count.
            return (long) 0;
        }
    }

    /**
     * 获取 应用程序 名称
     */
    public static synchronized String getAppName(Context context) {
        try {
            int labelRes = 0;
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            labelRes = packageInfo.applicationInfo.labelRes;
            // Uses the label resource when set; otherwise the plain label, where concatenation
            // turns a null label into the text "null".
            return labelRes != 0 ? context.getResources().getString(labelRes)
                    : packageInfo.applicationInfo.nonLocalizedLabel + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when a lookup threw.
        return null;
    }

    /**
     * 获得正在运行的程序进程名（反射ActivityThread，失败时读取/proc/self/cmdline）
     *
     * @return 当前程序进程名
     */
    public static String getProcessName() {
        // From API 28 the public Application.getProcessName is used, and nothing below runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        String processName = null;
        try {
            @SuppressLint("PrivateApi")
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            String methodName = "currentProcessName";
            // Before API 18 the method looked up by reflection is currentPackageName instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                methodName = "currentPackageName";
            }
            Method getProcessName = activityThread.getDeclaredMethod(methodName);
            processName = (String) getProcessName.invoke(null);
        } catch (Exception e) {
        }
        // /proc/self/cmdline is read only if reflection left no name.
        if (TextUtils.isEmpty(processName) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/self/cmdline")))) {
                StringBuilder processNameBuffer = new StringBuilder();
                int c;
                // read() returns 0 at the NUL ending the first argument and -1 at end of file, so
                // only the first argument is kept.
                while ((c = reader.read()) > 0) {
                    processNameBuffer.append((char) c);
                }
                processName = processNameBuffer.toString();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return processName;
    }

    /**
     * Holds its target through a WeakReference so queued messages do not keep it reachable; once
     * it is collected, messages are dropped without reaching the subclass.
     */
    public static abstract class AvoidLeakHandler<T> extends Handler {
        private final WeakReference<T> weakReference;

        public AvoidLeakHandler(T object) {
            weakReference = new WeakReference<>(object);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            T object = weakReference.get();
            if (object != null) {
                handleMessage(msg, object);
            }
        }

        /**
         * 弱引用对象仍存在时处理消息
         */
        public abstract void handleMessage(Message msg, T object);
    }

    /**
     * 跳转到应用商店的功能
     *
     * @param mContext
     * @param applicationPackage 应用包名，传入此参数自动跳转至此应用 应用市场详情页
     * @param marketPkg 应用市场的包名，默认跳转至系统应用市场
     * <需要商店名：packageName参考： 小米应用商店：com.xiaomi.market  华为应用商店：com.huawei.appmarket
    应用宝：com.tencent.android.qqdownloader  百度手机助手：com.baidu.appsearch
    应用汇：com.yingyonghui.market  酷安市场：com.coolapk.market
    安智市场：cn.goapk.market  安卓市场：com.hiapk.marketpho
    豌豆荚：com.wandoujia.phoenix2  魅族应用：com.meizu.mstore
     */
    public static void launchAppDetail(Context mContext, String applicationPackage, String marketPkg) {
        try {
            // Nothing happens for a null or empty package name.
            if (TextUtils.isEmpty(applicationPackage))
                return;
            Uri uri = Uri.parse("market://details?id=" + applicationPackage);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            // NEW_TASK lets a context that is not an Activity start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {//抓取异常情况，如跳转未成功等
            // Failures, such as no app handling the link, are only logged.
            e.printStackTrace();
        }
    }
}
