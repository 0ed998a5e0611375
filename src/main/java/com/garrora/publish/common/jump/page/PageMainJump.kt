/*
 * Opens MainActivity with main_intent_from_key 0 and CLEAR_TOP, the same request PageDefaultJump
 * builds.
 */
package com.garrora.publish.common.jump.page

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.common.jump.ext.initSourceId

class PageMainJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        ARouter.getInstance()
            .build("/app/MainActivity")
            .initSourceId(jumpBean)
            .withInt("main_intent_from_key", 0)
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation()
    }
}
