/*
 * Parcelable record of one live test session, filled field by field by AutoLiveTestCommon and
 * carried in the finish broadcast. The parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.evrirex.common.test;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveEntity implements Parcelable {
    /**
     * Package-private so AutoLiveTestCommon, in the same package, writes them directly.
     */
    long enterTime;
    String enterMsg;
    String initModuleMsg;
    String planId;
    int pattern;
    long teacherId;
    String nickname;
    String courseName;

    public LiveEntity() {

    }

    /**
     * Reads long, string, string, string, int, long, string, string; a new field must take the
     * same position here and in writeToParcel.
     */
    protected LiveEntity(Parcel in) {
        enterTime = in.readLong();
        enterMsg = in.readString();
        initModuleMsg = in.readString();
        planId = in.readString();
        pattern = in.readInt();
        teacherId = in.readLong();
        nickname = in.readString();
        courseName = in.readString();
    }

    public String getPlanId() {
        return planId;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getEnterMsg() {
        return enterMsg;
    }

    public String getInitModuleMsg() {
        return initModuleMsg;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public static final Creator<LiveEntity> CREATOR = new Creator<LiveEntity>() {
        @Override
        public LiveEntity createFromParcel(Parcel in) {
            return new LiveEntity(in);
        }

        @Override
        public LiveEntity[] newArray(int size) {
            return new LiveEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the parcel constructor, or the fields shift when read back.
        dest.writeLong(enterTime);
        dest.writeString(enterMsg);
        dest.writeString(initModuleMsg);
        dest.writeString(planId);
        dest.writeInt(pattern);
        dest.writeLong(teacherId);
        dest.writeString(nickname);
        dest.writeString(courseName);
    }
}
