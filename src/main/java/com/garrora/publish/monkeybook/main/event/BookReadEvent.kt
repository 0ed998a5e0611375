/*
 * Carries a level id, a lecture id and a finished flag between Android components by writing them
 * to a Parcel and rebuilding them through the static CREATOR.
 */
package com.garrora.publish.monkeybook.main.event

import android.os.Parcel
import android.os.Parcelable

/**
 * 绘本阅读事件
 *
 */
data class BookReadEvent(var levelUnionId:String = "", var lectureUnionId:String = "",var isFinish:Boolean = false): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel. The flag is written as 1 or
     * 0, and any nonzero value reads back as true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(levelUnionId)
        dest.writeString(lectureUnionId)
        dest.writeInt(if(isFinish)1 else 0)
    }

    class Creator : Parcelable.Creator<BookReadEvent> {
        override fun createFromParcel(parcel: Parcel): BookReadEvent {
            return BookReadEvent(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BookReadEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookReadEvent> = Creator()
    }

}
