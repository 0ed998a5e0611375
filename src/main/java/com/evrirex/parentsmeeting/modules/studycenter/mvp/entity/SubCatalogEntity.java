/*
 * Describes one sub-catalog entry with name, type, duration, a count and teacher details, all as
 * strings, plus a list of lesson content items that each hold a content type name and two time
 * strings. The entry and its nested class both implement Serializable. Getters return values as
 * stored and apply no defaults, so unset values read as null. Several setters take snake-case
 * parameter names but write camel-case fields.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

import java.io.Serializable;
import java.util.List;

public class SubCatalogEntity implements Serializable {

    private String name;
    private String type;
    /**
     * Duration and count are kept as text; nothing here parses them into numbers.
     */
    private String duration;
    private String coreCount;
    /**
     * The only field kept in snake case; its accessors are still getTypeName and setTypeName.
     */
    private String type_name;
    private String teacherName;
    private String teacherType;
    private String teacherTypeName;
    /**
     * Null until set; getLessonContent returns this list itself, not a copy.
     */
    private List<LessonContentBean> lessonContent;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTeacherType() {
        return teacherType;
    }

    public void setTeacherType(String teacher_type) {
        this.teacherType = teacher_type;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCoreCount() {
        return coreCount;
    }

    public void setCoreCount(String core_count) {
        this.coreCount = core_count;
    }

    public String getTypeName() {
        return type_name;
    }

    public void setTypeName(String type_name) {
        this.type_name = type_name;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacher_name) {
        this.teacherName = teacher_name;
    }

    public String getTeacherTypeName() {
        return teacherTypeName;
    }

    public void setTeacherTypeName(String teacher_type_name) {
        this.teacherTypeName = teacher_type_name;
    }

    public List<LessonContentBean> getLessonContent() {
        return lessonContent;
    }

    public void setLessonContent(List<LessonContentBean> lesson_content) {
        this.lessonContent = lesson_content;
    }

    /**
     * One lesson content item with a type name and start and end times, all kept as strings with
     * no format check.
     */
    public static class LessonContentBean implements Serializable{

        private String contentTypeName;
        private String eTime;
        private String sTime;

        public String getContentTypeName() {
            return contentTypeName;
        }

        public void setContentTypeName(String content_type_name) {
            this.contentTypeName = content_type_name;
        }

        /**
         * The accessor names keep a lower-case letter after get and set: getsTime, setsTime,
         * geteTime and seteTime.
         */
        public String getsTime() {
            return sTime;
        }

        public void setsTime(String sTime) {
            this.sTime = sTime;
        }

        public String geteTime() {
            return eTime;
        }

        public void seteTime(String eTime) {
            this.eTime = eTime;
        }
    }
}
