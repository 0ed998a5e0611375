/*
 * Hashes a string with MD5 and renders the 16-byte digest as 32 hex characters, in upper or lower
 * case.
 */
package com.evrirex.base.live.framework.utils;

import java.security.MessageDigest;

public class MD5Utils {

    /**
     * md5加密，结果为大写
     */
    public static String getMD5(String str) {
        return getMD5(str, true);
    }

    /**
     * @param str      源被加密字符串
     * @param isUpCase 是否全部大写
     * @return 对应的md5字符串
     */
    public static String getMD5(String str, boolean isUpCase) {
        String md5 = "";
        try {
            // 创建一个提供信息摘要算法的对象，初始化为md5算法对象
            MessageDigest md = MessageDigest.getInstance("MD5");
            // The string is encoded with the platform's default charset. A null str throws inside
            // the try, so the result stays the empty string.
            md5 = bytesToHex(md.digest(str.getBytes()), isUpCase);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5;
    }

    /**
     * 二进制转十六进制
     */
    public static String bytesToHex(byte[] bytes, boolean isUpCase) {
        StringBuffer md5str = new StringBuffer();
        // 把数组每一字节换成16进制连成md5字符串
        int digital;
        // Each byte becomes exactly two hex digits. A negative byte is shifted into 0..255, and
        // values below 16 get a leading zero, e.g. -1 becomes ff and 10 becomes 0a.
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];
            // 8位有符号的byte类型的取值范围是：-128~127，负数加上256转为无符号值
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        if (isUpCase) {
            return md5str.toString().toUpperCase();
        } else {
            return md5str.toString().toLowerCase();
        }
    }
}
