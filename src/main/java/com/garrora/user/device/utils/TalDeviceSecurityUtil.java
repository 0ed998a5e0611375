/*
 * Provides AES encryption and decryption keyed by a password string, hex and Base64 renderings of
 * ciphertext, a SHA hex digest and gzip compression helpers. The string encrypt overloads turn
 * text into UTF-8 bytes, pass them to the byte-level encrypt, then render the ciphertext as
 * uppercase hex or single-line Base64. The string decrypt reverses the hex form through hex2byte
 * and the byte-level decrypt, then decodes UTF-8. Both byte-level methods build their key through
 * createKey, so the same password must be given on both sides. Most failures are logged and show
 * up as a null result.
 */
package com.garrora.user.device.utils;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * <p> Description : 安全工具类
 */
public class TalDeviceSecurityUtil {

    /**
     * Charset name used for every text-to-byte conversion in this class, not only for gzip.
     */
    public static final String GZIP_ENCODE_UTF_8 = "UTF-8";

    /**
     * Used by the byte-level decrypt and passed in by callers that encrypt. With PKCS5 padding the
     * ciphertext is always a whole number of 16-byte blocks: a 5-byte plaintext gives 16 bytes,
     * and a 16-byte plaintext gives 32.
     */
    public static final String CipherMode = "AES/CBC/PKCS5Padding";

    public static final String devicePWD = "<DEVICE_PASSWORD>";

    /**
     * 加密向量, 必须16位
     */
    public static final String IV = "asdqwe1234567890";

    //根据输入的password生成key, 不足32位补0, 超出截断
    private static SecretKeySpec createKey(String password) {
        // Always yields exactly 32 characters. For example, "device" gets 26 '0' characters
        // appended. The key is 32 bytes (AES-256) only when those characters take one byte each in
        // UTF-8.
        byte[] data = null;
        // Null is handled like an empty password so that the padding loop below still produces a
        // full-length key.
        if (password == null) {
            password = "";
        }
        StringBuffer sb = new StringBuffer(32);
        sb.append(password);
        while (sb.length() < 32) {
            sb.append("0");
        }
        // Truncation keeps the first 32 characters. A 40-character password therefore gives the
        // same key as its 32-character prefix.
        if (sb.length() > 32) {
            sb.setLength(32);
        }
        try {
            data = sb.toString().getBytes(GZIP_ENCODE_UTF_8);
        } catch (UnsupportedEncodingException e) {
            TalDeviceLoggerFactory.getLogger("TalDevice").i("cereateKey:" + e);
        }
        return new SecretKeySpec(data, "AES");
    }

