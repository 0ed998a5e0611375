/*
 * Holds a source id, a jump URL that Gson fills from the JSON key openinstallscheme, an int id and
 * a local flag, and carries them through a Parcel. writeToParcel and createFromParcel must keep
 * the same field order: string, string, int, int.
 */
package com.garrora.publish.openinstall

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class OpenInstallBean(var sourceId: String?=null,
                      @SerializedName("openinstallscheme")
                      var jumpUrl: String?=null,
                      var sourceIdInt:Int = 0,
                      var isFromLocal:Boolean=false): Parcelable {

    class Creator : Parcelable.Creator<OpenInstallBean> {
        override fun createFromParcel(parcel: Parcel): OpenInstallBean {
            // The flag is read as an int, so any nonzero value becomes true; for example, a
            // written 1 reads back as true.
            return OpenInstallBean(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<OpenInstallBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable mechanism requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OpenInstallBean> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sourceId)
        parcel.writeString(jumpUrl)
        parcel.writeInt(sourceIdInt)
        parcel.writeInt(if (isFromLocal) 1 else 0)
    }

}
