/*
 * Carries a single cancel string through a Parcel. Here the CREATOR is the named companion object
 * itself rather than a @JvmField property.
 */
package com.garrora.publish.monkeybook.web.jsbean

import android.os.Parcel
import android.os.Parcelable

data class AudioInterruptCallback(var cancel: String = "") : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(cancel)
    }

    companion object CREATOR : Parcelable.Creator<AudioInterruptCallback> {
        override fun createFromParcel(parcel: Parcel): AudioInterruptCallback {
            // cancel is non-null and always written, so the !! holds for parcels produced by
            // writeToParcel.
            return AudioInterruptCallback(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AudioInterruptCallback?> {
            return arrayOfNulls(size)
        }
    }
}
