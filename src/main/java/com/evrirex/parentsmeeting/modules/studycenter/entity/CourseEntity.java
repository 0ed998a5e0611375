package com.evrirex.parentsmeeting.modules.studycenter.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A course row of the study center's course list (read with fastjson).
 */
public class CourseEntity {
    public String courseId;
    public String stuCouId;
    public String classId;
    public String courseName;
    public List<LabelEntity> labels;
    public ArrayList<TeacherInfoEntity> teachers;
    public int teacherNum;
    /** The renewal state of the course (status 1 on sale at saleTime, 2 renewed). */
    public ContinueReportInfoEntity continueInfo;
    public String validDayText;
    /** StudyCenterMainEntity.VALUE_RIGHT for yes. */
    public int isLive;
    public int isReturn;
    public int isExpired;
    /** 1: a one-off recorded course. */
    public int isOnce;
    public boolean beFrozen;
    public int subjectType;
    /** Row type of the list; 2 is the footer row. */
    public int viewType;
}
