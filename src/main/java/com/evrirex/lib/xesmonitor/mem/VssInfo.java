package com.evrirex.lib.xesmonitor.mem;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only vmSize and vmPeak cross a Parcel. lastUpdateTime is not written, so it reads 0 after
 * unparcelling.
 */
public class VssInfo implements Parcelable {
    long vmSize;
    long vmPeak;
    long lastUpdateTime;

    public long getVmPeak() {
        return vmPeak;
    }

    public long getVmSize() {
        return vmSize;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public VssInfo() {
    }

    /**
     * The read order must match writeToParcel: vmSize first, then vmPeak.
     */
    protected VssInfo(Parcel in) {
        vmSize = in.readLong();
        vmPeak = in.readLong();
    }

    public static final Creator<VssInfo> CREATOR = new Creator<VssInfo>() {
        @Override
        public VssInfo createFromParcel(Parcel in) {
            return new VssInfo(in);
        }

        @Override
        public VssInfo[] newArray(int size) {
            return new VssInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(vmSize);
        parcel.writeLong(vmPeak);
    }

    @Override
    public String toString() {
        return "VssInfo{" +
                "vmSize=" + vmSize +
                ", vmPeak=" + vmPeak +
                ", lastUpdateTime=" + lastUpdateTime +
                '}';
    }
}
