/*
 * OK-button handler that replaces the shared reader progress with the progress captured at
 * construction.
 */
package com.evrirex.legado

import android.content.DialogInterface
import com.evrirex.legado.model.XesReadBook
import io.legado.app.data.entities.BookProgress

class SyncProgressOkAction(private val progress: BookProgress) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        XesReadBook.progress = progress
    }
}
