/*
 * Checks whether a subject id string names programming, humanistic creation or English by exact
 * comparison with fixed id strings; null or empty ids always give false.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.utils;

import android.text.TextUtils;

/**
 * function:学科id工具类
 */
public class SubjectUtils {
    /**
     * 编程
     */
    private static final String SUBJECT_ID_PROGRAM = "26";
    /**
     * 人文创作
     */
    private static final String SUBJECT_ID_HUMANISTIC_CREATION = "74";

    /**
     * 英语
     */
    private static final String SUBJECT_ID_ENGLISH = "107";

    /**
     * 判断是否是人文创作 74
     */
    public static boolean isHumanisticCreation(String subjectId) {
        // The match is exact text, so values such as "074" or " 74" return false.
        return !TextUtils.isEmpty(subjectId) && SUBJECT_ID_HUMANISTIC_CREATION.equals(subjectId);
    }

    public static boolean isSubjectProgram(String subjectId) {
        return !TextUtils.isEmpty(subjectId) && SUBJECT_ID_PROGRAM.equals(subjectId);
    }

    public static boolean isSubjectEnglish(String subjectId) {
        return !TextUtils.isEmpty(subjectId) && SUBJECT_ID_ENGLISH.equals(subjectId);
    }
}
