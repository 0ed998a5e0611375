package com.renvatec.pepsdk.data

/**
 * The terms, and so the textbooks, of one grade.
 */
data class PepGradeItem(
    val grade: String? = null,
    val termList: List<PepTermItem> = emptyList(),
)
