/*
 * Carries one boolean flag through an Android Parcel as a single int, written as 1 for true and 0
 * for false; the creator reads that int back and treats any nonzero value as true.
 */
package com.garrora.ssw.lib.player.entity

import android.os.Parcel
import android.os.Parcelable

data class AddErrorBookEntity(
        val exist: Boolean = false
) : Parcelable {

    /**
     * Returns 0 because only a plain int is written and no file descriptors are included.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (exist) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddErrorBookEntity> = object : Parcelable.Creator<AddErrorBookEntity> {
            override fun createFromParcel(parcel: Parcel): AddErrorBookEntity {
                return AddErrorBookEntity(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<AddErrorBookEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
