package com.evrirex.lib.framework.utils;

import android.content.Context;

/**
 * 系统 Toast 的入口：context 取 Application，避免持有页面
 */
public class Toast {

    public static final int LENGTH_SHORT = android.widget.Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = android.widget.Toast.LENGTH_LONG;

    public static android.widget.Toast makeText(Context context, CharSequence text, int duration) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return android.widget.Toast.makeText(appContext, text, duration);
    }
}
