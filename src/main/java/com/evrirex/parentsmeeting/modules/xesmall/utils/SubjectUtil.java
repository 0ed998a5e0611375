package com.evrirex.parentsmeeting.modules.xesmall.utils;

import android.text.TextUtils;

/**
 * 科目、老师文案工具类。科目名称与教师类型的处理沿用直播公开课的 SubjectUtil，
 * 这里加上商城课程卡片上老师头衔、辅导老师名字的处理。
 */
public class SubjectUtil extends com.evrirex.parentsmeeting.modules.livepublic.utils.SubjectUtil {

    /**
     * 主讲老师头衔，接口没有给时用"主讲"
     */
    public static String getMainTeacherTitle(String title) {
        return TextUtils.isEmpty(title) ? "主讲" : title;
    }

    /**
     * 外教头衔，接口没有给时用"外教"
     */
    public static String getForeignTeacherTitle(String title) {
        return TextUtils.isEmpty(title) ? "外教" : title;
    }

    /**
     * 辅导老师头衔，接口没有给时用"辅导"；专属老师课程不显示头衔（名字处显示"专属老师"）
     */
    public static String getTutorTeacherTitle(String title, boolean isExclusive) {
        if (isExclusive) {
            return "";
        }
        return TextUtils.isEmpty(title) ? "辅导" : title;
    }

    /**
     * 辅导老师名字：专属老师课程固定显示"专属老师"，没有名字时显示"老师"
     */
    public static String getTutorTeacherName(String name, boolean isExclusive) {
        if (isExclusive) {
            return "专属老师";
        }
        return TextUtils.isEmpty(name) ? "老师" : name;
    }
}
