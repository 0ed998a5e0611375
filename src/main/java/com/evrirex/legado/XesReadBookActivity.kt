package com.evrirex.legado

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.evrirex.legado.model.XesReadBook
import io.legado.app.ui.book.read.page.entities.PageDirection

/**
 * The reader screen that the handlers of this package act on. Its layout and its start are not in the
 * tree, so it holds only what the handlers call: its view model and the page turn by key.
 */
class XesReadBookActivity : AppCompatActivity() {
    val viewModel: XesReadBookViewModel by viewModels()

    fun keyPage(direction: PageDirection) {
        when (direction) {
            PageDirection.PREV -> XesReadBook.moveToPrevPage()
            PageDirection.NEXT -> XesReadBook.moveToNextPage()
        }
    }
}
