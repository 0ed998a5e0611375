/*
 * Describes a series' visual style: horizontal and vertical background images, background color,
 * normal and selected knowledge images and their connecting line, each mapped by Gson from its
 * snake_case JSON key. It is Parcelable by writing its six strings in declaration order and
 * reading them back in that same order through Creator.
 */
package com.garrora.publish.monkeybook.main.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SeriesStyleBean(
    @SerializedName("grade_back_h_image")
    var bgImageHorizon: String = "", // 背景图 水平
    @SerializedName("grade_back_v_image")
    var bgImageVertical: String = "", // 背景图 垂直
    @SerializedName("grade_color")
    var bgColor: String = "", // 背景颜色
    @SerializedName("knowledges_normal")
    var knowledgeNormal: String = "", // 普通状态图片
    @SerializedName("knowledges_selected")
    var knowledgeSelected: String = "", // 选中状态图片
    @SerializedName("knowledges_line")
    var knowledgeLine: String = "" // 连接线
) : Parcelable {

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which is where Android looks up a Parcelable's
         * creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SeriesStyleBean> = Creator()
    }

    class Creator : Parcelable.Creator<SeriesStyleBean> {
        override fun createFromParcel(parcel: Parcel): SeriesStyleBean {
            // Reads are positional, so this order must match writeToParcel; the !! holds because
            // every property is a non-null String.
            return SeriesStyleBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SeriesStyleBean?> {
            return arrayOfNulls(size)
        }
    }



    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(bgImageHorizon)
            writeString(bgImageVertical)
            writeString(bgColor)
            writeString(knowledgeNormal)
            writeString(knowledgeSelected)
            writeString(knowledgeLine)
        }
    }

    override fun describeContents(): Int = 0

}
