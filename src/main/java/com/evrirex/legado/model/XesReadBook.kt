package com.evrirex.legado.model

import com.evrirex.legado.page.entities.XesTextChapter
import com.evrirex.legado.page.provider.XesChapterProvider
import io.legado.app.data.appDb
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookProgress
import io.legado.app.help.book.isLocal
import io.legado.app.help.book.simulatedTotalChapterNum
import io.legado.app.model.localBook.LocalBook
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The book open in the reader and the reading position in it: the chapter index and the character
 * position in that chapter, with the laid-out current chapter once it is known. The reader screen
 * ([callBack]) shows each change of position.
 */
object XesReadBook : CoroutineScope by MainScope() {
    var book: Book? = null
    var inBookshelf = false
    var isLocalBook = false
    var durChapterIndex = 0
    var durChapterPos = 0
    var curTextChapter: XesTextChapter? = null
    var callBack: CallBack? = null

    private var loadJob: Job? = null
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

    /** Opens [book] at its start. */
    fun resetData(book: Book) {
        this.book = book
        isLocalBook = book.isLocal
        durChapterIndex = 0
        durChapterPos = 0
        curTextChapter = null
    }

    /** Moves to a chapter; another chapter's pages are laid out anew. */
    fun openChapter(index: Int, pos: Int = 0) {
        if (index != durChapterIndex) {
            curTextChapter = null
        }
        durChapterIndex = index
        durChapterPos = pos
        if (curTextChapter == null) {
            loadContent()
        } else {
            callBack?.upContent()
        }
    }

    /**
     * Lays the current chapter (the book file's text of it) out into pages of the page's text area, once that area's
     * size is known, then shows the page at the reading position.
     */
    fun loadContent() {
        val book = book ?: return
        if (XesChapterProvider.visibleWidth <= 0 || XesChapterProvider.visibleHeight <= 0) {
            return
        }
        val index = durChapterIndex
        loadJob?.cancel()
        loadJob = launch {
            val textChapter = withContext(Dispatchers.IO) {
                appDb.bookChapterDao.getChapter(book.bookUrl, index)?.let { chapter ->
                    XesChapterProvider.getTextChapter(chapter, LocalBook.getContent(book, chapter).orEmpty())
                }
            }
            if (textChapter != null && book === this@XesReadBook.book && index == durChapterIndex) {
                curTextChapter = textChapter
                callBack?.upContent()
                callBack?.upMenuView()
            }
        }
    }

    /** The next page of the chapter, else the start of the next chapter. */
    fun moveToNextPage() {
        val next = curTextChapter?.pages?.firstOrNull { it.chapterPosition > durChapterPos }
        if (next != null) {
            durChapterPos = next.chapterPosition
            callBack?.upContent()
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
            callBack?.upContent()
        } else if (durChapterIndex > 0) {
            openChapter(durChapterIndex - 1)
        }
    }

    /** The reader screen: shows the reading position's page, and the book in its menu. */
    interface CallBack {
        fun upContent()
        fun upMenuView()
    }
}
