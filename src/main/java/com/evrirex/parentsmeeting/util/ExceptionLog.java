package com.evrirex.parentsmeeting.util;

import android.os.Environment;
import android.util.Log;

import com.evrirex.xesalib.time.TimeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Notes of handled errors (a failed request, a message from an unknown sender). They always go to
 * the log; while {@link #writeEnable} is set they are also appended, one line each with its time,
 * to the day's file beside the crash reports of {@link ErrorLog}.
 */
public class ExceptionLog {
    private static final String TAG = "ExceptionLog";
    //log文件存放路径
    private static final String LOG_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/parentsmeeting/exceptionlog/";

    /** 是否写入文件 */
    public static boolean writeEnable = true;

    public static void writeErrorLog(String msg) {
        Log.e(TAG, msg);
        if (!writeEnable) {
            return;
        }
        File dir = new File(LOG_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, TimeUtil.getCurrentDateString() + ".txt");
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write((TimeUtil.getDateFormat() + " " + msg + "\n").getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
