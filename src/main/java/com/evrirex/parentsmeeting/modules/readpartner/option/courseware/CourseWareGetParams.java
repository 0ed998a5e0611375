/*
 * JSON body for fetching course ware, filled in by CourseWareHttpManager.requestCourseWare.
 */
package com.evrirex.parentsmeeting.modules.readpartner.option.courseware;

public class CourseWareGetParams {

    public int bizId;

    public int planId;

    public int previewPlanId;

    public int businessType;

    public String cubeId;
}
