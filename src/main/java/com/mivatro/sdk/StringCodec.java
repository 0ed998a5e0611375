package com.mivatro.sdk;

import android.util.Base64;

/**
 * 把一段文本编成缓存记录里的一个字段：URL 安全的 Base64，不换行，
 * 结果不含记录的分隔符 ',' 和 ';'
 */
public class StringCodec {
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(Charsets2.DEFAULT),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
