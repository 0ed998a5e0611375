/*
 * Wraps the AES cipher for strings and byte arrays in two modes. The string methods encode text as
 * UTF-8, stretch or cut the key to 32 bytes with getSecretKey, run AES/ECB, and move ciphertext as
 * Base64. The byte methods use AES/CBC with the key and IV taken straight from UTF-8 strings.
 * Every public cipher method catches its own exceptions and returns a marker value instead of
 * throwing: "" for the string pair and null for the byte pair.
 */
package com.evrirex.lib.framework.utils.string;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密算法工具类
 */
public class AesUtils {
    private static final int Secret_Key_Size = 32;
    private static final String EncryptAlgorithm = "AES";
    /**
     * ECB takes no IV, so the string methods initialise the cipher with the key alone.
     */
    private static final String Cipher_Mode = EncryptAlgorithm + "/ECB/PKCS7Padding";
    private static final String Encode = "UTF-8";
    
    //AES加密
    public static String aesPKCS7PaddingEncrypt(String content, String encryptKey) {
        try {
            // / 创建密码器
            Cipher cipher = Cipher.getInstance(Cipher_Mode);
            byte[] byteContent = content.getBytes(Encode);
            // / 初始化为加密密码器
            byte[] enCodeFormat = getSecretKey(encryptKey);
            SecretKeySpec key = new SecretKeySpec(enCodeFormat, EncryptAlgorithm);
            // The key is always 32 bytes from getSecretKey, so key length alone does not make init
            // fail here.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // / 加密
            byte[] result = cipher.doFinal(byteContent);
            // / 通过Base64转码返回
            return Base64.encodeToString(result, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            // fillInStackTrace returns the same exception, so its toString is what gets logged.
            Log.d("aes", "AES加密失败：Aescontent = " + e.fillInStackTrace());
            // An empty string means failure, so callers cannot tell it apart from a real empty
            // result.
            return "";
        }
    }
    
    //AES解密
    public static String aesPKCS7PaddingDecrypt(String content, String decryptKey) {
        try {
            // / 解密B64的密码，返回一个字节数组
            byte[] byteContent = Base64.decode(content, Base64.DEFAULT);
            // / 初始化密码器
            Cipher cipher = Cipher.getInstance(Cipher_Mode);
            // / 初始化为解密密码器
            byte[] deCodeFormat = getSecretKey(decryptKey);
            SecretKeySpec key = new SecretKeySpec(deCodeFormat, EncryptAlgorithm);
            // The key must be built from the same string, through the same getSecretKey padding,
            // as on encryption, or doFinal fails on the padding check and "" is returned.
            cipher.init(Cipher.DECRYPT_MODE, key);
            // / 解密
            byte[] result = cipher.doFinal(byteContent);
            // Decodes as UTF-8 to match the encoding used by aesPKCS7PaddingEncrypt.
            return new String(result, Encode);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("aes", "AES解密失败：Aescontent = " + e.fillInStackTrace());
            return "";
        }
    }
    
    /***
     * AES加密（CBC模式，padding作为向量）
     *
     * @param content 待加密内容
     * @param pwd     密码
     * @param padding 向量
     * @return 返回加密Byte，失败时返回null
     */
    public static byte[] aesPKCS7PaddingEncryptWithIv(byte[] content, String pwd, String padding) {
        try {
            // The password bytes are used as-is, so their UTF-8 length must be a valid AES key
            // size (16, 24 or 32 bytes); otherwise init throws and null is returned.
            SecretKeySpec key = new SecretKeySpec(pwd.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // AES/CBC needs a 16-byte IV, so the padding string must encode to exactly 16 UTF-8
            // bytes.
            IvParameterSpec ivSpec = new IvParameterSpec(padding.getBytes(StandardCharsets.UTF_8));
            cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
            return cipher.doFinal(content);
        } catch (Exception e) {
            return null;
        }
    }
    
    /***
     *  AES解密（CBC模式，padding作为向量）
     * @param content  待解密内容
     * @param pwd  密码
     * @param padding  向量
     * @return  返回解密Byte，失败时返回null
     */
    public static byte[] aesPKCS7PaddingDecryptWithIv(byte[] content, String pwd, String padding) {
        try {
            // Needs the same password and IV strings used for encryption; a mismatch usually fails
            // the padding check and gives null.
            SecretKeySpec key = new SecretKeySpec(pwd.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            IvParameterSpec ivSpec = new IvParameterSpec(padding.getBytes(StandardCharsets.UTF_8));
            cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
            return cipher.doFinal(content);
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * 根据密钥位数生成二进制格式加密密钥
     *
     * @param encryptKey    密钥
     * @param encryptKeyLen 密钥位数
     * @return 返回二进制格式加密密钥
     * @throws Exception
     */
    public static byte[] getSecretKey(final String encryptKey, int encryptKeyLen) throws Exception {
        //创建指定长度的字节数组
        byte[] enCodeFormat = new byte[encryptKeyLen];
        //将密钥字符串转为二进制字节数组
        byte[] key = encryptKey.getBytes(Encode);
        
        //复制密钥字节数组到固定位数的字节数组中
        for (int i = 0; i < encryptKeyLen; i++) {
            // Longer keys are cut to encryptKeyLen bytes and shorter ones are filled with the
            // character '0' (0x30), not byte zero; for example "abc" with length 16 gives "abc"
            // followed by 13 '0' characters.
            if (i < key.length) {
                enCodeFormat[i] = key[i];
            } else {
                enCodeFormat[i] = (byte) '0';//补0
            }
        }
        return enCodeFormat;
    }
    
    /**
     * 生成32位二进制格式加密密钥
     *
     * @param encryptKey 密钥
     * @return 返回二进制格式加密密钥
     * @throws Exception
     */
    public static byte[] getSecretKey(final String encryptKey) throws Exception {
        //创建指定长度的字节数组
        final int ENCRYPT_KEY_LEN = 32;
        // Thirty-two bytes make an AES-256 key; for example, a 40-byte key string keeps only its
        // first 32 bytes.
        byte[] enCodeFormat = new byte[ENCRYPT_KEY_LEN];
        //将密钥字符串转为二进制字节数组
        byte[] key = encryptKey.getBytes(Encode);
        
        //复制密钥字节数组到固定位数的字节数组中
        for (int i = 0; i < ENCRYPT_KEY_LEN; i++) {
            if (i < key.length) {
                enCodeFormat[i] = key[i];
            } else {
                enCodeFormat[i] = (byte) '0';//补0
            }
        }
        return enCodeFormat;
    }
    
    /**
     * Runs one encrypt and decrypt round trip and discards the decrypted text.
     */
    public static void test() {
        System.out.println("加密32位密钥种子：" + "");
        String base64Data = aesPKCS7PaddingEncrypt("abc", "");
        try {
            aesPKCS7PaddingDecrypt(base64Data, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
