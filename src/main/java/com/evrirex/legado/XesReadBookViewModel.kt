package com.evrirex.legado

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrirex.common.event.BookEvent
import com.evrirex.common.http.HttpCallBack
import com.evrirex.common.http.ResponseEntity
import com.evrirex.legado.http.BookHttp
import com.evrirex.legado.model.XesReadBook
import io.legado.app.constant.BookType
import io.legado.app.data.appDb
import io.legado.app.data.entities.Book
import io.legado.app.help.book.addType
import io.legado.app.model.localBook.LocalBook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/** The reader's book as its menu shows it, its opening, and its removal from the bookshelf. */
class XesReadBookViewModel : ViewModel() {
    val bookCover: String? get() = XesReadBook.book?.coverUrl
    val bookName: String? get() = XesReadBook.book?.name
    val bookAuthor: String? get() = XesReadBook.book?.author

    /**
     * Opens the book the screen was started with: the local book file at bookUrl, named bookName, by bookAuthor, with
     * the cover bookCover. Its chapters are read from the file and kept with the book; the reader opens where the book
     * was left (the detail's chapter and position, the book server's progress), else at its start.
     * A book comes on the bookshelf unless inBookshelf says otherwise.
     */
    fun initData(intent: Intent) {
        val bookUrl = intent.getStringExtra("bookUrl") ?: return
        XesReadBook.inBookshelf = intent.getBooleanExtra("inBookshelf", true)
        viewModelScope.launch {
            val book = withContext(Dispatchers.IO) {
                Book(
                    bookUrl = bookUrl,
                    name = intent.getStringExtra("bookName").orEmpty(),
                    author = intent.getStringExtra("bookAuthor").orEmpty(),
                    origin = BookType.localTag,
                    coverUrl = intent.getStringExtra("bookCover"),
                ).also { book ->
                    val chapters = LocalBook.getChapterList(book)
                    appDb.bookChapterDao.delByBook(bookUrl)
                    appDb.bookChapterDao.insert(*chapters.toTypedArray())
                    book.totalChapterNum = chapters.size
                    book.save()
                }
            }
            XesReadBook.resetData(book)
            XesReadBook.durChapterIndex = intent.getIntExtra("chapter", 0)
            XesReadBook.durChapterPos = intent.getIntExtra("position", 0)
            XesReadBook.loadContent()
        }
    }

    /**
     * Sends the reading position of the picture book bookId to the book server (BookHttp), which gives it back as the
     * book detail's chapter and position; the bookshelf and the reader home hear of it (BookEvent).
     */
    fun reportProgress(context: Context, bookId: Int) {
        val chapter = XesReadBook.curTextChapter ?: return
        val page = chapter.getPageByReadPos(XesReadBook.durChapterPos)?.let { chapter.pages.indexOf(it) } ?: 0
        val total = XesReadBook.simulatedChapterSize
        val complete = if (XesReadBook.durChapterIndex == total - 1 && page == chapter.pages.size - 1) 1 else 0
        BookHttp(context).reportProgress(bookId, page, total, XesReadBook.durChapterIndex, XesReadBook.durChapterPos,
            complete, object : HttpCallBack(false) {
                override fun onPmSuccess(responseEntity: ResponseEntity) {
                    EventBus.getDefault().post(BookEvent(bookId, complete == 1))
                }
            })
    }

    /** Sets the book's "not on bookshelf" type flag (1024, as AddToBookshelfConfirm clears it), saves it, then runs [success]. */
    fun removeFromBookshelf(success: (() -> Unit)?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                XesReadBook.book?.let {
                    it.addType(1024)
                    it.save()
                }
            }
            XesReadBook.inBookshelf = false
            success?.invoke()
        }
    }
}
