/*
 * AES-CBC string encryption with PKCS5 padding. encrypt and decrypt map UTF-8 text to an uppercase
 * hex string and back. They take a 128-bit key from getRawKey, seeded by the key string, and use a
 * zero-filled IV. decryptNew instead takes Base64 input, uses the key string's bytes directly as
 * the key and its first 16 characters as the IV. Every string-level method catches failures and
 * returns null.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.garrora.ssw.lib.utils

import android.os.Build
import android.text.TextUtils
import android.util.Base64
import com.socks.library.KLog
import java.security.Provider
import java.security.SecureRandom
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 *     desc   : AES加密解密
 */

object Utils {
    private const val SHA1PRNG = "SHA1PRNG"
    private const val AES = "AES"
    private const val CIPHERMODE = "AES/CBC/PKCS5Padding"

    //toByteArray需要使用UTF-8编码
    fun encrypt(key: String, cleartext: String): String? {
        // An empty cleartext is returned unchanged without touching the cipher.
        if (TextUtils.isEmpty(cleartext)) {
            return cleartext
        }
        var r: String? = null
        try {
            // Example: 16 bytes of text get a full padding block, giving 32 cipher bytes and 64
            // hex characters.
            r = parseByte2HexStr(encrypt(key, cleartext.toByteArray(charset("UTF-8"))))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return r
    }

    @Throws(Exception::class)
    fun encrypt(key: String, clear: ByteArray?): ByteArray {
        // encrypt and decrypt both build the key through getRawKey, so they round-trip only if it
        // returns the same bytes for the same seed.
        val raw = getRawKey(key.toByteArray(charset("UTF-8")))
        val skeySpec = SecretKeySpec(raw, AES)
        val cipher = Cipher.getInstance(CIPHERMODE)
        //初始化IV
        val iv = IvParameterSpec(ByteArray(cipher.blockSize))
        //第一个参数为加密模式, 1表示加密  2表示解密
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv)
        return cipher.doFinal(clear)
    }

    @JvmStatic
    fun decrypt(key: String, encrypted: String): String? {
        if (TextUtils.isEmpty(encrypted)) {
            return encrypted
        }

        var r: String? = null
        try {
            // An odd-length hex string drops its last character. A wrong key or bad padding makes
            // doFinal throw, so the result is null.
            val decrypted = decrypt(key, parseHexStr2Byte(encrypted))
            r = String(decrypted, Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return r
    }

    @Throws(Exception::class)
    fun decrypt(key: String, encrypted: ByteArray?): ByteArray {
        val raw = getRawKey(key.toByteArray(charset("UTF-8")))
        val skeySpec = SecretKeySpec(raw, AES)
        val cipher = Cipher.getInstance(CIPHERMODE)
        //初始化IV
        val iv = IvParameterSpec(ByteArray(cipher.blockSize))
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv)
        return cipher.doFinal(encrypted)
    }

    fun decryptNew(secretKey: String, base64Data: String): String? {
        //解码
        var s: String? = null
        try {
            val data = base64Decode(base64Data)

            // secretKey must encode to 16, 24 or 32 bytes, and substring needs at least 16
            // characters. Otherwise an exception is thrown and caught, and null is returned.
            val key = SecretKeySpec(secretKey.toByteArray(), "AES")
            val cipher = Cipher.getInstance(CIPHERMODE)
            val iv = IvParameterSpec(secretKey.substring(0, 16).toByteArray())
            cipher.init(Cipher.DECRYPT_MODE, key, iv)
            val result = cipher.doFinal(data)
            // String(result) decodes with Kotlin's default UTF-8.
            s = String(result)
        } catch (e: Exception) {
            handleException("decrypt", e)
        }

        return s
    }

    private fun base64Decode(data: String): ByteArray {
        return Base64.decode(data, Base64.NO_WRAP)
    }

    private fun handleException(methodName: String, e: Exception) {
        e.printStackTrace()
        KLog.e("TtSy", "$methodName---->$e")
    }

    @Throws(Exception::class)
    fun getRawKey(seed: ByteArray): ByteArray {
        val kgen = KeyGenerator.getInstance(AES)
        val sr: SecureRandom
        // On API 17 and above, SHA1PRNG comes from CryptoProvider, and below from the default
        // provider. Exceptions propagate up to the string overloads, which return null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            sr = SecureRandom.getInstance(SHA1PRNG, CryptoProvider())
        } else {
            sr = SecureRandom.getInstance(SHA1PRNG)
        }
        // The seed is set before kgen.init, so the key is drawn from this seeded generator. 128
        // bits gives a 16-byte key.
        sr.setSeed(seed)
        kgen.init(128, sr)
        val skey = kgen.generateKey()
        return skey.encoded
    }

    fun parseByte2HexStr(buf: ByteArray): String {
        val sb = StringBuilder()
        for (aBuf in buf) {
            // and 0xFF maps a negative byte into 0 to 255. For example, -1 becomes "ff" and then
            // "FF", and 10 becomes "a" and is padded to "0A".
            var hex = Integer.toHexString(aBuf.toInt() and 0xFF)
            if (hex.length == 1) {
                hex = '0'.toString() + hex
            }
            sb.append(hex.toUpperCase(Locale.getDefault()))
        }
        return sb.toString()
    }

    private fun parseHexStr2Byte(hexStr: String): ByteArray? {
        if (hexStr.isEmpty()) {
            return null
        }
        val result = ByteArray(hexStr.length / 2)
        for (i in 0 until hexStr.length / 2) {
            // Each character pair is read as two nibbles: "0A" gives 0*16+10 = 10, and "FF" gives
            // 255, stored as byte -1. A non-hex character throws NumberFormatException.
            val high = Integer.parseInt(hexStr.substring(i * 2, i * 2 + 1), 16)
            val low = Integer.parseInt(hexStr.substring(i * 2 + 1, i * 2 + 2), 16)
            result[i] = (high * 16 + low).toByte()
        }
        return result
    }

    /**
     * Registers only a SHA1PRNG SecureRandom, mapped to the named implementation class. Only
     * getRawKey uses it.
     */
    class CryptoProvider : Provider("Crypto", 1.0, "HARMONY(SHA1 digest;SecureRandom;SHA1withDSA signature)") {
        init {
            put("SecureRandom.SHA1PRNG", "org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl")
            put("SecureRandom.SHA1PRNG ImplementedIn", "Software")
        }
    }
}
