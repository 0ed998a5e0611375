/*
 * Holds the data for one video upload report: resource and timing values, student, course and
 * chapter ids, the interaction id, the local video path and the report URL. It is Parcelable so it
 * can be passed between Android components. The Parcel constructor and writeToParcel must read and
 * write the fields in exactly the same order and with matching types, because a Parcel keeps no
 * field names. liveHttpManager is never written to the parcel, so an instance rebuilt from a
 * parcel has it null until setLiveHttpManager is called again.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.realpersonvideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrirex.base.live.framework.http.LiveHttpManager;

public class VideoUploadEntity implements Parcelable {
    private int resourceType;// 资源类型

    private String ossUrl;// 资源地址

    private int ts;

    private int videoTime;

    private int businessType;// 业务类型

    private int stuCouId;

    private int bizId;

    private int stuId;

    private int planId;

    private int chapterId;

    private int chapterLogicId;

    private int unitId;

    private int courseId;

    private int batchId;

    private String sectionId;

    private String sectionLogicId;

    private int dramaId;

    private String interactionId;

    private int classId;

    /**
     * The only field outside the parcel in both directions; it exists on the instance that set it
     * and not on copies created by CREATOR.
     */
    private LiveHttpManager liveHttpManager;

    private String videoPath;

    private String reportUrl;

    private long s_t;// 开始时间

    private String hitKeyWord;

    /**
     * Empty constructor for building an entity field by field through the setters before it is
     * parcelled.
     */
    public VideoUploadEntity() {
    }

    /**
     * Reads values in the same sequence writeToParcel writes them; inserting, removing or
     * reordering a field on one side alone shifts every later value into the wrong field.
     */
    protected VideoUploadEntity(Parcel in) {
        resourceType = in.readInt();
        ossUrl = in.readString();
        ts = in.readInt();

        videoTime = in.readInt();

        businessType = in.readInt();

        stuCouId = in.readInt();

        bizId = in.readInt();

        stuId = in.readInt();

        planId = in.readInt();

        chapterId = in.readInt();

        chapterLogicId = in.readInt();

        unitId = in.readInt();

        courseId = in.readInt();

        batchId = in.readInt();

        // sectionId and sectionLogicId are Strings, unlike the int ids around them, so they use
        // readString to match writeString; a type mismatch would misalign everything after this
        // point.
        sectionId = in.readString();

        sectionLogicId = in.readString();

        dramaId = in.readInt();

        // interactionId is a String, read with readString; a null value written by writeToParcel
        // comes back as null.
        interactionId = in.readString();

        classId = in.readInt();

        videoPath = in.readString();

        reportUrl = in.readString();

        // s_t is the only long, so it must use readLong to match writeLong.
        s_t = in.readLong();

        // hitKeyWord is the last value on both sides; a new field is easiest to add after it in
        // both methods.
        hitKeyWord = in.readString();
    }

    /**
     * Android looks this static field up by the name CREATOR to rebuild instances; newArray only
     * allocates the array and leaves every slot null.
     */
    public static final Creator<VideoUploadEntity> CREATOR = new Creator<VideoUploadEntity>() {
        @Override
        public VideoUploadEntity createFromParcel(Parcel in) {
            return new VideoUploadEntity(in);
        }

        @Override
        public VideoUploadEntity[] newArray(int size) {
            return new VideoUploadEntity[size];
        }
    };

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public int getTs() {
        return ts;
    }

    public void setTs(int ts) {
        this.ts = ts;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getStuCouId() {
        return stuCouId;
    }

    public void setStuCouId(int stuCouId) {
        this.stuCouId = stuCouId;
    }

    public int getBizId() {
        return bizId;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public int getStuId() {
        return stuId;
    }

    public void setStuId(int stuId) {
        this.stuId = stuId;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getChapterLogicId() {
        return chapterLogicId;
    }

    public void setChapterLogicId(int chapterLogicId) {
        this.chapterLogicId = chapterLogicId;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getBatchId() {
        return batchId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionLogicId() {
        return sectionLogicId;
    }

    public void setSectionLogicId(String sectionLogicId) {
        this.sectionLogicId = sectionLogicId;
    }

    public int getDramaId() {
        return dramaId;
    }

    public void setDramaId(int dramaId) {
        this.dramaId = dramaId;
    }

    public String getInteractionId() {
        return interactionId;
    }

    public void setInteractionId(String interactionId) {
        this.interactionId = interactionId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getHitKeyWord() {
        return hitKeyWord;
    }

    public void setHitKeyWord(String hitKeyWord) {
        this.hitKeyWord = hitKeyWord;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * Returns null on an instance created from a parcel, because this reference is not parcelled.
     */
    public LiveHttpManager getLiveHttpManager() {
        return liveHttpManager;
    }

    public void setLiveHttpManager(LiveHttpManager liveHttpManager) {
        this.liveHttpManager = liveHttpManager;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public long getS_t() {
        return s_t;
    }

    public void setS_t(long s_t) {
        this.s_t = s_t;
    }

    /**
     * 0 means the parcelled data contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them; flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resourceType);
        dest.writeString(ossUrl);
        dest.writeInt(ts);

        dest.writeInt(videoTime);

        dest.writeInt(businessType);

        dest.writeInt(stuCouId);

        dest.writeInt(bizId);

        dest.writeInt(stuId);

        dest.writeInt(planId);

        dest.writeInt(chapterId);

        dest.writeInt(chapterLogicId);

        dest.writeInt(unitId);

        dest.writeInt(courseId);

        dest.writeInt(batchId);

        dest.writeString(sectionId);

        dest.writeString(sectionLogicId);

        dest.writeInt(dramaId);

        dest.writeString(interactionId);

        dest.writeInt(classId);

        // videoPath and reportUrl are written as Strings between classId and s_t, matching the
        // read side.
        dest.writeString(videoPath);

        dest.writeString(reportUrl);

        dest.writeLong(s_t);

        dest.writeString(hitKeyWord);
    }
}
