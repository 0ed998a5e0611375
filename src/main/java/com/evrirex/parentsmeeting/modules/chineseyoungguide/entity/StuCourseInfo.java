/*
 * Carries one task's course identifiers and title between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same order: courseId, planId,
 * StuCourseId, taskId, title. Parcel strings are read back by position, so reordering or adding a
 * field in only one of the two methods shifts every later value.
 */
package com.evrirex.parentsmeeting.modules.chineseyoungguide.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StuCourseInfo implements Parcelable{

    private String title;
    private String courseId;
    private String planId;
    /**
     * The field's name is capitalized, so its setter assigns it without this.; the parameter has a
     * different name and does not shadow it.
     */
    private String StuCourseId;
    private String taskId;



    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getStuCourseId() {
        return StuCourseId;
    }

    public void setStuCourseId(String stuCourseId) {
        StuCourseId = stuCourseId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public StuCourseInfo() {
    }

    /**
     * The argument order is not the parcel order, since stuCouId comes third and title comes last.
     * Positional callers must follow this signature.
     */
    public StuCourseInfo(String courseId, String planId, String stuCouId, String taskId,String title) {
        this.courseId = courseId;
        this.planId = planId;
        this.StuCourseId = stuCouId;
        this.taskId = taskId;
        this.title=title;

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courseId);
        dest.writeString(planId);
        dest.writeString(StuCourseId);
        dest.writeString(taskId);
        dest.writeString(title);

    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel. It delegates
     * to the Parcel constructor.
     */
    public static final Creator<StuCourseInfo> CREATOR
            = new Creator<StuCourseInfo>() {
        public StuCourseInfo createFromParcel(Parcel in) {
            return new StuCourseInfo(in);
        }

        public StuCourseInfo[] newArray(int size) {
            return new StuCourseInfo[size];
        }
    };


    public StuCourseInfo(Parcel in) {
        courseId = in.readString();
        planId = in.readString();
        StuCourseId = in.readString();
        taskId = in.readString();
        title = in.readString();

    }
}
