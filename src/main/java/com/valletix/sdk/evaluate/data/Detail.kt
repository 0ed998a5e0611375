package com.valletix.sdk.evaluate.data

import com.squareup.moshi.JsonClass

/**
 * One scored word of an evaluation result: the word, its Chinese form and its score, each a
 * string that may be absent.
 */
@JsonClass(generateAdapter = true)
data class Detail(
    val word: String? = null,
    val chWord: String? = null,
    val score: String? = null
)
