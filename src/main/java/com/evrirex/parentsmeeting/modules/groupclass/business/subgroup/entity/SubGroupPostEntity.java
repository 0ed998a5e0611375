package com.evrirex.parentsmeeting.modules.groupclass.business.subgroup.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A grouping request of the group class (sent as json): the class, the group, and the student or the students (users) it is about.
 */
public class SubGroupPostEntity {
    private int planId;
    private int groupId;
    private String psId;
    private int stuId;
    private int gender;
    private int index;
    private boolean robot;
    private SubGroupPostExtra extra;
    private List<SubGroupPostEntity> users = new ArrayList<>();

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getPsId() {
        return psId;
    }

    public void setPsId(String psId) {
        this.psId = psId;
    }

    public int getStuId() {
        return stuId;
    }

    public void setStuId(int stuId) {
        this.stuId = stuId;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isRobot() {
        return robot;
    }

    public void setRobot(boolean robot) {
        this.robot = robot;
    }

    public SubGroupPostExtra getExtra() {
        return extra;
    }

    public void setExtra(SubGroupPostExtra extra) {
        this.extra = extra;
    }

    public List<SubGroupPostEntity> getUsers() {
        return users;
    }

    public void setUsers(List<SubGroupPostEntity> users) {
        this.users = users;
    }
}
