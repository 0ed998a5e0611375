/*
 * Describes one difficulty level with its display text, count and lecture list, parsed from JSON
 * and passed through a Parcel. writeToParcel lays out the fields in declaration order, and the
 * creator reads them back in that same order. The creator relies on Kotlin evaluating constructor
 * arguments left to right, so reordering either side corrupts every later field.
 */
package com.garrora.publish.monkeybook.main.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BookDifficultyBean(
    @SerializedName("show_difficult")
    var showDifficult: String = "",             //难度显示
    @SerializedName("column_cnt")
    var columnCnt:String = "",            //难度数
    var children: List<BookLectureBean>?=null,         //章节目录
    var isSelected: Boolean
    ): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(showDifficult)
        dest.writeString(columnCnt)
        // Children use a 0/1 presence flag followed by a size and each lecture written inline, so
        // null and empty lists survive the round trip separately.
        if (null==children){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(children!!.size)
            children!!.forEach {
                it.writeToParcel(dest,flags)
            }
        }
        // The selection flag goes out as 1 or 0 and is read back as true for any nonzero int.
        dest.writeInt(if (isSelected)1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<BookDifficultyBean> {
        override fun createFromParcel(parcel: Parcel): BookDifficultyBean {
            return BookDifficultyBean(
                parcel.readString()!!,
                parcel.readString()!!,
                if (0==parcel.readInt()){
                    null
                }else{
                    val size=parcel.readInt()
                    val list= mutableListOf<BookLectureBean>()
                    for (i in 0 until size){
                        list.add(BookLectureBean.createFromParcel(parcel))
                    }
                    list
                },
                0!=parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<BookDifficultyBean?> {
            return arrayOfNulls(size)
        }
    }
}
