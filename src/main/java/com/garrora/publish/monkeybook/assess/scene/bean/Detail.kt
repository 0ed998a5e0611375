/*
 * Holds one scored word: its start and end, is_oov flag, score and phones.
 */
package com.garrora.publish.monkeybook.assess.scene.bean

import com.google.gson.annotations.SerializedName

/**
 * phones has no default, so Kotlin callers must pass it.
 */
data class Detail(
  @SerializedName("end")
  val end: Int= 0,
  @SerializedName("is_oov")
  val is_oov: Int= 0,
  @SerializedName("score")
  val score: Int= 0,
  @SerializedName("start")
  val start: Int= 0,
  @SerializedName("word")
  val word: String= "",
  @SerializedName("phones")
  val phones: List<Phone>
)
