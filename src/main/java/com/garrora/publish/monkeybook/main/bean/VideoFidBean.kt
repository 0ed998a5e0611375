/*
 * Carries a video fid with its resolution, resolution title and tab name, passed between Android
 * components as a Parcelable of four strings.
 */
package com.garrora.publish.monkeybook.main.bean

import android.os.Parcel
import android.os.Parcelable

data class VideoFidBean(
    var fid: String = "",
    var resolution: String = "", // 视频分辨率
    var resolutionTitle: String = "",// 视频分辨率标题
    var resolutionTabName: String = ""
) : Parcelable {
    /**
     * Writes the fields in declaration order; createFromParcel reads them back in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out){
            writeString(fid)
            writeString(resolution)
            writeString(resolutionTitle)
            writeString(resolutionTabName)
        }

    }

    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written.
        return 0
    }

    companion object {
        /**
         * As a static Java field, Android finds this creator when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VideoFidBean> = Creator()
    }

    class Creator : Parcelable.Creator<VideoFidBean> {
        override fun createFromParcel(parcel: Parcel): VideoFidBean {
            return VideoFidBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<VideoFidBean?> {
            return arrayOfNulls(size)
        }
    }
}
