/*
 * Writes formatted log, statistics and event lines to a single text file under the app's external
 * files folder. init must run first to set the path, and until then every write does nothing. Each
 * write opens, writes, flushes and closes the file on its own. Once the file has grown past a size
 * limit, the next write truncates it and starts over with that line. Failures are printed or
 * swallowed and never reach the caller.
 */
package com.garrora.evrirex.hybrid.log;

import android.content.Context;
import android.text.TextUtils;

import com.garrora.evrirex.hybrid.utils.HybridDeviceUtil;
import com.garrora.evrirex.hybrid.utils.HybridFileUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 本地log写入器
 * 控制大小
 *
 */

class HybridFileWriter {

    /**
     * All three tags are twelve characters long, so the timestamp column lines up across all kinds
     * of line.
     */
    private static final String LOG = "[LOG]=======";
    private static final String STATISTICS = "[STATISTICS]";
    private static final String EVENT = "[EVENT]=====";

    private static String LOCAL_PATH;

    static void init(Context context) {
        LOCAL_PATH = HybridFileUtil.getExternalFilePath(context, "talHyLog") + File.separator + "hybridLog.txt";
    }


    static void writeLog(String type, String msg) {
        msg = formatTxt(LOG, type, msg);
        write(msg);
    }

    static void writeST(String msg) {
        msg = formatTxt(STATISTICS, "S", msg);
        write(msg);
    }

    static void writeEvent(String msg) {
        msg = formatTxt(EVENT, "T", msg);
        write(msg);
    }


    private static void write(String msg) {
        try {
            // A null or empty path means init has not run yet.
            if (TextUtils.isEmpty(LOCAL_PATH)) {
                return;
            }
            File file = new File(LOCAL_PATH);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (file.isFile()) {
                try {
                    // Overwrite instead of append once the file is too large
                    boolean aBoolean = true;
                    // Appending is switched off once the file exceeds 10245760 bytes, so that one
                    // write replaces the whole file content.
                    if (file.length() > 10245760L) {
                        aBoolean = false;
                    }
                    BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file, aBoolean));
                    try {
                        bufferedWriter.write(msg);
                        bufferedWriter.flush();
                    } finally {
                        bufferedWriter.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * For example, writeLog("E", "boom") yields the LOG tag, the formatted time, E and boom
     * separated by single spaces, ending in a space and a newline.
     */
    private static String formatTxt(String msgType, String type, String msg) {
        return msgType + " " + HybridDeviceUtil.formatTime(System.currentTimeMillis()) + " " + type + " " + msg + " \n";
    }
}
