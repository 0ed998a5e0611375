/*
 * File helpers for the speech module. One finds an app-specific external directory. The other
 * reads a whole text file into one string.
 */
package com.garrora.speechonline.utils;

import android.content.Context;

import com.evrirex.lib.log.Loger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class FileUtil {

    // 获取文件目录
    public static String getFileDir(Context context, String dirName) {
        // Returns the absolute path, or an empty string when external storage is unavailable.
        File dir = context.getApplicationContext().getExternalFilesDir(dirName);
        if (dir != null) {
            return dir.getAbsolutePath();
        }
        return "";
    }

    /**
     * Joins lines without their line breaks, so "a\nb" reads as "ab". A missing or unreadable file
     * is logged and yields an empty string. The reader is closed in every case.
     */
    public static String getFileContent(String filePath) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(filePath));
            String str;
            StringBuilder stringBuilder = new StringBuilder();

            while ((str = reader.readLine()) != null) {
                stringBuilder.append(str);
            }
            return stringBuilder.toString();
        } catch (IOException e) {
            Loger.e("读取文件内容失败：" + e.getMessage());
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
