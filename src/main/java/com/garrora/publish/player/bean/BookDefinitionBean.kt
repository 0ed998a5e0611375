/*
 * Describes one playback definition entry (an id, a URL, a resolution with optional title and tab
 * labels, a position and a selection flag) that can travel through an Android Parcel. Two getters
 * choose display labels, and both fall back to resolution.
 */
package com.garrora.publish.player.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class BookDefinitionBean(
    var fid: String? = null,
    var url: String? = null,
    var resolution: String? = null,
    var resolutionTitle: String? = null,
    var resolutionTabName: String? = null,
    var index: Int = 0,
    var isSelected: Boolean = false,
) : Parcelable {
    /**
     * Uses resolutionTabName when it is non-empty; otherwise returns resolution, which may itself
     * be null. For example, a tab name of "" with resolution "720p" gives "720p".
     */
    fun getShowName(): String? {
        return if (!TextUtils.isEmpty(resolutionTabName)) resolutionTabName else resolution
    }

    /**
     * Applies the same fallback to resolutionTitle, so list and tab labels can differ while both
     * default to resolution.
     */
    fun getListShowName(): String? {
        return if (!TextUtils.isEmpty(resolutionTitle)) resolutionTitle else resolution
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookDefinitionBean> =
            object : Parcelable.Creator<BookDefinitionBean> {
                override fun createFromParcel(input: Parcel): BookDefinitionBean {
                    // Makes seven reads in writeToParcel order: five nullable strings, then index,
                    // then the flag that was written as 1 or 0.
                    return BookDefinitionBean(
                        input.readString(),
                        input.readString(),
                        input.readString(),
                        input.readString(),
                        input.readString(),
                        input.readInt(),
                        input.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<BookDefinitionBean?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fid)
        parcel.writeString(url)
        parcel.writeString(resolution)
        parcel.writeString(resolutionTitle)
        parcel.writeString(resolutionTabName)
        parcel.writeInt(index);
        parcel.writeInt(if (isSelected) 1 else 0);
    }
}
