package com.renvatec.sdk.data

import com.squareup.moshi.JsonClass

/**
 * trackMode is the only property without a default, and the generated adapter never reads page.
 */
@JsonClass(generateAdapter = true)
public data class SimpleEvaluationResult(
  var trackMode: TrackMode,
  var page: PdpPageInfo? = null,
  var content: String? = null,
  var score: Float = 0F,
  var pron: Float = 0F,
  var fluency: Float = 0F,
  var integrity: Float = 0F,
  var detail: List<SimpleDetail>? = null,
  var localPath: String? = null,
  var audioUrl: String? = null,
  var isNewResult: Boolean = false,
)
