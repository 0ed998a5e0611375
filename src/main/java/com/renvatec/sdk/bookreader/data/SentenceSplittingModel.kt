/*
 * Pairs an Evaluation with mutable start time, completion and selection state.
 */
package com.renvatec.sdk.bookreader.data

data class SentenceSplittingModel(
    val evaluation: Evaluation,
    var startDuration: Long = 0L,
    var isCompletion: Boolean = false,
    var isSelected: Boolean = false
)
