/*
 * Pairs a numeric id with an optional title and makes the pair Parcelable, so it can be passed
 * between Android components.
 */
package com.garrora.psearch.bean

import android.os.Parcel
import android.os.Parcelable

data class CollectBook(
        val id: Int = 0,

        val title: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeInt(this.id)
        parcel.writeString(this.title)
    }

    class Creator : Parcelable.Creator<CollectBook> {
        override fun createFromParcel(parcel: Parcel): CollectBook {
            // The arguments are read in the order writeToParcel wrote them: the id int first, then
            // the title string.
            return CollectBook(parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CollectBook?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollectBook> = Creator()
    }

}
