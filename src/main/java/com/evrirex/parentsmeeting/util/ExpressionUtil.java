package com.evrirex.parentsmeeting.util;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Expression codes in text that is shown as plain words (the room list's last message).
 */
public class ExpressionUtil {
    /** 屏幕宽度，由 BaseApplication 设置 */
    public static int DiaplayWidth;

    /** 表情在纯文字里的写法 */
    private static final String EXPRESSION_TEXT = "[表情]";

    /**
     * The text with every part that matches the pattern (an expression code) written as "[表情]";
     * an empty string for null.
     */
    public static String getExpressionStringText(Context context, String text, String pattern) {
        if (text == null) {
            return "";
        }
        Matcher matcher = Pattern.compile(pattern).matcher(text);
        return matcher.replaceAll(Matcher.quoteReplacement(EXPRESSION_TEXT));
    }
}
