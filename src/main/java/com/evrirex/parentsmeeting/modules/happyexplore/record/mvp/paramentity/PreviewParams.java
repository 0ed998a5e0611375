/*
 * Carries the values a video preview screen needs as one Serializable bean: student, plan, course,
 * class, task and activity identifiers, video and cover paths, upload and orientation values, a
 * recording tip and an AI rating result. Callers fill it through setters and read it back through
 * getters. No method checks or converts a value, so each String field stays null, and the boolean
 * false, until it is set.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.record.mvp.paramentity;

import com.evrirex.parentsmeeting.modules.happyexplore.record.entity.OrationRecordTip;

import java.io.Serializable;

/**
 * 视频预览页面需要的参数
 */
public class PreviewParams implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class's shape; adding,
     * removing or retyping fields changes it, and previously serialized instances then fail to
     * deserialize.
     */
    private String stuId;//学生ID
    private String planId;//计划ID
    private String planName;
    private String planSortId;
    private String courseId;//课程ID
    private String classId;//班级ID
    private String taskId;//任务ID
    private String activityId;//活动ID
    private String activityName;
    private String stuCourseId;//学生课程ID
    private String videoUrl;//视频路径
    private String imgUrl;//封面图片路径
    private String videoType;
    private boolean isLocalVideoUpload;
    private String screenOrientation;//屏幕方向
    private String sceneId;
    /**
     * Because the class is Serializable, writing an instance with Java serialization also writes
     * this object, so OrationRecordTip must itself be Serializable or a NotSerializableException
     * is thrown whenever recordTip is non-null.
     */
    private OrationRecordTip recordTip;
    private String aiResult;//视频ai评级结果
    /**
     * Held as a String rather than a boolean, so callers compare its text; null means it was never
     * set.
     */
    private String isSync;

    public String getIsSync() {
        return isSync;
    }

    public void setIsSync(String isSync) {
        this.isSync = isSync;
    }

    /**
     * The bean convention drops the "is" prefix of the field, which is why the accessor pair is
     * isLocalVideoUpload and setLocalVideoUpload rather than getIsLocalVideoUpload.
     */
    public boolean isLocalVideoUpload() {
        return isLocalVideoUpload;
    }

    public void setLocalVideoUpload(boolean localVideoUpload) {
        isLocalVideoUpload = localVideoUpload;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPlanSortId() {
        return planSortId;
    }

    public void setPlanSortId(String planSortId) {
        this.planSortId = planSortId;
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

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getStuCourseId() {
        return stuCourseId;
    }

    public void setStuCourseId(String stuCourseId) {
        this.stuCourseId = stuCourseId;
    }


    @Override
    public String toString() {
        // Lists every field up to sceneId, quoting each value in single quotes; recordTip,
        // aiResult and isSync are not part of the output, so log lines built from it don't show
        // them.
        return "PreviewParams{" +
                "stuId='" + stuId + '\'' +
                ", planId='" + planId + '\'' +
                ", planName='" + planName + '\'' +
                ", planSortId='" + planSortId + '\'' +
                ", courseId='" + courseId + '\'' +
                ", classId='" + classId + '\'' +
                ", taskId='" + taskId + '\'' +
                ", activityId='" + activityId + '\'' +
                ", activityName='" + activityName + '\'' +
                ", stuCourseId='" + stuCourseId + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", videoType='" + videoType + '\'' +
                ", isLocalVideoUpload='" + isLocalVideoUpload + '\'' +
                ", screenOrientation='" + screenOrientation + '\'' +
                ", sceneId='" + sceneId + '\'' +
                '}';
    }

    public String getScreenOrientation() {
        return screenOrientation;
    }

    public void setScreenOrientation(String screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public OrationRecordTip getRecordTip() {
        return recordTip;
    }

    public void setRecordTip(OrationRecordTip recordTip) {
        this.recordTip = recordTip;
    }

    public String getAiResult() {
        return aiResult;
    }

    public void setAiResult(String aiResult) {
        this.aiResult = aiResult;
    }
}
