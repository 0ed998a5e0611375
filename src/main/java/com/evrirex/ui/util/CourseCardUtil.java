/*
 * Shortens course-card names and teacher names for display. Width is counted as 2 for each
 * ideograph in U+4E00–U+9FA5 and 1 for any other character. stringLength and charLength apply this
 * weighting. subName cuts by plain character count instead, with a tighter limit for names that
 * are not purely ASCII letters and digits. ellipsizeText fits text plus an optional suffix into a
 * width budget.
 */
package com.evrirex.ui.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class CourseCardUtil {

    private final static String CHINESE_REG = "[\u4E00-\u9FA5]";

    /**
     * 截取指定字符串的0-9位，存在复杂的产品规则，尽量单独调用
     *
     * @param name     字符串
     * @param hasThree 是否多占三个文字的宽度
     */
    public static String subName(String name, boolean hasThree) {
        if (TextUtils.isEmpty(name)) return "";
        String regEx = "^[a-zA-Z0-9]+$";
        /**截取字数**/
        int subLength = 9;
        int heightLength = 10;

        // Without hasThree, names shorter than 9 characters return untouched, before the
        // alphanumeric test.
        if (!hasThree && name.length() < subLength) return name;

        // Example: "ABCDEFGHIJK" (11 alphanumeric characters) exceeds 10 and becomes "ABCDEFGHI…".
        // A six-character name containing Chinese exceeds 5 and keeps its first 4 characters plus
        // "…".
        if (!Pattern.matches(regEx, name)) {
            subLength = 4;
            heightLength = 5;
        }
        if (name.length() > heightLength) {
            name = name.substring(0, subLength) + "…";
        }
        return name;
    }

    /**
     * 教师名称：有头像时添加“等”，过长时截断并添加“…”
     *
     * @param name 教师名称
     * @param isAddD      是否有头像
     */
    public static String getTeacherName(String name, boolean isAddD) {
        if (TextUtils.isEmpty(name)) return "";
        if (TextUtils.isEmpty(name)) {
            return "";
        }

        // The limit uses weighted width but the cut uses character indices. Five Chinese
        // characters weigh 10 > 8, so with isAddD the result is the first 3 characters + "…" +
        // "等".
        int len = stringLength(name);
        if (isAddD) {
            if (len > 8) {
                name = name.substring(0, 3) + "…";
                name += "等";
            } else {
                name += "等";
            }
        } else {
            if (len > 8) {
                name = name.substring(0, 4) + "…";
            }
        }
        return name;
    }

    public static int stringLength(String value) {
        int valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        for (int i = 0; i < value.length(); i++) {
            String temp = value.substring(i, i + 1);
            if (temp.matches(chinese)) {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
        }
        return valueLength;
    }

    /**
     * 设置文本前面内容,自动在尾部增加suffix给定的内容
     */
    public static String ellipsizeText(final String text, final int maxLength, final String suffix,
                                       boolean hasEllipsis) {
        if (text == null || maxLength < 1)
            return null;
        String ps = hasEllipsis && suffix != null ? "…" + suffix : "…";
        int ellipsisLengthMax = ps.length() * 2;
        int suffixLength = 0;
        if (suffix != null)
            suffixLength = hasEllipsis ? suffix.length() : 0;
        int totalLength = 0;
        int textLength = text.length();
        int t = 0;
        String zh = null;
        // Example with text "abcdef", maxLength 4 and no suffix: ps is "…" and the reserve is 2.
        // Width overflows to 5 at i=4. The loop then backs off to i=1, where width 2 + 2 fits,
        // giving "ab…". Only ps is returned if backing passes the first character, or if fewer
        // than ps.length() - 1 characters would remain.
        for (int i = 0; i < textLength; i++) {
            zh = getStringByIndex(text, i);
            t = charLength(zh);
            totalLength += t;
            if (totalLength + suffixLength > maxLength) {
                while ((totalLength + ellipsisLengthMax) > maxLength) {
                    totalLength -= t;
                    i--;
                    if (i < 0) {
                        return ps;
                    }
                    zh = getStringByIndex(text, i);
                    t = charLength(zh);
                }
                if (i + 2 < ps.length()) {
                    return ps;
                }

                return text.substring(0, i + 1) + ps;
            }
        }
        // Text that fits is returned whole; the suffix is appended only when hasEllipsis is set.
        return text + (hasEllipsis && suffix != null ? suffix : "");
    }
    private static String getStringByIndex(String inputString, int index) {
        return inputString.substring(index, index + 1);
    }

    private static int charLength(String zh) {
        if (zh == null)
            return 0;
        int len = 1;
        if (zh.matches(CHINESE_REG)) {
            len = 2;
        }
        return len;
    }

}
