/*
 * A Parcelable result made of a status code, a message and a file id. Both init methods change
 * this same instance and return it, so calls can be chained. Parceling writes and reads the three
 * fields in one fixed order.
 */
package com.garrora.publish.common.web.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PrintFileResultBean(var status: Int = 0, var msg: String? = null, @SerializedName("file_id") var fileId: String? = null) : Parcelable {

    /**
     * 成功风格
     */
    fun initSuccessData(fileId: String?): PrintFileResultBean {
        // Status 1 marks success, and msg is not touched, so any earlier message stays.
        this.status = 1
        this.fileId = fileId
        return this
    }

    /**
     * 失败风格
     */
    fun initFailedData(msg: String?, fileId: String?): PrintFileResultBean {
        // Status 0 marks failure and is also the constructor default.
        this.status = 0
        this.msg = msg
        this.fileId = fileId
        return this
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match createFromParcel, which reads the int, then msg, then fileId. Flags are
     * ignored.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.status)
        out.writeString(this.msg)
        out.writeString(this.fileId)
    }

    class Creator : Parcelable.Creator<PrintFileResultBean>{
        override fun createFromParcel(parcel: Parcel): PrintFileResultBean {
            val status = parcel.readInt()
            val msg = parcel.readString()
            val fileId = parcel.readString()
            return PrintFileResultBean(status, msg, fileId)
        }

        override fun newArray(size: Int): Array<PrintFileResultBean?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android looks up by name when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PrintFileResultBean> = Creator()
    }
}
