/*
 * Carries one book's catalogue entry as nine nullable strings that Gson fills from JSON and
 * Android passes between components as a Parcelable. Six fields map snake_case JSON keys through
 * SerializedName, while name, grade and cover use their property names. Parceling is positional:
 * writeToParcel emits the fields in constructor order, and CREATOR feeds them back in that same
 * order.
 */
package com.garrora.publish.monkeybook.mobiaids.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 *
 * 各年级的书籍
 *
 * @param bookId            书籍ID
 * @param name              书籍名称
 * @param unitCount         单元数量
 * @param grade             年级
 * @param gradeName         年级名称
 * @param cover             封面
 * @param lockStatus        锁定状态
 * @param lastRead          最后阅读
 * @param subjectType       课程类型
 *
 */
data class AidsBookBean(

    @SerializedName("book_id")
    var bookId: String? = "",

    var name: String? = "",

    @SerializedName("unit_count")
    var unitCount: String? = "",

    var grade: String? = "",

    @SerializedName("grade_name")
    var gradeName: String? = "",

    var cover: String? = "",

    @SerializedName("lock_status")
    var lockStatus: String? = "",

    @SerializedName("last_read")
    var lastRead: String? = "",

    @SerializedName("subject_type")
    var subjectType: String? = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString accepts null, so a missing value reads back as null rather than as the
     * empty-string default.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bookId)
        out.writeString(name)
        out.writeString(unitCount)
        out.writeString(grade)
        out.writeString(gradeName)
        out.writeString(cover)
        out.writeString(lockStatus)
        out.writeString(lastRead)
        out.writeString(subjectType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AidsBookBean> =
            object : Parcelable.Creator<AidsBookBean> {
                // Each readString fills the next constructor argument, so reordering one write
                // would silently swap values such as grade and gradeName.
                override fun createFromParcel(parcel: Parcel) = AidsBookBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

                // The framework uses this when it unparcels a typed array of these beans.
                override fun newArray(size: Int): Array<AidsBookBean?> = arrayOfNulls(size)
            }
    }

}
