package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What opens a video or literacy class detail page (read from the page's JSON parameter): the
 * student course, plan, course, video and item, the video source and address, the entry kind and
 * the event values handed on from the page before.
 */
public class CtLiteracyJsonParam implements Parcelable {
    private String stuCouId;
    private String planId;
    private String planName;
    private String courseId;
    private String courseName;
    private String sourceType;
    private int courseType;
    private int fromType;
    private String video_id;
    private String item_id;
    private String videoSource;
    private int videoType;
    private String videoUrl;
    private String resolution;
    private int sectionIndex;
    private String sectionId;
    private String spaceClassId;
    private String localComment;
    private String clickId;
    private String prePagerUid;
    private String locationType;

    public CtLiteracyJsonParam() {
    }

    protected CtLiteracyJsonParam(Parcel in) {
        stuCouId = in.readString();
        planId = in.readString();
        planName = in.readString();
        courseId = in.readString();
        courseName = in.readString();
        sourceType = in.readString();
        courseType = in.readInt();
        fromType = in.readInt();
        video_id = in.readString();
        item_id = in.readString();
        videoSource = in.readString();
        videoType = in.readInt();
        videoUrl = in.readString();
        resolution = in.readString();
        sectionIndex = in.readInt();
        sectionId = in.readString();
        spaceClassId = in.readString();
        localComment = in.readString();
        clickId = in.readString();
        prePagerUid = in.readString();
        locationType = in.readString();
    }

    public static final Creator<CtLiteracyJsonParam> CREATOR = new Creator<CtLiteracyJsonParam>() {
        @Override
        public CtLiteracyJsonParam createFromParcel(Parcel in) {
            return new CtLiteracyJsonParam(in);
        }

        @Override
        public CtLiteracyJsonParam[] newArray(int size) {
            return new CtLiteracyJsonParam[size];
        }
    };

    public String getStuCouId() {
        return stuCouId;
    }

    public void setStuCouId(String stuCouId) {
        this.stuCouId = stuCouId;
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

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public int getSectionIndex() {
        return sectionIndex;
    }

    public void setSectionIndex(int sectionIndex) {
        this.sectionIndex = sectionIndex;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getSpaceClassId() {
        return spaceClassId;
    }

    public void setSpaceClassId(String spaceClassId) {
        this.spaceClassId = spaceClassId;
    }

    public String getLocalComment() {
        return localComment;
    }

    public void setLocalComment(String localComment) {
        this.localComment = localComment;
    }

    public String getClickId() {
        return clickId;
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    public String getPrePagerUid() {
        return prePagerUid;
    }

    public void setPrePagerUid(String prePagerUid) {
        this.prePagerUid = prePagerUid;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stuCouId);
        dest.writeString(planId);
        dest.writeString(planName);
        dest.writeString(courseId);
        dest.writeString(courseName);
        dest.writeString(sourceType);
        dest.writeInt(courseType);
        dest.writeInt(fromType);
        dest.writeString(video_id);
        dest.writeString(item_id);
        dest.writeString(videoSource);
        dest.writeInt(videoType);
        dest.writeString(videoUrl);
        dest.writeString(resolution);
        dest.writeInt(sectionIndex);
        dest.writeString(sectionId);
        dest.writeString(spaceClassId);
        dest.writeString(localComment);
        dest.writeString(clickId);
        dest.writeString(prePagerUid);
        dest.writeString(locationType);
    }
}
