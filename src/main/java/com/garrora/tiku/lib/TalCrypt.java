/*
 * Builds and encrypts a signed request payload and decrypts responses, with the AES work done in
 * the native-lib library. encrypt checks the caller's JSON and adds device, version, platform,
 * timestamp and app-signature fields. It then encrypts the result natively and appends the SDK
 * version as a query suffix. The signature field is the MD5 hex of the app's first signing
 * certificate, and the device ID is a UUID derived from Build properties.
 */
package com.garrora.tiku.lib;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.security.MessageDigest;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class TalCrypt {
    private static String ocrType = "defaultOcr";
    private static String version = "1.0.0";
    private static String platform = "android";
    private static String indexName = "product";
    /**
     * Appended with version after the ciphertext, so an output looks like cipher?SDKVERSION=1.0.0.
     */
    private static String sdkVersionKey = "?SDKVERSION=";

    private static native String aesEncrypt(String sSrc);

    private static native String aesDecrypt(String sSrc);

    static {
        // Runs at class initialization, before any native call; if the library cannot be loaded,
        // the class fails to initialize.
        System.loadLibrary("native-lib");
    }

    //加密
    public static String encrypt(String requestString, Context ctx) {
        JSONObject json2 = null;
        try {
            json2 = new JSONObject(requestString);
            try {
                // get throws JSONException when the key is absent, which the inner catch turns
                // into a null return. A non-string value fails the cast and falls to the outer
                // catch, which also returns null.
                if (((String) json2.get("UUID")).length() <= 0) {
                    System.out.println("请输入合法UUID");
                    return null;
                }
            } catch (JSONException e) {
                System.out.println("请输入UUID");
                return null;
            }
            try {
                if (((String) json2.get("appID")).length() <= 0) {
                    System.out.println("请输入合法appID");
                    return null;
                }
            } catch (JSONException e) {
                System.out.println("请输入appID");
                return null;
            }

            // put overwrites any keys of the same name that the caller sent, so these generated
            // values replace them.
            json2.put("deviceID", getDeviceID());
            json2.put("version", version);
            json2.put("platform", platform);
            // Seconds since the epoch, not milliseconds.
            long timeStamp = (long) (System.currentTimeMillis() / 1000);
            json2.put("timestamp", timeStamp);
            json2.put("sign", getSignMd5(ctx));
            json2.put("indexName", indexName);
            json2.put("ocrType", ocrType);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (json2 == null) {
            return null;
        }
        String responseString = aesEncrypt(json2.toString());
        if (responseString.length() <= 0) {
            return null;
        }
        return responseString + sdkVersionKey + version;
    }


    //解密
    public static String decrypt(String contentString, Context ctx) {
        // Empty input returns an empty string without calling native code.
        if (contentString.length() <= 0) {
            return "";
        }
        return aesDecrypt(contentString);
    }


    public static String getSignMd5(Context ctx) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(getSignature(ctx).getBytes());
            byte[] bytes = md5.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                // Java bytes are signed, so adding 256 maps them to 0..255. Values below 16 get a
                // leading zero so each byte gives two hex digits: 0x0a gives "0a" and -1 gives
                // "ff", so the 16-byte digest yields 32 characters.
                int v = bytes[i];
                if (v < 0) {
                    v += 256;
                }
                if (v < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(v));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    private static String getSignature(Context ctx) {
        try {
            Signature signature = ctx.getPackageManager().
                    getPackageInfo(ctx.getPackageName(),
                            PackageManager.GET_SIGNATURES).
                    signatures[0];
            return signature.toCharsString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }

    }

    private static String getDeviceID() // 获取设备ID
    {
        // Concatenation runs left to right from a string, so each length modulo 10 is appended as
        // one digit rather than summed, giving nine characters; a seven-letter BOARD contributes
        // 7.
        String envalue = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 +

                Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 +

                Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 +

                Build.PRODUCT.length() % 10;

        String serial = null;
        try {
            // Read by reflection; any failure, including a null value, falls back to the literal
            // serial.
            serial = Build.class.getField("SERIAL").get(null).toString();
        } catch (Exception e) {
            serial = "serial";
        }
        // Each int hash code is widened to a long for one UUID half, so the ID is stable for the
        // same Build values and serial.
        String m_szDevIDShort = new UUID(envalue.hashCode(), serial.hashCode()).toString();
        return m_szDevIDShort;

    }
}
