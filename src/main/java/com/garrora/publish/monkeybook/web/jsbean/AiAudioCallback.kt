/*
 * Carries an audio evaluation result across a Parcel: writeToParcel writes each field in a fixed
 * order and CREATOR.createFromParcel reads them back in that same order into the positional
 * constructor. The nullable words list and fluency value are each preceded by a 0/1 presence flag,
 * and the list also by its item count. Adding or moving a field needs the same change at the same
 * position in both methods.
 */
package com.garrora.publish.monkeybook.web.jsbean

import android.os.Parcel
import android.os.Parcelable
import com.garrora.publish.monkeybook.assess.scene.bean.SceneCourseResult
import java.io.Serializable

data class AiAudioCallback(
    var star: Int = -1,
    var is_timeout: Int = -1,
    var result_index: Int = -1,
    var score: Int = 0,
    var audioPath: String = "",
    var relativeAudioPath: String = "",
    var audioSentenceId: String? = "",
    var words: List<SceneCourseResult.Word>? = null,
    var fluency: Int? = null,
    var eval_channel: Int = 0,
    var filenameForApp: String? = null
) : Parcelable {

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android uses to
     * rebuild it from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AiAudioCallback> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): AiAudioCallback {
            // The reads map positionally onto star, is_timeout, result_index, score, audioPath and
            // so on; audioPath and relativeAudioPath use !!, so a null string at those positions
            // throws.
            return AiAudioCallback(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                // Items are read as written, without a per-item type check
                if (parcel.readInt() == 0) null else ArrayList<Serializable?>().apply {
                    // The range end is evaluated once, so the count is read before any item; for
                    // example flag 1 then count 2 leads to two readSerializable calls.
                    for (index in 0 until parcel.readInt()) {
                        add(parcel.readSerializable())
                    }
                } as List<SceneCourseResult.Word>,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readString())
        }

        override fun newArray(size: Int) = arrayOfNulls<AiAudioCallback>(size)

    }


    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(star)
        parcel.writeInt(is_timeout)
        parcel.writeInt(result_index)

        parcel.writeInt(score)
        parcel.writeString(audioPath)
        parcel.writeString(relativeAudioPath)
        parcel.writeString(audioSentenceId)

        // Flag 0 stands for a null list; flag 1 is followed by the size and then each Word. An
        // empty list writes 1 then 0 and reads back as an empty list, not null.
        words.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (index in 0 until it.size) {
                    parcel.writeSerializable(it[index])
                }

            }
        }

        // Fluency 0 writes 1 then 0 and reads back as 0, while null writes only 0 and reads back
        // as null.
        fluency.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }

        parcel.writeInt(eval_channel)
        parcel.writeString(filenameForApp)

    }


}
