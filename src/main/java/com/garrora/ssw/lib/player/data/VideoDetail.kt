/*
 * Describes one playable video that Gson fills from JSON keys such as video_id, and that Android
 * can pass between components as a Parcelable. writeToParcel and createFromParcel must keep the
 * same field order, since a Parcel is read back in the order written.
 */
package com.garrora.ssw.lib.player.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VideoDetail(

    @SerializedName("video_id")
    val videoId: String = "",

    @SerializedName("title")
    val videoTitle: String? = null,

    @SerializedName("cover_url")
    val coverUrl: String? = null,

    @SerializedName("video_tag")
    val videoTag: Int = 0,

    @SerializedName("tail_url")
    val tailUrl: String? = null,

    @SerializedName("video_url")
    val videoUrl: String? = null,


    val duration: Float = 0f

    ): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoId)
        parcel.writeString(videoTitle)
        parcel.writeString(coverUrl)
        parcel.writeInt(videoTag)
        parcel.writeString(tailUrl)
        parcel.writeString(videoUrl)
        parcel.writeFloat(duration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoDetail> = Creator()
    }

    class Creator : Parcelable.Creator<VideoDetail> {
        override fun createFromParcel(parcel: Parcel): VideoDetail {
            // The !! on the first read throws if videoId comes back null.
            return VideoDetail(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<VideoDetail?> {
            return arrayOfNulls(size)
        }
    }
}
