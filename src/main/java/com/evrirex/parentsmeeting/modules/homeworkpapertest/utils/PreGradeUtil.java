/*
 * Checks a grade code against three fixed strings; null or any other value returns false.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.utils;

/**
 * 是否为小学部
 */
public class PreGradeUtil {
    public static boolean isPreGrade(String grade) {
        return "1".equals(grade) || "24".equals(grade) || "25".equals(grade);
    }
}
