package com.mivatro.sdk;

import java.nio.charset.Charset;

/**
 * 缓存文件读写所用的字符集
 */
public class Charsets2 {
    public static final Charset DEFAULT = Charset.forName("UTF-8");
}
