// Stand-in for the local book reader of the Legado reader library (io.legado.app.model.localBook.LocalBook): a book
// read from a file on the device (its bookUrl is the file's path); the plain text books (TextFile) are the kind here.
package io.legado.app.model.localBook

import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter

object LocalBook {

    /** The book's chapters, in reading order. */
    fun getChapterList(book: Book): ArrayList<BookChapter> = TextFile.getChapterList(book)

    /** The text of one chapter, its heading left out. */
    fun getContent(book: Book, chapter: BookChapter): String? = TextFile.getContent(book, chapter)
}
