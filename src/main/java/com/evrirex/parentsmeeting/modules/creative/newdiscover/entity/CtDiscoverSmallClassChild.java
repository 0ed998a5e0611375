package com.evrirex.parentsmeeting.modules.creative.newdiscover.entity;

import java.util.List;

/**
 * A small class of the discover page: its id, name and subject, and its teachers.
 */
public class CtDiscoverSmallClassChild {
    private String id;
    private String name;
    private String subjectName;
    /** The first teacher is shown on the card. */
    private List<CtNewDiscoverTeacherItem> teacherItemList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public List<CtNewDiscoverTeacherItem> getTeacherItemList() {
        return teacherItemList;
    }

    public void setTeacherItemList(List<CtNewDiscoverTeacherItem> teacherItemList) {
        this.teacherItemList = teacherItemList;
    }
}
