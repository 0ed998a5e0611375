package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description : 商城课程的老师信息（主讲、辅导、外教）
 */
public class CourseMallTeacherEntity implements Parcelable {
    /** 老师头像 */
    private String teacherImg;
    /** 老师姓名 */
    private String teacherName;
    /** 老师名字前的提示文字（如 授课、辅导） */
    private String teacherHint;
    /** 老师id */
    private String teacherId;
    /** 老师类型：1 主讲 */
    private int type;
    /** 类型名称 */
    private String typeName;
    /** 头衔 */
    private String title;
    private String name;
    /** 上课时间说明 */
    private String classTime;
    private String description;
    /** 班级剩余人数说明 */
    private String surplusPerson;
    /** 拼音 */
    private String spell;
    private int jumpType;
    /** 老师详情跳转 */
    private String detailScheme;
    /** 是否班转师（专属老师）课程：1 是 0 不是 */
    private int excTeacherCourse;
    private String courseId;
    private String classId;
    /** 是否选中 */
    private boolean selected;

    public CourseMallTeacherEntity() {
    }

    public CourseMallTeacherEntity(String teacherName) {
        this.teacherName = teacherName;
    }

    public CourseMallTeacherEntity(String teacherImg, String teacherName) {
        this.teacherImg = teacherImg;
        this.teacherName = teacherName;
    }

    public CourseMallTeacherEntity(String teacherImg, String teacherName, String teacherHint) {
        this.teacherImg = teacherImg;
        this.teacherName = teacherName;
        this.teacherHint = teacherHint;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them.
     */
    protected CourseMallTeacherEntity(Parcel in) {
        this.teacherImg = in.readString();
        this.teacherName = in.readString();
        this.teacherHint = in.readString();
        this.teacherId = in.readString();
        this.type = in.readInt();
        this.typeName = in.readString();
        this.title = in.readString();
        this.name = in.readString();
        this.classTime = in.readString();
        this.description = in.readString();
        this.surplusPerson = in.readString();
        this.spell = in.readString();
        this.jumpType = in.readInt();
        this.detailScheme = in.readString();
        this.excTeacherCourse = in.readInt();
        this.courseId = in.readString();
        this.classId = in.readString();
        this.selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.teacherImg);
        dest.writeString(this.teacherName);
        dest.writeString(this.teacherHint);
        dest.writeString(this.teacherId);
        dest.writeInt(this.type);
        dest.writeString(this.typeName);
        dest.writeString(this.title);
        dest.writeString(this.name);
        dest.writeString(this.classTime);
        dest.writeString(this.description);
        dest.writeString(this.surplusPerson);
        dest.writeString(this.spell);
        dest.writeInt(this.jumpType);
        dest.writeString(this.detailScheme);
        dest.writeInt(this.excTeacherCourse);
        dest.writeString(this.courseId);
        dest.writeString(this.classId);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CourseMallTeacherEntity> CREATOR = new Creator<CourseMallTeacherEntity>() {
        @Override
        public CourseMallTeacherEntity createFromParcel(Parcel source) {
            return new CourseMallTeacherEntity(source);
        }

        @Override
        public CourseMallTeacherEntity[] newArray(int size) {
            return new CourseMallTeacherEntity[size];
        }
    };

    public String getTeacherImg() {
        return teacherImg;
    }

    public void setTeacherImg(String teacherImg) {
        this.teacherImg = teacherImg;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherHint() {
        return teacherHint;
    }

    public void setTeacherHint(String teacherHint) {
        this.teacherHint = teacherHint;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassTime() {
        return classTime;
    }

    public void setClassTime(String classTime) {
        this.classTime = classTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSurplusPerson() {
        return surplusPerson;
    }

    public void setSurplusPerson(String surplusPerson) {
        this.surplusPerson = surplusPerson;
    }

    public String getSpell() {
        return spell;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getDetailScheme() {
        return detailScheme;
    }

    public void setDetailScheme(String detailScheme) {
        this.detailScheme = detailScheme;
    }

    public int getExcTeacherCourse() {
        return excTeacherCourse;
    }

    public void setExcTeacherCourse(int excTeacherCourse) {
        this.excTeacherCourse = excTeacherCourse;
    }

    public boolean isExcTeacherCourse() {
        return excTeacherCourse == 1;
    }

    /** 确认订单页：老师类型 7 为专属老师 */
    public boolean isOrderConfirmExcTeacherCourse() {
        return type == 7;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
