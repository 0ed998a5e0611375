// Stand-in for the X5 web engine (Tencent TBS): TbsLogClient, where the engine writes its log; by default to android.util.Log.
package com.tencent.smtt.utils;

import android.content.Context;
import android.util.Log;

public class TbsLogClient {
    private static final String TAG = "TbsLog";
    protected final Context context;

    public TbsLogClient(Context context) {
        this.context = context;
    }

    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public void writeLog(String msg) {
        Log.i(TAG, msg);
    }
}
