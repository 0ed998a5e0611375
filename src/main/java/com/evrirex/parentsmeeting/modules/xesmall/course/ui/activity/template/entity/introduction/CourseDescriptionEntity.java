/*
 * Carries the data for the course description block of the introduction list: a course name and
 * subtitle, several display strings, a group flag, a difficulty number and a list of nested
 * AuditionInfo records. It inherits the tracking ids, jump url and parameter maps of
 * IntroductionItemBaseEntity. It adds three id-and-map pairs of its own for tracking interaction
 * with the audition entries. There is no logic: each field holds whatever its setter last
 * received, and starts as null, false or 0.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction;

import java.util.List;
import java.util.Map;

/**
 * 课程描述信息
 */
public class CourseDescriptionEntity extends IntroductionItemBaseEntity {

    private String subtitle;
    private String courseName;
    /**
     * Stored and returned by reference, so changes a caller makes to the list after setting or
     * getting it are seen through this entity. The list is null until set.
     */
    private List<AuditionInfo> auditionInfos;
    private boolean isGroup;
    /**
     * A plain int that reads 0 until set; nothing here limits its range.
     */
    private int difficultyAlias;

    /**
     * Kept as display text; none of the time or description strings in this class is parsed or
     * checked.
     */
    private String validityTime;

    private String reminderTime;
    private String buyNumDesc;
    private String courseTime;
    private String recordBuyDesc;

    /**
     * Each id here pairs by name with a map further down, for example auditionInfoClickId with
     * auditionInfoClick.
     */
    private String auditionInfoClickId;
    private String auditionInfoListShowId;
    private String auditionInfoListClickId;

    /**
     * Values are typed String, unlike the Object-valued parameter maps in the base class.
     */
    private Map<String, String> auditionInfoClick;
    private Map<String, String> auditionInfoListShow;
    private Map<String, String>  auditionInfoListClick;

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getValidityTime() {
        return validityTime;
    }

    public void setValidityTime(String validityTime) {
        this.validityTime = validityTime;
    }

    public String getReminderTime() {
        return reminderTime;
    }

    public void setReminderTime(String reminderTime) {
        this.reminderTime = reminderTime;
    }

    public List<AuditionInfo> getAuditionInfos() {
        return auditionInfos;
    }

    public void setAuditionInfos(List<AuditionInfo> auditionInfos) {
        this.auditionInfos = auditionInfos;
    }

    /**
     * The boolean accessors follow the isX/setX pattern, so the bean property is named group while
     * the field keeps the is prefix.
     */
    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public int getDifficultyAlias() {
        return difficultyAlias;
    }

    public void setDifficultyAlias(int difficultyAlias) {
        this.difficultyAlias = difficultyAlias;
    }

    public String getBuyNumDesc() {
        return buyNumDesc;
    }

    public void setBuyNumDesc(String buyNumDesc) {
        this.buyNumDesc = buyNumDesc;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }

    public String getRecordBuyDesc() {
        return recordBuyDesc;
    }

    public void setRecordBuyDesc(String recordBuyDesc) {
        this.recordBuyDesc = recordBuyDesc;
    }

    public String getAuditionInfoClickId() {
        return auditionInfoClickId;
    }

    public void setAuditionInfoClickId(String auditionInfoClickId) {
        this.auditionInfoClickId = auditionInfoClickId;
    }

    public Map<String, String> getAuditionInfoClick() {
        return auditionInfoClick;
    }

    public void setAuditionInfoClick(Map<String, String> auditionInfoClick) {
        this.auditionInfoClick = auditionInfoClick;
    }

    public String getAuditionInfoListShowId() {
        return auditionInfoListShowId;
    }

    public void setAuditionInfoListShowId(String auditionInfoListShowId) {
        this.auditionInfoListShowId = auditionInfoListShowId;
    }

    public String getAuditionInfoListClickId() {
        return auditionInfoListClickId;
    }

    public void setAuditionInfoListClickId(String auditionInfoListClickId) {
        this.auditionInfoListClickId = auditionInfoListClickId;
    }

    public Map<String, String> getAuditionInfoListShow() {
        return auditionInfoListShow;
    }

    public void setAuditionInfoListShow(Map<String, String> auditionInfoListShow) {
        this.auditionInfoListShow = auditionInfoListShow;
    }

    public Map<String, String> getAuditionInfoListClick() {
        return auditionInfoListClick;
    }

    public void setAuditionInfoListClick(Map<String, String> auditionInfoListClick) {
        this.auditionInfoListClick = auditionInfoListClick;
    }

    /**
     * A static nested record with no link to an enclosing CourseDescriptionEntity; a list of these
     * backs auditionInfos.
     */
    public static class AuditionInfo {
        private String url;
        /**
         * Held as text, so comparing entries by this value as-is would put "10" before "9".
         */
        private String sort;
        private String name;
        private String teacherName;
        private String imgUrl;
        private String id;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
