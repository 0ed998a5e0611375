package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

/**
 * Values of the open video detail page shared by its views for statistics: the course type and
 * where the page was opened from.
 */
public class CtCommonConfigEntity {
    public static int courseType;
    public static int fromType;

    /**
     * Clears the values of an earlier page.
     */
    public static void resetData() {
        courseType = 0;
        fromType = 0;
    }
}
