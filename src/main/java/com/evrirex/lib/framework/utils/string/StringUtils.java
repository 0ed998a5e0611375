package com.evrirex.lib.framework.utils.string;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.evrirex.lib.frameutils.string.XesStringUtils;

/**
 * 字符串工具；通用部分与 XesStringUtils 相同
 */
public class StringUtils {
    /** 开头类标点：后面跟着它所属的文字 */
    private static final String OPENING_PUNCTUATION = "（(《<“‘「『【[{";

    public static boolean isEmpty(CharSequence s) {
        return XesStringUtils.isEmpty(s);
    }

    public static boolean isSpace(String s) {
        return XesStringUtils.isSpace(s);
    }

    public static boolean compareString(String a, String b) {
        return XesStringUtils.compareString(a, b);
    }

    public static boolean isNumeric(String s) {
        return XesStringUtils.isNumeric(s);
    }

    public static String getPhoneFormat(String phone) {
        return XesStringUtils.getPhoneFormat(phone);
    }

    public static String getPhoneText(String phone) {
        return XesStringUtils.getPhoneText(phone);
    }

    public static String subText(String text, int maxLength) {
        return XesStringUtils.subText(text, maxLength);
    }

    public static String handleText(String text, int maxWidth) {
        return XesStringUtils.handleText(text, maxWidth);
    }

    /**
     * 是否汉字
     */
    public static boolean isChinese(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS;
    }

    /**
     * 是否标点（中英文）
     */
    public static boolean isBiaodian(char c) {
        int type = Character.getType(c);
        return type == Character.CONNECTOR_PUNCTUATION
                || type == Character.DASH_PUNCTUATION
                || type == Character.START_PUNCTUATION
                || type == Character.END_PUNCTUATION
                || type == Character.INITIAL_QUOTE_PUNCTUATION
                || type == Character.FINAL_QUOTE_PUNCTUATION
                || type == Character.OTHER_PUNCTUATION
                || type == Character.MATH_SYMBOL && (c == '<' || c == '>');
    }

    /**
     * 是否开头类标点（左括号、左引号、左书名号等），它的文字在它后面
     */
    public static boolean isPunBehind(char c) {
        return OPENING_PUNCTUATION.indexOf(c) >= 0;
    }

    /**
     * 复制到剪贴板；没有剪贴板服务时返回 false
     */
    public static boolean copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return false;
        }
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }
}
