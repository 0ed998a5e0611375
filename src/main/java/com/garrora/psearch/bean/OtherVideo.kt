/*
 * Holds a video's cover URL, read from the JSON key cover_url, together with its idx, and makes
 * both Parcelable. Both fields are nullable strings.
 */
package com.garrora.psearch.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OtherVideo(
        @SerializedName("cover_url")
        var coverUrl: String?,
        var idx: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(this.coverUrl)
        parcel.writeString(this.idx)
    }

    class Creator : Parcelable.Creator<OtherVideo> {
        override fun createFromParcel(parcel: Parcel): OtherVideo {
            // Kotlin evaluates arguments left to right, so the first string read becomes coverUrl,
            // which matches the write order.
            return OtherVideo(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<OtherVideo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OtherVideo> = Creator()
    }
}
