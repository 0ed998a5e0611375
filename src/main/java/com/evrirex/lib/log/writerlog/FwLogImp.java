package com.evrirex.lib.log.writerlog;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * FwLog 的实现：不低于 consoleLogLevel 的日志输出到 Logcat，不低于 monitorLevel 的日志按行追加到
 * LogWriterConfig.FILE_ALL_PATH 下的 fwlog.txt（在单独线程写）。级别同 android.util.Log。
 */
public class FwLogImp {

    private static final String FILE_NAME = "fwlog.txt";

    private static FwLogImp sInstance;

    private final File logDir;
    private ExecutorService writer;
    private volatile int consoleLogLevel = Log.VERBOSE;
    private volatile int monitorLevel = Log.INFO;

    private FwLogImp(Context context) {
        String path = LogWriterConfig.FILE_ALL_PATH;
        if (path == null || path.isEmpty()) {
            path = new File(context.getFilesDir(), "writerlog").getPath();
        }
        logDir = new File(path);
        writer = Executors.newSingleThreadExecutor(r -> new Thread(r, "FwLog"));
    }

    public static synchronized void init(Context context) {
        if (sInstance == null) {
            sInstance = new FwLogImp(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }

    public static synchronized FwLogImp getInstance() {
        return sInstance;
    }

    public void setConsoleLogLevel(int level) {
        consoleLogLevel = level;
    }

    public void setMonitorLevel(int level) {
        monitorLevel = level;
    }

    public void writeLog(long tid, long timestamp, int level, String category, String msg) {
        if (level >= consoleLogLevel) {
            Log.println(Math.max(Log.VERBOSE, Math.min(level, Log.ASSERT)), category, "" + msg);
        }
        final ExecutorService executor = writer;
        if (level >= monitorLevel && executor != null) {
            final String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date(timestamp))
                    + " " + tid + " " + level + " " + category + ": " + msg + "\n";
            try {
                executor.execute(() -> append(line));
            } catch (RejectedExecutionException ignored) {
                // writer already shut down by deInit; drop the file line
            }
        }
    }

    private void append(String line) {
        Writer out = null;
        try {
            if (!logDir.exists()) {
                logDir.mkdirs();
            }
            out = new OutputStreamWriter(new FileOutputStream(new File(logDir, FILE_NAME), true), "UTF-8");
            out.write(line);
        } catch (Exception e) {
            Log.e("FwLog", "write failed", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public void deInit() {
        synchronized (FwLogImp.class) {
            if (writer != null) {
                writer.shutdown();
                writer = null;
            }
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }
}
