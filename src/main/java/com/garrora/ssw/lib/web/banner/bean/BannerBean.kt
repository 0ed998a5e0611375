/*
 * Holds one banner's settings, filled by Gson with h5_url and start_duration mapped to renamed
 * fields, and passes them between Android components as a Parcelable written and read field by
 * field in one fixed order.
 */
package com.garrora.ssw.lib.web.banner.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BannerBean(
    var scheme: String? = "",
    @SerializedName("h5_url")
    var bannerUrl: String? = "",
    var type: Int = 0,
    var duration: Int = 0,
    //开始计时时长
    @SerializedName("start_duration")
    var startDuration: Int = 0
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes: two strings, then type, duration and
     * startDuration; changing only one side would shift values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(scheme)
        parcel.writeString(bannerUrl)
        parcel.writeInt(type)
        parcel.writeInt(duration)
        parcel.writeInt(startDuration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BannerBean> {
        override fun createFromParcel(parcel: Parcel): BannerBean {
            return BannerBean(parcel)
        }

        override fun newArray(size: Int): Array<BannerBean?> {
            return arrayOfNulls(size)
        }
    }
}
