package com.evrirex.parentsmeeting.modules.studycenter.entity;

/**
 * The renewal reminder of a course (read with fastjson): title, tips, the count-down text and the
 * time left, the button text, and the sale state (status 1 on sale at saleTime, 2 renewed).
 */
public class ContinueReportInfoEntity {
    public String title;
    public String tips;
    public String timeStr;
    public long leftTime;
    public String btnStr;
    public int status;
    public String saleTime;
}
