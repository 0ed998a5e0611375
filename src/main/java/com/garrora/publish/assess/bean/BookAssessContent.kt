/*
 * Describes what the user reads aloud and how it is scored, and is passed between components as a
 * Parcelable. BookAssessUtil.getAssessContent serializes it to JSON, reading content, coreType,
 * gradeTight and rank directly. It reads the two flags through supportRepeatResult and
 * supportPhonicsResult, which clear a flag when coreType does not support it.
 */
package com.garrora.publish.assess.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 口语评测评测内容
 */
class BookAssessContent(
        // 朗读的内容
        var content: String? = null,
        // 评测类型，如 en.word.score、en.snt.score、cn.word.score、cn.snt.score
        var coreType: String? = null,
        // 评测苛刻程度，默认0
        var gradeTight: Int = 0,
        // 默认100
        var rank: Int = 100,
        // 是否输出 repeat 结果，仅对单词、句子评测类型生效
        var supportRepeat: Boolean = false,
        // 是否输出音素信息，仅对英文单词、句子评测类型生效
        var supportPhonics: Boolean = false
) : Parcelable {

    fun supportRepeatResult(): Boolean {
        // Only the four word and sentence core types keep supportRepeat; any other value,
        // including null, gives false.
        return when (coreType) {
            "en.word.score", "en.snt.score", "cn.word.score", "cn.snt.score" -> {
                supportRepeat
            }
            else -> {
                false
            }
        }
    }

    fun supportPhonicsResult(): Boolean {
        // Narrower than the repeat check: cn.word.score with supportPhonics true still gives
        // false.
        return when (coreType) {
            "en.word.score", "en.snt.score" -> {
                supportPhonics
            }
            else -> {
                false
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        dest.writeString(coreType)
        dest.writeInt(gradeTight)
        dest.writeInt(rank)
        // Flags are written as 1 or 0 and turned back with != 0 in createFromParcel, which reads
        // the six fields in this same order.
        dest.writeInt(if (supportRepeat) 1 else 0)
        dest.writeInt(if (supportPhonics) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<BookAssessContent> {
        override fun createFromParcel(parcel: Parcel): BookAssessContent {
            return BookAssessContent(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BookAssessContent?> {
            return arrayOfNulls(size)
        }
    }

}
