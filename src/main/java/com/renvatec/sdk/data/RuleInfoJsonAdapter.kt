/*
 * Reads a RuleInfo from a JSON object with Moshi, taking its one known key "coin_rule" through a
 * nullable CoinRule adapter and skipping any other key, while toString and toJson are handed to
 * JniLib1747814368 with an int. fromJson records in a bit mask whether the key was read, and that
 * mask chooses between the plain constructor and a cached reflective defaults constructor.
 */
package com.renvatec.sdk.data

import com.fort.andJni.JniLib1747814368
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RuleInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RuleInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("coin_rule")

  private val nullableCoinRuleAdapter: JsonAdapter<CoinRule?> = moshi.adapter(CoinRule::class.java,
      emptySet(), "coin_rule")

  @Volatile
  private var constructorRef: Constructor<RuleInfo>? = null

  override fun toString(): String = JniLib1747814368.cL(this, 1758) as String

  override fun fromJson(reader: JsonReader): RuleInfo {
    reader.beginObject()
    // Every bit starts set; bit 0 is cleared once "coin_rule" is read, even when its value is JSON
    // null, so a null value and an absent key are told apart.
    var mask0 = -1
    var coinRule: CoinRule? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          coinRule = nullableCoinRuleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only 0xfffffffe, with bit 0 cleared, means the key was present; otherwise mask0 is still -1
    // and the mask-taking constructor gives coinRule its declared default.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RuleInfo(
          coinRule
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RuleInfo> = this.constructorRef ?:
          RuleInfo::class.java.getDeclaredConstructor(CoinRule::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER slot.
      return localConstructor.newInstance(
          coinRule,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: RuleInfo?): Unit = JniLib1747814368.cV(this, writer, value, 1757)
}
