/*
 * Holds a list of renewal course items and an int delayTime.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.util.List;

/**
 * 类描述:再报实体
 */
public class ContinueReportCourseEntity {
    public List<ContinueEntity> lstCourseDetail;
    public int delayTime;
}
