/*
 * Writes crashes and caught exceptions to files on external storage, and copies ANR trace lines
 * into numbered files. init must run first: it appends the caller's directory to the error and
 * exception paths, installs the uncaught-exception handler, and hooks a printer into
 * AppMainHandler so the latest message string is kept. writeErrorLog puts that string and the
 * current activity in front of the stack trace, appends the result to a dated file, then also
 * splits it into chunks, each written to a new numbered file. saveTraces takes the filtered lines
 * from getTraces and writes them in groups of fifty.
 */
package com.evrirex.lib.log;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.util.Printer;

import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.TimeUtils;
import com.evrirex.lib.framework.utils.string.StringUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;

/**
 * 文件日志记录工具类
 */

public class FileLogger {

    private static Context mContext;

    /**
     * Computed once when the class loads, so a process that runs past midnight keeps appending to
     * the earlier day's file.
     */
    private static final String LOG_NAME = TimeUtils.getToday(TimeUtils.dateFormatyyyyMMdd) + ".txt";

    private static String BASE_LOG_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * These start at the external storage root and get the init suffix appended, so they hold the
     * full path only after one init call.
     */
    private static String ERROR_LOG_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();
    private static String EXCEPTION_LOG_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();
    private static final int ERROR_LOG_TYPE = 1;
    private static final int EXCEPTION_LOG_TYPE = 2;
    /**
     * Overwritten by the main-looper printer and read into each crash header, so only the most
     * recent line is recorded.
     */
    public static String messageLogging = "";
    public static Activity runActivity;
    /**
     * Chunk size, in characters, for the numbered error files.
     */
    public static int ERROR_MAX_LENGHT = 5000;

