/*
 * Holds the server type, language and course type for one assessment, and is passed between
 * components as a Parcelable. getServerType and getLanguageType turn the integer codes into SDK
 * enums, and isChinese drives BookAssessUtil's choice of model files. With the defaults (type 1,
 * language 1), it selects native English assessment.
 */
package com.garrora.publish.assess.bean

import android.os.Parcel
import android.os.Parcelable
import com.garrora.speech.entity.TalLanguageType
import com.garrora.speech.entity.TalServerType

/**
 * 口语评测配置
 *     - type：0 为云服务（SERVER_TYPE_CLOUD），其他为端侧服务（SERVER_TYPE_NATIVE）。
 *     - language：0 为中文语种（LANG_TYPE_ZH），其他为英文语种（LANG_TYPE_EN）。
 *     - courseType：场景评测的课程类型，JsAndNativeSceneController 按 evaluationType 传入（"1" 为 0，其他为 1）。
 */
class BookAssessConfig(var type: Int = 1, var language: Int = 1, var courseType: Int = 0) : Parcelable {

    /**
     * Any type other than 0, including negative values, selects native.
     */
    fun getServerType() = if (type == 0) TalServerType.SERVER_TYPE_CLOUD else TalServerType.SERVER_TYPE_NATIVE

    fun getLanguageType() = if (language == 0) TalLanguageType.LANG_TYPE_ZH else TalLanguageType.LANG_TYPE_EN

    /**
     * True only for language 0, the same case in which getLanguageType returns LANG_TYPE_ZH.
     */
    fun isChinese() = language == 0

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in createFromParcel: type, language, courseType.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeInt(language)
        dest.writeInt(courseType)
    }

    companion object CREATOR : Parcelable.Creator<BookAssessConfig> {
        override fun createFromParcel(parcel: Parcel): BookAssessConfig {
            return BookAssessConfig(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<BookAssessConfig?> {
            return arrayOfNulls(size)
        }
    }
}
