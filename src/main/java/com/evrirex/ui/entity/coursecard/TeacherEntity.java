package com.evrirex.ui.entity.coursecard;

import java.io.Serializable;
import java.util.List;

/**
 * 老师
 */
public class TeacherEntity implements Serializable {
    private List<String> avatars;
    private String id;
    private String name;
    private String teacherImg;
    private String title;
    private String typeName;
    private boolean orderConfirmExcTeacherCourse;

    public List<String> getAvatars() {
        return avatars;
    }

    public void setAvatars(List<String> avatars) {
        this.avatars = avatars;
    }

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

    public String getTeacherImg() {
        return teacherImg;
    }

    public void setTeacherImg(String teacherImg) {
        this.teacherImg = teacherImg;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isOrderConfirmExcTeacherCourse() {
        return orderConfirmExcTeacherCourse;
    }
}
