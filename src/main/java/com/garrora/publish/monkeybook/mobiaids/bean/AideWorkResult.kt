/*
 * Holds a lecture's learning summary and its optional work list, and moves it across a Parcel.
 * writeToParcel writes ten strings and then the list, and CREATOR reads them back in that same
 * order, so adding or reordering a field means changing both sides together.
 */
package com.garrora.publish.monkeybook.mobiaids.bean

import android.os.Parcel
import android.os.Parcelable

data class AideWorkResult(
    var learn_day_num: String = "", //天数
    var user_lecture_chapter_num: String = "",
    var lecture_chapter_num: String = "",
    var user_learn_time: String = "", //查看的课程观看时长
    var book_grade_unionid: String = "",
    var book_lecture_unionid: String = "",
    var book_grade_id: String = "",
    var book_lecture_id: String = "",
    var book_lecture_title: String = "",
    var book_lecture_img: String = "",
    var work_list: List<AidsWorkBean>? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<AideWorkResult> {
        override fun createFromParcel(parcel: Parcel): AideWorkResult {
            // The arguments are positional, so each readString feeds the constructor field at the
            // same position as its matching writeString.
            return AideWorkResult(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) {
                    // A zero flag restores null, which keeps null distinct from an empty list.
                    null
                } else {
                    // For example, flag 1 then size 2 reads two AidsWorkBean records in a row;
                    // each must consume exactly what its writeToParcel wrote, or every later read
                    // shifts.
                    parcel.readInt().let { size ->
                        ArrayList<AidsWorkBean>(size).apply {
                            repeat(size) {
                                add(AidsWorkBean.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<AideWorkResult?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(learn_day_num)
        parcel.writeString(user_lecture_chapter_num)
        parcel.writeString(lecture_chapter_num)
        parcel.writeString(user_learn_time)
        parcel.writeString(book_grade_unionid)
        parcel.writeString(book_lecture_unionid)
        parcel.writeString(book_grade_id)
        parcel.writeString(book_lecture_id)
        parcel.writeString(book_lecture_title)
        parcel.writeString(book_lecture_img)
        // Presence flag, then size and each item
        val list = work_list
        // Null writes only the flag 0; an empty list writes 1 and then size 0.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (bean in list) {
                bean.writeToParcel(parcel, flags)
            }
        }
    }

}
