package com.evrirex.parentsmeeting.modules.contentcenter.community.entity;

import java.util.List;

/**
 * The teacher who commented on a work: name, avatar, school, education and experience entries.
 */
public class CommunityTeacherInfoEntity {
    /** 1: shown with the teacher badge. */
    private int type;
    private String teacherName;
    private String avatar;
    private String graduationSchool;
    private String education;
    private List<Express> list;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGraduationSchool() {
        return graduationSchool;
    }

    public void setGraduationSchool(String graduationSchool) {
        this.graduationSchool = graduationSchool;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public List<Express> getList() {
        return list;
    }

    public void setList(List<Express> list) {
        this.list = list;
    }

    /**
     * An experience entry: a title and lines of description separated by line breaks.
     */
    public static class Express {
        private String title;
        private String desc;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

    }
}
