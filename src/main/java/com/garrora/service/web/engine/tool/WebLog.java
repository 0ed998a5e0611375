/*
 * Debug-only logging whose tags are prefixed with WebLog.
 */
package com.garrora.service.web.engine.tool;

import android.text.TextUtils;
import android.util.Log;

import com.garrora.service.web.engine.ConfigProvider;

public class WebLog {
    static final String TAG_DEFAULT = "WebLog";
    /**
     * Read once when the class loads, so later debug changes in ConfigProvider do not switch
     * logging on or off.
     */
    static final boolean IS_DEBUG = ConfigProvider.getInstance().isDebug();

    public static void d(String tag, String msg) {
        if (IS_DEBUG) Log.d(appendTag(tag), msg);
    }

    public static void i(String tag, String msg) {
        if (IS_DEBUG) Log.i(appendTag(tag), msg);
    }

    public static void e(String tag, String msg) {
        if (IS_DEBUG) Log.e(appendTag(tag), msg);
    }

    /**
     * For example "TtSy" becomes "WebLog_TtSy"; null or empty gives "WebLog".
     */
    private static String appendTag(String tag) {
        if (TextUtils.isEmpty(tag)) return TAG_DEFAULT;
        return TAG_DEFAULT + "_" + tag;
    }
}
