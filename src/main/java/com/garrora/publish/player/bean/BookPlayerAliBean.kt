/*
 * Bundles four nullable strings (playAuth, playRegion, playDomain and definition) into one
 * Parcelable value. The CREATOR reads them back in exactly the order writeToParcel writes them.
 * Null fields pass through unchanged.
 */
package com.garrora.publish.player.bean

import android.os.Parcel
import android.os.Parcelable

data class BookPlayerAliBean(
    var playAuth: String? = null,
    var playRegion: String? = null,
    var playDomain: String? = null,
    var definition: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookPlayerAliBean> =
            object : Parcelable.Creator<BookPlayerAliBean> {
                override fun createFromParcel(input: Parcel): BookPlayerAliBean {
                    return BookPlayerAliBean(
                        input.readString(),
                        input.readString(),
                        input.readString(),
                        input.readString()
                    )
                }

                override fun newArray(size: Int): Array<BookPlayerAliBean?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here fixes the read order in createFromParcel. All four values are
        // strings, so swapping two lines would silently swap the values instead of failing.
        with(parcel) {
            writeString(playAuth)
            writeString(playRegion)
            writeString(playDomain)
            writeString(definition)
        }
    }
}
