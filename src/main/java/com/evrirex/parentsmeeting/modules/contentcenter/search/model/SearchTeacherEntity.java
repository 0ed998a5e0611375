package com.evrirex.parentsmeeting.modules.contentcenter.search.model;

import com.evrirex.common.base.BaseEntity;

import java.io.Serializable;

/**
 * Java-serializable, so any added field must itself be Serializable or transient; all current
 * fields are String or int. teacherId and courseCount are strings, so compare with equals and
 * parse courseCount before counting.
 */
public class SearchTeacherEntity extends BaseEntity implements Serializable {

    private String teacherId;
    private String teacherName;
    private String nickName;
    private String teachingStyle;
    private String gradeNames;
    private String subjectNames;
    private String courseCount;
    private String courseCountDesc;
    private String imgUrl;
    private String avatar;
    private String touchUrl;
    private int jumpType;
    private String spell;

    public String getSpell() {
        return spell;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    /**
     * Fields start null and jumpType 0 until set.
     */
    public SearchTeacherEntity() {
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTeachingStyle() {
        return teachingStyle;
    }

    public void setTeachingStyle(String teachingStyle) {
        this.teachingStyle = teachingStyle;
    }

    public String getGradeNames() {
        return gradeNames;
    }

    public void setGradeNames(String gradeNames) {
        this.gradeNames = gradeNames;
    }

    public String getSubjectNames() {
        return subjectNames;
    }

    public void setSubjectNames(String subjectNames) {
        this.subjectNames = subjectNames;
    }

    public String getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(String courseCount) {
        this.courseCount = courseCount;
    }

    public String getCourseCountDesc() {
        return courseCountDesc;
    }

    public void setCourseCountDesc(String courseCountDesc) {
        this.courseCountDesc = courseCountDesc;
    }

    public String getTouchUrl() {
        return touchUrl;
    }

    public void setTouchUrl(String touchUrl) {
        this.touchUrl = touchUrl;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }
}
