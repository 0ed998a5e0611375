/*
 * Opens the /user/BookSiteFirstActivity route with the source id. The combined flags bring an
 * existing instance forward without creating a duplicate and allow launching from a non-activity
 * context.
 */
package com.garrora.publish.common.jump.page

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.common.jump.ext.initSourceId

class PageSettingJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        ARouter.getInstance().build("/user/BookSiteFirstActivity")
            .initSourceId(jumpBean)
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation()
    }
}
