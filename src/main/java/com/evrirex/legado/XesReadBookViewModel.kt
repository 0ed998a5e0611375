package com.evrirex.legado

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrirex.legado.model.XesReadBook
import io.legado.app.help.book.addType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The reader's book as its menu shows it, and its removal from the bookshelf. */
class XesReadBookViewModel : ViewModel() {
    val bookCover: String? get() = XesReadBook.book?.coverUrl
    val bookName: String? get() = XesReadBook.book?.name
    val bookAuthor: String? get() = XesReadBook.book?.author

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
