/*
 * Holds one picture-book card pack, filled from JSON through the Gson field names, and makes it
 * Parcelable by hand so it can be passed across a Parcel. writeToParcel writes seven strings, then
 * a presence flag for cardList, then its size and each card, then difficult. The private
 * constructor reads them back in exactly that order, so any field added, removed or moved must
 * change both places the same way.
 */
package com.garrora.publish.monkeybook.readtree.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * difficult has no SerializedName, so Gson matches it to a JSON key named after the property
 * itself.
 */
data class RtPictureBookLevelBean(
    @SerializedName("unionid") var unionId: String = "",  // 卡包id
    @SerializedName("column_title") var columnTitle: String = "",  // 卡包封面标题
    @SerializedName("column_cnt") var columnCnt: String = "0",  // 卡片张数
    @SerializedName("bg_color") var bgColor: String = "",
    //竖版
    @SerializedName("bg_img") var bgImg: String = "",// 封面图
    //横版
    @SerializedName("hbg_img") var hbgImg: String = "",  // 封面图
    @SerializedName("page_style") var pageStyle: String = "",  // 卡片样式
    @SerializedName("card_list") var cardList: List<RtPictureBookDifficultyBean>? = null,
    var difficult: Int = 0

) : Parcelable {
    class Creator : Parcelable.Creator<RtPictureBookLevelBean> {
        override fun createFromParcel(parcel: Parcel) = RtPictureBookLevelBean(parcel)
        override fun newArray(size: Int) = arrayOfNulls<RtPictureBookLevelBean?>(size)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android needs in order to find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RtPictureBookLevelBean> = Creator()
    }

    /**
     * Each Kotlin property here is a non-null String, so a null string is never written and the
     * `!!` calls hold while the order matches writeToParcel.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,// unionId
        parcel.readString()!!,// columnTitle
        parcel.readString()!!,// columnCnt
        parcel.readString()!!,// bgColor
        parcel.readString()!!,// bgImg
        parcel.readString()!!,// hbgImg
        parcel.readString()!!,// pageStyle
        if (parcel.readInt() == 0) null else {
            // The size is only present after a flag of 1. A flag of 0 means nothing more was
            // written for cardList.
            val size = parcel.readInt()
            ArrayList<RtPictureBookDifficultyBean>(size).also { list ->
                for (i in 0 until size) {
                    // Each card is read by that class's own creator, which mirrors the
                    // data.writeToParcel call for that card below.
                    list.add(parcelableCreator<RtPictureBookDifficultyBean>().createFromParcel(parcel))
                }
            }
        },// cardList
        parcel.readInt()//difficult
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(unionId)
            writeString(columnTitle)
            writeString(columnCnt)
            writeString(bgColor)
            writeString(bgImg)
            writeString(hbgImg)
            writeString(pageStyle)
            // An empty list writes 1 and then a size of 0, so it is rebuilt as an empty list, not
            // as null.
            if (cardList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(cardList!!.size)
                for (data in cardList!!) {
                    data.writeToParcel(dest, flags)
                }
            }
            writeInt(difficult)
        }
    }
}
