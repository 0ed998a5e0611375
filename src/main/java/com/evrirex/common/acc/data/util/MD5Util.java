package com.evrirex.common.acc.data.util;

/**
 * 预加载缓存键的 MD5（小写十六进制）
 */
public class MD5Util {

    public static String md5(String source) {
        return com.evrirex.common.util.MD5Util.md5(source);
    }

    public static String getMD5Str(String source) {
        return md5(source);
    }
}
