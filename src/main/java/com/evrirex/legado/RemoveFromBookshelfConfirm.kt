/*
 * Dialog confirm callback that asks the view model to remove the book from the bookshelf. It
 * passes the supplied superFinish as the completion callback.
 */
package com.evrirex.legado

import android.content.DialogInterface

class RemoveFromBookshelfConfirm(
    private val activity: XesReadBookActivity,
    private val superFinish: () -> Unit
) : (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        activity.viewModel.removeFromBookshelf(RemoveFromBookshelfCallback(superFinish))
    }
}
