/*
 * Gson-mapped data for one plan of a speech task: titles, the student's name and image, sort
 * order, task ID, submission state, and nested objects for the topic, submit result, tips,
 * sharing, comments, sync and AI evaluation. It is Parcelable, but only the nine scalar fields
 * pass through a Parcel. After unparceling, the nested objects are null and status is back to its
 * default empty string. writeToParcel and the Parcel constructor must keep the same field order,
 * because Parcel values are read back by position.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrationPlanEntity implements Parcelable {
    public static final int NOT_SUBMITTED = 0;  // 用于确定是否提交
    public static final int SUBMITTED = 1;
    @SerializedName("title")
    private String title;
    @SerializedName("stu_name")
    private String stuName;
    @SerializedName("stu_img")
    private String stuImg;
    @SerializedName("plan_sort")
    private int planSort;
    @SerializedName("plan_name")
    private String planName;
    /**
     * Has no SerializedName. The initializer makes it "" rather than null in every constructor,
     * including the Parcel one.
     */
    private String status = "";  // 未确定 当前是哪一个task
    @SerializedName("plan_sort_name")
    private String planSortName; // 未确定 当前是哪一个task   第？遍

    @SerializedName("task_id")
    private int taskId;         //未确定 服务器该任务 id

    @SerializedName("has_submit")
    private int hasSubmit;      // 该给task使用,待定

    /**
     * Kept as a string, unlike the int fields around it, and parceled with writeString.
     */
    @SerializedName("submit_count")
    private String submitCount;

    @SerializedName("task_info")
    private OrationTopic taskInfo;  //页面主题

    @SerializedName("submit_info")
    private OratorPlanScore submitInfo;    //提交的信息    该给task使用，待定

    @SerializedName("tips")
    private OrationRecordTip recordTip;     //提示内容
    @SerializedName("share")
    private OrationShare orationShare;      //分享内容
    /**
     * These two fields have no SerializedName, unlike their neighbours, and are not written to a
     * Parcel.
     */
    private OrationCommentInfo commentInfo; //点评信息
    private OrationSyncInfo syncInfo;       //同步演讲信息

    @SerializedName("ai")
    private AIOralSpeechEval aiOralSpeechEval;      //AI口语评测

    public OrationPlanEntity() {
    }
    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getStuImg() {
        return stuImg;
    }

    public void setStuImg(String stuImg) {
        this.stuImg = stuImg;
    }

    public OrationCommentInfo getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(OrationCommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }

    public OrationSyncInfo getSyncInfo() {
        return syncInfo;
    }

    public void setSyncInfo(OrationSyncInfo orationSyncInfo) {
        this.syncInfo = orationSyncInfo;
    }

    public String getSubmitCount() {
        return submitCount;
    }

    public void setSubmitCount(String submitCount) {
        this.submitCount = submitCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPlanSort() {
        return planSort;
    }

    public void setPlanSort(int planSort) {
        this.planSort = planSort;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPlanSortName() {
        return planSortName;
    }

    public void setPlanSortName(String planSortName) {
        this.planSortName = planSortName;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int planId) {
        this.taskId = planId;
    }

    public int getHasSubmit() {
        return hasSubmit;
    }

    public void setHasSubmit(int hasSubmit) {
        this.hasSubmit = hasSubmit;
    }

    public OrationTopic getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(OrationTopic taskInfo) {
        this.taskInfo = taskInfo;
    }

    public OratorPlanScore getSubmitInfo() {
        return submitInfo;
    }

    public void setSubmitInfo(OratorPlanScore submitInfo) {
        this.submitInfo = submitInfo;
    }

    public OrationRecordTip getRecordTip() {
        return recordTip;
    }

    public void setRecordTip(OrationRecordTip recordTip) {
        this.recordTip = recordTip;
    }

    public OrationShare getOrationShare() {
        return orationShare;
    }

    public void setOrationShare(OrationShare orationShare) {
        this.orationShare = orationShare;
    }


    public AIOralSpeechEval getAiOralSpeechEval() {
        return aiOralSpeechEval;
    }

    public void setAiOralSpeechEval(AIOralSpeechEval aiOralSpeechEval) {
        this.aiOralSpeechEval = aiOralSpeechEval;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: string, string, string,
     * int, string, string, int, int, string. A new parceled field must go at the same position on
     * both sides.
     */
    protected OrationPlanEntity(Parcel in) {
        title = in.readString();
        stuName = in.readString();
        stuImg = in.readString();
        planSort = in.readInt();
        planName = in.readString();
        planSortName = in.readString();
        taskId = in.readInt();
        hasSubmit = in.readInt();
        submitCount = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances. It delegates to the
     * Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<OrationPlanEntity> CREATOR = new Parcelable.Creator<OrationPlanEntity>() {
        @Override
        public OrationPlanEntity createFromParcel(Parcel in) {
            return new OrationPlanEntity(in);
        }

        @Override
        public OrationPlanEntity[] newArray(int size) {
            return new OrationPlanEntity[size];
        }
    };

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // title is written first and submitCount last; nested objects are never written.
        dest.writeString(title);
        dest.writeString(stuName);
        dest.writeString(stuImg);
        dest.writeInt(planSort);
        dest.writeString(planName);
        dest.writeString(planSortName);
        dest.writeInt(taskId);
        dest.writeInt(hasSubmit);
        dest.writeString(submitCount);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
