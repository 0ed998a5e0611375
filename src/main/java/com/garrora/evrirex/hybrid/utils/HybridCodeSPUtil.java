/*
 * Stores and reads strings in one shared preferences table opened with the multi-process flag. A
 * null context makes writes do nothing and reads return null.
 */
package com.garrora.evrirex.hybrid.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class HybridCodeSPUtil {


    public HybridCodeSPUtil() {
    }

    public static void putString(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        // apply() updates the in-memory values at once and writes to disk asynchronously.
        SP.editor(context).putString(key, value).apply();
    }


    public static String getString(Context context,String key){
        if (context == null) {
            return null;
        }
        // A key never written reads back as "", unlike the null returned for a null context.
        return SP.get(context).getString(key,"");
    }

    private static class SP {

        private static final String HYBRID_TABLE = "hybrid_sp_table_config";

        private static SharedPreferences.Editor editor(Context context) {
            return context.getSharedPreferences(HYBRID_TABLE, Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS).edit();// 多进程支持
        }

        private static SharedPreferences get(Context context) {
            return context.getSharedPreferences(HYBRID_TABLE, Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS);// 多进程支持
        }
    }

}
