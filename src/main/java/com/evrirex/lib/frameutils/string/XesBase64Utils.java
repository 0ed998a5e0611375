package com.evrirex.lib.frameutils.string;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 编解码（不换行）
 */
public class XesBase64Utils {

    public static String encodeBase64Encoder(String text) {
        if (text == null) {
            return null;
        }
        return encodeBytes(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 解码后按 UTF-8 转成文字；不是合法 Base64 时为 null
     */
    public static String decodeBase64Encoder(String encoded) {
        if (encoded == null) {
            return null;
        }
        try {
            return new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String encodeBytes(byte[] bytes) {
        return bytes == null ? null : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
