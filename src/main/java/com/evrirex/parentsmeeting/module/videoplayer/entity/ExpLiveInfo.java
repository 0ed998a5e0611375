/*
 * Carries the state of a trial live lesson (teacher and lesson IDs, query interval, status,
 * sign-in flag and link, mode, countdown and live type) as a mutable bean that can be passed
 * between Android components as a Parcelable. The getters and setters only store and return
 * values; writeToParcel and the Parcel constructor must keep the same field order for a round trip
 * to work.
 */
package com.evrirex.parentsmeeting.module.videoplayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ExpLiveInfo implements Parcelable {
    /**
     * 老师 ID
     */
    private int coachTeacherId;
    /**
     * 本节课的体验课id
     */
    private int expLiveId;

    /**
     * 查询的间隔时间
     */
    private int expLiveQueryInterval;

    /**
     * 本节课的状态
     */
    private String getLiveStatus;

    /**
     * 是否签到
     */
    private int isSignIn;

    /**
     * 当前的模式
     */
    private int mode;

    /**
     * 签到的接口链接
     */
    private String signInUrl;

    /**
     * 视频的倒计时时间
     */
    private int videoCutDownTime;

    /**
     * 直播类型
     */
    private int liveType;

    /**
     * liveType is not a parameter, so an object built here starts with liveType 0 until
     * setLiveType is called.
     */
    public ExpLiveInfo(int coachTeacherId, int expLiveId, int expLiveQueryInterval,
                       String getLiveStatus, int isSignIn, int mode, String signInUrl, int videoCutDownTime) {
        this.coachTeacherId = coachTeacherId;
        this.expLiveId = expLiveId;
        this.expLiveQueryInterval = expLiveQueryInterval;
        this.getLiveStatus = getLiveStatus;
        this.isSignIn = isSignIn;
        this.mode = mode;
        this.signInUrl = signInUrl;
        this.videoCutDownTime = videoCutDownTime;
    }

    public int getCoachTeacherId() {
        return coachTeacherId;
    }

    public void setCoachTeacherId(int coachTeacherId) {
        this.coachTeacherId = coachTeacherId;
    }

    public int getExpLiveId() {
        return expLiveId;
    }

    public void setExpLiveId(int expLiveId) {
        this.expLiveId = expLiveId;
    }

    public int getExpLiveQueryInterval() {
        return expLiveQueryInterval;
    }

    public void setExpLiveQueryInterval(int expLiveQueryInterval) {
        this.expLiveQueryInterval = expLiveQueryInterval;
    }

    /**
     * The status getter and setter read and write the field named getLiveStatus.
     */
    public String getLiveStatus() {
        return getLiveStatus;
    }

    public void setLiveStatus(String getLiveStatus) {
        this.getLiveStatus = getLiveStatus;
    }

    public int getIsSignIn() {
        return isSignIn;
    }

    public void setIsSignIn(int isSignIn) {
        this.isSignIn = isSignIn;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getSignInUrl() {
        return signInUrl;
    }

    public void setSignInUrl(String signInUrl) {
        this.signInUrl = signInUrl;
    }

    public int getVideoCutDownTime() {
        return videoCutDownTime;
    }

    public void setVideoCutDownTime(int videoCutDownTime) {
        this.videoCutDownTime = videoCutDownTime;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes nine values in declared order, ints and strings interleaved; adding a field means
        // adding it at the same position here and in the Parcel constructor, or later fields are
        // read from the wrong slots.
        dest.writeInt(this.coachTeacherId);
        dest.writeInt(this.expLiveId);
        dest.writeInt(this.expLiveQueryInterval);
        dest.writeString(this.getLiveStatus);
        dest.writeInt(this.isSignIn);
        dest.writeInt(this.mode);
        dest.writeString(this.signInUrl);
        dest.writeInt(this.videoCutDownTime);
        dest.writeInt(this.liveType);
    }

    /**
     * Reads back in the exact order writeToParcel wrote, so liveType, unlike in the public
     * constructor, is restored from the Parcel.
     */
    protected ExpLiveInfo(Parcel in) {
        this.coachTeacherId = in.readInt();
        this.expLiveId = in.readInt();
        this.expLiveQueryInterval = in.readInt();
        this.getLiveStatus = in.readString();
        this.isSignIn = in.readInt();
        this.mode = in.readInt();
        this.signInUrl = in.readString();
        this.videoCutDownTime = in.readInt();
        this.liveType = in.readInt();
    }

    /**
     * Used by Android to rebuild objects and arrays from a Parcel; newArray returns an array of
     * nulls of the requested size.
     */
    public static final Parcelable.Creator<ExpLiveInfo> CREATOR = new Parcelable.Creator<ExpLiveInfo>() {

        @Override
        public ExpLiveInfo createFromParcel(Parcel source) {
            return new ExpLiveInfo(source);
        }

        @Override
        public ExpLiveInfo[] newArray(int size) {
            return new ExpLiveInfo[size];
        }
    };
}
