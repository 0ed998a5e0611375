/*
 * Generates a random UUID on first request and returns that same value until clearUuid resets it.
 */
package com.garrora.facedetecion.util;

import android.text.TextUtils;

import java.util.UUID;

/**
 * 生成并缓存随机UUID
 */

public class UuidUtils {
    private static String uuid;

    private static void generateUuid() {
        uuid = UUID.randomUUID().toString();
    }

    public static String getUuid() {
        // An empty or null cache triggers generation.
        if (TextUtils.isEmpty(uuid)) {
            generateUuid();
        }
        return uuid;
    }

    public static void clearUuid() {
        uuid = null;
    }
}
