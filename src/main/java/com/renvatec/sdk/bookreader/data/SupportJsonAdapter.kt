/*
 * Reads and writes Support as a JSON object of three nullable strings, all through one String
 * adapter. Absent keys leave their member null and unknown keys are skipped, so Support's flag
 * checks see null and report false.
 */
package com.renvatec.sdk.bookreader.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SupportJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Support>() {
    private val options: JsonReader.Options = JsonReader.Options.of("evaluation", "tape", "autoread")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "evaluation")

    override fun fromJson(reader: JsonReader): Support? {
        reader.beginObject()
        var evaluation: String? = null
        var tape: String? = null
        var autoread: String? = null
        while (reader.hasNext()) {
            // Unknown keys give -1 without consuming the name, hence skipName then skipValue; a
            // repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> evaluation = nullableStringAdapter.fromJson(reader)
                1 -> tape = nullableStringAdapter.fromJson(reader)
                2 -> autoread = nullableStringAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Support(
            evaluation = evaluation,
            tape = tape,
            autoread = autoread
        )
    }

    override fun toJson(writer: JsonWriter, value: Support?) {
        // A null Support throws rather than being written; null members still go to the writer,
        // whose serializeNulls setting decides whether they are emitted.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("evaluation")
        nullableStringAdapter.toJson(writer, value.evaluation)
        writer.name("tape")
        nullableStringAdapter.toJson(writer, value.tape)
        writer.name("autoread")
        nullableStringAdapter.toJson(writer, value.autoread)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Support").append(')')
    }
}
