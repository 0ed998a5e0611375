/*
 * Converts Detail to and from a JSON object with three optional string keys: word, chWord and
 * score. Reading records in a bit mask which keys appeared. If any key is missing, the object is
 * built through a cached default-argument constructor, so the missing properties get their
 * declared defaults. Writing emits all three keys in order.
 */
package com.valletix.sdk.evaluate.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Detail>() {
    /**
     * The index selectName returns for each key is also its bit in mask0 and its constructor
     * parameter position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("word", "chWord", "score")

    /**
     * One adapter serves all three properties, and each of them accepts JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "word")

    /**
     * Filled on the first read that misses a key, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<Detail>? = null

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Detail").append(')')
    }

    /**
     * Reads one object; a repeated key keeps its last value, and unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader): Detail {
        var word: String? = null
        var chWord: String? = null
        var score: String? = null
        // Starts with every bit set, and key i clears bit i. For an object holding only word, only
        // bit 0 is cleared, giving 0xfffffffe, so chWord and score take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    word = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    chWord = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    score = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips both the unknown key and its entire value so the loop continues at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are all cleared, so all three keys were present, explicit
        // nulls included, and the plain constructor is used.
        if (mask0 == 0xfffffff8.toInt()) {
            return Detail(
                word = word,
                chWord = chWord,
                score = score
            )
        }
        // The parameters are the three Strings, the Int mask and the DefaultConstructorMarker
        // type.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<Detail> = this.constructorRef
                ?: Detail::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Set bits in mask0 make the constructor ignore the null placeholders for missing keys;
        // the final null fills the marker parameter.
        return localConstructor.newInstance(word,
                chWord, score, mask0, null)
    }

    /**
     * A null Detail is refused. Null property values are passed to the writer, whose
     * serializeNulls setting decides whether their keys appear.
     */
    override fun toJson(writer: JsonWriter, value_: Detail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("word")
        nullableStringAdapter.toJson(writer, value_.word)
        writer.name("chWord")
        nullableStringAdapter.toJson(writer, value_.chWord)
        writer.name("score")
        nullableStringAdapter.toJson(writer, value_.score)
        writer.endObject()
    }
}
