/*
 * Holds one video's metadata as strings, mapped from JSON keys through Gson's @SerializedName, and
 * moves it across Android Parcels. writeToParcel writes the twelve fields in constructor order,
 * and Creator.createFromParcel reads them back positionally into the constructor. Adding, removing
 * or reordering a field therefore means changing both lists together. The ten val fields are
 * non-null strings, while videoWidth and videoHeight are mutable and nullable.
 */
package com.garrora.publish.monkeybook.web.jsbean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VideoFidDataBean(
    @SerializedName("fid")
    val fid: String = "",

    @SerializedName("m3u8_fileid")
    val m3u8Fileid: String = "",

    @SerializedName("m3u8_path")
    val m3u8Path: String = "",

    @SerializedName("m3u8_resolution")
    val m3u8Resolution: String = "",

    @SerializedName("sourceList")
    val sourceList: String = "",

    @SerializedName("video_id")
    val videoId: String = "",

    @SerializedName("video_img")
    val videoImg: String = "",

    @SerializedName("video_size")
    val videoSize: String = "",

    @SerializedName("video_title")
    val videoTitle: String = "",

    @SerializedName("vod_src")
    val vodSrc: String = "",

    @SerializedName("video_width")
    var videoWidth: String? = null,

    @SerializedName("video_height")
    var videoHeight: String? = null,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(fid)
        out.writeString(m3u8Fileid)
        out.writeString(m3u8Path)
        out.writeString(m3u8Resolution)
        out.writeString(sourceList)
        out.writeString(videoId)
        out.writeString(videoImg)
        out.writeString(videoSize)
        out.writeString(videoTitle)
        out.writeString(vodSrc)
        // writeString accepts null and readString returns it, so width and height round-trip as
        // null without the !! used for the others.
        out.writeString(videoWidth)
        out.writeString(videoHeight)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VideoFidDataBean> {
        override fun createFromParcel(parcel: Parcel): VideoFidDataBean {
            // Arguments are positional: the first readString becomes fid and the eleventh
            // videoWidth.
            return VideoFidDataBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<VideoFidDataBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoFidDataBean> = VideoFidDataBean.Creator()
    }
}
