// Stand-in for the book kinds of the Legado reader library (io.legado.app.constant.BookType): the origin that
// marks a book read from a local file.
package io.legado.app.constant

object BookType {
    const val localTag = "loc_book"
}
