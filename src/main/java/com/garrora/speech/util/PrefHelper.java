package com.garrora.speech.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 语音模块自己的 SharedPreferences
 */
public class PrefHelper {

    private static final String NAME = "tal_speech_pref";
    private final SharedPreferences sp;

    public PrefHelper(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
