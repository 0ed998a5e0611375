package com.evrirex.lib.log.writerlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 把日志追加到 XesWriterLog.getXesLogTextPath() 指向的文件
 */
class ELog {

    static void v(String tag, String msg) {
        write("V", tag, msg);
    }

    static void d(String tag, String msg) {
        write("D", tag, msg);
    }

    static void i(String tag, String msg) {
        write("I", tag, msg);
    }

    static void w(String tag, String msg) {
        write("W", tag, msg);
    }

    static void e(String tag, String msg) {
        write("E", tag, msg);
    }

    private static synchronized void write(String level, String tag, String msg) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(new File(XesWriterLog.getXesLogTextPath()), true)) {
            writer.write(time + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException ignored) {
            // The directory was checked by the caller; a failed write drops the line.
        }
    }
}
