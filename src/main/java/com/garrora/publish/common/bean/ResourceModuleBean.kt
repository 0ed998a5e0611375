/*
 * Parcelable record of a module's name, md5 and minServiceVersion. The Parcel constructor reads
 * the three strings in the order writeToParcel writes them, so both must change together. The
 * companion object is itself named CREATOR, so the class gets the static CREATOR field that
 * Android's Parcelable lookup expects.
 */
package com.garrora.publish.common.bean

import android.os.Parcel
import android.os.Parcelable

data class ResourceModuleBean(
    var name: String? = null,
    var md5: String? = null,
    var minServiceVersion: String? = null
) : Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(md5)
        parcel.writeString(minServiceVersion)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResourceModuleBean> {
        override fun createFromParcel(parcel: Parcel): ResourceModuleBean {
            return ResourceModuleBean(parcel)
        }

        override fun newArray(size: Int): Array<ResourceModuleBean?> {
            return arrayOfNulls(size)
        }
    }

}
