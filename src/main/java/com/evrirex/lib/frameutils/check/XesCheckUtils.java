package com.evrirex.lib.frameutils.check;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 校验
 */
public class XesCheckUtils {
    private static final Pattern URL = Pattern.compile("^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]$");

    /**
     * 是否 http(s)、ftp 或 file 地址
     */
    public static boolean isURL(String url) {
        return !TextUtils.isEmpty(url) && URL.matcher(url.trim()).matches();
    }

    /**
     * 当前进程的位数："64" 或 "32"
     */
    public static String getArchType(Context context) {
        return Process.is64Bit() ? "64" : "32";
    }
}
