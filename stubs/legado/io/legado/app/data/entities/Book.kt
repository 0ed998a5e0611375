// Stand-in for the book entity of the Legado reader library (io.legado.app.data.entities.Book), which
// no package registry serves: the fields the reader's handlers read and the save they call.
package io.legado.app.data.entities

import io.legado.app.data.appDb

/** A book of the reader; [type] holds flag bits, such as the one for a book not on the bookshelf. */
class Book(
    var bookUrl: String = "",
    var name: String = "",
    var author: String = "",
    var origin: String = "",
    var coverUrl: String? = null,
    var type: Int = 0,
    var totalChapterNum: Int = 0,
    var useReplaceRule: Boolean = true,
) {
    /** Writes the book to the database. */
    fun save() {
        appDb.bookDao.update(this)
    }
}
