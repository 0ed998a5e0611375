package com.garrora.publish.common.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Base64 编解码（android.util.Base64，不换行）
 */
public class Base64Util {

    public static byte[] decode(String src) {
        return Base64.decode(src, Base64.NO_WRAP);
    }

    /**
     * Base64 文字解码为 UTF-8 字符串
     */
    public static String decodeBy64Code(String src) {
        return new String(decode(src), StandardCharsets.UTF_8);
    }

    /**
     * 图片按 JPEG(100) 编码为 Base64；bitmap 为 null 时返回空串
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
