package com.renvatec.pepsdk.data

/**
 * One textbook of the book list: its id and name, cover, subject, grade and term.
 */
data class PepBookItem(
    val book_id: String? = null,
    val book_name: String? = null,
    val name: String? = null,
    val icon_url: String? = null,
    val subject_id: Int = 0,
    val grade: String? = null,
    val term: String? = null,
)
