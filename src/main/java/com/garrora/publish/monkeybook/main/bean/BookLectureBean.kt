/*
 * Holds one course entry read from JSON under the names given in @SerializedName and carries it
 * between Android components as a Parcelable. The parcel format is the four strings in declaration
 * order, so writeToParcel and the Parcel constructor must keep the same order.
 */
package com.garrora.publish.monkeybook.main.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 绘本馆课程数据
 */
data class BookLectureBean(
    @SerializedName("unionid") var unionId: String="",
    @SerializedName("column_title") var columnTitle: String="",
    @SerializedName("column_img") var columnImg: String="",
    @SerializedName("is_selected") var isSelected: String=""
) : Parcelable
{
    // Reads back the strings in the order writeToParcel wrote them; !! throws if a slot holds a
    // null string, which writeToParcel never writes because every field is a non-null String.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unionId)
        parcel.writeString(columnTitle)
        parcel.writeString(columnImg)
        parcel.writeString(isSelected)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Android looks up this companion through the CREATOR name to rebuild instances and typed
    // arrays from a parcel.
    companion object CREATOR : Parcelable.Creator<BookLectureBean> {
        override fun createFromParcel(parcel: Parcel): BookLectureBean {
            return BookLectureBean(parcel)
        }

        override fun newArray(size: Int): Array<BookLectureBean?> {
            return arrayOfNulls(size)
        }
    }

}
