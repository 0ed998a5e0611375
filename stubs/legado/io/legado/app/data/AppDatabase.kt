// Stand-in for the database of the Legado reader library (io.legado.app.data.AppDatabase and its appDb):
// books are kept in memory; it holds no chapters, so a chapter search answers empty.
package io.legado.app.data

import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import java.util.concurrent.ConcurrentHashMap

val appDb = AppDatabase()

class AppDatabase {
    val bookDao = BookDao()
    val bookChapterDao = BookChapterDao()
}

/** The books, by their url. */
class BookDao {
    private val books = ConcurrentHashMap<String, Book>()

    fun update(book: Book) {
        books[book.bookUrl] = book
    }
}

class BookChapterDao {
    /** The chapters of a book from index [start] to [end] whose title holds [key]: none are stored here. */
    fun search(bookUrl: String, key: String, start: Int, end: Int): List<BookChapter> = emptyList()
}
