/*
 * Holds six nullable strings naming a record's unit, chapter and item scope, its chapter name,
 * record ID and date, and parcels them by hand. With no SerializedName annotations, Gson matches
 * JSON keys to these snake_case property names as written.
 */
package com.garrora.publish.monkeybook.mobiaids.bean

import android.os.Parcel
import android.os.Parcelable

/**
 *
 * @param unionid               范围单元id
 * @param chapter_unionid       范围章节id
 * @param item_unionid          范围知识点id
 * @param chapter_name          章节名称
 * @param work_id               上传记录id
 * @param date                  答题时间
 *
 */
data class AidsWorkBean(
    var unionid: String? = "",

    var chapter_unionid: String? = "",

    var item_unionid: String? = "",

    var chapter_name: String? = "",

    var work_id: String? = "",

    var date: String? = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Values carry no keys, so this order must match the readString sequence in createFromParcel;
     * null strings come back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(unionid)
        out.writeString(chapter_unionid)
        out.writeString(item_unionid)
        out.writeString(chapter_name)
        out.writeString(work_id)
        out.writeString(date)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AidsWorkBean> =
            object : Parcelable.Creator<AidsWorkBean> {
                // There are six reads for six writes, so a new field needs one write and one read
                // at the same position.
                override fun createFromParcel(parcel: Parcel) = AidsWorkBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

                override fun newArray(size: Int): Array<AidsWorkBean?> = arrayOfNulls(size)
            }
    }
}
