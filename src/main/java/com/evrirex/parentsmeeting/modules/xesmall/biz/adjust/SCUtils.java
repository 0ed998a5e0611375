/*
 * Static text helpers for the course-adjust screens. They weight strings so that CJK ideographs
 * count double, and they truncate teacher and student names for display. They also hold a
 * process-wide source tag that is derived from a contact code. The only shared state is
 * sourceFrom, which setSourceFrom writes and getSourceFrom reads.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class SCUtils {

    private SCUtils() {

    }

    /**
     * 中文占2个字节
     *
     * @param text
     * @return
     */
    public static int getLength(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        int length = 0;
        // Each UTF-16 unit is checked on its own. A unit in U+4E00–U+9FA5 adds 2 and any other
        // unit adds 1, so "ab" followed by two such ideographs gives 6.
        for (int i = 0; i < text.length(); i++) {
            String sub = text.substring(i, i + 1);
            if (sub.matches("[\u4E00-\u9FA5]")) {
                // 如果是中文
                length += 2;
            } else {
                length++;
            }
        }
        return length;
    }

    /**
     * 老师名字格式化
     *
     * @param teaName
     * @return
     */
    public static String formatTeacherName(String teaName) {
        if (TextUtils.isEmpty(teaName)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int sum = 0;
        for (int i = 0; i < teaName.length(); i++) {
            String temp = teaName.substring(i, i + 1);
            if (temp.matches("[\u4E00-\u9FA5]")) {
                // 如果是中文
                sum += 2;
            } else {
                sum += 1;
            }
            // The unit that pushes the weight past 6 is not kept; ".." is appended instead. Four
            // ideographs keep the first three (weights 2, 4, 6, then 8), and "abcdefg" becomes
            // "abcdef..".
            if (sum > 6) {
                sb.append("..");
                break;
            } else {
                sb.append(temp);
            }
        }
        return sb.toString();
    }

    /**
     * 名字过长时，显示前几个字（纯字母数字为7个，否则为3个）+ 省略号
     *
     * @param name
     * @return
     */
    public static String subName(String name, int size) {
        return subName(name, size, false);
    }

    /**
     * 名字过长时，显示前几个字（纯字母数字为7个，否则为3个）+ 省略号
     *
     * @param name
     * @param size
     * @param isRight
     */
    public static String subName(String name, int size, boolean isRight) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        int cmpName = 3;
        if (Pattern.matches("^[a-zA-Z0-9]+$", name)) {
            cmpName = 7;
        }
        // A name is cut only when at least two units would be removed. An all-alphanumeric name of
        // 9 becomes its first 7 plus "…", while one of 8 is left whole; any other name longer than
        // 4 keeps 3.
        if (name.length() > (cmpName + 1)) {
            name = name.substring(0, cmpName) + "…";
        }
        return name;
    }

    /**
     * Codes "1" and "2" both set "customer"; any other value, null included, sets "default".
     */
    public static void setSourceFrom(String contact) {
        if ("1".equals(contact)) {
            sourceFrom = "customer";
        } else if ("2".equals(contact)) {
            sourceFrom = "customer";
        } else {
            sourceFrom = "default";
        }
    }

    private static String sourceFrom;

    public static String getSourceFrom() {
        // Until setSourceFrom is called the field is null, so "default" is returned.
        if (TextUtils.isEmpty(sourceFrom)) {
            return "default";
        }
        return sourceFrom;
    }
}
