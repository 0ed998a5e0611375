package com.ixlatra.pushsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the push SDK's values in its own SharedPreferences file.
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "ixlatra_push_sdk";

    /**
     * 保存数据，按值的类型存入；null 删除该键，其他类型按 toString 存
     */
    public static void setParam(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        editor.apply();
    }
}
