// Stand-in for the reading progress entity of the Legado reader library
// (io.legado.app.data.entities.BookProgress): a chapter and a position in it.
package io.legado.app.data.entities

/** A reading position: the chapter index and the character position in that chapter. */
class BookProgress(
    var durChapterIndex: Int = 0,
    var durChapterPos: Int = 0,
)
