/*
 * Holds one scored word: word, chWord and score, each an optional string.
 */
package com.renvatec.sdk.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SimpleDetail(
  var word: String? = null,
  var chWord: String? = null,
  var score: String? = null
)
