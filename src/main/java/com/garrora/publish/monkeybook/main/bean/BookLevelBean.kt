/*
 * Holds one level entry with its nested list of BookDifficultyBean cards, read from JSON through
 * the @SerializedName names and passed between Android components as a Parcelable. The parcel
 * layout is seven strings, then a presence flag for cardList, then the list size and each card in
 * order, and finally difficult. The reader and writer must keep this exact order, because a card's
 * fields are read from the same stream in the middle of this object.
 */
package com.garrora.publish.monkeybook.main.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 绘本馆级别数据
 */
data class BookLevelBean(
    @SerializedName("unionid") var unionId: String = "",
    @SerializedName("column_title") var columnTitle: String = "",
    @SerializedName("column_cnt") var columnCnt: String = "0",
    @SerializedName("bg_color") var bgColor: String = "",
    @SerializedName("bg_img") var bgImg: String = "",
    @SerializedName("hbg_img") var hbgImg: String = "",
    @SerializedName("page_style") var pageStyle: String = "",
    @SerializedName("card_list") var cardList: List<BookDifficultyBean>? = null,

    var difficult: Int = 0      //难度级别
) : Parcelable {
    /**
     * Arguments are read in the same order writeToParcel writes them, so they line up with the
     * primary constructor's parameters.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        // 标记位 0 表示列表为 null，否则依次读取数量和各元素
        if (parcel.readInt() == 0) {
            null
        } else {
            // For a list of two cards the stream holds 1, 2 and then two card blocks, so this
            // reads 2 and loops twice.
            val size = parcel.readInt()
            ArrayList<BookDifficultyBean>(size).apply {
                for (i in 0 until size) {
                    // Each card reads its own fields from the same parcel position, so
                    // BookDifficultyBean's reader must consume exactly what its writeToParcel
                    // produced.
                    add(BookDifficultyBean.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readInt()
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unionId)
        parcel.writeString(columnTitle)
        parcel.writeString(columnCnt)
        parcel.writeString(bgColor)
        parcel.writeString(bgImg)
        parcel.writeString(hbgImg)
        parcel.writeString(pageStyle)
        // A null list writes only flag 0. An empty list writes 1 and then 0, so it comes back as
        // an empty list, not null.
        if (cardList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cardList!!.size)
            cardList!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // Written after the whole card list, so it is read last in the constructor.
        parcel.writeInt(difficult)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The CREATOR name lets Android find this object when it rebuilds an instance or an array of
     * instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<BookLevelBean> {
        override fun createFromParcel(parcel: Parcel): BookLevelBean {
            return BookLevelBean(parcel)
        }

        override fun newArray(size: Int): Array<BookLevelBean?> {
            return arrayOfNulls(size)
        }
    }
}
