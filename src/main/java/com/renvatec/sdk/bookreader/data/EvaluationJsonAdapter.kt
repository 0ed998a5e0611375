/*
 * Reads an Evaluation from a JSON object with Moshi. Each key is matched by its position in
 * options and parsed with a typed adapter, and one bit of a mask is cleared for each of the nine
 * constructor fields it meets. When all nine arrive, the primary constructor is called directly.
 * Otherwise the synthetic defaults constructor is looked up, cached in constructorRef and given
 * the mask, so absent fields take their declared defaults. audio_start is not a constructor
 * parameter and is set on the result afterwards.
 */
package com.renvatec.sdk.bookreader.data

import com.fort.andJni.JniLib1747814368
import com.valletix.sdk.evaluate.data.EvalResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EvaluationJsonAdapter(moshi: Moshi) : JsonAdapter<Evaluation>() {

    /**
     * Order matters: selectName returns a key's index in this list, and the branches 0 to 9 in
     * fromJson depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "evaluation",
        "text",
        "trans",
        "audio_end",
        "followScore",
        "reciteScore",
        "followEvaluation",
        "reciteEvaluation",
        "audio_start")

    /**
     * id, audio_end and audio_start are read with the non-nullable adapters, and fromJson throws
     * Util.unexpectedNull if one of them yields null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "evaluation")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "audio_end")

    /**
     * javaObjectType gives the boxed Float, so followScore and reciteScore may hold a JSON null.
     */
    private val nullableFloatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "followScore")

    private val nullableEvalResultAdapter: JsonAdapter<EvalResult?> =
        moshi.adapter(EvalResult::class.java, emptySet(), "followEvaluation")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
        "audio_start")

    @Volatile
    private var constructorRef: Constructor<Evaluation>? = null

    override fun fromJson(reader: JsonReader): Evaluation {
        var localEvaluation: String? = null
        var localText: String? = null
        var localTrans: String? = null
        var localFollowScore: Float? = null
        var localReciteScore: Float? = null
        var localFollowEvaluation: EvalResult? = null
        var localReciteEvaluation: EvalResult? = null
        // -1 sets every bit. Bits 0 to 8 stand for id, evaluation, text, trans, audio_end,
        // followScore, reciteScore, followEvaluation and reciteEvaluation, in that order, and each
        // bit is cleared once its key is read.
        var mask0 = -1
        // These zeros only reach the defaults constructor while their bit is still set, so the
        // declared defaults replace them.
        var id: Int? = 0
        var audio_end: Long? = 0
        var audio_start: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    localEvaluation = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    localText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    localTrans = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    audio_end = longAdapter.fromJson(reader)
                    if (audio_end == null) {
                        throw Util.unexpectedNull("audio_end", "audio_end", reader)
                    }
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    localFollowScore = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    localReciteScore = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    localFollowEvaluation = nullableEvalResultAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    localReciteEvaluation = nullableEvalResultAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                // No mask bit is cleared here, because audio_start is assigned after construction.
                9 -> {
                    audio_start = floatAdapter.fromJson(reader)
                    if (audio_start == null) {
                        throw Util.unexpectedNull("audio_start", "audio_start", reader)
                    }
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 is -1 with bits 0 to 8 cleared, meaning all nine keys were read. For example,
        // with only id and text, mask0 is -1 and ~1 and ~4, which is 0xfffffffa, so the reflective
        // branch runs.
        val result = if (mask0 == 0xfffffe00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Evaluation(
                id!!,
                localEvaluation,
                localText,
                localTrans,
                audio_end!!,
                localFollowScore,
                localReciteScore,
                localFollowEvaluation,
                localReciteEvaluation
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Evaluation> = this.constructorRef ?:
            Evaluation::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
                String::class.java, String::class.java, Long::class.java,
                java.lang.Float::class.java, java.lang.Float::class.java, EvalResult::class.java,
                EvalResult::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Concurrent first calls may each look the constructor up; they store
                    // equivalent results.
                    this.constructorRef = it
                }
            // Bits still set in mask0 make the constructor use defaults for those parameters, and
            // the trailing null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(
                id,
                localEvaluation,
                localText,
                localTrans,
                audio_end,
                localFollowScore,
                localReciteScore,
                localFollowEvaluation,
                localReciteEvaluation,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
        // If the key was absent, this keeps whatever value construction gave audio_start.
        result.audio_start = audio_start ?: result.audio_start
        return result
    }

    override fun toJson(writer: JsonWriter, value: Evaluation?) {
        JniLib1747814368.cV(this, writer, value, 270)
    }

    override fun toString(): String {
        return JniLib1747814368.cL(this, 271) as String
    }
}
