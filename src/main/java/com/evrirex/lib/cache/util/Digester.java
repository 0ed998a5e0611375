package com.evrirex.lib.cache.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 缓存键的摘要：任意字符串变成只含小写十六进制字符的文件名（MD5）
 */
public class Digester {

    public static String hashUp(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Android runtime provides MD5; fall back to the key's hash code if it did not.
            return Integer.toHexString(key.hashCode());
        }
    }
}
