/*
 * Parcelable pair of download settings whose two strings are written and read back in the same
 * order, base before module.
 */
package com.garrora.publish.common.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ConfigBean constructor(
    @SerializedName("downloadBase")
    val downloadBase: String = "0",
    @SerializedName("downloadModule")
    val downloadModule: String = "0"
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ConfigBean> {
        override fun createFromParcel(parcel: Parcel): ConfigBean {
            // The non-null asserts rely on writeToParcel writing the non-null vals, so a parcel
            // holding null in either slot throws here.
            return ConfigBean(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ConfigBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(downloadBase)
        parcel.writeString(downloadModule)
    }

}
