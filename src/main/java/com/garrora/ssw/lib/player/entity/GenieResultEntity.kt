/*
 * Moves thirteen question, image, grade, subject, teacher, session and message fields through an
 * Android Parcel. They are written in constructor order and read back by position in that same
 * order. When reading, a null string becomes "" for every string field except points, which stays
 * nullable.
 */
package com.garrora.ssw.lib.player.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 社会人流程:播放器返回参数
 */

data class GenieResultEntity(
        var question_id: String = "",/*问题id*/
        val image_id: String = "",/*图片id*/
        val image_url: String = "",/*图片url*/
        val grade_id: Int = 0,/*年级id*/
        val subject_id: Int = 0,/*科目id*/
        val question_txt: String = "",/*问题标题*/
        val s_type: Int = 0,/*学生类型*/
        val position: Int = 0,/*操作位置*/
        val teacher_img: String = "",/*老师头像*/
        val teacher_id: String = "",/*老师id*/
        val session_id: String = "",/*会话*/
        val msg_id: String = "",/*消息id*/
        val points:String? = null /*热区相关*/
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings and ints are interleaved here, so the creator must call readString and readInt in
     * exactly this sequence. Swapping two lines of different types shifts every later field and
     * corrupts the rest of the read.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(question_id)
        parcel.writeString(image_id)
        parcel.writeString(image_url)
        parcel.writeInt(grade_id)
        parcel.writeInt(subject_id)
        parcel.writeString(question_txt)
        parcel.writeInt(s_type)
        parcel.writeInt(position)
        parcel.writeString(teacher_img)
        parcel.writeString(teacher_id)
        parcel.writeString(session_id)
        parcel.writeString(msg_id)
        // Parcel.writeString records null distinctly, so a null points value reads back as null
        // rather than as a string.
        parcel.writeString(points)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenieResultEntity> = object : Parcelable.Creator<GenieResultEntity> {
            override fun createFromParcel(parcel: Parcel): GenieResultEntity {
                // Arguments are positional and must follow the write order above; for example, the
                // fourth read is an int because grade_id was written fourth.
                return GenieResultEntity(
                        parcel.readString() ?: "",
                        parcel.readString() ?: "",
                        parcel.readString() ?: "",
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString() ?: "",
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString() ?: "",
                        parcel.readString() ?: "",
                        parcel.readString() ?: "",
                        parcel.readString() ?: "",
                        parcel.readString()

                )
            }

            override fun newArray(size: Int): Array<GenieResultEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

}
