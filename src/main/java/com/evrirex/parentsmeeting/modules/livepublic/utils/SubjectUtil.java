/*
 * Formats subject and teacher-type labels for display: subName shortens long subject names with an
 * ellipsis, and getTeaType maps a numeric teacher type to a string resource.
 */
package com.evrirex.parentsmeeting.modules.livepublic.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.livepublic.R;

/**
 * 科目工具类
 */
public class SubjectUtil {
    /**
     * 科目名称处理
     * 纯字母数字的名称保留7个字符后加…
     * 其他名称保留3个字符后加…
     *
     * @param subjectName
     */
    public static String subName(String subjectName, boolean isAny) {
        if (TextUtils.isEmpty(subjectName)) {
            return "";
        }
        // With isAny false, names under 9 characters are returned whole; with isAny true, every
        // name goes on to the length check below.
        if (!isAny) {
            if (subjectName.length() < 9) {
                return subjectName;
            }
        }
        int num;
        // Letters-and-digits names keep 7 characters and all others keep 3; for example
        // "ABCDEFGHIJ" becomes "ABCDEFG…", and with isAny true "语文阅读写作" becomes "语文阅…".
        if (subjectName.matches("^[a-zA-Z0-9]+$")) {
            num = 7;
        } else {
            num = 3;
        }
        // A name of exactly num+1 characters is kept whole, since cutting it would not make it
        // shorter.
        if (subjectName.length() > num + 1) {
            return subjectName.substring(0, num) + "…";
        } else {
            return subjectName;
        }
    }

    /**
     * 教师类型名称处理
     * `7`和`4`有各自的文案，其他类型使用exclusive_tea_type_teaching
     *
     * @param context
     * @param teaType
     */
    @NonNull
    public static String getTeaType(Context context, int teaType) {
        String type;
        switch (teaType) {
            case 7:
                type = context.getString(R.string.exclusive_tea_type);
                break;
            case 4:
                type = context.getString(R.string.coache_tea_type);
                break;
            // Type 5 yields the same text as the default branch.
            case 5:
                type = context.getString(R.string.exclusive_tea_type_teaching);
                break;
            default:
                type = context.getString(R.string.exclusive_tea_type_teaching);
                break;
        }
        return type;
    }


    /**
     * 直播预告，模块名称处理，直接返回原名称
     *
     * @param subjectName
     */
    public static String subModSubjectName(String subjectName, int modePattern) {
        return subjectName;
    }

}
