/*
 * Fills an alert builder for a progress conflict. It shows the current-progress-exceeds-cloud
 * message, an OK button that applies the captured cloud progress, and a No button.
 */
package com.evrirex.legado

import android.content.DialogInterface
import io.legado.app.R
import io.legado.app.data.entities.BookProgress
import io.legado.app.lib.dialogs.AlertBuilder

class SyncProgressAlert(private val progress: BookProgress) :
    (AlertBuilder<out DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<out DialogInterface>) {
        builder.setMessage(R.string.current_progress_exceeds_cloud)
        builder.okButton(SyncProgressOkAction(progress))
        builder.noButton()
    }
}
