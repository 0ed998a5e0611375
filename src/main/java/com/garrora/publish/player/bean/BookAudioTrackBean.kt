/*
 * Holds one selectable audio track entry (an id, a position, two display names and a selection
 * flag) and makes it Parcelable. The writeToParcel method and CREATOR.createFromParcel must handle
 * the five fields in the same order, or values land in the wrong fields.
 */
package com.garrora.publish.player.bean

import android.os.Parcel
import android.os.Parcelable

data class BookAudioTrackBean(
    var id: String? = null,
    var index: Int = 0,
    var showName: String = "",
    var listShowName: String = "",
    var isSelected: Boolean = false,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookAudioTrackBean> = object : Parcelable.Creator<BookAudioTrackBean> {
            override fun createFromParcel(input: Parcel): BookAudioTrackBean {
                // Reads follow the writeToParcel order: id, index, showName, listShowName, then
                // the flag. The !! calls hold because writeToParcel writes showName and
                // listShowName from non-null String fields.
                return BookAudioTrackBean(
                    input.readString(),
                    input.readInt(),
                    input.readString()!!,
                    input.readString()!!,
                    input.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<BookAudioTrackBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(index)
        parcel.writeString(showName)
        parcel.writeString(listShowName)
        parcel.writeInt(if (isSelected) 1 else 0)

    }
}
