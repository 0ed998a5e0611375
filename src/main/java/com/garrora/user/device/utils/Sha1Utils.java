package com.garrora.user.device.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * SHA-1 of a text as 40 lowercase hex digits.
 */
public class Sha1Utils {

    public static String encryptToSHA(String text) throws Exception {
        byte[] bytes = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
        return MD5Utils.toHex(bytes);
    }
}
