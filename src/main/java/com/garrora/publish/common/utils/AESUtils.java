/*
 * Encrypts and decrypts strings with AES, and keeps one domain string in the MMKV store. The
 * single-argument encryptAES picks a key by build type and derives the IV from it. It then goes
 * through the byte-array overload into symmetricTemplate, which builds the key and Cipher and
 * returns raw bytes that are Base64 encoded. decode takes the reverse path for CBC ciphertext,
 * using a key and IV supplied by the caller. Encryption failures yield null and decode failures
 * yield an empty string.
 */
package com.garrora.publish.common.utils;

import android.util.Base64;

import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.MMKV.MMKVUtil;

import java.nio.charset.StandardCharsets;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密类
 */

public class AESUtils {

    /**
     * MMKV store id; the domain is saved inside it under the key DECRYPT_VEDIO_LINK.
     */
    private static final String ASE_DECRYPT_ID = "ase_decrypt";
    public static final String DECRYPT_VEDIO_LINK = "decrypt_vedio_link";

    /**
     * ase加密视频链接域名后缀  &&  解密用
     */
    public static void setASEDomain(String domain) {
        BookLogger.e("TAG","domain = " + domain);
        // domain must not be null, since toString() is called on it.
        MMKVUtil.putString(ASE_DECRYPT_ID, DECRYPT_VEDIO_LINK, domain.toString());
    }

    public static String getASEDomain() {
        // Returns an empty string when nothing has been saved, or after clearASEDomain.
        return MMKVUtil.getString(ASE_DECRYPT_ID, DECRYPT_VEDIO_LINK, "");
    }

    public static void clearASEDomain() {
        MMKVUtil.remove(ASE_DECRYPT_ID, DECRYPT_VEDIO_LINK);
    }


    /**
     * AES加密
     * @param key 秘钥
     * @param transformation 算法 /模式/补码方式
     * @param iv 向量  如果是CBC模式，需要传入，否则可以为null
     */
    public static String encryptAES(final byte[] data, final byte[] key, final String transformation, final byte[] iv) {
        byte[] bytes = symmetricTemplate(data, key, "AES", transformation, iv, true);
        // A null from symmetricTemplate, caused by empty input, an empty key or any cipher
        // failure, becomes a null result here.
        if (bytes != null) {
            return new String(Base64.encode(bytes,Base64.DEFAULT), StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * 加密
     */
    public static String encryptAES(String content) {

        String secretKey;
        // Debug and release builds use different keys, so ciphertext from one build cannot be
        // decrypted with the other build's key.
        if (AppConfig.isDebug()){
            secretKey = "DEBUG_AES_KEY_PLACEHOLDER_000000";
        }else{
            secretKey = "RELEASE_AES_KEY_PLACEHOLDER_0000";
        }

        // The IV is the first 16 characters of the key, matching AES's 16-byte block size. The key
        // string must be at least 16 characters, or substring throws before the try.
        String iv = secretKey.substring(0,16);  //AES位移量算数
        try {
            return encryptAES(content.getBytes(), secretKey.getBytes(StandardCharsets.UTF_8), "AES/CBC/PKCS5Padding", iv.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static byte[] symmetricTemplate(final byte[] data, final byte[] key, final String algorithm,
                                     final String transformation, final byte[] iv,
                                     final boolean isEncrypt) {
        // Null or empty data or key returns null without touching the cipher.
        if (data == null || data.length == 0
                || key == null || key.length == 0) return null;
        try {
            SecretKey secretKey;
            // DES keys go through a SecretKeyFactory. Any other algorithm name, including AES,
            // wraps the raw key bytes directly, so an AES key must be 16, 24 or 32 bytes, or init
            // fails and null is returned.
            if ("DES".equals(algorithm)) {
                DESKeySpec desKeySpec = new DESKeySpec(key);
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(algorithm);
                secretKey = keyFactory.generateSecret(desKeySpec);
            } else {
                secretKey = new SecretKeySpec(key, algorithm);
            }
            Cipher cipher = Cipher.getInstance(transformation);
            // A null or empty IV initializes the cipher with the key alone. A non-empty IV is
            // passed as an IvParameterSpec, which CBC decryption needs.
            if (iv == null || iv.length == 0) {
                cipher.init(isEncrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, secretKey);
            } else {
                AlgorithmParameterSpec params = new IvParameterSpec(iv);
                cipher.init(isEncrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, secretKey, params);
            }
            return cipher.doFinal(data);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * AES解密
     * @param src   	密文
     * @param aesKey 	秘钥
     */
    public  static  String decode(String src, String aesKey,String iv){
        // Expects Base64 text produced by encryptAES with the same key and IV. A wrong key, IV or
        // padding throws inside the try, and the result is an empty string.
        try{
            //密钥位数16
            SecretKeySpec secretKeySpec = new SecretKeySpec(aesKey.getBytes(), "AES");
            //转换模式
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            //设置为解密模式，并设置密钥和位移量
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec,new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            //解密
            byte[] bSrc = Base64Util.decode(src);
            byte[] decryptBytes = cipher.doFinal(bSrc);

            return new String(decryptBytes,StandardCharsets.UTF_8);
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }



}
