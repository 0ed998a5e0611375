package com.garrora.publish.framework.utils;

import java.util.UUID;

/**
 * 随机 UUID（去掉连字符的 32 位小写十六进制）
 */
public class UUIDUtil {
    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
