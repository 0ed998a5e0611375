package com.evrirex.parentsmeeting.modules.creative.literacyclass.entity;

/**
 * Values of the open detail page shared by its views for statistics: course, plan, counts and
 * the recommended course ids ("_" joined) with their index.
 */
public class CtCommonConfigEntity {
    public static String courseId;
    public static int courseType;
    public static String planId;
    public static int fromType;
    public static int playCount;
    public static int starCount;
    public static int praiseCount;
    public static int commentCount;
    public static String recommendId = "";
    public static String recommendIndex = "";

    /**
     * Clears the values of an earlier page.
     */
    public static void resetData() {
        courseId = null;
        courseType = 0;
        planId = null;
        fromType = 0;
        playCount = 0;
        starCount = 0;
        praiseCount = 0;
        commentCount = 0;
        recommendId = "";
        recommendIndex = "";
    }
}
