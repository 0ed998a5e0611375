package com.evrirex.legado.model

import com.evrirex.legado.page.entities.XesTextChapter
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookProgress
import io.legado.app.help.book.simulatedTotalChapterNum

/**
 * The book open in the reader and the reading position in it: the chapter index and the character
 * position in that chapter, with the laid-out current chapter once it is known.
 */
object XesReadBook {
    var book: Book? = null
    var inBookshelf = false
    var isLocalBook = false
    var durChapterIndex = 0
    var durChapterPos = 0
    var curTextChapter: XesTextChapter? = null

    private var lastChapterIndex = 0
    private var lastChapterPos = 0

    val simulatedChapterSize: Int get() = book?.simulatedTotalChapterNum() ?: 0

    /** Setting a progress (such as the one kept in the cloud) moves the reader to it. */
    var progress: BookProgress? = null
        set(value) {
            field = value
            value?.let { openChapter(it.durChapterIndex, it.durChapterPos) }
        }

    /** Keeps the current position, for [restoreLastBookProcess]. */
    fun saveCurrentBookProcess() {
        lastChapterIndex = durChapterIndex
        lastChapterPos = durChapterPos
    }

    /** Goes back to the position kept by [saveCurrentBookProcess]. */
    fun restoreLastBookProcess() {
        openChapter(lastChapterIndex, lastChapterPos)
    }

    /** Moves to a chapter; another chapter's pages are laid out anew. */
    fun openChapter(index: Int, pos: Int = 0) {
        if (index != durChapterIndex) {
            curTextChapter = null
        }
        durChapterIndex = index
        durChapterPos = pos
    }

    /** The next page of the chapter, else the start of the next chapter. */
    fun moveToNextPage() {
        val next = curTextChapter?.pages?.firstOrNull { it.chapterPosition > durChapterPos }
        if (next != null) {
            durChapterPos = next.chapterPosition
        } else if (durChapterIndex < simulatedChapterSize - 1) {
            openChapter(durChapterIndex + 1)
        }
    }

    /** The previous page of the chapter, else the start of the previous chapter. */
    fun moveToPrevPage() {
        val chapter = curTextChapter
        val curStart = chapter?.getPageByReadPos(durChapterPos)?.chapterPosition ?: 0
        val prev = chapter?.pages?.lastOrNull { it.chapterPosition < curStart }
        if (prev != null) {
            durChapterPos = prev.chapterPosition
        } else if (durChapterIndex > 0) {
            openChapter(durChapterIndex - 1)
        }
    }
}
