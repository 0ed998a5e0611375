package com.garrora.publish.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 课件游戏的一个模块：名称、版本、md5（热更新下载用）
 */
data class CwGameVersionBean(
    @SerializedName("name") val name: String = "",
    @SerializedName("version") val version: String = "",
    @SerializedName("md5") val md5: String = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(version)
        parcel.writeString(md5)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CwGameVersionBean> {
        override fun createFromParcel(parcel: Parcel): CwGameVersionBean {
            return CwGameVersionBean(parcel)
        }

        override fun newArray(size: Int): Array<CwGameVersionBean?> {
            return arrayOfNulls(size)
        }
    }
}
