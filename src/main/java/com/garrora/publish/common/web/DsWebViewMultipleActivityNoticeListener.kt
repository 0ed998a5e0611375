/*
 * Dialog button listener that dismisses the notification dialog only when the button at index 0 is
 * clicked; other indexes do nothing.
 */
package com.garrora.publish.common.web

import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener
import com.garrora.publish.common.dialogs.CommonNotificationDialog

class DsWebViewMultipleActivityNoticeListener : CommonDialogButtonCLickListener {

    constructor() {

    }

    override fun clickButtonForIndex(index: Int, dialog: CommonNotificationDialog) {
        if (index == 0) {
            dialog.dismiss()
        }
    }
}
