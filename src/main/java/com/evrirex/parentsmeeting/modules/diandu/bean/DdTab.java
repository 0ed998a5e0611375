/*
 * Parcelable subject tab that holds an int id, a name and a list of child DdTabItem entries.
 */
package com.evrirex.parentsmeeting.modules.diandu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DdTab implements Parcelable {
    public int subject_id;
    public String subject_name;
    public List<DdTabItem> child;

    /**
     * Fields are read in the same order writeToParcel writes them: int, then string, then typed
     * list. Changing one order without the other mixes up the fields when the tab is read back.
     */
    protected DdTab(Parcel in) {
        subject_id = in.readInt();
        subject_name = in.readString();
        // createTypedArrayList gives null when a null list was written, so child can be null after
        // a round trip.
        child = in.createTypedArrayList(DdTabItem.CREATOR);
    }

    public static final Creator<DdTab> CREATOR = new Creator<DdTab>() {
        @Override
        public DdTab createFromParcel(Parcel in) {
            return new DdTab(in);
        }

        @Override
        public DdTab[] newArray(int size) {
            return new DdTab[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(subject_id);
        dest.writeString(subject_name);
        dest.writeTypedList(child);
    }
}
