/*
 * Carries the chapter list parsed from the "chapter_list" JSON key and moves it between Android
 * components as a Parcel. The writer puts a presence flag, then a count, then each chapter's
 * fields inline. The creator reads that same sequence back, so both sides must change together.
 */
package com.garrora.publish.monkeybook.main.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class BookChapterResult(
    @SerializedName("chapter_list")
    var chapterList: List<BookChapterBean>? = null
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list writes only the 0 flag, while an empty list writes 1 and then a count of 0,
        // so null and empty stay distinct after unparcelling.
        if (chapterList==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(chapterList!!.count())
            chapterList!!.forEach {
                it.writeToParcel(dest,flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<BookChapterResult> {
        override fun createFromParcel(parcel: Parcel): BookChapterResult {
            return BookChapterResult(
                if (parcel.readInt()==0){
                    null
                }else{
                    val list=mutableListOf<BookChapterBean>()
                    val count=parcel.readInt()
                    for (index in 0 until count){
                        list.add(parcelableCreator<BookChapterBean>().createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<BookChapterResult?> {
            return arrayOfNulls(size)
        }
    }
}
