// Stand-in for the book helpers of the Legado reader library (io.legado.app.help.book): the type flags
// and the chapter count.
package io.legado.app.help.book

import io.legado.app.data.entities.Book

fun Book.removeType(vararg types: Int) {
    types.forEach { type = type and it.inv() }
}

fun Book.addType(vararg types: Int) {
    types.forEach { type = type or it }
}

/** The number of chapters a reader may open: all of them, as nothing is released over time here. */
fun Book.simulatedTotalChapterNum(): Int = totalChapterNum
