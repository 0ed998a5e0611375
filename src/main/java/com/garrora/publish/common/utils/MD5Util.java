/*
 * Computes MD5 digests as lowercase 32-character hex strings from a string, a file or a stream.
 * The string and file methods build the hex through BigInteger, which drops leading zeros, so
 * fillMD5 pads them back to 32 characters, while the stream method formats each byte itself. On
 * failure the first two return an empty string and the stream method returns null.
 */
package com.garrora.publish.common.utils;

import android.text.TextUtils;

import com.garrora.publish.framework.logger.BookLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class MD5Util {


    private static String TAG = "MD5Util";


    /**
     * MD5加密
     *
     * @param text 加密文字
     * @return
     */
    public static String getMD5Str(String text) {
        if (TextUtils.isEmpty(text)) return "";
        try {

            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the default charset, so the hash of non-ASCII text depends on that
            // charset.
            messageDigest.update(text.getBytes());
            // Signum 1 reads the digest as a positive number; a digest whose first byte is 0x0a
            // gives hex starting with "a" instead of "0a", only 31 characters.
            String result = new BigInteger(1, messageDigest.digest()).toString(16);
            return fillMD5(result);
        } catch (Exception e) {
            BookLogger.printErrStackTrace(TAG, e, "MD5加密出现错误");
        }
        return "";
    }

    private static String fillMD5(String md5) {
        // Prepends one zero per recursive call until the length is 32, so a 30-character result
        // gains "00"; a 16-byte digest never gives more than 32 hex digits.
        return md5.length() == 32 ? md5 : fillMD5("0" + md5);
    }

    public static String getFileMD5(File file) {
        //拿到一个MD5转换器,如果想使用SHA-1,就传进去"SHA-1"就行了
        MessageDigest digest = null;
        try {

            byte[] buffer = new byte[2048];

            digest = MessageDigest.getInstance("MD5");

            // Reads the whole file in 2048-byte chunks. On any exception an empty string is
            // returned, not a hash.
            FileInputStream in = new FileInputStream(file);

            int len;
            while ((len = in.read(buffer)) != -1) {

                digest.update(buffer, 0, len);

            }

            in.close();


            String str = new BigInteger(1, digest.digest()).toString(16);


            return fillMD5(str);

        } catch (Exception e) {
            BookLogger.printErrStackTrace(TAG, e, "计算文件MD5出错");
        }

        return "";
    }

    public static String calculateMD5(InputStream inputStream) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[1024 * 8];
            // The loop stops on a read of 0 as well as on end of stream (-1).
            for (int length = -1; (length = inputStream.read(buffer)) > 0; ) {
                md.update(buffer, 0, length);
            }
            // 16进制字符串
            byte[] bytes = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Adding 0x100 forces three hex digits and substring(1) keeps the last two, so
                // byte 0x05 becomes "105" and then "05".
                sb.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        } finally {
            // The caller's stream is closed on every path, so it cannot be read again after this
            // call; close errors are ignored.
            try {
                inputStream.close();
            } catch (IOException e) {
            }
        }
    }

}