    /**
     * 异常捕获
     */
    static Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            // Logging has to finish before killProcess below, because nothing runs after the
            // process is killed.
            writeErrorLog(ex, ERROR_LOG_TYPE);
            LoggerFactory.getLogger("FileLogger").e("thread=" + thread.getName(), ex);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    };

    /**
     * 初始化日志目录、未捕获异常处理和消息记录
     *
     * @param context
     */
    public static void init(Context context, String dir, Logcat.Callback callback) {
        mContext = context;
        //创建异常处理
        ERROR_LOG_DIR += (dir + "/errorlog/");
        EXCEPTION_LOG_DIR += dir + "/exceptionlog/";
        String debugLogDir = BASE_LOG_DIR + dir + "/debuglogs";
        Thread.setDefaultUncaughtExceptionHandler(handler);
        //消息记录打印
        AppMainHandler.addMessageLogging(new Printer() {
            @Override
            public void println(String x) {
                messageLogging = x;
            }
        });

        if(callback != null){
            // Logcat is started only when a callback is supplied, and each line it reports is
            // passed on to that callback.
            new Logcat().start(new Logcat.Callback() {
                @Override
                public void onLog(String log) {
                    if (callback != null) {
                        callback.onLog(log);
                    }
                }
            });
        }
    }

    /**
     * 捕捉到的异常写入日志
     */
    public static void writeExceptionLog(Throwable e) {
        writeErrorLog(e, EXCEPTION_LOG_TYPE);
    }

    /**
     * 捕捉到的异常写入日志
     */
    private static void writeErrorLog(Throwable e, int logType) {
        // Used as the fallback when building the full text below throws, leaving just the
        // throwable's toString.
        String logsMsg = e + "";
        ByteArrayOutputStream baos = null;
        PrintStream ps = null;
        try {
            // The header pairs the last main-looper message with the visible activity's class
            // name, giving context for where the app was when it failed.
            String head = messageLogging + "\n" + ("runActivity=" + (runActivity == null ? "null" : runActivity.getClass().getName()));
            baos = new ByteArrayOutputStream();
            ps = new PrintStream(baos);
            e.printStackTrace(ps);
            byte[] data = baos.toByteArray();
            String errorMsg = new String(data);
            errorMsg = TimeUtils.getDate() + "-->" + errorMsg + "\n";
            logsMsg = head + "-->" + errorMsg;
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            try {
                if (ps != null)
                    ps.close();
                if (baos != null)
                    baos.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        String path = "";

        // Any other type returns here, after the message was built but before anything is written.
        if (logType == ERROR_LOG_TYPE) {
            path = ERROR_LOG_DIR;
        } else if (logType == EXCEPTION_LOG_TYPE) {
            path = EXCEPTION_LOG_DIR;
        } else {
            return;
        }
        File baseFile = new File(path);
        if (!baseFile.exists()) {
            baseFile.mkdirs();//创建日志目录
        }
        FileOutputStream fos = null;
        // Written in append mode, so every error of the day collects in one file.
        File file = new File(baseFile, LOG_NAME);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }//创建日志文件
            //以追加方式写入日志
            fos = new FileOutputStream(file, true);
            // getBytes uses the platform default charset.
            fos.write(logsMsg.getBytes());
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        //多文件
        int j = (logsMsg.length() / ERROR_MAX_LENGHT);
        // Ceiling division: 12000 chars with a 5000 limit gives 2 plus 1 for the remainder, so
        // three chunks cover [0,5000), [5000,10000) and [10000,12000).
        if (logsMsg.length() % ERROR_MAX_LENGHT != 0) {
            j = j + 1;
        }
        // One timestamp is shared by all chunks of this error, so together with total and i in
        // each header the parts can be matched and reordered.
        long time = System.currentTimeMillis();
        for (int i = 0; i < j; i++) {
            int end = i * ERROR_MAX_LENGHT + ERROR_MAX_LENGHT;
            end = Math.min(end, logsMsg.length());
            String partMsg = time + ",total=" + j + ",i=" + i + ",," + ",," + logsMsg.substring(ERROR_MAX_LENGHT * i, end);
            int k = 0;
            // Probes error0.txt, error1.txt and so on for the first free name, so each chunk gets
            // a new file and the scan grows with the number of files already there.
            while (true) {
                if (new File(baseFile, "error" + k + ".txt").exists()) {
                    k++;
                } else {
                    break;
                }
            }
            String log = "error" + k + ".txt";
            File mErrorFile = new File(baseFile, log);
            fos = null;
            try {
                if (!mErrorFile.exists()) {
                    mErrorFile.createNewFile();
                }//创建日志文件
                //以追加方式写入日志
                fos = new FileOutputStream(mErrorFile, true);
                fos.write(partMsg.getBytes());
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
    }

    static private final String ANR_TRACEPATH = "/data/anr/traces.txt";
    static private final String ANR_LOG = "anr";

    public static void saveTraces(String path) {
        File baseFile;
        try {
            // The given path is resolved under the external storage root.
            baseFile = new File(Environment.getExternalStorageDirectory(), path);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (!baseFile.exists()) {
            baseFile.mkdirs();//创建日志目录
        }
        // getTraces gives an empty list when the file cannot be read, so nothing is written then.
        ArrayList<String> traces = getTraces();
        if (traces.isEmpty())
            return;
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < traces.size(); i++) {
            stringBuilder.append(traces.get(i));
            int j = i + 1;
            if (j % 50 == 0) {
                save50Traces(baseFile, stringBuilder);
                stringBuilder.delete(0, stringBuilder.length());
            }
        }
        // When the line count is an exact multiple of 50 the buffer was just cleared, so this
        // writes only leftover lines that StringUtils.isSpace does not report as blank.
        if (!StringUtils.isSpace(stringBuilder.toString())) {
            save50Traces(baseFile, stringBuilder);
        }
    }

    /**
     * anr每50行保存一个堆栈信息文件
     *
     * @param baseFile
     * @param stringBuilder
     */
    private static void save50Traces(File baseFile, StringBuilder stringBuilder) {
        // Same free-name probing as the error files, using the anr prefix, so each call creates a
        // new file.
        int k = 0;
        String anr = ANR_LOG + k + ".txt";
        while (true) {
            if (new File(baseFile, anr).exists()) {
                k++;
                anr = ANR_LOG + k + ".txt";
            } else {
                break;
            }
        }
        File mErrorFile = new File(baseFile, anr);
        // Errors from creating or writing the file are dropped without printing, unlike
        // writeErrorLog.
        try {
            if (!mErrorFile.exists()) {
                mErrorFile.createNewFile();
            }//创建日志文件
            //以追加方式写入日志
            FileOutputStream fos = new FileOutputStream(mErrorFile, true);
            try {
                fos.write(stringBuilder.toString().getBytes());
            } finally {
                fos.close();
            }
        } catch (IOException e1) {
        }
    }

    public static ArrayList<String> getTraces() {
        ArrayList<String> traces = new ArrayList<>();
        File tracesFile = new File(ANR_TRACEPATH);

        // FileNotFoundException is an IOException, so a missing or unreadable traces file just
        // yields an empty list.
        try (FileInputStream fis = new FileInputStream(tracesFile)) {
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader br = new BufferedReader(isr);
            // A line containing "md line" opens a new process block. Lines are kept only while the
            // latest such line names com.evrirex.parentsmeeting. Blank lines and /system/lib
            // frames are skipped, and i numbers only kept lines.
            boolean com_evrirex = false;
            String line;
            int i = 0;
            while ((line = br.readLine()) != null) {
                if (line.length() == 0) {
                    continue;
                }
                if (line.contains("md line")) {
                    com_evrirex = line.contains("com.evrirex.parentsmeeting");
                }
                if (com_evrirex && !line.contains("/system/lib")) {
                    // Kept lines are numbered from zero, e.g. "[0]" followed by the line text.
                    traces.add("[" + i + "]" + line);
                    i++;
                }
            }
        } catch (IOException e) {
        }
        return traces;
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        // True only when ContextCompat reports PERMISSION_GRANTED for this permission.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
