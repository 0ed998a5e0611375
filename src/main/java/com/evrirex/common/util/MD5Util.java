package com.evrirex.common.util;

import com.evrirex.lib.framework.utils.string.MD5Utils;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * MD5 摘要，十六进制字符串
 */
public class MD5Util {

    /**
     * 按 UTF-8 取小写摘要，同 MD5Utils.md5
     */
    public static String md5(String source) {
        return MD5Utils.md5(source);
    }

    /**
     * @param charset   取字节用的字符集
     * @param upperCase 是否大写
     */
    public static String md5(String source, String charset, boolean upperCase) {
        if (source == null) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(source.getBytes(charset));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            String result = sb.toString();
            return upperCase ? result.toUpperCase(Locale.US) : result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
