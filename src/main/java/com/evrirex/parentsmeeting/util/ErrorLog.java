/*
 * Records crashes: init installs a process-wide default handler which, for any uncaught throwable,
 * appends its stack trace to a text file under the external storage directory and then kills the
 * process. writeErrorLog first renders the trace into a string through an in-memory PrintStream,
 * then creates the log directory if needed and appends that string to the file.
 */
package com.evrirex.parentsmeeting.util;

import android.os.Environment;

import com.evrirex.xesalib.time.TimeUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class ErrorLog {
    //log文件存放路径
    private static final String LOG_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/parentsmeeting/errorlog/";

    //log文件名
    private static final String LOG_NAME = TimeUtil.getCurrentDateString() + ".txt";

    /**
     * 全局异常捕获
     */
    static Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            // The log is written before the process is killed, since nothing in this handler runs
            // after killProcess.
            writeErrorLog(e);
            e.printStackTrace();

            //结束进程之前可以把你程序的注销或者退出代码放在这段代码之前
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    };

    /**
     * 注册全局异常捕获
     */
    public static void init() {
        //设置全局异常捕获
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    /**
     * 写出错报告
     *
     * @param ex
     */
    protected static void writeErrorLog(Throwable ex) {
        String info = null;
        ByteArrayOutputStream baos = null;
        PrintStream printStream = null;
        try {
            baos = new ByteArrayOutputStream();
            printStream = new PrintStream(baos);
            ex.printStackTrace(printStream);
            byte[] data = baos.toByteArray();
            info = new String(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (printStream != null) {
                    printStream.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //存储文件
        File dir = new File(LOG_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // LOG_NAME was fixed when the class loaded, so all crashes in one process run share a file
        // even if the date has since changed.
        File file = new File(dir, LOG_NAME);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }

            // Append mode keeps earlier traces, so several crashes on the same day accumulate in
            // one file.
            FileOutputStream fileOutputStream = new FileOutputStream(file, true);
            try {
                fileOutputStream.write(info.getBytes());
            } finally {
                fileOutputStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
