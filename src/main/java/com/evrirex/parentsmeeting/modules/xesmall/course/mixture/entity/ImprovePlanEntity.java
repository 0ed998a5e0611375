package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity;

import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;

/**
 * 组合课课程介绍中的提分计划（constructType 13，Gson 读出 "baseInfo"）：课程名与上课时间；
 * 选课筛选后上课时间换成筛选结果的课表时间。
 */
public class ImprovePlanEntity extends IntroductionItemBaseEntity {

    private String courseName;
    private String courseTime;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }
}
