package com.evrirex.parentsmeeting.modules.studycenter.entity;

/**
 * A study task of the day: its plan (id), course and student course, name and time, status
 * (1 and 2 are drawn differently), and for a trial (is_exp 1) the playback url.
 */
public class StudyTaskItemEntity {
    public String id;
    public String courseId;
    public String stuCouId;
    public String name;
    public String time;
    public int status;
    public int is_exp;
    public String url;
}
