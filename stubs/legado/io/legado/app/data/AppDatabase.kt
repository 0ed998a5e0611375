// Stand-in for the database of the Legado reader library (io.legado.app.data.AppDatabase and its appDb):
// books and their chapters are kept in memory.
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

/** The chapters, by their book's url, in index order. */
class BookChapterDao {
    private val chapters = ConcurrentHashMap<String, List<BookChapter>>()

    fun insert(vararg bookChapter: BookChapter) {
        bookChapter.groupBy { it.bookUrl }.forEach { (bookUrl, added) ->
            chapters[bookUrl] = ((chapters[bookUrl] ?: emptyList()) + added).sortedBy { it.index }
        }
    }

    fun delByBook(bookUrl: String) {
        chapters.remove(bookUrl)
    }

    fun getChapter(bookUrl: String, index: Int): BookChapter? = chapters[bookUrl]?.firstOrNull { it.index == index }

    /** The chapters of a book from index [start] to [end] whose title holds [key]. */
    fun search(bookUrl: String, key: String, start: Int, end: Int): List<BookChapter> =
        chapters[bookUrl].orEmpty().filter { it.index in start..end && it.title.contains(key) }
}
