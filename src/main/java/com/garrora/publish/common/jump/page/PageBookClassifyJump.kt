/*
 * Opens the book classification screen with the jump's source id attached; CLEAR_TOP closes
 * activities above an existing instance in the task instead of stacking another.
 */
package com.garrora.publish.common.jump.page

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.common.jump.ext.initSourceId

class PageBookClassifyJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        ARouter.getInstance()
            .build("/selectBook/FlutterClassifyActivity")
            .initSourceId(jumpBean)
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigation()
    }
}
