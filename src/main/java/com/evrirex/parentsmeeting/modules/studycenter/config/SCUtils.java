/*
 * Measures and shortens display names, counting each character in the CJK range U+4E00 to U+9FA5
 * as width 2 and every other character as width 1. The class has no state. getLength and
 * formatTeacherName share the same width rule, while subName cuts by character count instead.
 */
package com.evrirex.parentsmeeting.modules.studycenter.config;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 工具
 */
public class SCUtils {
    /**
     * The private constructor stops instances, so only the static methods are used.
     */
    private SCUtils() {
    }

    /**
     * 获取长度，中文为2个字符，英文为1个字符
     */
    public static int getLength(String value) {
        int valueLength = 0;
        if (TextUtils.isEmpty(value)) {
            return valueLength;
        }
        // Full-width punctuation lies outside this range, so it counts as width 1.
        String chinese = "[\u4e00-\u9fa5]";
        /* 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1 */
        for (int i = 0; i < value.length(); i++) {
            /* 获取一个字符 */
            String temp = value.substring(i, i + 1);
            /* 判断是否为中文字符 */
            if (temp.matches(chinese)) {
                /* 中文字符长度为2 */
                valueLength += 2;
            } else {
                /* 其他字符长度为1 */
                valueLength += 1;
            }
        }
        return valueLength;
    }

    /**
     * 主讲老师名称格式化
     */
    public static String formatTeacherName(String teacherNameSrc) {
        if (TextUtils.isEmpty(teacherNameSrc)) {
            return "";
        }
        String chinese = "[\u4e00-\u9fa5]";
        String temp;
        StringBuilder iteratorName = new StringBuilder();
        int valueLength = 0;
        for (int i = 0; i < teacherNameSrc.length(); i++) {
            /* 获取一个字符 */
            temp = teacherNameSrc.substring(i, i + 1);
            /* 判断是否为中文字符 */
            if (temp.matches(chinese)) {
                /* 中文字符长度为2 */
                valueLength += 2;
            } else {
                /* 其他字符长度为1 */
                valueLength += 1;
            }
            // Trace: "张三丰" reaches width 6 and is kept whole, while "张三丰李" reaches 8 on the fourth
            // character, which is dropped, giving "张三丰..".
            if (valueLength > 6) {
                iteratorName.append("..");
                break;
            }
            iteratorName.append(temp);
        }
        return iteratorName.toString();
    }

    /**
     * This passes false for the flag, which the three-argument form never reads anyway.
     */
    public static String subName(String name, int teacherListCount){
        return subName(name, teacherListCount, false);
    }
    /**
     * 名称截取，纯字母数字保留7位，否则保留3位
     *
     * @param name                 名称
     * @param teacherListCount     未使用
     * @param isLeftOccupyPosition 未使用
     */
    public static String subName(String name, int teacherListCount, boolean isLeftOccupyPosition) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        String temp = name;
        int subLength;
        if (Pattern.matches("^[a-zA-Z0-9]+$", temp)) {
            subLength = 7;
        } else {
            subLength = 3;
        }
        // One spare character is allowed: "abcdefgh" (8) stays whole, while "abcdefghi" becomes
        // "abcdefg…". The length here counts UTF-16 units, not width.
        if (temp.length() > subLength + 1) {
            temp = temp.substring(0, subLength) + "…";
        }
        return temp;

    }
}
