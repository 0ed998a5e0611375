package com.garrora.user.device.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding encryption of the device reports, Base64 text out. The one-argument form
 * uses the SDK's default key and vector (the same pair the UMS upload uses).
 */
public class TalDeviceAES {
    private static final String DEFAULT_SECRET_KEY = "<AES_SECRET_KEY>";
    private static final String DEFAULT_VECTOR = "<AES_IV>";

    public static String aesEncode(String data) throws Exception {
        return aesEncode(data, DEFAULT_SECRET_KEY, DEFAULT_VECTOR);
    }

    public static String aesEncode(String data, String key, String vector) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(vector.getBytes(StandardCharsets.UTF_8));
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /** Base64 text of the bytes, on one line. */
    public static String base64EncodeAndChange(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
