/*
 * Carries the recording limits and save path for one assessment, and is parcelled so it can be
 * passed between components. BookAssessUtil.getAssessParams copies these values into a
 * TalEvalParams, keeping vadMaxSec only when it is -1 or within (0, 300].
 */
package com.garrora.publish.assess.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 口语评测参数配置
 *    - vadMaxSec，录音的最大音频时长，单位：秒。
 *    - vadPauseSec，录音过程中最长的静音时长，单位：秒。
 *    - vadStSilSec，开始录音后的最长静音时长，单位：秒。
 *    - saveFilePath，录音保存的地址。
 */
class BookAssessParams(
        var vadMaxSec: Float = 30f,
        var vadPauseSec: Float = 5f,
        var vadStSilSec: Float = 10f,
        var saveFilePath: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Three floats, then a nullable string; createFromParcel reads them back in this same order,
     * so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(vadMaxSec)
        dest.writeFloat(vadPauseSec)
        dest.writeFloat(vadStSilSec)
        dest.writeString(saveFilePath)
    }

    companion object CREATOR : Parcelable.Creator<BookAssessParams> {
        override fun createFromParcel(parcel: Parcel): BookAssessParams {
            return BookAssessParams(
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BookAssessParams?> {
            return arrayOfNulls(size)
        }
    }
}
