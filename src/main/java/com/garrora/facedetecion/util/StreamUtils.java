/*
 * Reads a whole input stream into one String line by line, using UTF-8 when no charset is given.
 * Any read or charset error is logged and yields an empty string.
 */
package com.garrora.facedetecion.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class StreamUtils {
    /**
     * @param inputstr 输入流
     * @param caset    字符集，为空时使用utf-8
     * @return str String
     * @Description: 输入流转换为String
     */
    public static String readString(InputStream inputstr, String caset) {
        String str = "";
        try {
            //检查输入是否正确  默认utf-8
            if (caset == null || caset.equals("")) {
                // Both null and "" select UTF-8.
                caset = "utf-8";
            }
            //生成字符流读取对象
            BufferedReader bufferReader = new BufferedReader(new InputStreamReader(inputstr, caset));
            //定义StringBuilder对象
            StringBuilder builder = new StringBuilder();
            //通过BufferedReader对象循环获取字符串并用StringBuilder对象接收
            while ((str = bufferReader.readLine()) != null) {
                builder.append(str);
                // readLine strips line endings, so every line, including the last, gets "\n"; an
                // input of "a\r\nb" becomes "a\nb\n".
                builder.append("\n");
            }
            //通过StringBuilder对象转换为String
            return builder.toString();
        } catch (UnsupportedEncodingException e1) {
            //输入流无法转换为String时打印错误信息
            Log.d("TalDataTfUtil", "inputstrToStr e1:" + e1);
        } catch (IOException e) {
            //字符流读取失败时打印错误信息
            Log.d("TalDataTfUtil", "inputstrToStr e:" + e);
            str = "";
        }
        // Only reached on error: always empty.
        return str;
    }

}
