/*
 * Copies one file byte for byte to a new path and reports success as a boolean. The source must
 * exist, be a regular file and be readable, or false is returned before anything is opened; any
 * exception while copying is printed and also gives false.
 */
package com.evrirex.lib.monitor.xcrash;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class CFileUtils {

    public static boolean copyFile(String filePathAndName, String newFilePathAndName) {
        try {
            //旧文件
            File file = new File(filePathAndName);
            if (!file.exists()) {
                return false;
            } else if (!file.isFile()) {

                return false;
            } else if (!file.canRead()) {

                return false;
            }
            //旧文件
            try (FileInputStream fileInputStream = new FileInputStream(filePathAndName);
                 //新文件
                 FileOutputStream fileOutputStream = new FileOutputStream(newFilePathAndName)) {
                //分配1024个字节用来暂存读到内存里的数据
                byte[] bytes = new byte[1024];
                //read 返回-1 代表全部都读取完毕
                int read;
                // read returns how many bytes it got, which can be fewer than 1024; a 2500-byte
                // file is written as 1024, 1024 and 452 bytes, then -1 ends the loop.
                while (-1 != (read = fileInputStream.read(bytes))) {
                    fileOutputStream.write(bytes, 0, read);
                }
                fileOutputStream.flush();
            }
            // Reached only after both streams are closed; an existing target file is overwritten,
            // since FileOutputStream truncates it when opened.
            return true;
        } catch (
                Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
