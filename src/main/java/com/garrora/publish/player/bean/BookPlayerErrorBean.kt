/*
 * Carries a player error's code, message, extra text, ip, HTTP status and url, and implements
 * Parcelable by hand so it can travel in a Parcel.
 */
package com.garrora.publish.player.bean

import android.os.Parcel
import android.os.Parcelable

data class BookPlayerErrorBean(
        var code: Int = 0,
        var msg: String? = "",
        var extra: String? = "",
        var ip: String? = "",
        var httpCode: Int = 0,
        var url: String? = ""
) : Parcelable {

    /**
     * Fields are written as int, three strings, int, string; createFromParcel must read them back
     * in exactly this order or values shift into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(msg)
        parcel.writeString(extra)
        parcel.writeString(ip)
        parcel.writeInt(httpCode)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field Android looks up to rebuild
     * the object.
     */
    companion object CREATOR : Parcelable.Creator<BookPlayerErrorBean> {
        override fun createFromParcel(parcel: Parcel): BookPlayerErrorBean {
            return BookPlayerErrorBean(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BookPlayerErrorBean?> {
            return arrayOfNulls(size)
        }
    }
}
