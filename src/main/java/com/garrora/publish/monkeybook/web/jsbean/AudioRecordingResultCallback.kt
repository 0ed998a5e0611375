/*
 * Carries a recording result, an Int code and a nullable path, through a Parcel. The code is
 * written first and the path second, and CREATOR reads them back in that order.
 */
package com.garrora.publish.monkeybook.web.jsbean

import android.os.Parcel
import android.os.Parcelable

data class AudioRecordingResultCallback(
    var code: Int = 0,
    var path: String? = ""
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(code)
        writeString(path)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioRecordingResultCallback> = object : Parcelable.Creator<AudioRecordingResultCallback> {
            // readString is used without !! because path is nullable, so a null path comes back as
            // null.
            override fun createFromParcel(source: Parcel): AudioRecordingResultCallback = AudioRecordingResultCallback(source.readInt(), source.readString())
            override fun newArray(size: Int): Array<AudioRecordingResultCallback?> = arrayOfNulls(size)
        }
    }
}
