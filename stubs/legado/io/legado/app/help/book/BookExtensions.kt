// Stand-in for the book helpers of the Legado reader library (io.legado.app.help.book): the type flags,
// whether a book is read from a local file, and the chapter count.
package io.legado.app.help.book

import io.legado.app.constant.BookType
import io.legado.app.data.entities.Book

val Book.isLocal: Boolean get() = origin == BookType.localTag

fun Book.removeType(vararg types: Int) {
    types.forEach { type = type and it.inv() }
}

fun Book.addType(vararg types: Int) {
    types.forEach { type = type or it }
}

/** The number of chapters a reader may open: all of them, as nothing is released over time here. */
fun Book.simulatedTotalChapterNum(): Int = totalChapterNum
