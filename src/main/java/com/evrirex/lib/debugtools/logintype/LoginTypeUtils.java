package com.evrirex.lib.debugtools.logintype;

import android.content.Context;

/**
 * 调试工具选择的登录方式，存在本地
 */
public class LoginTypeUtils {
    private static final String SP_NAME = "debugtools_login_type";
    private static final String KEY_DEBUG_LOGIN = "debug_login";

    public static void setLoginType(Context context, boolean isDebug) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_DEBUG_LOGIN, isDebug).apply();
    }

    public static boolean isDebugLogin(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(KEY_DEBUG_LOGIN, false);
    }
}
