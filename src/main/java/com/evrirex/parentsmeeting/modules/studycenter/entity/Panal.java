package com.evrirex.parentsmeeting.modules.studycenter.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One unfinished plan of a to-do course: the plan's info, its task components and its teachers.
 */
public class Panal implements Serializable {
    private PanalDetail planInfo;
    private List<ChapterStatusDetailEntity> compon = new ArrayList<>();
    private List<TechInfo> teacher = new ArrayList<>();

    public PanalDetail getPlanInfo() {
        return planInfo;
    }

    public void setPlanInfo(PanalDetail planInfo) {
        this.planInfo = planInfo;
    }

    public List<ChapterStatusDetailEntity> getCompon() {
        return compon;
    }

    public void setCompon(List<ChapterStatusDetailEntity> compon) {
        this.compon = compon;
    }

    public List<TechInfo> getTeacher() {
        return teacher;
    }

    public void setTeacher(List<TechInfo> teacher) {
        this.teacher = teacher;
    }
}
