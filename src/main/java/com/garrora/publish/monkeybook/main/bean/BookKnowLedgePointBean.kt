/*
 * Models one knowledge point for a multi-type list adapter and for Parcel transfer. getItemType
 * splits items into spacer rows and regular rows. writeToParcel and the creator share a fixed
 * field order: three strings, two nullable booleans, three more strings, then the spacer flag. Any
 * field change must update both methods in step.
 */
package com.garrora.publish.monkeybook.main.bean

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity

data class BookKnowLedgePointBean(
    var knowledge_id: String? = "", //知识点id
    var knowledge_no: String? = "",//知识点编号
    var name: String? = "",//知识点名
    var last_read: Boolean? = false,//知识点是否正在看
    var has_read: Boolean? = false,//知识点是否已看过
    var spacing: String? = "",//--横向距离
    var knowledgeNormal: String? = "", //--知识点
    var knowledgeSelected: String? = "", //知识点选中
    var isSpace: Boolean = false
) : MultiItemEntity, Parcelable {
    /**
     * Spacer items report type 1 and all others type 0, and the adapter uses this value to choose
     * a row layout.
     */
    override fun getItemType(): Int {
        return if (isSpace) 1 else 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(knowledge_id)
        dest.writeString(knowledge_no)
        dest.writeString(name)
        // Nullable booleans take a presence int first: null writes just 0, false writes 1 then 0,
        // and true writes 1 then 1, so reading back consumes one or two ints.
        if (last_read == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (last_read!!) 1 else 0)
        }
        if (has_read == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (has_read!!) 1 else 0)
        }
        dest.writeString(spacing)
        dest.writeString(knowledgeNormal)
        dest.writeString(knowledgeSelected)
        dest.writeInt(if (isSpace)1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<BookKnowLedgePointBean> {
        override fun createFromParcel(parcel: Parcel): BookKnowLedgePointBean {
            return BookKnowLedgePointBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()!=0
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()!=0
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()!=0
            )
        }

        override fun newArray(size: Int): Array<BookKnowLedgePointBean?> {
            return arrayOfNulls(size)
        }
    }
}