    /**
     * 加密
     * @param clear    加密数据
     * @param password 密钥
     * @param iv       向量
     * @param cipherMode       加密类型
     * @return 密文, 失败时为null
     */
    public static byte[] encrypt(byte[] clear, String password, String iv, String cipherMode) {
        // Any failure is caught and logged, and the method returns null. Failures include an
        // unknown transformation, an IV whose platform-charset bytes are not 16 long, or null
        // input.
        byte[] encrypted = null;
        try {
            SecretKeySpec skeySpec = createKey(password);
            Cipher cipher = Cipher.getInstance(cipherMode);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);

            encrypted = cipher.doFinal(clear);

        } catch (Exception e) {
            TalDeviceLoggerFactory.getLogger("TalDevice").i("AESencrypt:" + e);
        }
        return encrypted;
    }

    /**
     * 加密, 输出的结果为十六进制字符串
     * @param clearStr 加密数据
     * @param pwd      密钥
     * @param iv       向量
     * @param cipherMode 加密类型
     * @return 密文, 十六进制字符串
     */
    public static String encrypt(String clearStr, String pwd, String iv, String cipherMode) {
        // The hex output is twice the ciphertext length. A 16-byte ciphertext becomes 32 uppercase
        // hex characters.
        String result = null;
        byte[] clear = null;
        try {
            clear = clearStr.getBytes(GZIP_ENCODE_UTF_8);
        } catch (Exception e) {
            TalDeviceLoggerFactory.getLogger("TalDevice").i("AESEncrypt:" + e);
        }
        result = byte2hex(encrypt(clear, pwd, iv, cipherMode));
        return result;
    }

    /**
     * 加密, 返回Base64字符串
     * @param clearStr 加密数据
     * @param pwd      密钥
     * @param iv       向量
     * @param cipherMode 加密类型
     * @return 加密结果, 字符串
     */
    public static String encryptBase64(String clearStr, String pwd, String iv, String cipherMode) {
        String result = null;
        byte[] clear = null;
        try {
            clear = clearStr.getBytes(GZIP_ENCODE_UTF_8);
        } catch (Exception e) {
            TalDeviceLoggerFactory.getLogger("TalDevice").i("AESEncrypt:" + e);
        }
        // Base64.DEFAULT breaks its output into lines. Removing the newlines gives a single-line
        // string.
        result = Base64.encodeToString(encrypt(clear, pwd, iv, cipherMode), Base64.DEFAULT).replace("\n", "");
        return result;
    }

    /**
     * 解密
     * @param encrypted 解密数据
     * @param password  密钥
     * @return 解密结果, bytes, 失败时为null
     */
    public static byte[] decrypt(byte[] encrypted, String password) {
        // Always uses the class's own CipherMode and IV, so it only reverses data encrypted with
        // those same values. A wrong password or corrupted data usually fails the padding check
        // and gives null.
        byte[] decrypted = null;
        try {
            SecretKeySpec skeySpec = createKey(password);
            Cipher cipher = Cipher.getInstance(CipherMode);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(IV.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
            decrypted = cipher.doFinal(encrypted);

        } catch (Exception e) {
            TalDeviceLoggerFactory.getLogger("TalDevice").i("AESdecrypt" + e);
        }
        return decrypted;
    }

    /**
     * 解密
     * @param encryptedStr 解密数据, 密文要求为十六进制字符串
     * @param pwd          密钥
     * @return 解密结果, 字符串
     */
    public static String decrypt(String encryptedStr, String pwd) {
        // A non-hex character makes hex2byte throw. The exception is logged, encrypted stays null,
        // and the byte-level decrypt then fails and returns null.
        String result = null;
        byte[] encrypted = null;
        try {
            encrypted = hex2byte(encryptedStr);
        } catch (Exception e) {
            TalDeviceLoggerFactory.getLogger("TalDevice").i("AESdecrypt:" + e);
        }

        // A null here means decryption failed, and it passes straight to the caller.
        byte[] clear = decrypt(encrypted, pwd);
        if (clear == null) {
            return null;
        } else {
            try {
                result = new String(clear, GZIP_ENCODE_UTF_8);
            } catch (UnsupportedEncodingException e) {
                TalDeviceLoggerFactory.getLogger("TalDevice").i("AESdecrypt:" + e);
            }
        }
        return result;
    }

    /**
     * byte数组转成大写十六进制的字符串
     */
    public static String byte2hex(byte[] b) {
        // Each byte is masked to 0..255 and padded to two digits. For example, byte -1 becomes
        // "ff" and then "FF", and byte 10 becomes "a", then "0a", then "0A".
        StringBuffer sb = new StringBuffer(b.length * 2);
        String tmp = "";
        for (int j = 0; j < b.length; j++) {
            tmp = Integer.toHexString(0xFF & b[j]);
            if (tmp.length() == 1) {
                sb.append("0");
            }
            sb.append(tmp);
        }
        return sb.toString().toUpperCase();
    }

    /**
     *  字符串 转换成 byte[]
     */
    private static byte[] hex2byte(String hex) {
        // Null, or input shorter than two characters, gives an empty array. The output length is
        // the input length divided by two, rounded down, so "abc" yields one byte, 0xAB. Upper and
        // lower case are both accepted.
        if(hex == null){
            return new byte[0];
        }
        if (hex.length() < 2) {
            return new byte[0];
        }
        String lowerStr = hex.toLowerCase();
        byte[] result = new byte[lowerStr.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) (Integer.parseInt(lowerStr.substring(2 * i, 2 * i + 2), 16) & 0xFF);
        }
        return result;
    }

    /**
     * 使用SHA算法加密, 返回十六进制字符串
     */
    public static String shaEncode(String inStr) throws Exception {
        // The "SHA" algorithm name resolves to SHA-1, so the result is 40 lowercase hex
        // characters, unlike the uppercase output of byte2hex. If the algorithm cannot be found,
        // the method returns an empty string.
        MessageDigest sha = null;
        try {
            sha = MessageDigest.getInstance("SHA");
        } catch (Exception e) {
            TalDeviceLoggerFactory.getLogger("TalDevice").i("sha:" + e);
            return "";
        }
        byte[] byteArray = inStr.getBytes(GZIP_ENCODE_UTF_8);
        byte[] md5Bytes = sha.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            int val = ((int) md5Bytes[i]) & 0xff;
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }

    /**
     * gzip压缩
     */
    public static byte[] compress(String str, String encoding) {
        // Null or empty input returns null rather than an empty array. On an IOException,
        // including an unsupported encoding, the error is logged and whatever bytes were already
        // written are returned.
        if (str == null || str.length() == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip;
        try {
            gzip = new GZIPOutputStream(out);
            gzip.write(str.getBytes(encoding));
            // close writes the gzip trailer. It must run before toByteArray, or the result is a
            // truncated stream.
            gzip.close();
        } catch (IOException e) {
            Log.e("gzip compress error.", e.getMessage());
        }
        return out.toByteArray();
    }


    /**
     * gzip解压
     */
    public static byte[] uncompress(byte[] bStr) {
        // Null or empty input returns null. Reads 256 bytes at a time until end of stream.
        // Non-gzip or truncated data prints a stack trace and returns the bytes decoded up to that
        // point, possibly none.
        if (bStr == null || bStr.length == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(bStr);
        try (GZIPInputStream gunzip = new GZIPInputStream(in)) {
            byte[] buffer = new byte[256];
            int n;
            while ((n = gunzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

}
