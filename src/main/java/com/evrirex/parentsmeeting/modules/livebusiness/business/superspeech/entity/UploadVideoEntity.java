/*
 * Holds the data for one recorded-video upload as plain fields with getters and setters, and lets
 * it travel between Android components as a Parcelable. A Parcel carries no field names, so
 * writeToParcel and the Parcel constructor must list the fields in exactly the same order and with
 * the same types. The CREATOR rebuilds instances from that stream. Nothing is validated, so unset
 * ints read as 0 and unset strings as null.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadVideoEntity implements Parcelable {

    /**
     * Every field starts unset, with ints at 0 and strings null, until a setter runs or the Parcel
     * constructor fills it.
     */
    private String interactionId;
    private int planId;
    private int bizId;
    private int teamId;
    private int sourceId;
    private int classId;
    private int answerTimeDuration;
    private int groupId;
    /**
     * Kept as an int rather than a boolean, so it is written and read with writeInt and readInt
     * like the other numbers.
     */
    private int isPlayback;
    private int score;
    private String userResult;
    private int packageId;
    private String pageIds;
    private String courseWareId;
    /**
     * These three strings are carried unchanged through the parcel, and this class does not check
     * or parse them.
     */
    private String videoLocalUrl;
    private String uploadVideoSetKey;
    private String speechSubmitUrl;
    private int stuCouId;
    private int testId;
    private int grade;
    /**
     * Kept as strings, with no parsing into numbers anywhere in this class.
     */
    private String scoreWeights;
    private String baseScore;

    public String getInteractionId() {
        return interactionId;
    }

    /**
     * Each setter stores the value as given with no checks, so null or negative values pass
     * straight through to the parcel.
     */
    public void setInteractionId(String interactionId) {
        this.interactionId = interactionId;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getBizId() {
        return bizId;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getAnswerTimeDuration() {
        return answerTimeDuration;
    }

    public void setAnswerTimeDuration(int answerTimeDuration) {
        this.answerTimeDuration = answerTimeDuration;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getIsPlayback() {
        return isPlayback;
    }

    public void setIsPlayback(int isPlayback) {
        this.isPlayback = isPlayback;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getUserResult() {
        return userResult;
    }

    public void setUserResult(String userResult) {
        this.userResult = userResult;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public String getPageIds() {
        return pageIds;
    }

    public void setPageIds(String pageIds) {
        this.pageIds = pageIds;
    }

    public String getVideoLocalUrl() {
        return videoLocalUrl;
    }

    public void setVideoLocalUrl(String videoLocalUrl) {
        this.videoLocalUrl = videoLocalUrl;
    }

    public String getUploadVideoSetKey() {
        return uploadVideoSetKey;
    }

    public void setUploadVideoSetKey(String uploadVideoSetKey) {
        this.uploadVideoSetKey = uploadVideoSetKey;
    }

    public String getCourseWareId() {
        return courseWareId;
    }

    public void setCourseWareId(String courseWareId) {
        this.courseWareId = courseWareId;
    }

    public String getSpeechSubmitUrl() {
        return speechSubmitUrl;
    }

    public void setSpeechSubmitUrl(String speechSubmitUrl) {
        this.speechSubmitUrl = speechSubmitUrl;
    }

    public int getStuCouId() {
        return stuCouId;
    }

    public void setStuCouId(int stuCouId) {
        this.stuCouId = stuCouId;
    }

    public int getTestId() {
        return testId;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getScoreWeights() {
        return scoreWeights;
    }

    public void setScoreWeights(String scoreWeights) {
        this.scoreWeights = scoreWeights;
    }

    public String getBaseScore() {
        return baseScore;
    }

    public void setBaseScore(String baseScore) {
        this.baseScore = baseScore;
    }

    /**
     * Public no-argument constructor for building an entity field by field with the setters.
     */
    public UploadVideoEntity() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor one for one. Inserting a
        // field in only one of the two places shifts every later value, so, for example, an int
        // would be read where a string was written.
        dest.writeString(this.interactionId);
        dest.writeInt(this.planId);
        dest.writeInt(this.bizId);
        dest.writeInt(this.teamId);
        dest.writeInt(this.sourceId);
        dest.writeInt(this.classId);
        dest.writeInt(this.answerTimeDuration);
        dest.writeInt(this.groupId);
        dest.writeInt(this.isPlayback);
        dest.writeInt(this.score);
        // writeString accepts null, so an unset string field comes back as null after the round
        // trip.
        dest.writeString(this.userResult);
        dest.writeInt(this.packageId);
        dest.writeString(this.pageIds);
        dest.writeString(this.courseWareId);
        dest.writeString(this.videoLocalUrl);
        dest.writeString(this.uploadVideoSetKey);
        dest.writeString(this.speechSubmitUrl);
        dest.writeInt(this.stuCouId);
        dest.writeInt(this.testId);
        dest.writeInt(this.grade);
        dest.writeString(this.scoreWeights);
        dest.writeString(this.baseScore);
    }

    /**
     * Reads in the same order writeToParcel wrote. It is protected, so only the CREATOR,
     * subclasses or classes in the package build an entity from a Parcel.
     */
    protected UploadVideoEntity(Parcel in) {
        this.interactionId = in.readString();
        this.planId = in.readInt();
        this.bizId = in.readInt();
        this.teamId = in.readInt();
        this.sourceId = in.readInt();
        this.classId = in.readInt();
        this.answerTimeDuration = in.readInt();
        this.groupId = in.readInt();
        this.isPlayback = in.readInt();
        this.score = in.readInt();
        this.userResult = in.readString();
        this.packageId = in.readInt();
        this.pageIds = in.readString();
        this.courseWareId = in.readString();
        this.videoLocalUrl = in.readString();
        this.uploadVideoSetKey = in.readString();
        this.speechSubmitUrl = in.readString();
        this.stuCouId = in.readInt();
        this.testId = in.readInt();
        this.grade = in.readInt();
        this.scoreWeights = in.readString();
        this.baseScore = in.readString();
    }

    /**
     * Required by the Parcelable contract; Android looks up this static field by name to rebuild
     * entities from a Parcel.
     */
    public static final Parcelable.Creator<UploadVideoEntity> CREATOR = new Parcelable.Creator<UploadVideoEntity>() {
        @Override
        public UploadVideoEntity createFromParcel(Parcel source) {
            return new UploadVideoEntity(source);
        }

        @Override
        public UploadVideoEntity[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new UploadVideoEntity[size];
        }
    };
}
