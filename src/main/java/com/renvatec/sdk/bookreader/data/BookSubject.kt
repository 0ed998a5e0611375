package com.renvatec.sdk.bookreader.data

/**
 * The subject of a book, worked out from its lesson category by SubjectHelper.getBookSubject;
 * NONE for a category it does not know.
 */
enum class BookSubject {
    CHINESE_CLASSICS,
    COMPOSITION,
    BOOK_STORY,
    ENGLISH,
    NONE,
}

/**
 * True only for an English book; a null subject (not loaded yet) is not English.
 */
fun BookSubject?.isEnglish(): Boolean = this == BookSubject.ENGLISH
