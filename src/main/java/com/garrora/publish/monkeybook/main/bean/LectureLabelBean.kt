/*
 * Carries one nullable label name through Android Parcels, writing and reading only that single
 * string in the same order.
 */
package com.garrora.publish.monkeybook.main.bean

import android.os.Parcel
import android.os.Parcelable

data class LectureLabelBean(
    var name: String? = ""
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LectureLabelBean> {
        override fun createFromParcel(parcel: Parcel): LectureLabelBean {
            // Reads back the one string that was written, so a null name comes back as null.
            return LectureLabelBean(parcel.readString())
        }

        override fun newArray(size: Int): Array<LectureLabelBean?> {
            return arrayOfNulls(size)
        }
    }

}
