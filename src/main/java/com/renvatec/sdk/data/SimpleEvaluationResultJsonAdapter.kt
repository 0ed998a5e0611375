/*
 * Reads a SimpleEvaluationResult from a JSON object with Moshi, mapping ten known keys through
 * per-type adapters and skipping the rest, while toString and toJson are handed to
 * JniLib1747814368. fromJson requires trackMode and rejects JSON null for trackMode, the four
 * floats and isNewResult; the other fields may be null. Each optional key read clears a bit in
 * mask0, and the final mask decides between calling the constructor directly and reflectively
 * calling the cached defaults constructor.
 */
package com.renvatec.sdk.data

import com.fort.andJni.JniLib1747814368
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SimpleEvaluationResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SimpleEvaluationResult>() {
  /**
   * The list has no "page", so a "page" key falls to the -1 branch and is skipped, and page comes
   * out as its default in both constructor paths.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("trackMode", "content", "score",
      "pron", "fluency", "integrity", "detail", "localPath", "audioUrl", "isNewResult")

  private val trackModeAdapter: JsonAdapter<TrackMode> = moshi.adapter(TrackMode::class.java,
      emptySet(), "trackMode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "content")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "score")

  private val nullableMutableListOfSimpleDetailAdapter:
      JsonAdapter<MutableList<SimpleDetail>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      SimpleDetail::class.java), emptySet(), "detail")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isNewResult")

  @Volatile
  private var constructorRef: Constructor<SimpleEvaluationResult>? = null

  override fun toString(): String = JniLib1747814368.cL(this, 1774) as String

  override fun fromJson(reader: JsonReader): SimpleEvaluationResult {
    reader.beginObject()
    // Bit n matches constructor parameter n: bit 0 for trackMode and bit 1 for page are never
    // cleared, and bits 2 to 10 cover content through isNewResult.
    var mask0 = -1
    var trackMode: TrackMode? = null
    var content: String? = null
    var score = 0f
    var pron = 0f
    var fluency = 0f
    var integrity = 0f
    var detail: MutableList<SimpleDetail>? = null
    var localPath: String? = null
    var audioUrl: String? = null
    var isNewResult = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // trackMode has no default, so it clears no bit; a JSON null throws here, and a missing
        // key throws missingProperty after the loop.
        0 -> trackMode = trackModeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackMode",
            "trackMode", reader)
        1 -> {
          content = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        2 -> {
          // A JSON null for a non-null Float throws instead of falling back to 0.
          score = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        3 -> {
          pron = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pron", "pron",
              reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        4 -> {
          fluency = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fluency",
              "fluency", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        5 -> {
          integrity = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("integrity",
              "integrity", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        6 -> {
          detail = nullableMutableListOfSimpleDetailAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        7 -> {
          localPath = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        8 -> {
          audioUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        9 -> {
          isNewResult = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNewResult",
              "isNewResult", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff803 keeps only bits 0, 1 and 11 upward set, so it matches only when all nine optional
    // keys were read; for JSON holding just trackMode and score, mask0 is 0xfffffff7 and the
    // defaults path runs.
    if (mask0 == 0xfffff803.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SimpleEvaluationResult(
          trackMode = trackMode ?: throw Util.missingProperty("trackMode", "trackMode", reader),
          content = content,
          score = score,
          pron = pron,
          fluency = fluency,
          integrity = integrity,
          detail = detail,
          localPath = localPath,
          audioUrl = audioUrl,
          isNewResult = isNewResult
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<SimpleEvaluationResult> = this.constructorRef ?:
          SimpleEvaluationResult::class.java.getDeclaredConstructor(TrackMode::class.java,
          PdpPageInfo::class.java, String::class.java, Float::class.javaPrimitiveType,
          Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
          Float::class.javaPrimitiveType, MutableList::class.java, String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The null after trackMode fills the page slot, and its set bit 1 makes the constructor use
      // page's default; the last null fills the DEFAULT_CONSTRUCTOR_MARKER slot.
      return localConstructor.newInstance(
          trackMode ?: throw Util.missingProperty("trackMode", "trackMode", reader),
          null,
          content,
          score,
          pron,
          fluency,
          integrity,
          detail,
          localPath,
          audioUrl,
          isNewResult,
          mask0,
          null
      )
    }
  }

  /**
   * This adapter writes nothing itself; the writer and value go to JniLib1747814368.cV together
   * with the int 1773.
   */
  override fun toJson(writer: JsonWriter, value: SimpleEvaluationResult?): Unit = JniLib1747814368.cV(this, writer, value, 1773)
}
