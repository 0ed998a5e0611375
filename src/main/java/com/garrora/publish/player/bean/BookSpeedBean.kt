/*
 * A speed option with display names, a Float rate that defaults to 1 and a selection flag, made
 * Parcelable by hand.
 */
package com.garrora.publish.player.bean

import android.os.Parcel
import android.os.Parcelable

data class BookSpeedBean(
    var showName: String? = null,
    var listShowName: String? = null,
    var speedValue: Float = 1f,
    var isSelected: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel; isSelected travels as an Int,
     * so true writes 1 and reads back as 1 != 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(showName)
        parcel.writeString(listShowName)
        parcel.writeFloat(speedValue)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<BookSpeedBean> {
        override fun createFromParcel(parcel: Parcel): BookSpeedBean {
            return BookSpeedBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BookSpeedBean?> {
            return arrayOfNulls(size)
        }
    }
}
