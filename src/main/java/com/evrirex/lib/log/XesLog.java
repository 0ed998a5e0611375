package com.evrirex.lib.log;

import android.util.Log;

import com.evrirex.lib.log.newlog.XesConsolePrinter;
import com.evrirex.lib.log.newlog.XesLogConfig;
import com.evrirex.lib.log.newlog.XesLogPrinter;
import com.evrirex.lib.log.newlog.XesThreadFormatter;
import com.evrirex.lib.log.writerlog.LogWriterConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志：*t 方法带 tag，其它方法用默认 tag。输出到控制台，并写入日志目录下的当天文件。
 */
public class XesLog {
    private static final XesLogConfig sConfig = new XesLogConfig();
    private static final XesLogPrinter sConsolePrinter = new XesConsolePrinter();
    private static final XesThreadFormatter sThreadFormatter = new XesThreadFormatter();

    public static XesLogConfig getConfig() {
        return sConfig;
    }

    public static void v(Object... contents) {
        log(Log.VERBOSE, XesLogConfig.DEFAULT_TAG, contents);
    }

    public static void vt(String tag, Object... contents) {
        log(Log.VERBOSE, tag, contents);
    }

    public static void d(Object... contents) {
        log(Log.DEBUG, XesLogConfig.DEFAULT_TAG, contents);
    }

    public static void dt(String tag, Object... contents) {
        log(Log.DEBUG, tag, contents);
    }

    public static void i(Object... contents) {
        log(Log.INFO, XesLogConfig.DEFAULT_TAG, contents);
    }

    public static void it(String tag, Object... contents) {
        log(Log.INFO, tag, contents);
    }

    public static void w(Object... contents) {
        log(Log.WARN, XesLogConfig.DEFAULT_TAG, contents);
    }

    public static void wt(String tag, Object... contents) {
        log(Log.WARN, tag, contents);
    }

    public static void e(Object... contents) {
        log(Log.ERROR, XesLogConfig.DEFAULT_TAG, contents);
    }

    public static void et(String tag, Object... contents) {
        log(Log.ERROR, tag, contents);
    }

    /**
     * 日志文件所在目录
     */
    public static String getLogFilePath() {
        return LogWriterConfig.FILE_ALL_PATH + "xeslog";
    }

    private static void log(int level, String tag, Object... contents) {
        if (!sConfig.enable()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        if (sConfig.includeThread()) {
            sb.append(sThreadFormatter.format(Thread.currentThread())).append(' ');
        }
        if (contents != null) {
            for (int i = 0; i < contents.length; i++) {
                Object o = contents[i];
                if (i > 0) {
                    sb.append(' ');
                }
                if (o instanceof Throwable) {
                    sb.append(Log.getStackTraceString((Throwable) o));
                } else {
                    sb.append(o);
                }
            }
        }
        String text = sb.toString();
        sConsolePrinter.print(sConfig, level, tag, text);
        writeFile(tag, text);
    }

    private static synchronized void writeFile(String tag, String text) {
        if (LogWriterConfig.FILE_ALL_PATH == null || LogWriterConfig.FILE_ALL_PATH.length() == 0) {
            return;
        }
        File dir = new File(getLogFilePath());
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now);
        try (FileWriter writer = new FileWriter(new File(dir, day + ".log"), true)) {
            writer.write(time + " " + tag + ": " + text + "\n");
        } catch (IOException ignored) {
            // A log that cannot be written is dropped.
        }
    }
}
