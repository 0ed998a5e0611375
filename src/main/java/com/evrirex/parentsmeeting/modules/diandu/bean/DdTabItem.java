/*
 * Parcelable tab entry that holds a tag name and a tag value.
 */
package com.evrirex.parentsmeeting.modules.diandu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DdTabItem implements Parcelable {
    public String tag_name;
    public String tag_value;

    /**
     * Reads tag_name and then tag_value, as writeToParcel writes them. If the two orders differ,
     * the strings come back swapped.
     */
    protected DdTabItem(Parcel in) {
        tag_name = in.readString();
        tag_value = in.readString();
    }

    public static final Creator<DdTabItem> CREATOR = new Creator<DdTabItem>() {
        @Override
        public DdTabItem createFromParcel(Parcel in) {
            return new DdTabItem(in);
        }

        @Override
        public DdTabItem[] newArray(int size) {
            return new DdTabItem[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors, since only two strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag_name);
        dest.writeString(tag_value);
    }
}
