/*
 * Holds one check result that Gson fills from JSON, with snake_case keys mapped through
 * SerializedName, and passes it between Android components as a Parcelable. A Parcel carries no
 * field names, so writeToParcel and Creator.createFromParcel must handle the fields in the same
 * order. The nested poses list is flattened into plain ints, using a null flag and length
 * prefixes.
 */
package com.garrora.psearch.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CheckEntity(
        val content: String? = null,
        //         是否需要计算
        @SerializedName("is_calc")
        val isCalc: Boolean = false,
        @SerializedName("out_put")
        val outPut: String? = null,
        val result: String? = null,
        @SerializedName("video_url")
        val videoUrl: String? = null,
        val poses: List<List<Int>>?,
        @SerializedName("ke_id")
        val keId: String? = null,
        @SerializedName("g_id")
        val gId: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(this.content)
        // The Boolean is stored as the int 1 or 0, and the reader treats any nonzero value as
        // true.
        parcel.writeInt(if (isCalc) 1 else 0)
        parcel.writeString(this.outPut)
        parcel.writeString(this.result)
        parcel.writeString(this.videoUrl)

        // The encoding is a flag, then the outer count, then each inner size followed by its
        // values; for example [[1,2],[3]] writes 1, 2, 2, 1, 2, 1, 3.
        if (poses == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(poses.size)
            poses.forEach {
                parcel.writeInt(it.size)
                it.forEach { parcel.writeInt(it) }
            }
        }
        parcel.writeString(this.keId)
        parcel.writeString(this.gId)
    }

    class Creator : Parcelable.Creator<CheckEntity> {
        override fun createFromParcel(parcel: Parcel): CheckEntity {
            val content = parcel.readString()
            val isCalc = parcel.readInt() != 0
            val outPut = parcel.readString()
            val result = parcel.readString()
            val videoUrl = parcel.readString()

            // A leading 0 marks a null poses list
            val poseSize = parcel.readInt()
            // Lists are rebuilt from the sizes just read, so an empty poses list comes back as an
            // empty list rather than null.
            val poses = if (poseSize != 0) {
                val count = parcel.readInt()
                val list = ArrayList<ArrayList<Int>>(count)
                for (i in 0 until count) {
                    val listSize = parcel.readInt()
                    val list1 = ArrayList<Int>(listSize)
                    for (j in 0 until listSize) {
                        list1.add(parcel.readInt())
                    }
                    list.add(list1)
                }
                list
            } else {
                null
            }

            val keId = parcel.readString()
            val gId = parcel.readString()
            return CheckEntity(content, isCalc, outPut, result, videoUrl, poses, keId, gId)
        }

        override fun newArray(size: Int): Array<CheckEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which the Android unparceling code
         * looks up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CheckEntity> = Creator()
    }

}
