/*
 * Routes button taps on a CommonNotificationDialog by index. Index 0 dismisses the dialog, index 1
 * opens activateUrl from BookCloudControlManager in the common web view, and any other index does
 * nothing. The dialog stays open on index 1.
 */
package com.garrora.publish.course.activity.camera

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.config.BookCloudControlManager
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener
import com.garrora.publish.common.dialogs.CommonNotificationDialog
import com.garrora.publish.common.network.config.UrlConfig
import com.garrora.publish.framework.utils.ObjectUtils

internal class BookCameraActivityNotVipButtonListener : CommonDialogButtonCLickListener {
    override fun clickButtonForIndex(index: Int, dialog: CommonNotificationDialog) {
        when (index) {
            0 -> dialog.dismiss()
            1 -> {
                // A missing or empty activateUrl makes the tap a no-op.
                if (ObjectUtils.isEmpty(BookCloudControlManager.getInstance.activateUrl)) return
                // The key "activitysourceId" and the value "3" are given to urlAddValue together
                // with activateUrl, and the result is passed on as web_url_load_key.
                val url: String = UrlConfig.urlAddValue("activitysourceId", "3", BookCloudControlManager.getInstance.activateUrl)
                ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                    .withString("web_url_load_key", url)
                    .navigation()
            }
        }
    }
}
