// Stand-in for the dialog builder of the Legado reader library (io.legado.app.lib.dialogs.AlertBuilder and
// Context.alert): a plain platform alert dialog with a message and ok / no buttons.
package io.legado.app.lib.dialogs

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/** Builds an alert dialog of type [D]. */
class AlertBuilder<D : DialogInterface>(context: Context) {
    private val builder = AlertDialog.Builder(context)

    fun setTitle(titleResource: Int) {
        builder.setTitle(titleResource)
    }

    fun setMessage(messageResource: Int) {
        builder.setMessage(messageResource)
    }

    fun okButton(handler: ((dialog: DialogInterface) -> Unit)? = null) {
        builder.setPositiveButton(android.R.string.ok) { dialog, _ -> handler?.invoke(dialog) }
    }

    fun noButton(handler: ((dialog: DialogInterface) -> Unit)? = null) {
        builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> handler?.invoke(dialog) }
    }

    fun show(): AlertDialog = builder.show()
}

/** Shows an alert dialog titled [titleResource], set up by [init]. */
fun Context.alert(
    titleResource: Int? = null,
    init: (AlertBuilder<DialogInterface>.() -> Unit)? = null,
): AlertDialog {
    val builder = AlertBuilder<DialogInterface>(this)
    titleResource?.let { builder.setTitle(it) }
    init?.invoke(builder)
    return builder.show()
}
