package com.evrirex.lib.frameutils.string;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class XesStringUtils {
    private static final Pattern HTTP_URL = Pattern.compile("https?://[^\\s\"'<>]+");

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * null 或只含空白字符
     */
    public static boolean isSpace(String s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 两个字符串是否相同（都为 null 也算相同）
     */
    public static boolean compareString(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * 超过 maxLength 个字符时截断并加 "..."
     */
    public static String subText(String text, int maxLength) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + "...";
    }

    /**
     * 按显示宽度截断：汉字等非 ASCII 字符计 2，其它计 1；超过 maxWidth 时截断并加 "..."
     */
    public static String handleText(String text, int maxWidth) {
        if (text == null) {
            return null;
        }
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            width += text.charAt(i) < 128 ? 1 : 2;
            if (width > maxWidth) {
                return text.substring(0, i) + "...";
            }
        }
        return text;
    }

    public static boolean isNumeric(String s) {
        if (isEmpty(s)) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 11 位手机号按 3-4-4 加空格，如 "138 0013 8000"；其它原样返回
     */
    public static String getPhoneFormat(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }

    /**
     * 11 位手机号隐去中间四位，如 "138****8000"；其它原样返回
     */
    public static String getPhoneText(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 取出文字中的第一个 http(s) 地址；没有时返回空串
     */
    public static String getHttpWebURL(String text) {
        if (isEmpty(text)) {
            return "";
        }
        Matcher matcher = HTTP_URL.matcher(text);
        return matcher.find() ? matcher.group() : "";
    }

    /**
     * 读取 assets 下的文本文件；读不到时返回空串
     */
    public static String getStringFromAssets(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            char[] buffer = new char[4096];
            int count;
            while ((count = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
