/*
 * Wraps one JSON text string, which Gson maps from the resources_json key, and passes it through
 * Android Parcels as a single string.
 */
package com.garrora.publish.monkeybook.main.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MyWorksBean(
        @SerializedName("resources_json")
        var resourcesJson:String=""
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resourcesJson)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyWorksBean> {
        override fun createFromParcel(parcel: Parcel): MyWorksBean {
            // The !! throws a NullPointerException if the parcel holds a null string, because the
            // field is non-null.
            return MyWorksBean(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MyWorksBean?> {
            return arrayOfNulls(size)
        }
    }
}
