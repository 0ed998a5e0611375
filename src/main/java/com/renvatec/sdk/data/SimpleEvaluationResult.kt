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

/**
 * The evaluation result as the SDK hands it to the app: its score and scored words, for the track
 * mode and page it was made on. It counts as new when an evaluation was begun in this reading
 * ([beginEvaluateTime] set).
 */
fun com.valletix.sdk.evaluate.data.EvalResult.toSimpleEvaluationResult(
    trackMode: TrackMode,
    page: PdpPageInfo?,
    beginEvaluateTime: Long
): SimpleEvaluationResult = SimpleEvaluationResult(
    trackMode = trackMode,
    page = page,
    score = score ?: 0F,
    detail = detail?.map { SimpleDetail(it.word, it.chWord, it.score) },
    isNewResult = beginEvaluateTime > 0
)
