package com.evrirex.parentsmeeting.modules.contentcenter.search.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable schedule row. Fields are protected so subclasses can set them directly. isSelect is
 * parceled too, so a selection survives being passed between components.
 */
public class ScheduleEntity implements Parcelable {

    /**
     * courseID : 1
     * groupID :
     * classID :
     * courseType : 0
     * courseName : 面授思维体系课 基础体系课（北京）1字
     * continueDate : 2019.01.03 - 2019.08.05
     * courseClassTime : 12，周二（18:00  -20:00）周日（13:30  -16:45）
     */
    protected boolean isSelect;
    protected String groupID;
    protected String classID;
    protected int courseType;
    protected String courseName;
    protected String continueDate;
    protected String continueReportTip;
    protected String courseID;
    protected String courseClassTime;
    protected String teacherName;
    protected String groupName;



    public ScheduleEntity() {
    }

    /**
     * Reads in the exact order writeToParcel writes, which differs from declaration order:
     * courseID first, isSelect last as a byte. Keep both methods in step when adding a field.
     */
    protected ScheduleEntity(Parcel in) {
        this.courseID = in.readString();
        this.groupID = in.readString();
        this.classID = in.readString();
        this.courseType = in.readInt();
        this.courseName = in.readString();
        this.continueDate = in.readString();
        this.courseClassTime = in.readString();
        this.teacherName = in.readString();
        this.continueReportTip = in.readString();
        this.groupName = in.readString();
        // Any non-zero byte reads as true; writeToParcel only ever writes 0 or 1.
        this.isSelect = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.courseID);
        dest.writeString(this.groupID);
        dest.writeString(this.classID);
        dest.writeInt(this.courseType);
        dest.writeString(this.courseName);
        dest.writeString(this.continueDate);
        dest.writeString(this.courseClassTime);
        dest.writeString(this.teacherName);
        dest.writeString(this.continueReportTip);
        dest.writeString(this.groupName);
        dest.writeByte((byte) (this.isSelect ? 1 : 0));
    }

    public String getCourseID() {
        return courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getContinueDate() {
        return continueDate;
    }

    public void setContinueDate(String continueDate) {
        this.continueDate = continueDate;
    }

    public String getCourseClassTime() {
        return courseClassTime;
    }

    public void setCourseClassTime(String courseClassTime) {
        this.courseClassTime = courseClassTime;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getContinueReportTip() {
        return continueReportTip;
    }

    public void setContinueReportTip(String continueReportTip) {
        this.continueReportTip = continueReportTip;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScheduleEntity> CREATOR = new Creator<ScheduleEntity>() {
        @Override
        public ScheduleEntity createFromParcel(Parcel source) {
            return new ScheduleEntity(source);
        }

        @Override
        public ScheduleEntity[] newArray(int size) {
            return new ScheduleEntity[size];
        }
    };
}
