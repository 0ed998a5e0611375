/*
 * Dialog confirm callback that puts the current book on the bookshelf. It clears one type flag on
 * the shared book, saves it, marks it in-bookshelf and reports success.
 */
package com.evrirex.legado

import android.app.Activity
import android.content.DialogInterface
import com.evrirex.legado.model.XesReadBook
import io.legado.app.help.book.removeType

class AddToBookshelfConfirm(private val activity: XesReadBookActivity) : (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        // 1024: the "not on bookshelf" type flag
        XesReadBook.book?.removeType(1024)
        XesReadBook.book?.save()
        // Without a loaded book the save is skipped, but this flag and the result are still set.
        XesReadBook.inBookshelf = true
        activity.setResult(Activity.RESULT_OK)
    }
}
