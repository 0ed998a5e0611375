/*
 * Extracts every entry of a zip archive into a directory with zip4j, reading entry names as UTF-8
 * and supplying the password only when the archive is encrypted.
 */
package com.evrirex.parentsmeeting.modules.reader.utils;

import java.io.File;
import java.nio.charset.StandardCharsets;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

public class UnzipUtil {

    /**
     * Returns true once extraction completes and false on a ZipException; other exceptions are not
     * caught. The password is read only for encrypted archives and copied into the char array
     * zip4j expects.
     */
    public static boolean unzip(String zipFilePath, String destDir, String password) {
        File zipFile = new File(zipFilePath);
        File destDirFile = new File(destDir);
        try {
            ZipFile zFile = new ZipFile(zipFile);
            zFile.setCharset(StandardCharsets.UTF_8);  //设置文件名编码，在GBK系统中需要设置
            if (zFile.isEncrypted()) {
                char[] newPass = new char[password.length()];
                for (int i = 0; i < password.length(); i++) {
                    newPass[i] = password.charAt(i);
                }
                zFile.setPassword(newPass);  //设置密码
            }
            zFile.extractAll(destDirFile.getAbsolutePath());  //将文件全部解压到指定文件夹下
            return true;
        } catch (ZipException e) {
            e.printStackTrace();
        }
        return false;
    }
}
