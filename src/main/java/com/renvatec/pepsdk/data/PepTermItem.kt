package com.renvatec.pepsdk.data

/**
 * The textbooks of one term.
 */
data class PepTermItem(
    val term: String? = null,
    val bookList: List<PepBookItem> = emptyList(),
)
