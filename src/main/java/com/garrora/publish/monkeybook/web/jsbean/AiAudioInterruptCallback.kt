/*
 * Wraps a single cancel string as a Parcelable: writeToParcel writes it and CREATOR reads it back.
 * @JvmField exposes CREATOR as the static field Android requires.
 */
package com.garrora.publish.monkeybook.web.jsbean

import android.os.Parcel
import android.os.Parcelable

data class AiAudioInterruptCallback(
    var cancel: String = ""
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(cancel)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AiAudioInterruptCallback> = object : Parcelable.Creator<AiAudioInterruptCallback> {
            // The !! holds for parcels written by this class, because cancel is a non-null String
            // and is always written.
            override fun createFromParcel(source: Parcel): AiAudioInterruptCallback = AiAudioInterruptCallback(source.readString()!!)
            override fun newArray(size: Int): Array<AiAudioInterruptCallback?> = arrayOfNulls(size)
        }
    }
}
