/*
 * A Parcelable data class of four nullable strings, each starting as empty. writeToParcel and the
 * Creator must use the same order: videoId, title, imageId, type. A field added to one side but
 * not the other would shift every value read after it.
 */
package com.garrora.publish.common.web.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WebAliVideoBean (
    @SerializedName("video_id")
    var videoId: String? = "",       //视频id
    var title: String? = "",         //视频标题
    @SerializedName("image_id")
    var imageId: String? = "",       //封面id
    var type: String? = ""           //视频类型
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(videoId)
            writeString(title)
            writeString(imageId)
            writeString(type)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WebAliVideoBean> {

        /**
         * Reads the fields in the order they were written. A string written as null comes back as
         * null, not as the empty default.
         */
        override fun createFromParcel(parcel: Parcel): WebAliVideoBean {
            val videoId = parcel.readString()
            val title = parcel.readString()
            val imageId = parcel.readString()
            val type = parcel.readString()
            return WebAliVideoBean(videoId, title, imageId, type)
        }

        override fun newArray(size: Int): Array<WebAliVideoBean?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * This static CREATOR field lets the platform rebuild instances from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WebAliVideoBean> = Creator()
    }

}
