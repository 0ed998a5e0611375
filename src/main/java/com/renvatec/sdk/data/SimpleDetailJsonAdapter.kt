/*
 * Reads a SimpleDetail from a JSON object, mapping the keys "word", "chWord" and "score" through
 * one shared nullable String adapter and skipping any other key. Each key read clears its own bit
 * in mask0. After the object closes, the mask decides whether the plain constructor can be called
 * or the reflective defaults constructor, cached in constructorRef, must fill in the absent
 * fields. toString and toJson are passed to JniLib1747814368.
 */
package com.renvatec.sdk.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SimpleDetailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SimpleDetail>() {
  private val options: JsonReader.Options = JsonReader.Options.of("word", "chWord", "score")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "word")

  @Volatile
  private var constructorRef: Constructor<SimpleDetail>? = null

  override fun toString(): String = com.fort.andJni.JniLib1747814368.cL(this, 1766) as String

  override fun fromJson(reader: JsonReader): SimpleDetail {
    reader.beginObject()
    // Bits 0, 1 and 2 stand for word, chWord and score in constructor order; a key that appears
    // twice clears its bit again and keeps the last value read.
    var mask0 = -1
    var word: String? = null
    var chWord: String? = null
    var score: String? = null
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
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means all three keys were seen; {"word":"a","score":"1"} leaves 0xfffffffa, with
    // bit 1 still set, so the defaults path gives chWord its default.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SimpleDetail(
          word = word,
          chWord = chWord,
          score = score
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<SimpleDetail> = this.constructorRef ?:
          SimpleDetail::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the synthetic constructor which arguments to replace with defaults, and the
      // last null fills the DEFAULT_CONSTRUCTOR_MARKER slot.
      return localConstructor.newInstance(
          word,
          chWord,
          score,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SimpleDetail?): Unit = com.fort.andJni.JniLib1747814368.cV(this, writer, value, 1765)
}
