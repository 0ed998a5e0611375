/*
 * Holds a live session's start, end and reference times with grade and term IDs, and records a
 * local clock reading when built so getSeekTime can work out how far into the session playback
 * should start. The local reading travels through the Parcel, so a copy keeps measuring from the
 * original moment.
 */
package com.evrirex.parentsmeeting.module.videoplayer.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.animation.AnimationUtils;

public class ExpAutoLive implements Parcelable {
    private long startTime;

    private long endTime;

    private long nowTime;

    private String gradId;

    private String termId;

    private long localTime;

    public ExpAutoLive(long startTime, long endTime, long nowTime, String gradId, String termId) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.nowTime = nowTime;
        this.gradId = gradId;
        this.termId = termId;
        localTime = AnimationUtils.currentAnimationTimeMillis();
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getNowTime() {
        return nowTime;
    }

    public String getGradId() {
        return gradId;
    }

    public String getTermId() {
        return termId;
    }

    /**
     * Adds whole seconds elapsed locally since construction to nowTime - startTime, so the three
     * stored times must be in seconds; e.g. start 1000, now 1030, end 1600 and 5000 ms elapsed
     * give 35. Results below zero become 0, and any value reaching endTime - startTime (600 here)
     * gives -1.
     */
    public long getSeekTime() {
        long localTimeLone = AnimationUtils.currentAnimationTimeMillis();
        long nowLone = (localTimeLone - localTime) / 1000;
        long seekTime = (nowTime - startTime) + nowLone;
        long maxSeekTime = (endTime - startTime);
        if (seekTime < 0) {
            seekTime = 0;
        }
        if (maxSeekTime <= seekTime) {
            seekTime = -1;
        }
        return seekTime;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly, including localTime before
        // termId.
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeLong(this.nowTime);
        dest.writeString(this.gradId);
        dest.writeLong(this.localTime);
        dest.writeString(this.termId);
    }

    protected ExpAutoLive(Parcel in) {
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.nowTime = in.readLong();
        this.gradId = in.readString();
        this.localTime = in.readLong();
        this.termId = in.readString();
    }

    public static final Parcelable.Creator<ExpAutoLive> CREATOR = new Parcelable.Creator<ExpAutoLive>() {

        @Override
        public ExpAutoLive createFromParcel(Parcel source) {
            return new ExpAutoLive(source);
        }

        @Override
        public ExpAutoLive[] newArray(int size) {
            return new ExpAutoLive[size];
        }
    };
}
