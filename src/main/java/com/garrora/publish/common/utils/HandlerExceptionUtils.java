/*
 * Lazily creates a single instance that installs RxJava global error handlers. init() sets a
 * handler that logs each uncaught RxJava error and writes a crash report on an IO thread, with
 * app, OS and device details plus the current user id and nickname, to the app's external cache
 * directory. handleUncaughtException() installs a log-only handler, but only when none is set, so
 * calling it after init() leaves init's handler in place.
 */
package com.garrora.publish.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.Nullable;

import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ThreadUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HandlerExceptionUtils {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private volatile static HandlerExceptionUtils mInstance = null;

    /**
     * Holds the application context, not the passed one, to avoid keeping an Activity alive; only
     * the first call's context is used.
     */
    private static Context mContext = null;

    private boolean isInit = false;

    private HandlerExceptionUtils() {

    }

    public static HandlerExceptionUtils getInstance(Context context) {
        if (mInstance == null) {
            synchronized (HandlerExceptionUtils.class) {
                if (mInstance == null) {
                    mContext = context.getApplicationContext();
                    mInstance = new HandlerExceptionUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 用于捕获未捕获的RxJava异常
     */
    public void init() {
        // Repeat calls return early, so the handler is installed only once per instance.
        if (isInit) {
            return;
        }
        isInit = true;
        // Replaces any handler already set, including the fallback from handleUncaughtException.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                BookLogger.i("HandlerExceptionUtils", "RxJava Uncaught Exception: " + e.getMessage());
                // File writing runs on an IO thread so the error handler returns right away.
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                    @Nullable
                    @Override
                    public Object doInBackground() throws Throwable {
                        handleFileException(e, true);
                        return null;
                    }

                    @Override
                    public void onSuccess(@Nullable Object result) {

                    }
                });

            }
        });
    }

    /**
     * 在application使用全局捕获
     */
    public void handleUncaughtException() {
        // Installs the log-only fallback only if nothing is set; this method cannot undo init's
        // handler.
        if (RxJavaPlugins.getErrorHandler() == null) {
            try {
                RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        BookLogger.e("HandlerExceptionUtils", "RxJava Uncaught Exception: " + e.getMessage());
                    }
                });
            } catch (Exception e) {
                BookLogger.e("HandlerExceptionUtils", "RxJavaPlugins error: " + e.getMessage());
            }
        }
    }

    private void handleFileException(Throwable e, boolean isRxJava) {
        try {
            // The same timestamp goes into the report text and the file name; it avoids colons so
            // it is valid in file names.
            String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
            StringWriter sw = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(sw);
            printWriter.println("异常发生时间：" + time);
            // If the user lookup or the package lookup fails, the outer catch swallows it and no
            // file is written.
            String userId = BookUserManager.getInstance().getUserid();
            String nickName = BookUserManager.getInstance().getCurrentUserInfo().getNickname();
            dumpPhoneInfo(printWriter);
            printWriter.println(nickName + "：" + userId);
            printWriter.println();

            // 写入异常堆栈
            e.printStackTrace(printWriter);
            // Closing the writer flushes everything into the StringWriter before the text is read.
            printWriter.close();
            String content = sw.toString();
            String fileName = "crash-" + time + ".txt";
            // A report is written only when external storage is mounted; otherwise it is dropped.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = mContext.getExternalCacheDir();
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                File file = new File(dir.getAbsolutePath(), fileName);
                if (!dir.exists()) {
                    file.createNewFile();
                }
                // Two errors in the same second share a name, so the later one overwrites the
                // earlier.
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(content.getBytes());
                fos.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void dumpPhoneInfo(PrintWriter pw) throws PackageManager.NameNotFoundException {
        PackageManager pm = mContext.getApplicationContext().getPackageManager();
        // Only versionName and versionCode are read from the package info.
        PackageInfo pi = pm.getPackageInfo(mContext.getApplicationContext().getPackageName(), PackageManager.GET_ACTIVITIES);
        pw.print("App Version: ");
        pw.print(pi.versionName);
        pw.print('_');
        pw.println(pi.versionCode);

        // Android版本号
        pw.print("OS Version: ");
        pw.print(Build.VERSION.RELEASE);
        pw.print("_");
        pw.println(Build.VERSION.SDK_INT);

        // 手机制造商
        pw.print("Vendor: ");
        pw.println(Build.MANUFACTURER);

        // 手机型号
        pw.print("Model: ");
        pw.println(Build.MODEL);

        // cpu架构
        pw.print("CPU ABI: ");
        pw.println(Build.CPU_ABI);
    }
}
