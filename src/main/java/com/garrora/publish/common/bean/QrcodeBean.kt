/*
 * QR code data that Gson maps to JSON and that can be passed through an Android Parcel. The Parcel
 * constructor reads the eight strings in exactly the order writeToParcel writes them. Adding,
 * removing or reordering a field means changing both in step, or values land in the wrong
 * properties. Only bookId has a SerializedName; the other fields use their own names as JSON keys.
 */
package com.garrora.publish.common.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class QrcodeBean(
    @SerializedName("book_id")
    var bookId: String? = "",
    var unit_id: String? = "",
    var knowledge_id: String? = "",
    var section_id: String? = "",
    var action_type: String? = "",
    var qrcode_status: String? = "",
    var qrcode_url: String? = "",
    var qrcode_id:String? = "",
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readString(),//book_id
        source.readString(),//unit_id
        source.readString(),//knowledge_id
        source.readString(),//section_id
        source.readString(),//action_type
        source.readString(),//qrcode_status
        source.readString(),//qrcode_url
        source.readString(),//qrcode_id
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(bookId)//0
        writeString(unit_id)//1
        writeString(knowledge_id)//2
        writeString(section_id)//3
        writeString(action_type)//4
        writeString(qrcode_status)//5
        writeString(qrcode_url)//6
        writeString(qrcode_id)//7
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<QrcodeBean> = object : Parcelable.Creator<QrcodeBean> {
            override fun createFromParcel(source: Parcel) = QrcodeBean(source)
            override fun newArray(size: Int) = arrayOfNulls<QrcodeBean>(size)
        }
    }
}
