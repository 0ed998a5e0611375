/*
 * Maps a lesson category string to a BookSubject by exact, case-sensitive match.
 */
package com.renvatec.sdk.bookreader.data

object SubjectHelper {

    /**
     * Several categories share one subject, and any unlisted value gives BookSubject.NONE:
     * "englishsong" gives ENGLISH, but "EnglishSong" gives NONE.
     */
    fun getBookSubject(category_lesson: String): BookSubject {
        return when (category_lesson) {
            "classics-sandu", "classics-sansheng", "classics-changyin" -> BookSubject.CHINESE_CLASSICS
            "composition", "compositions-primarychinese" -> BookSubject.COMPOSITION
            "bookreader" -> BookSubject.BOOK_STORY
            "englishcomposition", "engcompositions-primaryen", "englishbookreader-hx",
                "englishgrammar", "englishgrammar-core", "englishgrammar-tip", "englishsong" -> BookSubject.ENGLISH
            else -> BookSubject.NONE
        }
    }
}
