package com.evrirex.parentsmeeting.modules.livebusiness.business.commonh5.log;

import android.util.Log;

import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;

/**
 * 通用 H5 课件的日志：设置了 LogToFile 时写入文件，否则只输出到控制台；release 后回到只输出控制台。
 */
public class LCH5Log {

    private static final String TAG = "LiveCommonH5";

    private static LogToFile sLogToFile;

    public static synchronized void setLogToFile(LogToFile logToFile) {
        sLogToFile = logToFile;
    }

    public static synchronized void release() {
        sLogToFile = null;
    }

    public static synchronized void log(String msg) {
        if (sLogToFile != null) {
            sLogToFile.d(msg);
        } else {
            Log.d(TAG, msg);
        }
    }

    public static synchronized void loge(String msg, Throwable e) {
        if (sLogToFile != null) {
            sLogToFile.e(msg, e);
        } else {
            Log.e(TAG, msg, e);
        }
    }
}
