/*
 * Callback receiving a clicked button's index and the dialog showing it.
 */
package com.garrora.publish.common.dialogs

fun interface CommonDialogButtonCLickListener {

    fun clickButtonForIndex(index: Int, dialog: CommonNotificationDialog)
}
